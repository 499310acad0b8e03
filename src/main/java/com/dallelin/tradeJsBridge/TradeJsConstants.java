/*
 * String keys shared between the trade web pages and native code. Top-level constants name tab
 * switches, tracking points, native pages and refresh notifications. Some page entries are short
 * keys, and others are full scheme URLs under one host and a /new/native path. The nested PAY,
 * AUTH and TRADE interfaces hold dotted bridge method names, each prefixed with its module name.
 */
package com.dallelin.tradeJsBridge;

/**
 * 交易网页交互常量定义
 */

public class TradeJsConstants {
    /**
     * 页面icon展示方式
     */
    public static final String NO_ICON = "none";

    /**
     * 底部TAB切换交易资讯
     */
    public static final String SWITCH_TEADE_MAIN_PAGE = "trade_news_page";

    /**
     * 底部TAB切换到交易主页
     */
    public static final String BACK_TRADE_MAIN_PAGE = "back_main_news_tab";


    /**交易埋点*/

    public static final String SHOP_DETAIL_PAGE = "shop_detail";//商品详情

    /**
     * The tracking values are short snake-case keys, one per tracked action.
     */
    public static final String STATION_MAP = "station_map";//加油站地图

    public static final String SHARE = "share";//商品分享


    /**
     * 交易页面
     */
    public static final String TRADE_ORDER_DETAIL = "trade_orderdetail";//订单详情

    public static final String SELLER_AGREE_LIST = "seller_agree_list";//销售协议列表

    public static final String BUYER_AGREE_LIST = "buyer_agree_list";//采购列表

    public static final String KEFU_HOTLINE = "kefu_hotline";//客服专线

    public static final String GROUP_BUY_LIST = "group_buy_list";//	拼团列表

    public static final String COUPON_LIST = "coupon_list";//	优惠券列表

    public static final String INVOICE_SETTING = "invoice_setting";//开票信息设置

    public static final String KEFU_CHAT = "kefu_chat";//消息会话

    public static final String SELLER_ORDER_LIST = "seller_order_list";//	订单列表(销售)

    /**
     * Unlike its neighbours this value is a full scheme URL; BUYER_ORDER_LIST_NEW below holds the
     * short key for the buyer order page.
     */
    public static final String BUYER_ORDER_LIST = "torlalia://www.torlalia.cn/new/native/order/buyerList";//订单管理(采购)

    //新的订单管理
    public static final String BUYER_ORDER_LIST_NEW = "buyer_order_list";//订单管理(采购)

    /**
     * This and the agreement, group and coupon entries below use that same scheme URL form,
     * differing only in their path.
     */
    public static final String SALE_ORDER_LIST = "torlalia://www.torlalia.cn/new/native/order/sellerList";//订单管理(销售)

    public static final String SALE_AGREE_LIST = "torlalia://www.torlalia.cn/new/native/agree/saleList";//销售协议

    public static final String PURCHASE_AGREE_LIST = "torlalia://www.torlalia.cn/new/native/agree/purchaseList";//采购协议

    public static final String MY_GROUP_LIST = "torlalia://www.torlalia.cn/new/native/myGroupList";//拼团

    public static final String MY_COUPON_LIST = "torlalia://www.torlalia.cn/new/native/myCouponList";//优惠券

    /**
     * Back to the short snake-case key form.
     */
    public static final String CUSTOMER_STATION_MANAGER = "customer_station_manager";//客户加油站管理

    public static final String ADD_STATION = "add_station";//新增加油站


    /**
     * Camel-case value, like the notification values below and unlike the snake-case keys above.
     */
    public static final String MENUCHANGED = "menuChanged";

    /**
     *
     * 与老页面协议对应内容
     */
    public static final String FILE_PREVIEW_SHARE = "preview_share_file";//文件预览、分享动作

    /**
     * 页面通知用，订单刷新使用
     */
    public static final String  NOTIFY_ACTION_SUCCESS = "orderActionSuccess";//下单操作页面跳转回来，通知刷新

    /**
     * Each notification value is a camel-case event name; the orderActionSuccess, gasDelivery,
     * qualification and eSign ones carry a described purpose.
     */
    public static final String  NOTIFY_GASDELIVERY_SUCCESS = "gasDelivery";//供气完成，通知刷新状态

    public static final String  NOTIFY_QUALIFICATION_SUCCESS = "submitQualificationSuccess";//资质审核页面，审核成功通知

    public static final String  NOTIFY_ESIGN_SUCCESS = "eSignSuccess";//电子签章回调,通知审核状态

    /**
     * The four order change notifications, for refuse, confirm, cancel and success, have no
     * description beyond their values.
     */
    public static final String  NOTIFY_CHANGE_REFUSE = "orderRefuse";

    public static final String  NOTIFY_CHANGE_CONFIRM = "orderConfirm";

    public static final String  NOTIFY_CHANGE_CANCEL = "cancelOrderChange";

    public static final String  NOTIFY_CHANGE_SUCCESS = "orderChangeSuccess";

    /**
     * Signals that the auth tenant ID changed.
     */
    public static final String  NOTIFY_CHANGE_AuthTenantId = "changeAuthTenantId";//改变租户的ID


    /**
     * 支付模块
     */
    public interface PAY {
        /**
         * Interface fields are implicitly public static final, so these are constants like the
         * ones above.
         */
        String PAYWEIXIN = "pay.weixin";
    }

    /**
     * auth模块
     */
    public interface AUTH {
        /**
         * Tenant switch bridge name under the auth. prefix.
         */
        String SWITCHTENANT = "auth.switchTenant";
    }

    /**
     * trade模块(交易网页js交互)
     */
    public interface TRADE {


        /**
         * Every TRADE value shares the trade. prefix; session, login and user info calls come
         * first.
         */
        String GETSESSIONID = "trade.getSessionId";
        String GETSESSIONINFO = "trade.getSessionInfo";
        String LOGIN = "trade.login";
        String GETUSERINFO = "trade.getUserInfo";
        String SHOW_RIGHT_BAR_BUTTON = "trade.showRightBarButton";
        String POPSTATIONS = "trade.popStations";
        String TEST = "trade.test";
        String NOTIFY = "trade.notify";
        String OPENOLDWEB = "trade.openOldWebview";
        /**
         * These two use camel-case constant names, unlike the rest, but keep the same trade.
         * prefix.
         */
        String openNativePage = "trade.openNativePage";
        String openH5Page = "trade.openH5Page";
        String SETWEBLONGCLICK = "trade.setWebLongClick";

        /**
         * Map app bridge names, for opening an app and reading its info.
         */
        String OPENMAPAPP="trade.openMapApp";

        String GETMAPAPPINFO="trade.getMapAppInfo";

        String UpdateAPP="trade.updateAPP";

         /**
          * Bridge name for starting a QR scan.
          */
         String SCAN_QR=  "trade.scanQR";
    }


}
