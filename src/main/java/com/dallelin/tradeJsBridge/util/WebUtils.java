/*
 * Maps in-app page addresses onto native screens: isNativePage checks the shared prefix, and
 * enterNativePage matches the address against the prefixes in TradeJsConstants and starts the
 * matching Activity. enterNativePage calls startsWith on the url directly, so a null url throws
 * there; isNativePage is the null-tolerant check to run first.
 */
package com.dallelin.tradeJsBridge.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.tradeJsBridge.TradeJsConstants;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;
import com.dallelin.zhoushan.group.ui.MyGroupListActivity;

/**
 * 网页地址与原生页面的对应（torlalia://www.torlalia.cn/new/native/...）
 */
public class WebUtils {

    public static final String NATIVE_PAGE_PREFIX = "torlalia://www.torlalia.cn/new/native/";

    /**
     * 是否为原生页面地址
     */
    public static boolean isNativePage(String url) {
        // A null or empty address returns false before startsWith runs.
        return StringUtil.isNotEmpty(url) && url.startsWith(NATIVE_PAGE_PREFIX);
    }

    /**
     * 打开地址对应的原生页面，返回打开的地址；没有对应页面时返回 ""
     */
    public static String enterNativePage(Context context, String url) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Branches are tried in order and the first matching prefix wins, so a constant that is
        // itself a prefix of a later one would take its addresses.
        if (url.startsWith(TradeJsConstants.BUYER_ORDER_LIST)) {
            intent.setClass(context, OrderLisActivity.class);
            // The isbuyer extra picks the buyer (true) or seller (false) side of the same list
            // screen.
            bundle.putBoolean("isbuyer", true);
        } else if (url.startsWith(TradeJsConstants.SALE_ORDER_LIST)) {
            intent.setClass(context, OrderLisActivity.class);
            bundle.putBoolean("isbuyer", false);
        } else if (url.startsWith(TradeJsConstants.PURCHASE_AGREE_LIST)) {
            intent.setClass(context, XieyiListActicity.class);
            bundle.putBoolean("isbuyer", true);
        } else if (url.startsWith(TradeJsConstants.SALE_AGREE_LIST)) {
            intent.setClass(context, XieyiListActicity.class);
            bundle.putBoolean("isbuyer", false);
        } else if (url.startsWith(TradeJsConstants.MY_GROUP_LIST)) {
            intent.setClass(context, MyGroupListActivity.class);
        } else if (url.startsWith(TradeJsConstants.MY_COUPON_LIST)) {
            intent.setClass(context, CouponListActivity.class);
        } else {
            // No match: nothing is started, and "" tells the caller the address was not handled.
            return "";
        }
        intent.putExtras(bundle);
        // NEW_TASK lets the start work from a non-Activity Context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return url;
    }
}
