/*
 * Builds every server URL the trade client calls by appending a service path to one base address.
 * The base comes from the trade.server system property, or the example portal host when the
 * property is unset, always followed by a trailing slash. Each value is concatenated once, when
 * the class is initialized. Changing the property or reassigning SERVERADDRS afterwards therefore
 * leaves every constant already built unchanged. The paths span several backend services, for
 * example auct, tran, ennapi, web, prod, portal, support, imweb, logi and transport.
 */
package com.dallelin.trade.network;

public class TradeConstanceConfig {

    /**
     * Static fields initialize in textual order and every later field reads this one, so it must
     * stay declared first. It is not final and can be reassigned, but the URLs below have already
     * been built from the value it held at class load.
     */
    public static String SERVERADDRS = System.getProperty("trade.server", "https://www.trade-portal.example") + "/";

    public static String ADDBIGBILLINFO = SERVERADDRS + "/auct/rest/complexauct/saveComplexForAppNew";// 新增大订单
    public static String GETSUPPLYIDSFORAPP = SERVERADDRS + "/web/customer/client/rest/getSupplyIdsForApp";// 获取供气商
    public static String GETMYORDERLISTURL = SERVERADDRS + "/tran/rest/order/getMyOrderListForAppNew"; // 获取订单列表

    /**
     * Shares the web/rest/customer/provider prefix with the password recovery, reset, phone change
     * and password change URLs further down.
     */
    public static String TRADE_PERSONAL_CENTER_INFO =
            SERVERADDRS + "/web/rest/customer/provider/getlimitedenterInfo";//个人中心

    public static String GETPURCHASELIST = SERVERADDRS + "/auct/rest/complexauct/getAuctMallByConditionsForMob";// 获取购气需求列表


    public static String GETORDERDATAILURL =
            SERVERADDRS + "/ennapi/rest/detail/queryByNumAppNew"; // 获取订单详情

    public static String GETTRANMISSON = SERVERADDRS + "/ennapi/rest/logi/getTranMissionListNew";//获取物流订单

    public static String QUERYBILLINFO = SERVERADDRS + "/ennapi/rest/orderBill/queryBillInfoForAppNew";//获取账单

    public static String QueryConfirmBill = SERVERADDRS + "/tran/rest/orderBill/queryConfirmBillAPPNew";//确认账单

    public static String GETTORDERLOGIINFO =
            SERVERADDRS + "/logi/rest/entrustedmanage/myTransportManage/getTorderLogiInfo";//查看物流任务详情

    public static String QUERYCOMPAREFORAPP =
            SERVERADDRS + "/ennapi/rest/detail/queryCompareForApp";   //确认对账

    /**
     * Differs from CONFIRMOEDERCHANGE only in its last segment, confuseOrderChange versus
     * confirmOrderChange, even though both carry the same inline note.
     */
    public static String CONFUSEDORDERCHANGE =
            SERVERADDRS + "/ennapi/rest/detail/confuseOrderChange";//撮合单 多变少 少变多

    public static String GETMYGOODSLISTINFO =
            SERVERADDRS + "/prod/rest/goods/standardGoods/getStandardGoodsListForCombineAPP";//获取我的商品列表（tab：1联合采购 2平台交易）

    /**
     * Resolves to exactly the same URL as GETGOODSCHOESELIST, since both use the
     * ocgoods/ocStandardGoods/getStandardGoodsListForAPP path.
     */
    public static String GETPINGTAIGOODSLIST =
            SERVERADDRS + "/prod/rest/ocgoods/ocStandardGoods/getStandardGoodsListForAPP";//获取我的商品列表(平台交易)

    public static String GETXIEYILIST =
            SERVERADDRS + "/auct/rest/complexauct/agreeManageForApp/getAgreeListForAppNew";//获取协议列表

    public static String GETPEISONGLIST =
            SERVERADDRS + "/auct/rest/complexauct/agreeManage/forApp/getDistPlanUp";//待配送的时间轴

    public static String CONFIRMOEDERCHANGE =
            SERVERADDRS + "/ennapi/rest/detail/confirmOrderChange";//撮合单 多变少 少变多


    /**
     * Not the same as GETTODAYPRICE near the end, which calls the wechat stationRetail service
     * rather than ennapi.
     */
    public static String GETTODAYPRICEFORAPP =
            SERVERADDRS + "/ennapi/rest/mobilestatistics/protal/getTodayPriceForApp";//获取中证指数

    public static String GETACCOUNTSUM =
            SERVERADDRS + "/ennapi/rest/portal/protalMainRestService/getAccountSum";//查询本期使用或本期销售

    public static String NOTICEFORAPP =
            SERVERADDRS + "/ennapi/rest/support/noticeForApp";//获取推送协议的信息

    public static String SELECTBYINFOID =
            SERVERADDRS + "/support/rest/advertisment/selectByInfoId";//通过infoId查询广告详情

    /**
     * This and most later constants are final and cannot be reassigned. Some further down, such as
     * SENDRETRIEVEMSG, RESETPASSWORD and QUARYGOODSLIST, are not final and stay reassignable like
     * the earlier ones.
     */
    public static final String BANNERFORAPP = SERVERADDRS + "/ennapi/rest/support/bannerForApp";//获取首页轮播图片

    public static final String GETENNINFORMATIONLIST =
            SERVERADDRS + "/ennapi/rest/support/ennInformation/listForApp";//新闻列表

    public static final String GETENNINFORMATIONDETAIL =
            SERVERADDRS + "/ennapi/rest/ennInformation/detail";//新闻详情

    /**
     * This constant and the two that follow all address the portal navigation service: one reads
     * the selected list, one reads a company's list and one saves.
     */
    public static final String GETBASEICNAVIGATIONLIST =
            SERVERADDRS + "/portal/rest/portal/navigation/getBaseNavigationList";//导航列表（已选）

    public static final String GETNAVIGATIONLIST =
            SERVERADDRS + "/portal/rest/portal/navigation/getNavigationList";//制定公司的导航列表

    public static final String SAVENAVIGATION =
            SERVERADDRS + "/portal/rest/portal/navigation/saveNavigation";//保存导航

    /**
     * This constant and the next four share the web/rest/customer/invoice path: lookup by
     * customerId, add or edit, delete, and two validation calls.
     */
    public static final String SELECTINVOICEBYID =
            SERVERADDRS + "/web/rest/customer/invoice/selectInvoiceById";//通过企业customerId查询企业发票信息

    public static final String ADDINVOICEINAPP =
            SERVERADDRS + "/web/rest/customer/invoice/addInvoiceinApp";//保存发票信息修改发票信息

    public static final String DELINVOICEINAPP =
            SERVERADDRS + "/web/rest/customer/invoice/delInvoice";//删除发票

    public static final String CHECKTAXPAYERCAODE =
            SERVERADDRS + "/web/rest/customer/invoice/checkTaxpayerCodeForApp";//校验纳税人识别码

    public static final String CHECKCOMPANYNAME =
            SERVERADDRS + "/web/rest/customer/invoice/checkCompanyNameForApp";//校验发票抬头

    /**
     * Ends with "?", so callers append the query string directly after it without adding their own
     * separator.
     */
    public static final String GETSYSMSGAPP =
            SERVERADDRS + "/imweb/rest/imweb/sysmsg/getSysmsgByUserIdForApp?";//获取用户消息

    public static final String GETALLQUOTEORDER =
            SERVERADDRS + "/auct/rest/complexauct/quote/getAllQuoteOrdersForApp";//获取全部报价订单

    public static final String STANDARDCODES =
            SERVERADDRS + "/ennapi/rest/support/standardCodes";//获取标准代码
    public static final String ADDGASSTATION = SERVERADDRS + "/web/rest/customer/map/gasStation/applyForApp";//添加加气站
    public static final String ADDGOODSACTION =
            SERVERADDRS + "/prod/rest/goods/standardGoods/insertStandardGoodsForAPP";//添加商品
    /**
     * Builds the same URL as GETPINGTAIGOODSLIST. GOODSEDIT below uses the goods/standardGoods
     * path instead of ocgoods/ocStandardGoods.
     */
    public static final String GETGOODSCHOESELIST =
            SERVERADDRS + "/prod/rest/ocgoods/ocStandardGoods/getStandardGoodsListForAPP";//获取商品
    public static final String GOODSEDIT =
            SERVERADDRS + "/prod/rest/goods/standardGoods/getStandardGoodsListForAPP";//获取另外的商品
    public static final String GETMYGIUUGOULIST =
            SERVERADDRS + "/auct/rest/auction/mobile/getPurchaseInfoByConditions";//获取我的购气列表
    public static final String GETXIEYIDETAIL =
            SERVERADDRS + "/auct/rest/complexauct/mobile/getAgreeDetilAppNew";//协议详情
    public static final String GETMYQIUGOUDETAIL =
            SERVERADDRS + "/auct/rest/complexauct/requirmentDetailForApp";//获取我的购气详情
    public static final String CANCELQIUGOU =
            SERVERADDRS + "/auct/rest/complexauct/closeReqForApp";//取消需求
    public static final String GETQIUGOUBAOJIALIST =
            SERVERADDRS + "/auct/rest/auction/mobile/getQuoteInfoByRequirementId";//获取需求的报价列表
    public static final String GETBAOJIADETAL =
            SERVERADDRS + "/auct/rest/complexauct/buy/quotationDetailForApp";//获取报价详情
    /**
     * This constant and the following license URLs (list, upload, update upload, detail, resubmit)
     * all sit under web/rest/customer/ennLicense.
     */
    public static final String SELECTLICENSEBYID =
            SERVERADDRS + "/web/rest/customer/ennLicense/selectLicensesByCustomerIdForSupport";//通过企业customerId查询企业资质证书列表

    public static final String UPLOADIMAGE =
            SERVERADDRS + "/web/rest/customer/ennLicense/uploadForAppNew";//上传企业证书图片


    // 上传证照
    public static final String UPDATEUPLOADIMAGE =
            SERVERADDRS + "/web/rest/customer/ennLicense/uploadForAppUpdate";//修改企业图片


    public static final String GETZIZHIIMAGE =
            SERVERADDRS + "/web/rest/customer/ennLicense/selectLicenseByIdForApp";//查询证照信息详情
    public static final String COMMITLICENSE =
            SERVERADDRS + "/web/rest/customer/ennLicense/commitLicenseForApp";//证照再次提交

    /**
     * Points at the auth service. GETVERCODE further down calls an endpoint of the same name under
     * register, so the two URLs differ.
     */
    public static final String GENERATEVAILDATECODE =
            SERVERADDRS + "/web/rest/customer/auth/generateValidateCode";//生成验证码

    public static final String BAOJIATIJIAO =
            SERVERADDRS + "/auct/rest/complexauct/quoteForMob/saveQuotationInfoForApp";//报价提交

    public static String SENDRETRIEVEMSG =
            SERVERADDRS + "/web/rest/customer/provider/retrievePasswordinApp";//发送找回密码短信并校验账号和手机号

    /**
     * The quote submission above goes through the quoteForMob sub-path, while this signing call
     * goes through complexauct/mobile.
     */
    public static final String BAOJIAQIANYUE =
            SERVERADDRS + "/auct/rest/complexauct/mobile/signAgreementNew";//报价签约

    public static String RESETPASSWORD = SERVERADDRS + "/web/rest/customer/provider/resetPasswordinApp";//重置密码

    public static String GETVALIDATECODE = SERVERADDRS + "/web/rest/customer/register/sendActiveMessage";//注册时获取验证码

    public static String VERIFYMOBILEVALIDATECODE =
            SERVERADDRS + "/web/rest/customer/register/verifyMobileValidateCode";//注册时校验短信验证码


    public static String GETVERCODE =
            SERVERADDRS + "/web/rest/customer/register/generateValidateCode";//获取图形验证码

    public static String ADDACCOUNT = SERVERADDRS + "/web/rest/customer/auth/registerForApp";//注册

    /**
     * Lookup by application name on the ennapi app service.
     */
    public static String CHECK_VERSION = SERVERADDRS + "/ennapi/rest/app/selectByAppName";//版本更新
    public static String QUARYGOODSLIST =
            SERVERADDRS + "/auct/rest/complexauct/agreeManage/forApp/queryGoodsListForPage";//联合采购、提通储

    public static String YULIUZIYUANCHI =
            SERVERADDRS + "/auct/rest/complexauct/agreeManage/forApp/queryPurchPool";//余留资源池
    /**
     * Submission of a delivery plan. SUBMITPEISONGZANCUN below calls updateDistPlanNum on the same
     * agreeManage/forApp path.
     */
    public static String SUBMITPEISONG =
            SERVERADDRS + "/auct/rest/complexauct/agreeManage/forApp/submitDistPlan";//提交配送
    public static String MAKESUREORQUXIAOXIEYI =
            SERVERADDRS + "/auct/rest/complexauct/directMark/directMarkConfirm";//直接撮合撤销直接协议


    // 删除系统消息
    public static final String DELSYSMSG = SERVERADDRS + "/imweb/rest/imweb/sysmsg/delSysmsg";
    /**
     * DELSYSMSG just above and DELETEMESSAGE further down both build the identical imweb
     * sysmsg/delSysmsg URL.
     */
    public static final String SUBMITPEISONGZANCUN =
            SERVERADDRS + "/auct/rest/complexauct/agreeManage/forApp/updateDistPlanNum";


    /**
     * This constant and the next two are the only ones on the prod/rest/goodsmall/forApp path:
     * list, area search and detail by instance id.
     */
    public static final String GOODMALLLIST =
            SERVERADDRS + "/prod/rest/goodsmall/forApp/searchByConditions";//商城中心列表



    public static final String SEARCHFORAREA =
            SERVERADDRS + "/prod/rest/goodsmall/forApp/searchForArea";//商城中心搜索
    public static final String GETSHOPDETAIL =
            SERVERADDRS + "/prod/rest/goodsmall/forApp/getGoodsInstByInstId";//商城详情


    public static final String SAVEDATEFORAPP =
            SERVERADDRS + "/auct/rest/tranAndAuct/saveDataForApp";//新建采购需求

    /**
     * This constant and the next two share web/rest/customer/mobile: read the push settings,
     * toggle push, and change the SMS recipient.
     */
    public static final String SETPUSHSETTING =
            SERVERADDRS + "/web/rest/customer/mobile/selectByCustomerIdForApp";//显示推送设置界面

    public static final String UPDATEPUSHSET =
            SERVERADDRS + "/web/rest/customer/mobile/updatePushStateForApp";//开关推送

    public static final String UPDATEPHONESET =
            SERVERADDRS + "/web/rest/customer/mobile/updateMobileContent";//修改短信接收人

    public static final String SENDMESSAGE =
            SERVERADDRS + "/web/rest/customer/ssoapi/sendMobileValidateCode";//更换绑定手机时发送

    public static final String CHANGEPHONE =
            SERVERADDRS + "/web/rest/customer/provider/updateSsoMobileForApp";//更换绑定手机

    public static final String CHANGEPWD =
            SERVERADDRS + "/web/rest/customer/provider/updatePasswordForApp";//修改密码

    public static final String GETBUYERINFO =
            SERVERADDRS + "/web/rest/customer/company/selectCompanyNameForPage";//查询企业

    /**
     * This constant, FILEUPLOADFILE and SAVEDELIVERYREGINFO are the only URLs built on the
     * transport service path.
     */
    public static final String GETTRANSPORTID =
            SERVERADDRS + "/transport/rest/transaction/demand/getTransportTaskId";//配送信息注册接口taskId

    public static final String FILEUPLOADFILE =
            SERVERADDRS + "/transport/rest/file/fileManager/fileUploadFile";//上传文件

    public static final String SAVEDELIVERYREGINFO =
            SERVERADDRS + "/transport/rest/transaction/demand/saveDeliveryRegInfo";//保存配送登记信息

    public static final String INSERTDIRECTMARKINFO =
            SERVERADDRS + "/auct/rest/complexauct/directMark/insertDirectMarkInfoForApp";//新增直接撮合信息

    public static final String UPLOADPICTURE =
            SERVERADDRS + "/web/rest/customer/company/uploadPictureForApp";//上传图片


    // 订单变更生成的更新卖方的协议点
    public static String GETXIEQIDIANLIST =
            SERVERADDRS + "/ennapi/rest/auction/getAgreeSourceStationInfoForOrderChange";

    // 消息删除.
    public static final String DELETEMESSAGE = SERVERADDRS + "/imweb/rest/imweb/sysmsg/delSysmsg";

    //删除已有的加气站
    public static final String DELETEGASSTATION =
            SERVERADDRS + "/support/rest/support/station/deleteStationForApp";


    // 配送任务确认
    public static String SAVESELLERAPPLYDATAAPP =
            SERVERADDRS + "/ennapi/rest/detail/saveSellerApplyDataApp";

    // 确认收货
    public static String SHOUHUO_QUERY = SERVERADDRS + "/logi/rest/entrustedmanage/myTransportManage/confirmGet";

    public static String CONFIRMBILL =
            SERVERADDRS + "/tran/rest/orderBill/confirmBill";

    // 商品删除
    public static String DELETEGOODS = SERVERADDRS + "/prod/rest/goods/standardGoods/deleteStandardGoodsForAPP";


    //气源地采集信息接口
    public static String GETSOURCEFACTORYINFO =
            SERVERADDRS + "/ennapi/rest/price/getSouFactoryInfoForApp";
    //到站采集信息接口
    public static String GETARRIVEDFACTORYINFO =
            SERVERADDRS + "/ennapi/rest/price/getArrFactoryInfoForApp";
    //获取气源地列表
    public static String GETSOURCEFORHELP =
            SERVERADDRS + "/web/rest/customer/stdGasSource/selectStdGasSourceForLogic";
    //获取加气站列表，应急采购模糊查询
    public static final String GETSTATIONFORHELP =
            SERVERADDRS + "/web/rest/customer/stdGasStation/selectStdGasStationForlogi";



    //调用接口方法 1.气源地
    public static final String GETSOUFACTORYHIS =
            SERVERADDRS + "/ennapi/rest/price/getSouFactoryHisForApp";
    //调用接口方法 1.选定到站
    public static final String GETARRFACTORYHIS =
            SERVERADDRS + "/ennapi/rest/price/getArrFactoryHisForApp";
    //    获取用户接受消息
    public static final String GETPRICEMSGBYUSERID =
            SERVERADDRS + "/ennapi/rest/price/getPricemsgByUserIdForApp";
    // 删除消息.
    public static final String DELPRICEMSG =
            SERVERADDRS + "/ennapi/rest/price/delPricemsg";
    // 获取未读数
    public static final String GETUNREADBYUSER =
            SERVERADDRS + "/ennapi/rest/price/getUnReadByUserIdCount";
    //全部消息设为已读
    public static final String READALLMSG = SERVERADDRS + "/ennapi/rest/price/readPricemsg";
    // 获取企业资质
    public static final String GETQUALIFICATION =
            SERVERADDRS + "/ennapi/rest/account/getQualifications";


    // 首页获取油价列表
    public static final String GETTODAYPRICE =
            SERVERADDRS + "/wechat/stationRetail/getStationRetailListForApp";


    // 查看企业是否显示年度对账单
    public static final String isShowAnnulAccount = SERVERADDRS + "new/open/api/annual/statement/popUp";
}
