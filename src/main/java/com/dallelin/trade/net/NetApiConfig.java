/*
 * Holds the server and H5 page addresses as mutable static strings that are computed once when the
 * class loads, in textual order. A later change to BASEURL therefore does not update SERVERADDRS,
 * H5BASE or any page built from them. Constants ending in "?" or "=" expect the caller to append
 * the query values, while the others are complete routes under H5BASE.
 */
package com.dallelin.trade.net;

/**
 * Base addresses of the trade server and the H5 pages the app opens.
 * Every address follows the system property "trade.server" (for example http://127.0.0.1:8080,
 * no trailing slash); without it the hosts the code names are used.
 */
public class NetApiConfig {

    /**
     * Host root of the trade server, ends with "/". A path "/x" is served as BASEURL + "new/x".
     */
    public static String BASEURL = host("https://www.trade.example");
    /**
     * Retrofit base of the trade API (paths such as open/api/...).
     */
    public static String SERVERADDRS = BASEURL + "new/";
    /**
     * Version, config centre, short url and area host; also serves the gasweb pages.
     */
    public static String VESIONADDRSS = host("https://www.portal.example");
    /**
     * Host of the signed calls (annual statement pop-up).
     */
    public static String SIGNSERVERADDRS = SERVERADDRS;

    /*************************************H5 pages****************************************************/
    public static String H5BASE = BASEURL + "gash5/#/";

    public static String PRIVACY = H5BASE + "agreement/privacy";//隐私政策
    public static String USERAGREE = H5BASE + "agreement/user";//用户协议
    public static String ABOUTUS = H5BASE + "setting/aboutUs";//关于我们
    public static String HELPUS = H5BASE + "setting/help";//帮助中心
    public static String PUBLISHEWQUIREMENT = H5BASE + "requirement/publish";//发布招采
    public static String ZHOUSHANMALL = H5BASE + "zhoushan/mall";//舟山商城
    /**
     * Like the other "?" entries, the caller must append the whole query string, such as
     * "a=1&b=2".
     */
    public static String ZHOUSHANMALLDETAIL = H5BASE + "zhoushan/mall/detail?";//舟山商城商品详情
    public static String XIEYIDETAILURL = H5BASE + "agree/detail?agreeId=";//协议详情
    public static String H5_QUALIFICATION = H5BASE + "qualification?role=";//企业认证 10买家 20卖家
    public static String H5_ORDER_CHANGE_PAGE = H5BASE + "order/change?";//订单变更
    public static String H5_REVIEW_ORDER_CHANGE_PAGE = H5BASE + "order/change/review?";//复核订单变更
    public static String H5_ORDER_CHANGE_PUSHORDER_PAGE = H5BASE + "order/change/pushOrder?";//推单变更
    public static String H5_REVIEW_ORDER_CHANGE_PUSHORDER_PAGE = H5BASE + "order/change/pushOrder/review?";//复核推单变更
    public static String H5_CONFIRM_SETTLEMENT_PAGE = H5BASE + "order/settlement/confirm?";//确认结算
    public static String H5_DELIVERY_REGISTRATION_PAGE = H5BASE + "order/delivery/registration?";//收货登记
    public static String H5_DISPATCH_REGISTRATION_PAGE = H5BASE + "order/dispatch/registration?";//发货登记
    public static String H5_MY_QUOTE_LIST = H5BASE + "quote/myList";//我的报价
    public static String H5_MY_BUYER_PURCHASE_LIST = H5BASE + "requirement/myList";//我的招采
    public static String H5_PNG_PRE_AGREE_DETAIL_PAGE = H5BASE + "agree/pre/detail?agreeId=";//预售协议详情
    public static String H5_PNG_BID_AGREE_DETAIL_PAGE = H5BASE + "agree/bid/detail?agreeId=";//竞价协议详情
    public static String H5OVERVIEWZIXUN = H5BASE + "information/overview";//资讯概览
    public static String H5ZIXUN = H5BASE + "information/list";//资讯
    public static String ESIGNOPEN = H5BASE + "esign/open";//开通电子签章
    public static String ESIGNMAGER = H5BASE + "esign/manage?companyName=";//电子签章管理
    public static String ESIGNACTION = H5BASE + "esign/sign?agreeId=";//协议签章
    public static String QYJFACTION = H5BASE + "agree/payment?agreeId=";//权益金支付
    public static String PRICELETTER = H5BASE + "price/letter?";//调价函 role=01/02
    public static String PRICEVIEW = H5BASE + "price/view";//价格查看
    public static String QUOTEMANGERLIST = H5BASE + "quote/manage";//报价管理
    public static String RECIVEQUOTELIST = H5BASE + "quote/received";//收到的报价
    public static String QUERYMYFOUNDS = H5BASE + "funds/mine";//我的资金
    public static String QUERYCUSTOMERFOUNDS = H5BASE + "funds/customer";//客户资金
    public static String YACHEAPPLY = H5BASE + "order/pressApply";//压车申请

    private static String host(String defaultHost) {
        return System.getProperty("trade.server", defaultHost) + "/";
    }
}
