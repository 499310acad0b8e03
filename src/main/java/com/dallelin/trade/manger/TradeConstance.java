/*
 * Gathers the app's fixed values as public static final fields: string keys for stored values,
 * event and action strings, business type codes, and integer request and result codes grouped by
 * the Chinese banner comments. The class has no methods and no mutable state, and every field has
 * a literal initializer. That makes each one a compile-time constant that Java copies into calling
 * classes, so changing a value only takes effect in callers once they are recompiled. Several
 * integer codes share a value across groups, so a number alone does not show which group it came
 * from.
 */
package com.dallelin.trade.manger;

/**
 * Every member is static, so callers read values through the class name and never need an
 * instance.
 */
public class TradeConstance {


    public static final String APPID_TRADE = "YOUR_APP_ID";
    /**
     * The value ends in an underscore, so any text joined after it stays visibly separate from
     * this prefix.
     */
    public static final String IS_SECRET_SCREEN = "is_secret_screen_";//是否隐藏私密筛选
    public static final String INIT_APP = "init_app";
    public static final String APP_NAME = "android_trade";
    public static final String APP_NAME_CACHE = "trade";
    /**
     * This equals the platform's Intent.ACTION_VIEW string, so comparing an Intent's action with
     * it gives the same result as comparing with that framework constant.
     */
    public static final String APP_LINK_ACTION = "android.intent.action.VIEW";
    /**
     * These are string codes, so "1003" never equals the number 1003; comparisons must use
     * String.equals.
     */
    public static final String JIESUAN = "1003";
    public static final String CAIGOU = "1001";
    /**
     * Each dotted action string down to PROC_AGREEMENT sits under com.dallelin.trade and groups by
     * area such as mine, sale and procurement, except FILLGASSTATION, which sits under a different
     * prefix.
     */
    public static final String ZIXUNACT = "com.dallelin.trade.information";
    public static final String FILLGASSTATION = "com.dallelin.lngstation.fillgas.action";
    public static final String MALL = "com.dallelin.trade.mall";
    public static final String MYPURCHASE = "com.dallelin.trade.mine.toorder";
    public static final String MYQOUTEACT = "com.dallelin.trade.mine.offer";
    public static final String QUTOELIST = "com.dallelin.trade.tooffer";
    public static final String SALEORDERLIST = "com.dallelin.trade.sale.order";
    public static final String SALE_AGREEMENT = "com.dallelin.trade.sale.agreement";
    public static final String PURCHASEORDERLIST = "com.dallelin.trade.procurement.order";
    public static final String PROC_AGREEMENT = "com.dallelin.trade.procurement.agreement";
    //发布需求
    public static final int REQUSET_PUBLISH_CODE = 0x1f;
    //去到发布跳转原详情
    public static final int RESULT_PUBLISH_FOR_GO_ON_CODE = 0X1F;
    //待签约跳转到提交成功
    public static final int RESULT_PUBLISH_CODE = 0x20;
    //发票页面返回
    public static final int RESULT_PUBLISH_INVOICE = 0X21;
    /**
     * Decimal 106 and 107 sit just above the ORDER_CHANGE codes (0x65 to 0x69, that is 101 to
     * 105), so the two order groups do not overlap.
     */
    public static final int ORDER_REVISE_APPLY_REQUEST=106;
    public static final int ORDER_REVISE_APPLY_RESULT=107;

    /**
     * This is a String, while PURCHASEDEMAND_REQUEST_STATION is the int 80, so the matching digits
     * never compare equal across the two types.
     */
    public static final String IS_INDIVIDUAL_ACCOUNT = "80";


/*************************************运价图****************************************************/
    public static final String PRICE_DEFAULT_AREA_LAST_NAME_KEY = "price_default_last_area_name_key";
    public static final String APP_ACCESS_TOKEN = "YOUR_APP_ACCESS_TOKEN";

    public static final String H5_FROM_TRADE = "tradeH5";

    /*****************************************H5事件****************************************************/

    /**
     * 重置协议 组合渠道
     */
    public static final String REFRESH_LOGIN_CHANNEL_H5 = "refresh_login_H5";

    /**
     * 重置协议 原生渠道
     */
    public static final String REFRESH_LOGIN_CHANNEL_NATIVE = "refresh_login_native";


    /**
     * 对接i链登录RequestCode
     */
    public static final int LOGIN_REQUEST_CODE_4_H5 = 200;
    /**
     * 对接i链登录成功
     */
    public static final int LOGIN_SUCCESS_4_H5 = 201;
    /**
     * 对接i链登录失败
     */
    public static final int LOGIN_FAIL_4_H5 = 202;

    public static final String SP_TRACE_STANDARDER = "sp_trace_stander";
    /**
     * Both codes are two characters long, so a one-character "0" or "1" matches neither of them
     * under equals.
     */
    public static final String SP_TRACE_STANDARDER_NO_REDUSH_CODE = "00";
    public static final String SP_TRACE_STANDARDER_REDUSH_CODE = "01";

    /**
     * 选择角色
     */
    public static final String Change_Role = "change_role";

    public static final String SP_TRACE_STANDARDER_VERSION_CODE = "sp_trace_stander_version_code";

    public static final String SP_USERNAME_KEY = "userName";
    public static final String SP_USERREALNAME_KEY = "userRealName";
    /**
     * The leading underscore, also used by SP_SESSION_KEY and SP_IS_FROME_ICOME, gives this string
     * the shape of a suffix joined onto another string, unlike most keys here.
     */
    public static final String SP_USERREALNAME_COMPAYNAM = "_companyNam";
    public static final String JIGUAN_LOGIN_IN = "jiguang_login_in";
    public static final String JIGUAN_LOGIN_OUT = "jiguang_login_out";
    public static final String LOGIN_IN = "login_in";
    public static final String LOGIN_OUT = "login_out";


    public static final String SP_TEL_KEY = "tel";
    public static final String SP_PASSWORD_KEY = "password";
    public static final String SP_SESSION_KEY = "_sessionId";
    public static final String SP_DEVICE_ID = "sp_device_id";
    public static final String SP_DEVICE_NAME = "sp_device_name";
    public static final String SP_LAST_ACCOUNT = "sp_last_account";
    public static final String SP_GASSATION_DOMAINAME = "sp_gasstation_domainame";

    //登录和注册的渠道 原生还是其他组合
    public static final String LOGIN_CHANNEL_NATIVE = "login_native";


    public static final String H5_SUCCESS_REFUSH_XIEYI = "h5_xieyi_refush";
    public static final String AGREE_CREAT_ORDER_SUCCESS = "agree_creat_order_success";
    public static final String H5_LOGIN_PAGE_FINISH = "h5_login_page_finish";
    /**
     * 登录和注册的渠道原生登录成功或者注册成功
     */
    public static final String LOGIN_CHANNEL_NATIVE_REGISTER = "native_Register_SUCCESS";
    public static final String SHAPEPRE_GUIDE = "guide";
    /**
     * 网络请求返回的验证码
     */
    public static final String PWD_WEAK = "401009";


    public static final String KEY_GUIDE = "isGuide";
    public static final String KEY_IS_AGREE_POLICY = "isAgreePolicy";
    public static final String SP_LOGOUT_FLAG_INDEX = "SP_LOGOUT_FLAG_INDEX_2_4_0";
    /**
     * 主导航页中用户选择的的角色信息,角色，企业认证情况
     */
    public static final String TRADE_KEY = "0";
    public static final String TRADE_CUSTOMERS_INFO = "trade_customer_info";

    public static final String TRADE_CUSTOMERS_NAME = "trade_customer_name";
    public static final String TRADE_CUSTOMERS_APPLYROLE = "trade_applyRole";
    public static final String TRADE_CUSTOMERS_APPLYSTATUS = "trade_applystatus";
    /**
     * The LAST_ keys differ from the current customer keys only by their "last" segment, so
     * current and previous values are kept under separate strings.
     */
    public static final String TRADE_CUSTOMERS_LAST_INFO = "trade_customer_last_info";
    public static final String TRADE_CUSTOMERS_LAST_ROLE = "trade_last_role";

    /**
     * 主导航页中我的的按钮
     */
    public static final String SP_MAIN_MENU_MY_KEY = "trade_main_menu_my_key";
    /**
     * There are four labels separated by commas; splitting on "," gives 4 entries in this order,
     * and a label that itself contained a comma would change that count.
     */
    public static final String SP_MAIN_MENU_MY_DEFAULT = "舟山大厅,商城,发布招采,采购订单";
    /**
     * 主导航页中待办列表的业务类型按钮
     */
    public static final String SP_MAIN_MENU_REMOOND_KEY = "trade_main_menu_remond_key";
    /**
     * This uses the same comma-separated form as the menu default above and gives 5 entries when
     * split on ",".
     */
    public static final String SP_MAIN_MENU_REMOOND_DEFAULT = "我的招采,收货单,我的报价,销售订单,出货单";
    /**
     * 主导航Tab的位置
     */
    public static final String SP_MAIN_PAGE_INDEX = "sp_main_page_index_maintab_1";
    /*************************************Hanxin start****************************************************/
    public static final String HANXIN_APPKEY = "hanxin_appkey";
    public static final String HANXIN_IMID = "hanxin_imId";
    public static final String HANXIN_TENANTID = "hanxin_tenantid";
    /**
     * The path begins with a slash and has no trailing one, so it reads as an absolute path or as
     * a part appended to a base directory.
     */
    public static final String HANXIN_COCACH_IMAG_PATH = "/trade/hanxin/img";
    /*************************************Hanxin end****************************************************/
    public static final int REQUEST_LOGIN_CODE = 1;
    /**
     * Request code 1 goes with result codes 0, 2 and 3, and none of the three result values equals
     * the request value.
     */
    public static final int REQUEST_LOGIN_SUCCESS_CODE = 0;
    public static final int REQUEST_LOGIN_FAIL_CODE = 2;
    public static final int REQUEST_LOGIN_FAIL_WORKBENCH_CODE = 3;
    /**
     * 采购需求详情选择的标准站
     */
    public static final int PURCHASEDEMAND_REQUEST_STATION = 80;
    /**
     * The purchase-demand codes run without gaps from 80 to 85, and the sell agreement codes run
     * from 90 to 97, so the two groups do not overlap.
     */
    public static final int PURCHASEDEMAND_REELUT_STATION = 81;
    public static final int PURCHASEDEMAND_REQUEST_SUCCESS = 82;
    public static final int PURCHASEDEMAND_REQUEST_SUCCESS_GO_ON = 83;
    public static final int PURCHASEDEMAND_REQUEST_SUCCESS_AGREE = 84;
    public static final int PURCHASEDEMAND_CODE = 85;
    /**
     * 创建销售协议选择的标准站
     */
    public static final int CREATE_AGREEMENT_SELL_REQUEST_STATION = 90;
    /**
     * These continue the sell agreement group started at 90, one number per step up to 97.
     */
    public static final int CREATE_AGREEMENT_SELL_REQUEST_INVOICE = 91;
    public static final int CREATE_AGREEMENT_SELL_REQUEST_GOODS = 92;
    public static final int CREATE_AGREEMENT_SELL_REQUEST_BUYER = 93;
    public static final int CREATE_AGREEMENT_SELL_RESULT_BUYER = 94;
    public static final int CREATE_AGREEMENT_SELL = 95;
    public static final int CREATE_AGREEMENT_SELL_SUCEESS = 96;
    public static final int CREATE_AGREEMENT_SELL_SUCEESS_LOOKOVER = 97;
    /*************************************国际化****************************************************/
    public static final String SP_LOCATION_KEY  = "trade_location_key";
    public static final String SP_LOCATION_DEFAULT  = "北京";
    public static final String SP_LOCATION_CODE_KEY  = "trade_location_code_key";
    public static final String SP_LOCATION_CODE_DEFAULT  = "";
    public static final String SP_IS_LOCATION  = "trade_is_location_key";
    public static final String SP_MAIN_PAGE_TYPE  = "sp_main_page_type";

    /*************************************角色****************************************************/
    public static final String SP_SHOW_ROLE_ = "sp_show_role";
    public static final String SP_IS_FROME_ICOME  = "_isFromeIcome";//Icome跳转过来的
    public static final String SP_ROLE_SHOW_CHANGE_BTN_ = "sp_role_show_change_btn";

    /*************************************阿里云****************************************************/
    /*iot标识*/
    public static final String IOT_KEY = "1";
    /**
     * The menu identifiers are compared as exact lowercase strings, so "Buyer" would not match
     * MENU_BUYER.
     */
    public static final String MENU_IOT = "iot";
    public static final String MENU_LOGIN = "login";
    public static final String MENU_FREE = "free";
    public static final String MENU_BUYER = "buyer";
    public static final String MENU_SELLER = "seller";
    public static final String MENU_GAS = "fillstation";
    /**
     * "40" is the first two characters of both four-digit codes below, so a startsWith test
     * against ZIYING matches either of them, while equals matches neither.
     */
    public static final String ZIYING = "40";
    // 自营采购：4001；自营销售：4002
    public static final String ZIYIN_BUYER = "4001";
    public static final String ZIYING_SELLER = "4002";
    /**
     * ZHOUSHAN below is "20F" and begins with SELLER's digits, so a prefix test against SELLER
     * also matches it, while equals does not.
     */
    public static final String SELLER = "20";
    public static final String BUYER = "10";
    public static final String Role_ZHOUSHAN = "zhoushan";
    /**
     * 舟山超美空的销售类型
     */
    public static final String ZHOUSHAN = "20F";
    public static final String SP_MAIN_TAB_INFORMATION_URL = "sp_main_tab_information_URL";//icome跳主页面. 不跳转至信息。将跳转页面的url放在这里

    /**
     * "01" is also the value of SP_TRACE_STANDARDER_REDUSH_CODE, so the value alone does not tell
     * which of the two groups it belongs to.
     */
    public static final String DeliveryForm_Auto = "01";
    public static final String DeliveryForm_FACTORY = "02";
    //保存菜单页的code
    public static final int REQUSET_SAVE_MENU_CODE = 0x0a;
    /**
     * In decimal these are 10 and 11, the same pair used by request_order_enter_code with
     * response_order_done_code and by request_choose_station_code with
     * response_choose_station_code, so a handler receiving 10 or 11 cannot tell the groups apart
     * by number.
     */
    public static final int RESULT_SUCEESEE_SAVE_MENU_CODE = 0x0b;
    /**
     * 0x2a, 0x2b and 0x29 are 42, 43 and 41, and 41 is also the value of response_invoice_code.
     */
    public static final int RESULT_MSG_CODE_FOME_MSG_PAGE = 0x2a;
    public static final int REQUEST_MSG_CODE_FOME_NEWS_PAGE = 0x2b;
    public static final int REQUEST_MSG_CODE_FROM_MAIN_PAGE = 0x29;

    /**
     * 我的报价选择询价单的code
     */
    public static final int request_order_enter_code = 0x0a;
    /**
     * 订单录入上传付款凭证回调code
     */
    public static final int response_order_done_code = 0x0b;
    /**
     * 订单录入上传付款凭证继续录入回调code
     */
    public static final int response_order_done_code_to_go_on = 0x0c;
    /**
     * 采购单去到报价单线路选择请求
     */
    public static final int request_choose_station_code = 0x0a;
    /**
     * 采购单去到报价单线路选择回调
     */
    public static final int response_choose_station_code = 0x0b;
    /**
     * 采购单去到报价单线路选择回调
     */
    public static final int response_choose_station_go_on_code = 0x0c;
    /**
     *采购单添加楼层选择仓库
     */
    public static final int response_choose_station_list_code=0x0d;
    /**
     * 注册申请审核查询我的注册申请
     */
    public static final int request_register_code = 0x14;

    //报价单添加货品选择,采购单添加货品选择
    public static final int baojia_select_goods=0x3f;
    //报价添加仓库情况回调
    public static final int response_select_stand_station=0x0f;
    /**
     * 0x0f and 0x10 are 15 and 16, between request_nearby_station_code (14) and
     * request_add_station_code (17).
     */
    public static final int response_select_self_station=0x10;
    /**
     * 资料认证拍照
     */
    public static final int request_qualication_code = 0x1e;
    /**
     * 0x1f is 31, the same value as REQUSET_PUBLISH_CODE and RESULT_PUBLISH_FOR_GO_ON_CODE.
     */
    public static final int response_qualication_code = 0x1f;

    /**
     * These are 32 and 33, equal to RESULT_PUBLISH_CODE and RESULT_PUBLISH_INVOICE respectively.
     */
    public static final int response_qualication_success_code = 0x20;
    public static final int response_qualication_select_address_code = 0x21;
    /**
     * 订单拍照 发票信息 申票详情
     */
    public static final int request_invoice_code = 0x28;
    /**
     * In decimal these are 40 and 41.
     */
    public static final int response_invoice_code = 0x29;

    /**
     * 对接需求填写相关code
     */
    public static final int request_nearby_station_code = 0x0e;
    public static final int request_add_station_code = 0x11;

    /**
     * 注册申请审核查询我的注册申请
     */
    public static final int response_register_go_homepage_code = 0x15;
    /**
     * These are 21, 23 and 22 in the order listed; with request_register_code at 20, the register
     * group spans 20 to 23.
     */
    public static final int response_register_go_homepage_code1 = 0x17;
    public static final int response_register_qualication_code = 0x16;
/*************************************调价通知****************************************************/
    public static final String AGREE_QUOTE_ACTION_SUCCESS = "agree_quote_action_success";
    public static final String QOTE_SUCCESS = "quote_success";

    /*************************************验收付款付款申请终止合同****************************************************/
    public static final String AGREE_ORDER_ACTION_SUCCESS = "agree_order_action_success";
/*************************************报价****************************************************/


    public static final String AGREE_DIS_ACTION = "agree_distrubtion_action";
    /**
     * Each of these event strings equals its own constant name, so a logged value leads straight
     * back to the field.
     */
    public static final String MODIFY_USERNAME = "MODIFY_USERNAME";
    public static final String MODIFY_MSG_COUNT = "MODIFY_MSG_COUNT";
    public static final String MODIFY_GOODS_SECCESS = "MODIFY_GOODS_SECCESS";
    public static final String MODIFY_QUOTE_SECCESS = "MODIFY_QUOTE_SECCESS";
    public static final String NOTIFY_PRESS_APPLY_SUCCESS = "NOTIFY_PRESS_APPLY_SUCCESS";

    public static final String NOTIFY_PRESS_APPLY_CANCEL_SUCCESS = "NOTIFY_PRESS_APPLY_CANCEL_SUCCESS";
    /*************************************兼容双账号****************************************************/

    public static final String SP_MUTI_ACCOUNT = "sp_muti_account";
    public static final String SP_MUTI_LOGIN_PHONE = "sp_muti_login_phone";
    public static final String SP_MUTI_LOGIN_USERNAME = "sp_muti_login_username";
    public static final String SP_TRADE_LOGIN_TIME = "sp_trade_login_time";
    public static final String SP_TRADE_LOGIN_TYPE = "sp_trade_login_type";
    /**
     * The value is the text of SP_TRADE_LOGIN_TIME plus a trailing underscore, so the two keys
     * never collide, even when nothing is appended.
     */
    public static final String SP_TRADE_LOGIN_TIME_4_MUTI = "sp_trade_login_time_";


    public static final String APP_END_QUOTE_DATE_LINE_SUCCESS = "APP_END_QUOTE_DATE_LINE_SUCCESS";
    public static final String AddCOUNT = "addCount";
    public static final String SP_HYN_POP_UP_SHOW_TIME = "sp_hyn_pop_up_show_time";
    /**
     * These four values are camelCase and have no sp_ prefix, unlike most stored-value keys in
     * this class.
     */
    public static final String SP_ENNUNIFIED_TOKEN = "ennUnifiedCsrfToken";
    public static final String SP_ENNUNIFIED_AUTHORIZATION = "ennUnifiedAuthorization";
    public static final String SP_ENNUNIFIED_tenantId = "tenantId";
    public static final String SP_ENNUNIFIED_grantCode = "grantCode";
    public static final String SP_SHOW_APPEALCOUNT = "sp_show_appealcount";
    public static final String SP_H5_CACHE_VERISON = "sp_h5_cache_verison";
    /**
     * The two page-type values differ in case ("h5" against "NATIVE"), so comparisons must match
     * case exactly.
     */
    public static final String MAIN_PAGE_TYPE_H5 = "main_page_type_h5";
    public static final String MAIN_PAGE_TYPE_NATIVE = "main_page_type_NATIVE";
    public static final String BACK_MAIN_NEWS_TAB = "back_main_news_tab";
    public static final String MAIN_PAGE_TYPE_PHOTO = "main_page_type_photo_change";
    public static final String REFUSH_MY_ORDER = "REFUSH_MY_ORDER";
    public static final String REFUSH_MY_REQUIREMENT_LIST = "REFUSH_MY_REQUIREMENT_LIST";

    /*************************************主页****************************************************/
    //厂区地区选择
    public static final int MAIN_MAP_ADD_DEFAULT_AREA_CODE = 0x6F;
    /*************************************ORDER****************************************************/
    //订单修改申请从查看货品界面
    public static final int ORDER_CHANGE_APPLY_REQUEST = 0x66;
    /**
     * 0x66 and 0x67 are 102 and 103; the search codes 0x65, 0x68 and 0x69 are 101, 104 and 105.
     */
    public static final int ORDER_CHANGE_APPLY_RESULT = 0x67;
    public static final int ORDER_CHANGE_APPLY_SEARCH_GOODS_REQUEST = 0x65;
    //订单修改申请搜索我的仓库界面
    public static final int ORDER_CHANGE_APPLY_SEARCH_STATION_REQUEST = 0x68;
    //订单修改申请搜索我的货品界面
    public static final int ORDER_CHANGE_APPLY_SEARCH_MYGOODS_REQUEST = 0x69;
    /*************************************Baojia  *********************************************************************/
    public static final int request_qianyue = 0x46;
    /**
     * 0x47 to 0x4b are 71 to 75, counting up one at a time after request_qianyue at 70.
     */
    public static final int result_qianyue_mylist = 0x47;
    public static final int result_qianyue_qurey_xieyi = 0x48;
    public static final int result_qianyue_success = 0x49;
    public static final int result_qianyue_success_review = 0x4a;
    public static final int result_qianyue_success_close = 0x4b;
    /*************************************Baojia  *********************************************************************/
    public static final int request_baojia = 0x3c;
    /**
     * 0x3d and 0x3e are 61 and 62, after request_baojia at 60; baojia_select_goods is 63, the next
     * value.
     */
    public static final int result_baojia_gono = 0x3d;
    public static final int result_baojia_gohome = 0x3e;
    /**
     * In decimal these are 50 and 51.
     */
    public static final int request_xieyidetail_code = 0x32;
    public static final int response_xieyidetail_code = 0x33;

}
