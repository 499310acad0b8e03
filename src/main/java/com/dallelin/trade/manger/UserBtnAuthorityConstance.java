/*
 * Holds string constants only: relative menu routes, many served under a "#" fragment path such as
 * "/gasbase/#/" or "/v3/trad/#/", and button permission codes. The codes are named by action, with
 * a _4_FACTORY, _4_SELLER or _4_BUYER suffix for the party. The class has no methods or state.
 * Each field is a compile-time constant, so Java inlines its value into the code that reads it,
 * and a changed value only reaches callers after they are recompiled.
 */
package com.dallelin.trade.manger;

/**
 * 二级目录权限URI
 */
public class UserBtnAuthorityConstance {

    //首页
    //工厂下单
    public static final String MENU_CREATE_PURCHASE = "/gasbase/#/buyerCenter/createPurchase";
    //我的求购
    public static final String MENU_MY_PURCHASE = "/gasbase/#/buyerCenter/myPurchases";

    //我的

    //我的接单
    public static final String MENU_MY_RECEIVE = "/v3/trad/#/manage/buyer/recruit/quotations";

    //订单管理
    //我的卸气点
    public static final String MENU_MY_STATION = "/gasbase/#/transaction/mySupplyUnloadingPoint";

    //采购列表
    public static final String MENU_ORDER_LIST_4_BUYER = "/gasbase/#/bill/buyerOrder";

    //售卖列表
    public static final String MENU_ORDER_LIST_4_SELLER = "/gasbase/#/bill/sales";
    /**
     * 售卖VIP
     */
    public static final String MENU_ORDER_LIST_4_FACTORY = "/gasbase/#/bill/salesVip";

    //协议列表
    public static final String MENU_AGREE_LIST_4_SELLER = "/agree/toSaleAgreeListPage";

    //采购协议列表
    public static final String MENU_AGREE_LIST_4_BUYER = "/agree/toPurchaseAgreeListPage";

    //工厂合单协议列表
    public static final String MENU_AGREE_LIST_4_FACTORY = "/entrustAgree/list";


    //支付中心

    //我的资金
    public static final String MENU_MY_MONEY = "/gasbase/#/transactionManag/myMoney";

    //资金流水
    public static final String MENU_MANGE_MONEY_QUERY = "/gasbase/#/transactionManag/moneyQuery";

    //售卖报价
    public static final String MENU_QUOTE_MANAGER = "/gasbase/#/sellerCenter/quoteManager";

    //我的报价
    public static final String MENU_MY_QUOTE = "/gasbase/#/myquote/list";

    //价格查询
    public static final String MENU_PRICE_QUERY = "/v3/trad/#/manage/seller/fare/queryfare";

    //售卖运价函
    public static final String MENU_PRICE_LETTER_4_SELLER = "/v3/trad/#/manage/seller/settlement/price-letter";

    //采购运价函
    public static final String MENU_PRICE_LETTER_4_BUYER = "/v3/trad/#/manage/buyer/settlement/price-letter";

    //抢气组队
    public static final String MENU_MY_GROUP = "/factoryGroupBuyer/groupList";

    //我的优惠券
    public static final String MENU_MY_COUPON = "/shop/integralMall/couponDetail";


    //个人中心

    //账户信息
    public static final String MENU_ACCOUNT_SETTING = "/account/accountInfo";

    //我的发票
    public static final String MENU_MY_INVOICE = "/v3/trad/#/manage/account/invoice/invoice-setting";


    //消息管理
    public static final String MENU_MESSAGE_SETTING = "/gasbase/#/administration/message";

    //账户认证
    public static final String MENU_ACCOUNT_RENZHEN = "/v3/trad/#/manage/account/account/index";

    //开通电子签
    public static final String MENU_OPEN_E_SIGN = "/gasbase/#/administration/signature";

    //电子签管理
    public static final String MENU_E_SIGN_MANAGEMENT = "/gasbase/#/administration/sealmanagement";


    /**
     * 按钮权限
     */

    /**
     * 可使用权限
     */
    public static final String BTN_CAN_AUTH = "C00090";


    /**
     *同意单笔确认
     */
    public static final String AGREE_CONFIRM_4_FACTORY = "C00038";
    /**
     * Each party has its own code for the same action, so the factory, seller and buyer variants
     * are distinct strings and never equal one another.
     */
    public static final String AGREE_CONFIRM_4_SELLER = "C00069";
    public static final String AGREE_CONFIRM_4_BUYER = "C00008";


    /**
     *同意提交补单
     */

    public static final String AGREE_CREATE_SUBORDER_4_BUYER = "C00012";

    /**
     *订单发车换车
     */
    //发起订单发车
    public static final String ORDER_DISPATCH_4_SELLER = "C00081";
    /**
     * Dispatch follows the same per-party split, with three separate codes for one action.
     */
    public static final String ORDER_DISPATCH_4_FACTORY = "C00050";
    public static final String ORDER_DISPATCH_4_BUYER = "C00018";
    //发起发车换车
    public static final String ORDER_SEND_CHANGE_4_FACTORY = "C00002";
    /**
     * These send-change codes differ from the confirm-change codes below, so a check against one
     * group never matches the other.
     */
    public static final String ORDER_SEND_CHANGE_4_BUYER = "C00016";
    public static final String ORDER_SEND_CHANGE_4_SELLER = "C00077";
    //确认发车换车
    public static final String ORDER_CONFIRM_CHANGE_4_FACTORY = "C00047";
    public static final String ORDER_CONFIRM_CHANGE_4_SELLER = "C00078";
    public static final String ORDER_CONFIRM_CHANGE_4_BUYER = "C00017";
    //修改车辆信息
    public static final String ORDER_MODIFY_CAR_IFO_4_FACTORY = "C00051";
    public static final String ORDER_MODIFY_CAR_IFO_4_SELLER = "C00082";
    public static final String ORDER_MODIFY_CAR_IFO_4_BUYER = "C00019";
    //修改换车时间
    public static final String ORDER_REVISE_CHANGE_4_FACTORY = "C00054";
    /**
     * Only factory and seller variants exist for revising the change time; no buyer constant is
     * defined for it.
     */
    public static final String ORDER_REVISE_CHANGE_4_SELLER = "C00085";
    //确认缴费账单
    public static final String ORDER_CONFIRM_BILL_4_FACTORY = "C00053";
    public static final String ORDER_CONFIRM_BILL_4_SELLER = "C00084";
    /**
     * Confirming a bill has a code for all three parties.
     */
    public static final String ORDER_CONFIRM_BILL_4_BUYER = "C00025";
    //发起发货
    public static final String ORDER_DELIVERY_4_FACTORY = "C00048";
    public static final String ORDER_DELIVERY_4_SELLER = "C00079";
    public static final String ORDER_DELIVERY_4_BUYER = "C00021";
    //确认发货
    public static final String ORDER_DELIVERY_CONFIRM_4_BUYER = "C00022";
    //催单申请
    public static final String ORDER_PRESS_APPLY = "C00023";
    //取消催单申请
    public static final String ORDER_PRESS_APPLY_CANCEL = "C00024";


    //协议同意订货人单笔确认
    public static final String AGREE_SUBORDER_CONFIRM_4_FACTORY = "C00030";
    /**
     * These are separate values from the AGREE_CONFIRM codes above, even though both groups name a
     * single confirmation.
     */
    public static final String AGREE_SUBORDER_CONFIRM_4_BUYER = "C00004";
    public static final String AGREE_SUBORDER_CONFIRM_4_SELLER = "C00060";
    //同意电子签
    public static final String AGREE_ESIGN_4_FACTORY = "C00043";
    /**
     * Like revise-change, e-sign has only factory and seller variants.
     */
    public static final String AGREE_ESIGN_4_SELLER = "C00074";


}
