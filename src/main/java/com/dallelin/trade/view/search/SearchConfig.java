/*
 * String keys that name each search screen, such as purchase or sell orders and agreements, offers
 * and wanted posts.
 */
package com.dallelin.trade.view.search;

public class SearchConfig {

    public static final String PURCHASE_ORDER = "purchase_order";//采购订单
    public static final String SELL_ORDER = "sell_order";//销售订单
    public static final String SELL_AGREE = "sell_agree";
    public static final String PURCHASE_AGREE = "purchase_agree";
    public static final String MYOFFER = "myoffer";//我的报价
    public static final String MYQIUGOU = "myqiugou";//我的求购
    public static final String ZHOUSHAN_SELL = "zhoushansell";
    public static final String PURCHASE_ORDER_01 = "purchase_order_01";//采购订单

}
