/*
 * Presenter contract that supplies the main trade page with its data. It gives the location city,
 * the menu buttons, and the trade and company counts as strings. It also gives the banner list,
 * the news list, the store goods and the notices. Last, it gives the LNG price list together with
 * its update time as a string.
 */
package com.dallelin.trade.presenter.api;

import android.content.Context;

import com.dallelin.component.menu.MainMenuBean;
import com.dallelin.trade.entity.MargeeDataBean;
import com.dallelin.trade.entity.homepage.NoticeBean;
import com.dallelin.trade.entity.mall.StoreGoodsMessage;
import com.dallelin.trade.net.bean.common.TradeBannerInfoBean;
import com.dallelin.trade.net.bean.notice.EnnInformationBean;

import java.util.ArrayList;
import java.util.List;

public interface TradeMainPagePresnter {

    String getLocationCity(Context context);

    ArrayList<MainMenuBean> getMenuButton();
    String getTradeNum();
    String getCompanyNum();
    List<TradeBannerInfoBean> getAdvList();

    List<EnnInformationBean> getZiXunList();
    List<StoreGoodsMessage> getStroeGoodsList();
    String getLngPriceUpdateTime();
    List<MargeeDataBean> getLNGPrice();

    List<NoticeBean> getNoticBean();
}
