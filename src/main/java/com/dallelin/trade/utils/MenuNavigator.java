/*
 * Turns a home-page menu entry into navigation. An "APP" channel picks a native screen by the menu
 * URL key, an "H5" channel opens the URL through TradeX5WebView4BuisActivity.enterX5Page, and any
 * other channel does nothing. Buyer and seller variants share one activity and differ only by the
 * "isbuyer" extra. Most branches record an analytics count event before starting the screen.
 */
package com.dallelin.trade.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.activity.mine.MyInvoiceActivty;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.entity.homepage.MenuBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.util.UmengUtils;
import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;
import com.dallelin.zhoushan.group.ui.MyGroupListActivity;

public class MenuNavigator {
    public static void navigate(Context context, MenuBean menuBean) {
        if ("APP".equals(menuBean.getMenuChannel())) {//app
            // Switching on a String throws NullPointerException when getMenuUrl returns null, so
            // APP entries need a URL key. An unknown key matches no case, and nothing opens.
            switch (menuBean.getMenuUrl()) {
                case "couponList"://优惠券列表
                    // The coupon and group-buy lists open with no extras and record no event.
                    Intent couponListIntent = new Intent(context, CouponListActivity.class);
                    context.startActivity(couponListIntent);
                    break;
                case "groupBuyList"://拼团列表
                    Intent groupBuyListIntent = new Intent(context, MyGroupListActivity.class);
                    context.startActivity(groupBuyListIntent);
                    break;
                // The buyer and seller agreement lists both open XieyiListActicity. They differ
                // only in the "isbuyer" extra and, for sellers, the optional role.
                case "buyerAgreeList"://协议列表(买方)
                    UmengUtils.onCountEvent(context,"0049");
                    Intent agreeListIntent = new Intent(context,XieyiListActicity.class);
                    Bundle agreeListBundle = new Bundle();
                    agreeListBundle.putBoolean("isbuyer",true);
                    agreeListIntent.putExtras(agreeListBundle);
                    context.startActivity(agreeListIntent);
                    break;
                case "sellerAgreeList"://协议列表(卖方)
                    UmengUtils.onCountEvent(context,"0043");
                    Intent sellerAgreeListIntent = new Intent(context,XieyiListActicity.class);
                    Bundle sellerAgreeListBundle = new Bundle();
                    sellerAgreeListBundle.putBoolean("isbuyer",false);
                    // The "role" extra is added only when
                    // UserManger.getInstance().isZhouShanCustomer() returns true, so other sellers
                    // get the bundle without it.
                    if (UserManger.getInstance().isZhouShanCustomer()) sellerAgreeListBundle.putString("role", "zhoushan");
                    sellerAgreeListIntent.putExtras(sellerAgreeListBundle);
                    context.startActivity(sellerAgreeListIntent);
                    break;
                // The order lists follow the same buyer/seller pattern with OrderLisActivity.
                // Building an empty Intent and calling setClass targets the activity just as the
                // two-argument constructor does.
                case "buyerOrderList"://订单列表(买方)
                    UmengUtils.onCountEvent(context, "0050");
                    Intent intent = new Intent();
                    intent.setClass(context, OrderLisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case "sellerOrderList"://订单列表(卖方)
                    UmengUtils.onCountEvent(context, "0044");
                    Intent sellerOrderIntent = new Intent();
                    sellerOrderIntent.setClass(context, OrderLisActivity.class);
                    Bundle sellerOrderBundle = new Bundle();
                    sellerOrderBundle.putBoolean("isbuyer", false);
                    sellerOrderIntent.putExtras(sellerOrderBundle);
                    context.startActivity(sellerOrderIntent);
                    break;
                case "customerStationManager"://加油站管理
                    UmengUtils.onCountEvent(context,"0051");
                    Intent stationIntent = new Intent();
                    stationIntent.setClass(context,GasStationControlActivity.class);
                    Bundle stationBundle = new Bundle();
                    stationBundle.putBoolean("select_gas_station", false);
                    stationBundle.putBoolean("is_frome_center", true);
                    stationIntent.putExtras(stationBundle);
                    context.startActivity(stationIntent);
                    break;
                case "invoiceSetting"://发票设置
                    UmengUtils.onCountEvent(context,"0052");
                    Intent invoiceIntent = new Intent();
                    invoiceIntent.setClass(context, MyInvoiceActivty.class);
                    context.startActivity(invoiceIntent);
                    break;
            }
        } else if ("H5".equals(menuBean.getMenuChannel())) { //H5
            // The menu URL is passed on unchanged as the page address, and no analytics event is
            // recorded on this path.
            TradeX5WebView4BuisActivity.enterX5Page(context, menuBean.getMenuUrl());
        }
    }
}
