/*
 * View contract for the trade home screen. Each method redraws one section, such as banners,
 * prices, menu grid, news, statistics, latest notice, quote and goods lists, or a network error
 * view.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.mvp.BaseView;

public interface TradeMainView extends BaseView {
    /**广告图**/
    void refushAdvView();
    /**price行情**/
    void refushPriceView();
    /**九宫格**/
    void refushMenuView();
    /**标题资讯**/
    void refushZiXunView();
    /**统计情况**/
    void refushStaticsticView();

    /**公告(只显示最新的一条)**/
    void refushNoticeView();

    void refushQuoteListView();

    void refushOtherGoodsListView();

    void refushRecommendGoodsView();

    void refushNetErrorView();
}
