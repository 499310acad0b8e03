/*
 * Exposes bridge methods that page script in a WebView can call, turning each call into a native
 * action on the host activity given to the constructor. These actions are finishing or decorating
 * the host page, dialing, syncing the login session, posting EventBus messages, and opening native
 * screens with bundles built from the arguments. That host activity is the only state: every
 * method uses it as the Context for intents, and many methods finish it after starting the next
 * screen. Calls that touch the title bar, share button or dialog act only when the host is
 * H5WebViewActivtiy or TradeX5WebView4BuisActivity. Several detail methods start the agreement
 * list through openAgreeList before starting the detail screen.
 */
package com.dallelin.zhoushan.model.jsModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torlalia.jsbridge.view.FileDowloadActivity;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.gasStation.AddGasStationActivity;
import com.dallelin.trade.activity.map.LocationMapActivity;
import com.dallelin.trade.activity.publishorder.MyQiugouActivity;
import com.dallelin.trade.activity.publishorder.QiugouActivity;
import com.dallelin.trade.activity.webview.H5WebViewActivtiy;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.LoginValidModel;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.bean.user.AuthenticationBean;
import com.dallelin.trade.net.bean.user.UserSessionBean;
import com.dallelin.trade.net.bean.user.UserSessionBeanResultBean;
import com.dallelin.trade.requirement.ui.QuoteDetailActivity;
import com.dallelin.trade.requirement.ui.RequirementDetailActivity;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.ShareInfoBean;
import com.dallelin.zhoushan.agree.ui.DuibiaoZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.MiaoshaZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.PreZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.group.ui.MyGroupDetailActivity;
import com.dallelin.zhoushan.model.jsModel.entity.JsBean;

import org.greenrobot.eventbus.EventBus;

public class AndroidAndJSInterface {
    /**
     * Host activity: the Context for every Intent, the target of finish(), and type-checked to
     * reach host-specific methods.
     */
    private FragmentActivity activtiy;

    public AndroidAndJSInterface(FragmentActivity activtiy) {
        this.activtiy = activtiy;
    }

    @JavascriptInterface
    public void back() {
        // Finishes the host activity whatever the page's own web history holds.
        activtiy.finish();
    }

    @JavascriptInterface
    public void hiddenBackView() {
        // Hides the left arrow only on the two known host types; on any other host the call does
        // nothing.
        if (activtiy instanceof H5WebViewActivtiy) {
            ((H5WebViewActivtiy) activtiy).setLeftArrowVisiable(false, null);
        } else if (activtiy instanceof TradeX5WebView4BuisActivity) {
            ((TradeX5WebView4BuisActivity) activtiy).setLeftArrowVisiable(false, null);
        }
    }

    @JavascriptInterface
    public void showBackView() {
        // Same type dispatch as hiddenBackView, showing the arrow instead.
        if (activtiy instanceof H5WebViewActivtiy) {
            ((H5WebViewActivtiy) activtiy).setLeftArrowVisiable(true, null);
        } else if (activtiy instanceof TradeX5WebView4BuisActivity) {
            ((TradeX5WebView4BuisActivity) activtiy).setLeftArrowVisiable(true, null);
        }
    }

    @JavascriptInterface
    public void showTel(String tel) {
        // The argument is parsed as the whole URI, so the page must send a value such as
        // tel:123456. DIAL only fills in the dialer and does not place the call.
        Intent intent = new Intent("android.intent.action.DIAL",Uri.parse(tel));
        activtiy.startActivity(intent);
    }

    @JavascriptInterface
    public void syncLoginInfo(String session) {
        // The literal text undefined is rejected along with null, so either one makes the call do
        // nothing.
        if (session != null && !"undefined".equals(session)) {
            // Any exception, from malformed JSON or from a session without a customer, ends the
            // call silently.
            try {
                UserSessionBean userSession;
                boolean comeIcome = false;
                AuthenticationBean authenticationBean = new AuthenticationBean();
                // A plain substring test picks the format. Any payload containing authentication
                // anywhere is read as the UserSessionBeanResultBean wrapper carrying session,
                // authentication and fromIcome. Otherwise the whole payload is a bare
                // UserSessionBean, comeIcome stays false and authenticationBean stays a new empty
                // bean.
                if (session.contains("authentication")) {
                    UserSessionBeanResultBean resultBean = new Gson().fromJson(session, UserSessionBeanResultBean.class);
                    authenticationBean = resultBean.getAuthentication();
                    comeIcome = resultBean.isFromIcome();
                    userSession = resultBean.getUserSession();
                } else {
                    userSession = new Gson().fromJson(session, UserSessionBean.class);
                }
                // A login counts as new when nobody is logged in or the stored customer id differs
                // from the incoming one; for example, stored A and incoming B takes this branch.
                // Only this branch records login time and type and posts login_in. The same
                // customer just has its session refreshed in the else branch.
                if (!UserManger.getInstance().isLogin() || !StringUtil.isQualsStr(UserManger.getInstance().getCustomerId(false),
                        userSession.getCustomer().getCustomerId())) {
                    UserManger.getInstance().syncLoginInfo(userSession, comeIcome, authenticationBean);
                    LoginValidModel.saveLoginTime(activtiy.getApplicationContext());
                    // The type is 1 only when the payload contained authentication and the wrapper
                    // returned a non-null bean. Bare payloads always get 2, because their bean is
                    // the non-null empty one and the second test decides.
                    LoginValidModel.saveLoginType(activtiy.getApplicationContext(), authenticationBean == null || !session.contains("authentication") ? "2" : "1");
                    EventBus.getDefault().post(new MessageEvent("login_in"));
                } else {
                    UserManger.getInstance().syncLoginInfo(userSession, comeIcome, authenticationBean);
                }
            } catch (Exception e) {
            }
        }
    }


    @JavascriptInterface
    public void showShareBtn(String message) {
        // A null message still shows the share button, using an empty ShareInfoBean instead of
        // parsed values.
        if (message != null) {
            LogUtil.i("分享参数=" + message);
            if (activtiy instanceof H5WebViewActivtiy) {
                ((H5WebViewActivtiy) activtiy).showShareBtn(new Gson().fromJson(message, ShareInfoBean.class));
            } else if (activtiy instanceof TradeX5WebView4BuisActivity) {
                ((TradeX5WebView4BuisActivity) activtiy).showShareBtn(new Gson().fromJson(message, ShareInfoBean.class));
            }
        } else{
            if (activtiy instanceof H5WebViewActivtiy) {
                ((H5WebViewActivtiy) activtiy).showShareBtn(new ShareInfoBean());
            } else if (activtiy instanceof TradeX5WebView4BuisActivity) {
                ((TradeX5WebView4BuisActivity) activtiy).showShareBtn(new ShareInfoBean());
            }
        }
    }

    @JavascriptInterface
    public void goToAgreeList() {
        // Always opens the list as non-buyer with the zhoushan role, unlike openAgreeList, which
        // adds that role only for ZhouShan customers. Then it closes the host page.
        Intent intent = new Intent(activtiy, XieyiListActicity.class);
        Bundle mybundle = new Bundle();
        mybundle.putBoolean("isbuyer", false);
        mybundle.putString("role", "zhoushan");
        intent.putExtras(mybundle);
        activtiy.startActivity(intent);
        activtiy.finish();
    }

    @JavascriptInterface
    public void refushAgreeList() {
        // Posts h5_xieyi_refush on the default EventBus; subscribers elsewhere decide what it
        // refreshes.
        EventBus.getDefault().post(new MessageEvent("h5_xieyi_refush"));
    }


    @JavascriptInterface
    public void openNativePage(String infoBean) {
        LogUtil.e("infoBean=" + infoBean);
        if (infoBean != null) {
            // The name field selects the screen. Each if is tested on its own, and an unknown name
            // opens nothing. The myGroupDetail and RequirementDetail branches read params without
            // a null check, so params must be present for them.
            JsBean bean = new Gson().fromJson(infoBean, JsBean.class);
            if (StringUtil.isQualsStr("myGroupDetail", bean.getName())) {
                Intent intent = new Intent();
                intent.setClass(activtiy, MyGroupDetailActivity.class);
                intent.putExtras(MyGroupDetailActivity.getBundle(bean.getParams().getProId(), bean.getParams().getGroupId()));
                activtiy.startActivity(intent);
            }

            if (StringUtil.isQualsStr("RequirementDetail", bean.getName())) {
                Intent intent = new Intent();
                intent.setClass(activtiy, RequirementDetailActivity.class);
                intent.putExtras(RequirementDetailActivity.getIntentBundle(bean.getParams().getRequirementId()));
                activtiy.startActivity(intent);
            }
            if (StringUtil.isQualsStr("stationMap", bean.getName())) {
                // Requires params and a latitude strictly above zero; for example, latitude 0 or
                // -29.9 shows the error toast. Longitude is not checked. Both coordinates reach
                // the bundle as strings built by concatenation with "".
                if (bean.getParams() != null && !(bean.getParams().getStationLatitude() <= 0)) {
                    Intent intent = new Intent();
                    intent.setClass(activtiy, LocationMapActivity.class);
                    intent.putExtras(LocationMapActivity.getMyBundle(bean.getParams().getStationName(), bean.getParams().getStationAddr(),
                            bean.getParams().getStationLongitude() + "", bean.getParams().getStationLatitude() + ""));
                    activtiy.startActivity(intent);
                } else {
                    Toast.makeText(activtiy, "经纬度信息错误", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @JavascriptInterface
    public void goZhoushanAgreeDetail(String contractId, String flag, String pageFrom) {
        // Starts the agreement list first, then the detail screen chosen by pageFrom. preSale,
        // seckill and market pick native screens, and any other value loads the web detail page.
        // The buyer flag passed to each bundle is true only when flag equals purchase.
        openAgreeList(flag);
        if(StringUtil.isQualsStr(pageFrom,"preSale")){
            //预售
            Intent intent = new Intent(activtiy, PreZhoushanAgreeDetailActivity.class);
            // The presale screen gets its bundle from ZhoushanAgreeDetailActivity.getMyBundle, as
            // in goPreAgreeDetail.
            intent.putExtras(ZhoushanAgreeDetailActivity.getMyBundle(contractId, StringUtil.isQualsStr("purchase", flag)));
            activtiy.startActivity(intent);
        }else if(StringUtil.isQualsStr(pageFrom,"seckill")){
            //秒杀
            Intent intent = new Intent(activtiy, MiaoshaZhoushanAgreeDetailActivity.class);
            intent.putExtras(MiaoshaZhoushanAgreeDetailActivity.getMyBundle(contractId, StringUtil.isQualsStr("purchase", flag)));
            activtiy.startActivity(intent);
        }else if(StringUtil.isQualsStr(pageFrom,"market")){
            //对标
            Intent intent = new Intent(activtiy, DuibiaoZhoushanAgreeDetailActivity.class);
            intent.putExtras(DuibiaoZhoushanAgreeDetailActivity.getMyBundle(contractId, StringUtil.isQualsStr("purchase", flag)));
            activtiy.startActivity(intent);
        }else{
            // XIEYIDETAILURL is joined directly to contractId, so the URL must end where the
            // contract id value begins; for example, a URL ending id= gives
            // id=ID&fromType=purchase.
            TradeX5WebView4BuisActivity.enterX5Page(activtiy, NetApiConfig.XIEYIDETAILURL + contractId + "&fromType=" + flag);
        }
        // The host page closes in every branch, after the list and detail screens have been
        // started.
        activtiy.finish();
    }

    /**舟山预售协议详情*/
    @JavascriptInterface
    public void goPreAgreeDetail(String flag, String contractId) {
        // Same sequence as goZhoushanAgreeDetail with a fixed screen: list, then detail, then
        // finish. Here flag comes before contractId in the parameters.
        openAgreeList(flag);
        Intent intent = new Intent(activtiy, PreZhoushanAgreeDetailActivity.class);
        intent.putExtras(ZhoushanAgreeDetailActivity.getMyBundle(contractId, StringUtil.isQualsStr("purchase", flag)));
        activtiy.startActivity(intent);
        activtiy.finish();
    }

    /**舟山秒杀协议详情*/
    @JavascriptInterface
    public void goSeconKillAgreeDetail(String flag, String contractId) {
        // List, then the seckill detail screen, then finish; the buyer flag again depends only on
        // flag equalling purchase.
        openAgreeList(flag);
        Intent intent = new Intent(activtiy, MiaoshaZhoushanAgreeDetailActivity.class);
        intent.putExtras(MiaoshaZhoushanAgreeDetailActivity.getMyBundle(contractId, StringUtil.isQualsStr("purchase", flag)));
        activtiy.startActivity(intent);
        activtiy.finish();
    }

    /**舟山对标协议详情*/
    @JavascriptInterface
    public void goMarketAgreeDetail(String flag, String contractId) {
        // List, then the market detail screen, then finish, in the same order as the two methods
        // above.
        openAgreeList(flag);
        Intent intent = new Intent(activtiy, DuibiaoZhoushanAgreeDetailActivity.class);
        intent.putExtras(DuibiaoZhoushanAgreeDetailActivity.getMyBundle(contractId, StringUtil.isQualsStr("purchase", flag)));
        activtiy.startActivity(intent);
        activtiy.finish();
    }


    /**
     * 关闭此页面，然后跳转到报价单详情页
     *
     * @param quoteId       报价单Id
     * @param requirementId 采购单Id
     */
    @JavascriptInterface
    public void navigateToQuoteDetailPage(String quoteId, String requirementId) {
        // Both ids go unchanged into the bundle built by QuoteDetailActivity.getMyBundle.
        Intent intent = new Intent(activtiy, QuoteDetailActivity.class);
        intent.putExtras(QuoteDetailActivity.getMyBundle(quoteId, requirementId));
        activtiy.startActivity(intent);
        activtiy.finish();
    }

    /**
     * 关闭此页面，然后跳转到求购页
     */
    @JavascriptInterface
    public void navigateToQuoteListPage() {
        Intent intent = new Intent(activtiy, QiugouActivity.class);
        activtiy.startActivity(intent);
        activtiy.finish();
    }

    /**
     * 关闭此页面，然后跳转到我的求购页
     */
    @JavascriptInterface
    public void navigateToRequirementDetailPage(String requirementId) {
        // Opens MyQiugouActivity with no extras, then closes the host.
        Intent intent = new Intent(activtiy, MyQiugouActivity.class);
        activtiy.startActivity(intent);
        activtiy.finish();
    }

    /**
     * 关闭对话窗
     */
    @JavascriptInterface
    public void cancelAlertDialog() {
        // Acts only on H5WebViewActivtiy hosts; on any other host the call does nothing.
        if (activtiy instanceof  H5WebViewActivtiy) {
            ((H5WebViewActivtiy) activtiy).cancelAlertDialog();
        }
    }


    @JavascriptInterface
    public void openBuyerAgreeList() {
        // Reuses openAgreeList with purchase, so the list opens in buyer mode with no role, then
        // closes the host.
        openAgreeList("purchase");
        activtiy.finish();
    }

    /**
     * 跳转至协议列表
     */
    @JavascriptInterface
    public void openAgreeList(String fromType) {
        Intent intent = new Intent(activtiy, XieyiListActicity.class);
        Bundle mybundle = new Bundle();
        // isbuyer is true only for purchase. The zhoushan role is added only for non-buyer lists,
        // and only when the logged-in user is a ZhouShan customer; for example, fromType sale from
        // a non-ZhouShan customer gives isbuyer false and no role. This method never finishes the
        // host; callers that close the page call finish themselves.
        mybundle.putBoolean("isbuyer", StringUtil.isQualsStr(fromType, "purchase"));
        if (!StringUtil.isQualsStr(fromType, "purchase")) {
            if (UserManger.getInstance().isZhouShanCustomer()) {
                mybundle.putString("role", "zhoushan");
            }
        }
        intent.putExtras(mybundle);
        activtiy.startActivity(intent);
    }

    @JavascriptInterface
    public void navigateToAddNewStationPage() {
        Intent intent = new Intent(activtiy, AddGasStationActivity.class);
        Bundle bundle = new Bundle();
        // Marks the launch with isFromH5 true; the host stays open underneath.
        bundle.putBoolean("isFromH5",true);
        intent.putExtras(bundle);
        activtiy.startActivity(intent);
    }

    @JavascriptInterface
    public void notifyNativePage(String taget) {
        // Only quoteSuccess is forwarded, as quote_success on EventBus; any other target is
        // ignored.
        if (StringUtil.isQualsStr(taget, "quoteSuccess")) {
            EventBus.getDefault().post(new MessageEvent("quote_success"));
        }
    }


    /**
     * 跳转到文件预览页
     *
     * @param imgUrl 文件地址
     * @param type   预览方式
     */
    @JavascriptInterface
    public void preFileView(String imgUrl , String type) {
        Intent intent = new Intent();
        intent.setClass(activtiy, FileDowloadActivity.class);
        // The URL and type pass unchanged into FileDowloadActivity's bundle, and the host stays
        // open.
        intent.putExtras(FileDowloadActivity.getBundle(imgUrl, type));
        activtiy.startActivity(intent);
    }

    @JavascriptInterface
    public void openNewWebview(String name){
        // Values that StringUtil.isWebStr accepts open as they are, with a title. Anything else is
        // appended after gasweb/# on VESIONADDRSS and opened without a title; for example, /orders
        // becomes VESIONADDRSS + gasweb/#/orders.
        if(StringUtil.isWebStr(name)){
            TradeX5WebView4BuisActivity.enterX5Page(activtiy,name);
        }else {
            TradeX5WebView4BuisActivity.enterX5PageNoTitle(activtiy, NetApiConfig.VESIONADDRSS + "gasweb/#" + name);
        }
    }

}
