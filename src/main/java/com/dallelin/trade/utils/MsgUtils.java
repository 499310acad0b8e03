/*
 * Turns push and SMS message payloads into navigation. startPushMsgAction and startSmsInfoAction
 * either hand the payload to the loading or main screen, or, when the app is in the foreground,
 * pass it to startAppMsgAction. startAppMsgAction parses the JSON, applies login and account
 * checks, and then asks getIntentForMsgCode to map the message code to an Intent. Each builder
 * method fills one Intent with a target activity and the extras that activity reads, and role
 * checks through UserManger swap in a qualification web page where needed. Callers must start the
 * returned Intent themselves, and a null result means the code leads to no page.
 */
package com.dallelin.trade.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.torlalia.jsbridge.x5client.X5WebViewActivity;
import com.li.network.HttpRequest;
import com.dallelin.base.BaseApplication;
import com.dallelin.hyn.HynUtils;
import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.trade.MyApplication;
import com.dallelin.trade.activity.LoadingActivity;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.activity.XieyiDetailActivity;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.mall.ShopActivity;
import com.dallelin.trade.activity.order.OrderDetailActivity;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.activity.publishorder.MyBaojiaOfQiugouActivity;
import com.dallelin.trade.activity.publishorder.MyQiugouActivity;
import com.dallelin.trade.activity.publishorder.QiugouActivity;
import com.dallelin.trade.activity.quote.MyQuoteListActivity;
import com.dallelin.trade.activity.webview.H5WebViewActivtiy;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.OpenAppWithGrantCodeModel;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.requirement.ui.QuoteDetailActivity;
import com.dallelin.trade.requirement.ui.RequirementDetailActivity;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.BidZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.DuibiaoZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.MiaoshaZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.PreZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanAgreeOrderListActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanOrderDetailActivity;
import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;

import org.json.JSONObject;

public class MsgUtils {


    /**
     * Chooses between routing now and relaunching through the loading screen. When
     * BaseApplication.numberAcCount is above 1 and HttpRequest already holds a context, a
     * foreground app routes the payload at once, while a background app passes it to
     * TradeMainActivity with a null flag. Otherwise LoadingActivity is started by component name
     * with the payload in its bundle.
     */
    public static void startPushMsgAction(Context context, String extras) {

        if (BaseApplication.numberAcCount > 1 && HttpRequest.getInstance().getContext() != null) {

            if (isAppRunning()) {
                startAppMsgAction(context, extras);
            } else {
                TradeMainActivity.startActivty(context, null, extras);
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The component is named by a string, so this literal must stay equal to
            // LoadingActivity's fully qualified class name. If it does not, startActivity throws
            // ActivityNotFoundException at runtime instead of failing at compile time.
            intent.setComponent(new ComponentName(context.getPackageName(), "com.dallelin.trade.activity.LoadingActivity"));
            intent.putExtras(LoadingActivity.getMyBundle(null, extras));
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as a receiver or service.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * Uses the same gate as startPushMsgAction but has no foreground check. flag and url go either
     * to TradeMainActivity or, through LoadingActivity.getMyBundle, into the loading screen's
     * bundle.
     */
    public static void startSmsInfoAction(Context context, String flag, String url) {

        if (BaseApplication.numberAcCount > 1 && HttpRequest.getInstance().getContext() != null) {
            TradeMainActivity.startActivty(context, flag, url);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(context.getPackageName(), "com.dallelin.trade.activity.LoadingActivity"));
            intent.putExtras(LoadingActivity.getMyBundle(flag, url));
            context.startActivity(intent);
        }
    }


    //推送消息
    public static void startAppMsgAction(Context context, String extras) {
        // Empty or null extras stop here. Text that is not valid JSON throws in the JSONObject
        // constructor and is swallowed by the catch below, so nothing opens.
        if (StringUtil.isEmpty(extras)) return;

        try {
            JSONObject jsonObject = new JSONObject(extras);

            // optString returns an empty string for a missing key, so absent fields reach the
            // checks below as "" and never as null.
            String code = jsonObject.optString("code");
            String uri = jsonObject.optString("uri");
            String relId = jsonObject.optString("relId");
            String userId = jsonObject.optString("userId");
            final String grantCode = jsonObject.optString("grantCode");

            // Logs the code together with the whole raw payload.
            LogUtil.e("code=" + code + "extras=" + extras);

            // 通过授权码打开应用
            if (StringUtil.isQualsStr(code, "SG_ENN_0003")) {
                OpenAppWithGrantCodeModel openAppModel = new OpenAppWithGrantCodeModel(context, grantCode, uri);
                openAppModel.action();
                return;
            }

            // The order of branches matters. A payload naming a userId is checked first against
            // login state and then against the signed-in account; only payloads that pass, or
            // carry no userId, reach code-based routing. For example, userId "u1" with nobody
            // logged in shows the toast and opens login with the full extras string.
            if (StringUtil.isNotEmpty(userId) && !UserManger.getInstance().isLogin(context)) {

                // Toasts appear only when the context is an Activity, and runOnUiThread posts them
                // to the main thread. From any other context the user gets no message, though
                // login still opens.
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "请先登录，再查看消息", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                // The raw extras are forwarded to the login screen, so the payload travels with
                // it.
                LoginActivity.startMyActivity(context, extras);


            } else if (StringUtil.isNotEmpty(userId) && UserManger.getInstance().isLogin(context) && !UserManger.getInstance().isCurrentUserMsg(userId)) {

                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "非本账号消息，请切换账号查看", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            } else if (StringUtil.isQualsStr(code, "SG_ENN_6001")) {
                // relId is compared with the bp of the current server user info. Only a match
                // opens the web view, with the uri passed through HynUtils.modfiyUrl; otherwise
                // the user is told the enterprise has changed.
                if (StringUtil.isQualsStr(relId, GetServerModel.getServerModelBuidler().getUserInfoBean().getBp())) {
                    Intent intent = new Intent(context, TradeX5WebViewActivity.class);
                    // This is the only push route here that passes true as the last bundle
                    // argument, matching getHynIntent.
                    intent.putExtras(TradeX5WebViewActivity.getMyBundle("", HynUtils.modfiyUrl(uri), true, 0, "", false, false, true));
                    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {

                    if (context instanceof Activity) {
                        final Activity activity = (Activity) context;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 企业已更改，请手动切换并前往查看。", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                }
            } else if (StringUtil.isQualsStr(code, "SG_ENN_0002") && !UserManger.getInstance().isLogin()) {

                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "请先登录，再查看消息", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                LoginActivity.startMyActivity(context, extras);
            } else {
                // isFormApp is false because the route starts from a push message. A null Intent
                // means the code maps to no page, and nothing is started.
                Intent intent = getIntentForMsgCode(context, code, uri, relId, false);
                if (intent != null && !(context instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent != null)
                    context.startActivity(intent);
            }


        } catch (Exception e) {
            // Any exception thrown by parsing or routing is printed and dropped, including a
            // failure from startActivity, so the caller never sees it.
            e.printStackTrace();
        }
    }


    /**
     * 根据推送的消息 信息 返回对于的路由
     *
     * @param context
     * @param code      消息 code
     * @param uri       页面标识
     * @param relId     关联id
     * @param isFormApp 是否从应用内打开
     * @return 跳转的Intent，无对应页面时为null
     */
    public static Intent getIntentForMsgCode(Context context, String code, String uri, String relId, boolean isFormApp) {
        // Branches are tested top to bottom and the first match wins, so a new code added below an
        // existing branch that already matches it has no effect. Most tests are exact string
        // matches, but SG_ENN_0002 is matched with contains: any code containing that text goes
        // there when uri is not empty.
        if (StringUtil.isEmpty(code)) return null;

        if (code.equals("SG_ENN_0001")) {
            return enterNewH5Page(context, UriUtils.getWorkBenchUrl(uri));
        } else if (code.equals("SG_ENN_0000") && StringUtil.isNotEmpty(uri)) {
            return enterTradePage(context, uri);
        } else if (code.contains("SG_ENN_0002") && StringUtil.isNotEmpty(uri)) {
            return enterTradePage(context, uri);
        } else if (code.equals("1044")) {
            // For a non-buyer this branch returns nothing, and control drops to the final return
            // null.
            if (UserManger.getInstance().isBuyer()) {
                return getDetailForIntent(context, OrderLisActivity.class, true);
            }
        } else if (code.equals("2007")) {
            return getDetailForIntent(context, TradeMainActivity.class);
        } else if (StringUtil.isQualsStr(code, "1029") || StringUtil.isQualsStr(code, "1030")) {
            //企业审核通过 进入H5页面
            return enterH5Page(context, relId, isFormApp);
        } else if (StringUtil.isQualsStr(code, "1011") || StringUtil.isQualsStr(code, "1012") || StringUtil.isQualsStr(code, "1010")) {
            //资质审核 进入H5 资质审核详情
            return enterH5Page(context, NetApiConfig.H5_QUALIFICATION + 10, isFormApp);
        } else if (StringUtil.isQualsStr(code, "1013") || StringUtil.isQualsStr(code, "1014")) {
            //资质审核 不跳转
            return null;
        } else if (StringUtil.isQualsStr(code, "1015")) {
            // The coupon shop page opens as an H5 page, and false is passed regardless of the
            // caller's isFormApp.
            return enterH5Page(context, NetApiConfig.ZHOUSHANMALL + "?from='店铺优惠券", false);
        } else if (StringUtil.isQualsStr(code, "1002") || StringUtil.isQualsStr(code, "1009")
                || StringUtil.isQualsStr(code, "1005_SELLER") || StringUtil.isQualsStr(code, "1006_SELLER") || StringUtil.isQualsStr(code, "1007_SELLER") || StringUtil.isQualsStr(code, "1001_SELLER")) {
            //卖家状态
            return getOrderDetail(context, relId, false);
        } else if (StringUtil.isQualsStr(code, "1008") || StringUtil.isQualsStr(code, "1003") || StringUtil.isQualsStr(code, "1004") || StringUtil.isQualsStr(code, "1005_BUYER") || StringUtil.isQualsStr(code, "1006_BUYER") || StringUtil.isQualsStr(code, "1007_BUYER") || StringUtil.isQualsStr(code, "1001_BUYER")) {
            //买家状态
            return getOrderDetail(context, relId, true);
        } else if (StringUtil.isQualsStr(code, "1016_BUYER_CREATEAGREE_SPOT")) {
            //收到买家现货字典 创建订单

            return getDetailForIntent(context, XieyiListActicity.class, false);

        } else if (StringUtil.isQualsStr(code, "1016")) {
            //卖家接受现货录入出厂信息

            return getFactoryDetailForIntent(context);
        } else if (StringUtil.isQualsStr(code, "1016_BUYER_CREATEAGREE") || StringUtil.isQualsStr(code, "1018_BUYER_SUREAGREE") || StringUtil.isQualsStr(code, "1019_BUYER_CANCELAGREE")) {
            //买家 现货订单提醒 收到的字典
            return getH5Intent(context, relId, "sale", isFormApp);
        } else if (StringUtil.isQualsStr(code, "1016_BUYER_CREATEAGREE_PRESALE") || StringUtil.isQualsStr(code, "1018_BUYER_SUREAGREE_PRESALE") || StringUtil.isQualsStr(code, "1019_BUYER_CANCELAGREE_PRESALE")) {
            //买家 预售订单提醒 收到的字典
            return enterZhoushanAgreeDetail(context, relId, false, "02");
        } else if (StringUtil.isQualsStr(code, "1016_BUYER_CREATEAGREE_BID") || StringUtil.isQualsStr(code, "1018_BUYER_SUREAGREE_BID") || StringUtil.isQualsStr(code, "1019_BUYER_CANCELAGREE_BID")) {
            //买家 招标订单提醒 收到的字典
            return enterZhoushanAgreeDetail(context, relId, false, "03");
        } else if (StringUtil.isQualsStr(code, "1016_BUYER_CREATEAGREE_SECKILL") || StringUtil.isQualsStr(code, "1018_BUYER_SUREAGREE_SECKILL") || StringUtil.isQualsStr(code, "1019_BUYER_CANCELAGREE_SECKILL")) {
            //买家 秒杀订单提醒 收到的字典
            return enterZhoushanAgreeDetail(context, relId, false, "04");
        } else if (StringUtil.isQualsStr(code, "1016_BUYER_CREATEAGREE_COMPAREPRICES") || StringUtil.isQualsStr(code, "1018_BUYER_SUREAGREE_COMPAREPRICES") || StringUtil.isQualsStr(code, "1019_BUYER_CANCELAGREE_COMPAREPRICES")) {
            //买家 对表订单提醒 收到的字典
            return enterZhoushanAgreeDetail(context, relId, false, "05");
        } else if (StringUtil.isQualsStr(code, "1017")) {// 卖家有新增字典
            // Passes true, so getDetailForIntent applies its buyer check before XieyiListActicity
            // opens.
            return getDetailForIntent(context, XieyiListActicity.class, true);
        } else if (StringUtil.isQualsStr(code, "1017_SELLER_CREATEAGREE") || StringUtil.isQualsStr(code, "1018_SELLER_SUREAGREE") || StringUtil.isQualsStr(code, "1019_SELLER_CANCELAGREE")) {
            //卖家 现货订单提醒 提交的字典
            return getH5Intent(context, relId, "purchase", isFormApp);
        } else if (StringUtil.isQualsStr(code, "1017_SELLER_CREATEAGREE_PRESALE") || StringUtil.isQualsStr(code, "1018_SELLER_SUREAGREE_PRESALE") || StringUtil.isQualsStr(code, "1019_SELLER_CANCELAGREE_PRESALE")) {
            //卖家 预售订单提醒 提交的字典
            return enterZhoushanAgreeDetail(context, relId, true, "02");
        } else if (StringUtil.isQualsStr(code, "1017_SELLER_CREATEAGREE_BID") || StringUtil.isQualsStr(code, "1018_SELLER_SUREAGREE_BID") || StringUtil.isQualsStr(code, "1019_SELLER_CANCELAGREE_BID")) {
            //卖家 招标订单提醒 提交的字典
            return enterZhoushanAgreeDetail(context, relId, true, "03");
        } else if (StringUtil.isQualsStr(code, "1017_SELLER_CREATEAGREE_SECKILL") || StringUtil.isQualsStr(code, "1018_SELLER_SUREAGREE_SECKILL") || StringUtil.isQualsStr(code, "1019_SELLER_CANCELAGREE_SECKILL")) {
            //卖家 秒杀订单提醒 提交的字典
            return enterZhoushanAgreeDetail(context, relId, true, "04");
        } else if (StringUtil.isQualsStr(code, "1017_SELLER_CREATEAGREE_COMPAREPRICES") || StringUtil.isQualsStr(code, "1018_SELLER_SUREAGREE_COMPAREPRICES") || StringUtil.isQualsStr(code, "1019_SELLER_CANCELAGREE_COMPAREPRICES")) {
            //卖家 对表订单提醒 提交的字典
            return enterZhoushanAgreeDetail(context, relId, true, "05");
        } else if (StringUtil.isQualsStr(code, "1020")) { // 买家有新增意向单
            // Codes 1020 and 1021 both go to ZhoushanAgreeOrderListActivity; only the isBuyer flag
            // differs (false for 1020, true for 1021).
            return getAgreeOrderList(context, relId, false);
        } else if (StringUtil.isQualsStr(code, "1021")) {// 卖家有新增意向单
            return getAgreeOrderList(context, relId, true);
        } else if (StringUtil.isQualsStr(code, "1024")) {//卖家有新增求购单报价
            // For 1024, a non-empty relId is itself used as the web page address. Without one, the
            // user lands on QiugouActivity.
            if (StringUtil.isNotEmpty(relId)) {
                return enterH5Page(context, relId, false);
            } else {
                return getQiugouAct(context);
            }
        } else if (StringUtil.isQualsStr(code, "1025")) {// 买家有新增求购意向
            // Opens MyQiugouActivity with no extras; relId is not passed.
            return getMyPushlishList(context);
        } else if (StringUtil.isQualsStr(code, "1025_03") || StringUtil.isQualsStr(code, "1025_05")) {
            // 买家 求购单 确认 认定 拒绝   或求购单 确认报价  和认定
            return getMyPublish(context, relId, code);
        } else if (StringUtil.isQualsStr(code, "1026")) {// 意向单提交报价
            // Opens XieyiDetailActivity for the agreement id in relId, always with isbuyer set to
            // false.
            return getAgreeDetailActivity(context, relId, false);
        } else if (StringUtil.isQualsStr(code, "1027_03") || StringUtil.isQualsStr(code, "1027_05")) {//意向单 买家认定
            // 卖家 求购单 确认 认定 拒绝 或求购单 确认报价  和认定
            return getQuoteDetailActivity(context, relId, code);
        } else if (StringUtil.isQualsStr(code, "1022_BUYER") || StringUtil.isQualsStr(code, "1023_BUYER")) {
            // The buyer and seller variants of 1022 and 1023 share ZhoushanOrderDetailActivity and
            // differ only in the isBuyer flag.
            return getZhoushanOrderDetailActivity(context, relId, true);
        } else if (StringUtil.isQualsStr(code, "1022_SELLER") || StringUtil.isQualsStr(code, "1023_SELLER")) {

            return getZhoushanOrderDetailActivity(context, relId, false);

        } else if (StringUtil.isQualsStr(code, "1058")) {
            // Codes 1058 and addCouponMail both go through couponListIntent, so non-buyers are
            // sent to the qualification page instead of the coupon list.
            return couponListIntent(context);
        } else if (StringUtil.isQualsStr(code, "zsSellerCreateAgree")) {
            //卖家 入驻签票提醒
            return getH5Intent(context, relId, "purchase", isFormApp);
        } else if (StringUtil.isQualsStr(code, "zsSellerSureAgree")) {
            //卖家入驻 接受字典提醒
            return getH5Intent(context, relId, "purchase", isFormApp);
        } else if (StringUtil.isQualsStr(code, "zsSellerCancelAgree")) {
            //卖家入驻 拒绝字典提醒
            return getH5Intent(context, relId, "purchase", isFormApp);
        } else if (StringUtil.isQualsStr(code, "zsBuyerCreateAgree")) {
            //买家入驻 签票提醒
            return getH5Intent(context, relId, "sale", isFormApp);
        } else if (StringUtil.isQualsStr(code, "zsCreateOrder") || StringUtil.isQualsStr(code, "zsSellerCreateOrderChange") || StringUtil.isQualsStr(code, "zsSellerCancelAgree") || StringUtil.isQualsStr(code, "zsBuyerCreateOrderChange") || StringUtil.isQualsStr(code, "zsSellerOrderLoad")
                || StringUtil.isQualsStr(code, "zsSellerOrderBill")) {
            // These codes are recognised but lead nowhere. Returning null here also keeps them
            // from reaching the numeric checks in the final else.
            return null;
        } else if (StringUtil.isQualsStr(code, "addCouponMail")) {
            //优惠卷
            return couponListIntent(context);
        } else if (StringUtil.isQualsStr(code, "zsSellerCreateAgreePreSale")) {
            //卖家预售签票提醒
            return enterZhoushanAgreeDetail(context, relId, true, "02");
        } else if (StringUtil.isQualsStr(code, "zsSellerSureAgreePreSale")) {
            //卖家预售签票提醒
            return enterZhoushanAgreeDetail(context, relId, true, "02");
        } else if (StringUtil.isQualsStr(code, "zsSellerCancelAgreePreSale")) {
            //卖家预售签票提醒
            return enterZhoushanAgreeDetail(context, relId, true, "02");
        } else if (StringUtil.isQualsStr(code, "zsBuyerCreateAgreePreSale")) {
            //买家预售提醒
            return enterZhoushanAgreeDetail(context, relId, false, "02");
        } else if (StringUtil.isQualsStr(code, "zsSellerCreateAgreeSeckill") || StringUtil.isQualsStr(code, "zsSellerSureAgreeSeckill") || StringUtil.isQualsStr(code, "zsSellerCancelAgreeSeckill")) {
            //卖家秒杀签票提醒
            return enterZhoushanAgreeDetail(context, relId, true, "04");
        } else if (StringUtil.isQualsStr(code, "zsBuyerCreateAgreeSeckill")) {
            //买家秒杀提醒
            return enterZhoushanAgreeDetail(context, relId, false, "04");
        } else if (StringUtil.isQualsStr(code, "zsSellerCreateAgreeComparePrices") || StringUtil.isQualsStr(code, "zsSellerSureAgreeComparePrices") || StringUtil.isQualsStr(code, "zsSellerCancelAgreeComparePrices")) {
            //卖家对表 签票提醒
            return enterZhoushanAgreeDetail(context, relId, true, "05");
        } else if (StringUtil.isQualsStr(code, "zsBuyerCreateAgreeComparePrices")) {
            //买家对表提醒
            return enterZhoushanAgreeDetail(context, relId, false, "05");
        } else if (StringUtil.isQualsStr(code, "sendInquiry")) {
            //买家发起询价
            return enterH5Page(context, relId, false);
        } else if (StringUtil.isQualsStr(code, "sellerInquiry")) {
            //卖家回复询价
            Intent intent = new Intent(context, RequirementDetailActivity.class);
            // Unlike the confirm and reject inquiry codes, sellerInquiry opens the requirement
            // detail with relId exactly as given, without splitting it.
            intent.putExtras(RequirementDetailActivity.getIntentBundle(relId));
            return intent;
        } else if (StringUtil.isQualsStr(code, "confirmInquiry") || StringUtil.isQualsStr(code, "rejectInquiry")) {
            //买家确认报价 拒绝报价
            if (StringUtil.isNotEmpty(relId) && relId.contains(",")) {
                // relId must hold "quoteId,applyId"; for "q7,a9" the bundle gets "q7" and then
                // "a9". Anything after a second comma is ignored, and a relId without a comma
                // returns null below.
                Intent intent = new Intent(context, QuoteDetailActivity.class);
                intent.putExtras(QuoteDetailActivity.getMyBundle(relId.split(",")[0], relId.split(",")[1]));
                return intent;
            }
            return null;
        } else {
            // The first two characters of the code drive the order-list branch below; for example,
            // "5012" gives "50".
            final String prefix = code.substring(0, 2);
            // Only codes that matched no earlier branch get here. Each list below maps a set of
            // numeric codes to one screen, and the boolean passed to getDetailForIntent selects
            // the buyer or seller check.
            if (code.equals("3001") || code.equals("3002") || code.equals("3003") || code.equals("30014") || code.equals("4005")) {
                //立即下单 或 商品下架
                return getDetailForIntent(context, ShopActivity.class);
            } else if (code.equals("3006") || code.equals("3008") || code.equals("3011") || code.equals("3013")
                    || code.equals("3014") || code.equals("3017") || code.equals("3024") || code.equals("3025") || code.equals("3026")) {
                //意向单被采购 被报价  取消被采购  报价被撤销   意向单被下单或采购
                return getDetailForIntent(context, XieyiListActicity.class, false);
            } else if (code.equals("3009") || code.equals("3010") || code.equals("3012") || code.equals("3015") || code.equals("3016")//买家 因采购 被接受  被拒绝  取消采购
                    || code.equals("3020") || code.equals("3021") || code.equals("3022") || code.equals("3028")) // 收到 报价 意己下单
            {
                //意向单被接受  意向单被拒绝  意向单被撤单
                return getDetailForIntent(context, XieyiListActicity.class, true);
            } else if (code.equals("3018") || code.equals("4001")) {
                //认定成功
                return getDetailForIntent(context, MyQuoteListActivity.class);
            } else if (code.equals("4002") || code.equals("4003") || code.equals("4004")) {
                //恢复交易 冻结结算
                return getDetailForIntent(context, MyQiugouActivity.class);
            } else if (prefix.equals("50") || prefix.equals("60") || prefix.equals("70") || prefix.equals("90")) {
                //订单的代码以50 60 70 90开始 都是申请订单相关的
                if (uri == null) return null;
                // uri is lowercased first, so "orderBuyerList" and "BUYER" both count as buyer
                // routes. Any uri without "buyer" opens the order list in seller mode, which still
                // needs the seller role.
                if (uri.toLowerCase().contains("buyer"))
                    return getDetailForIntent(context, OrderLisActivity.class, true);
                else
                    return getDetailForIntent(context, OrderLisActivity.class, false);
            } else if (code.equals("2007")) {
                return getDetailForIntent(context, TradeMainActivity.class);
            }
        }
        // Reached by every code without a route, including 1044 for a non-buyer and any unmatched
        // numeric code.
        return null;
    }


    /**
     * Builds a TradeX5WebView4BuisActivity intent for url, using TradeX5WebViewActivity's bundle
     * layout with false as the third argument and 1 as the fourth.
     */
    private static Intent enterH5Page(Context context, String url, boolean isFormApp) {
        Intent intent = new Intent();
        intent.setClass(context, TradeX5WebView4BuisActivity.class);
        intent.putExtras(intent.putExtras(TradeX5WebViewActivity.getMyBundle("", url, false, 1, "", false, false, false)));
        return intent;
    }

    /**
     * Follows the same pattern as enterH5Page, but targets X5WebViewActivity from the jsbridge
     * library and passes true and 0 as the third and fourth bundle arguments.
     */
    private static Intent enterNewH5Page(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, X5WebViewActivity.class);
        intent.putExtras(X5WebViewActivity.getMyBundle("", url, true, 0, "", false, false, false));
        return intent;
    }

    /**
     * Targets the same activity as enterH5Page. When the url contains the marker text, it appends
     * the unified authorization and CSRF values from UserManger's AuthenticationBean; other urls
     * pass through unchanged.
     */
    private static Intent enterTradePage(Context context, String url) {

        Intent intent = new Intent();
        intent.setClass(context, TradeX5WebView4BuisActivity.class);

        // An empty or null url skips the authorization step and goes into the bundle as it is.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("torlalia-imodel-app-experience")) {
                //附加统一认证信息
                url = url + "?ennUnifiedAuthorization=" + UserManger.getInstance().getAuthenticationBean().getEnnUnifiedAuthorization() + "&ennUnifiedCsrfToken=" + UserManger.getInstance().getAuthenticationBean().getEnnUnifiedCsrfToken();
            }
        }

        intent.putExtras(TradeX5WebViewActivity.getMyBundle("", url, true, 0, "", false, false, false));
        return intent;
    }

    private static Intent getH5Intent(Context context, String relId, String fromType, boolean isFormApp) {
        // relId is appended to NetApiConfig.XIEYIDETAILURL, followed by the fromType parameter.
        // For example, relId "88" with "sale" gives XIEYIDETAILURL + "88&fromType=sale".
        String url = NetApiConfig.XIEYIDETAILURL + relId + "&fromType=" + fromType;
        Intent intent = new Intent();
        intent.setClass(context, H5WebViewActivtiy.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The keys "url" and "isFormAPP" are written directly, so they must match the names the
        // receiving activity reads.
        bundle.putBoolean("isFormAPP", isFormApp);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * A plain intent with no extras, used for screens that need no role flag and get no role check
     * here.
     */
    private static Intent getDetailForIntent(Context context, Class clz) {
        Intent intent = new Intent(context, clz);
        return intent;
    }

    /**
     * Opens XieyiListActicity in seller mode with role "zhoushan". It does not apply the seller
     * check that getDetailForIntent performs.
     */
    private static Intent getFactoryDetailForIntent(Context context) {
        Intent intent = new Intent(context, XieyiListActicity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isbuyer", false);
        bundle.putString("role", "zhoushan");
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Role gate: buyer mode requires UserManger.isBuyer and seller mode requires isSeller. A user
     * lacking the role sees a toast and gets the qualification H5 page instead (H5_QUALIFICATION +
     * 10 for buyers, + 20 for sellers). Otherwise clz opens with the "isbuyer" extra set to
     * isBuyer.
     */
    private static Intent getDetailForIntent(Context context, Class clz, boolean isBuyer) {
        Intent intent;

        if (isBuyer && !UserManger.getInstance().isBuyer()) {
            // The toast is shown while the intent is being built, so it appears even if the caller
            // never starts the intent.
            ToastUtils.showS(context, "请认证成为买家后再进行查看");
            intent = enterH5Page(context, NetApiConfig.H5_QUALIFICATION + 10, false);
        } else if (!isBuyer && !UserManger.getInstance().isSeller()) {
            intent = enterH5Page(context, NetApiConfig.H5_QUALIFICATION + 20, false);
            ToastUtils.showS(context, "请认证成为卖家后再进行查看");
        } else {
            intent = new Intent(context, clz);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isbuyer", isBuyer);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * agreeType "02", "03", "04" and "05" select PreZhoushanAgreeDetailActivity,
     * BidZhoushanAgreeDetailActivity, MiaoshaZhoushanAgreeDetailActivity and
     * DuibiaoZhoushanAgreeDetailActivity. All four receive the same
     * ZhoushanAgreeDetailActivity.getMyBundle extras. Any other value leaves the intent with no
     * target class.
     */
    public static Intent enterZhoushanAgreeDetail(Context context, String relId, boolean isBuyer, String agreeType) {
        Intent intent = new Intent();

        if (StringUtil.isQualsStr("02", agreeType)) {
            intent.setClass(context, PreZhoushanAgreeDetailActivity.class);
        } else if (StringUtil.isQualsStr("03", agreeType)) {
            intent.setClass(context, BidZhoushanAgreeDetailActivity.class);
        } else if (StringUtil.isQualsStr("04", agreeType)) {
            intent.setClass(context, MiaoshaZhoushanAgreeDetailActivity.class);
        } else if (StringUtil.isQualsStr("05", agreeType)) {
            intent.setClass(context, DuibiaoZhoushanAgreeDetailActivity.class);
        }
        intent.putExtras(ZhoushanAgreeDetailActivity.getMyBundle(relId, isBuyer));
        return intent;
    }

    /**
     * Coupons are for buyers only: a non-buyer gets a toast and the buyer qualification page
     * (H5_QUALIFICATION + 10) instead of CouponListActivity.
     */
    public static Intent couponListIntent(Context context) {
        Intent intent;
        if (!UserManger.getInstance().isBuyer()) {
            ToastUtils.showS(context, "请认证成为买家后再进行查看");
            intent = enterH5Page(context, NetApiConfig.H5_QUALIFICATION + 10, false);
        } else {
            intent = new Intent(context, CouponListActivity.class);
        }
        return intent;
    }


    public static Intent getOrderDetail(Context context, String relId, boolean isBuyer) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailActivity.class);
        // The role is passed as a code, "02" for a buyer and "01" for a seller. The middle
        // argument is always null here.
        intent.putExtras(OrderDetailActivity.creatBundle(relId, null, isBuyer ? "02" : "01"));
        return intent;
    }


    public static Intent getAgreeOrderList(Context context, String relId, boolean isBuyer) {
        Intent intent2 = new Intent(context, ZhoushanAgreeOrderListActivity.class);
        // relId and isBuyer go to ZhoushanAgreeOrderListActivity.getBundle, with a null middle
        // argument.
        intent2.putExtras(ZhoushanAgreeOrderListActivity.getBundle(relId, null, isBuyer));
        return intent2;
    }

    public static Intent getQiugouAct(Context context) {
        Intent intent2 = new Intent(context, QiugouActivity.class);
        return intent2;
    }


    public static Intent getMyPublish(Context context, String relId, String code) {
        Intent intent2;
        // 1025_05 opens the requirement detail for relId. Any other code, which is 1025_03 when
        // called from getIntentForMsgCode, opens MyBaojiaOfQiugouActivity.
        if (StringUtil.isQualsStr("1025_05", code)) {
            intent2 = new Intent(context, RequirementDetailActivity.class);
            intent2.putExtras(RequirementDetailActivity.getIntentBundle(relId));
        } else {
            intent2 = new Intent(context, MyBaojiaOfQiugouActivity.class);
            intent2.putExtras(MyBaojiaOfQiugouActivity.getMyBunlde(relId));
        }
        return intent2;
    }


    public static Intent getMyPushlishList(Context context) {
        Intent intent2 = new Intent(context, MyQiugouActivity.class);
        return intent2;
    }


    public static Intent getZhoushanOrderDetailActivity(Context context, String relId, boolean isBuyer) {
        Intent intent2 = new Intent(context, ZhoushanOrderDetailActivity.class);
        // relId and isBuyer reach ZhoushanOrderDetailActivity only through its own getBundler, so
        // the key names stay inside that class.
        intent2.putExtras(ZhoushanOrderDetailActivity.getBundler(relId, isBuyer));
        return intent2;
    }


    public static Intent getAgreeDetailActivity(Context context, String relId, boolean isbuyer) {
        Intent intent2 = new Intent(context, XieyiDetailActivity.class);
        // The extras "agreeId" and "isbuyer" are set by key name, so XieyiDetailActivity must read
        // these exact names.
        intent2.putExtra("agreeId", relId);
        intent2.putExtra("isbuyer", isbuyer);
        return intent2;
    }

    public static Intent getQuoteDetailActivity(Context context, String relId, String code) {

        // relId is read as "quoteId,applyId"; for example, "q3,a5" gives quoteId "q3" and applyId
        // "a5". A null, empty or comma-free relId returns null.
        if (StringUtil.isNotEmpty(relId) && relId.contains(",")) {
            String applyId = relId.split(",")[1];
            String quoteId = relId.split(",")[0];
            Intent intent2;
            // Two classes share the name QuoteDetailActivity. 1027_05 uses the imported one from
            // requirement.ui, and every other code uses the one in activity.quote, which is
            // written fully qualified.
            if (StringUtil.isQualsStr("1027_05", code)) {
                intent2 = new Intent(context, QuoteDetailActivity.class);
                intent2.putExtras(QuoteDetailActivity.getMyBundle(quoteId, applyId));
            } else {
                intent2 = new Intent(context, com.dallelin.trade.activity.quote.QuoteDetailActivity.class);
                intent2.putExtras(com.dallelin.trade.activity.quote.QuoteDetailActivity.getMyBundle(quoteId, applyId));
            }
            return intent2;
        }
        return null;
    }

    public static Intent getLoginActivity(Context context) {
        Intent intent2 = new Intent(context, LoginActivity.class);
        return intent2;
    }

    private Intent getHynIntent(final Context context, String url, String bp, String isFormApp) {

        // Opens the web view only when bp equals the bp of the current server user info. Otherwise
        // it shows the enterprise-changed toast on an Activity context and returns null.
        if (StringUtil.isQualsStr(bp, GetServerModel.getServerModelBuidler().getUserInfoBean().getBp())) {
            Intent intent = new Intent(context, TradeX5WebViewActivity.class);
            intent.putExtras(TradeX5WebViewActivity.getMyBundle("", HynUtils.modfiyUrl(url), true, 0, "", false, false, true));
            return intent;
        } else {
            if (context instanceof Activity) {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, " 企业已更改，请手动切换并前往查看。", Toast.LENGTH_SHORT).show();

                    }
                });

            }

        }

        return null;
    }

    /**
     * 返回启动跳转的Intent
     *
     * @param context
     * @param clazz            应用已有页面时启动的activity
     * @param ScreenWindowName 否则用于启动的组件类名
     * @return
     */
    private static Intent getChangeIntent(Context context, Class<?> clazz, String ScreenWindowName) {

        Intent intent;
        Bundle bundle = new Bundle();
        // Every intent built here carries isFormAPP set to true, whichever target is chosen.
        bundle.putBoolean("isFormAPP", true);


        // With numberAcCount above 1, the clazz object is used directly. Otherwise the component
        // is resolved from the ScreenWindowName string within this app's package, which must be a
        // fully qualified activity class name.
        if (BaseApplication.numberAcCount > 1) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(context, clazz);
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(context.getPackageName(), ScreenWindowName));
        }

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 应用是否在前台
     *
     * @return
     */
    public static boolean isAppRunning() {
        // Only reads the static MyApplication.isOnFOREGROUND flag; nothing in this class sets it.
        return MyApplication.isOnFOREGROUND;
    }

}
