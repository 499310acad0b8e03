/*
 * Turns named actions sent from JavaScript in an embedded web page into native Android behaviour.
 * The behaviour is opening activities, reading or changing stored user and session state, posting
 * EventBus messages, checking for updates, showing dialogs and starting a temporary-token request.
 * process switches on the action name that BaseNativeJsFunc supplies through getAction. It parses
 * the JSON parameter string where the action needs one and answers the page through the bridge's
 * callback id from getCallBack. Several branches answer later, from activity results, permission
 * prompts, dialogs or network callbacks, so they capture that callback id instead of replying at
 * once. getGroup builds the page-group string that system.openWebView hands to the new web
 * activity.
 */
package com.dallelin.tradeJsBridge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.utils.UICallBack;
import com.torlalia.jsbridge.utils.UpdateManager;
import com.torlalia.jsbridge.view.ScanQRCodeActivity;
import com.li.network.HttpRequest;
import com.renladex.response.FailResponse;
import com.tencent.smtt.sdk.WebView;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.hyn.HynUtils;
import com.dallelin.iot.R;
import com.dallelin.trade.activity.AttorneyPowerActivity;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.dialog.StationSortDialogFragment;
import com.dallelin.trade.activity.gasStation.AddGasStationActivity;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.activity.mall.ShopDetailActivity;
import com.dallelin.trade.activity.map.LocationMapActivity;
import com.dallelin.trade.activity.mine.MyInvoiceActivty;
import com.dallelin.trade.activity.order.OrderDetailActivity;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.entity.AppVersionInfo;
import com.dallelin.trade.entity.StationItem;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeUpdateManager;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.manger.ZhipanUtils;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.login.LoginBussiness;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.AppUtils;
import com.dallelin.trade.utils.MapUtil;
import com.dallelin.trade.utils.ShareUtils;
import com.dallelin.trade.utils.UriUtils;
import com.dallelin.tradeJsBridge.bean.LoginParamsBean;
import com.dallelin.tradeJsBridge.bean.TmpTokenBean;
import com.dallelin.tradeJsBridge.util.WebUtils;
import com.dallelin.utils.PhoneInfoTools;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;
import com.dallelin.zhoushan.group.ui.MyGroupListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Native side of the trade JavaScript bridge; each call handles one action, reading the action
 * name, callback id and hosting activity from the BaseNativeJsFunc and bridge it is attached to.
 */
public class TradeJsFunc extends BaseNativeJsFunc {
    /**
     * Routes one bridge call by its action name. Any exception thrown directly in the switch, such
     * as a JSONException from a malformed or empty paramsStr, lands in the outer catch and is only
     * printed, so the page then gets no callback at all. Unknown action names fall through the
     * switch and are ignored. Work done later in callbacks or runnables runs outside this try
     * block and needs its own handling.
     */
    @Override
    public void process(final String paramsStr) {
        try {
            switch (getAction()) {
                // The main activity is never finished from the web side; any other hosting
                // activity is closed. No callback is sent either way.
                case "webview.close":
                    if (getJsBridge().getmActivity() instanceof TradeMainActivity) {
                        return;
                    }
                    getJsBridge().getmActivity().finish();
                    break;
                // The "url" field picks a native screen by key, not by address; keys not listed
                // below are silently ignored and nothing is returned to the page.
                case "trade.openNativePage":
                    if (StringUtil.isNotEmpty(paramsStr)) {
                        JSONObject param = new JSONObject(paramsStr);
                        String pageUrl = param.optString("url");
                        if (StringUtil.isQualsStr(pageUrl, "trade_news_page")) {
                            EventBus.getDefault().post(new MessageEvent("main_page_type_NATIVE"));
                        } else if (StringUtil.isQualsStr(pageUrl, "trade_orderdetail")) {
                            param.optString("orderId");
                            String goodsNum = param.optString("orderNum");
                            if (StringUtil.isNotEmpty(goodsNum)) {
                                Intent intent = new Intent();
                                intent.putExtras(OrderDetailActivity.creatBundle(null, goodsNum, "01"));
                                intent.setClass(getJsBridge().getmActivity(), OrderDetailActivity.class);
                                getJsBridge().getmActivity().startActivity(intent);
                            } else {
                                Toast.makeText(getJsBridge().getContext(), "参数有问题", Toast.LENGTH_SHORT).show();
                            }

                        } else if (StringUtil.isQualsStr(pageUrl, "back_main_news_tab")) {
                            // Opens the news web page without a title bar and then finishes the
                            // current activity, so going back does not return to the page that
                            // asked.
                            TradeX5WebView4BuisActivity.enterX5PageNoTitle(getJsBridge().getmActivity(), NetApiConfig.H5ZIXUN);
                            getJsBridge().getmActivity().finish();

                        } else if (StringUtil.isQualsStr(pageUrl, "shop_detail")) {
                            // getJSONObject throws when "data" is absent, which skips this branch
                            // and ends in the outer catch rather than the null check.
                            JSONObject jsonObject = param.getJSONObject("data");
                            if (jsonObject != null) {
                                String goodsId = jsonObject.optString("goodsInstId");
                                Intent intent = new Intent();
                                intent.setClass(getJsBridge().getContext(), ShopDetailActivity.class);
                                intent.putExtras(ShopDetailActivity.getBundle(goodsId));
                                getJsBridge().getmActivity().startActivity(intent);
                            }
                        } else if (StringUtil.isQualsStr(pageUrl, "station_map")) {
                            JSONObject jsonObject = param.getJSONObject("data");
                            if (jsonObject != null) {
                                Intent intent = new Intent();
                                intent.setClass(getJsBridge().getContext(), LocationMapActivity.class);
                                intent.putExtras(LocationMapActivity.getMyBundle(jsonObject.optString("stationName"), jsonObject.optString("stationAddr"), jsonObject.optString("stationLongitude"), jsonObject.optString("stationLatitude")));
                                getJsBridge().getmActivity().startActivity(intent);
                            }
                        } else if (StringUtil.isQualsStr(pageUrl, "kefu_chat")) {
                            AppUtils.enterKefu(getJsBridge().getmActivity());
                        } else if (StringUtil.isQualsStr(pageUrl, "preview_share_file")) {
                            JSONObject jsonObject = param.getJSONObject("data");
                            if (jsonObject != null) {
                                Intent intent = new Intent();
                                intent.setClass(getJsBridge().getContext(), AttorneyPowerActivity.class);
                                intent.putExtras(AttorneyPowerActivity.getMyBundle(jsonObject.optString("title"), jsonObject.optString("fileUrl")));
                                getJsBridge().getmActivity().startActivity(intent);
                            }

                        } else if (StringUtil.isQualsStr(pageUrl, "add_station")) {
                            getJsBridge().setActivityCallBack(new BaseJsBridge.ActivityCallBack() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // Only result code 11 reports success to the page; any other
                                    // result, including backing out, sends no callback.
                                    if (resultCode == 11) {
                                        getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                                    }
                                }
                            });
                            Intent intent = new Intent(getJsBridge().getContext(), AddGasStationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFromH5", true);
                            intent.putExtras(bundle);
                            getJsBridge().getmActivity().startActivityForResult(intent, TradeConstance.request_add_station_code);

                        } else if (StringUtil.isQualsStr(pageUrl, "group_buy_list")) {
                            Intent intent = new Intent(getJsBridge().getContext(), MyGroupListActivity.class);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else if (StringUtil.isQualsStr(pageUrl, "coupon_list")) {
                            Intent intent = new Intent(getJsBridge().getContext(), CouponListActivity.class);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else if (StringUtil.isQualsStr(pageUrl, "buyer_agree_list")) {
                            Intent intent = new Intent(getJsBridge().getContext(), XieyiListActicity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isbuyer", true);
                            intent.putExtras(bundle);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else if (StringUtil.isQualsStr(pageUrl, "buyer_order_list")) {
                            Intent intent = new Intent();
                            intent.setClass(getJsBridge().getContext(), OrderLisActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isbuyer", true);
                            intent.putExtras(bundle);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else if (StringUtil.isQualsStr(pageUrl, "customer_station_manager")) {
                            Intent intent = new Intent();
                            intent.setClass(getJsBridge().getContext(), GasStationControlActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("select_gas_station", false);
                            bundle.putBoolean("is_frome_center", true);
                            intent.putExtras(bundle);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else if (StringUtil.isQualsStr(pageUrl, "invoice_setting")) {
                            Intent intent = new Intent();
                            intent.setClass(getJsBridge().getContext(), MyInvoiceActivty.class);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else if (StringUtil.isQualsStr(pageUrl, "seller_agree_list")) {
                            Intent intent = new Intent(getJsBridge().getContext(), XieyiListActicity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isbuyer", false);
                            if (UserManger.getInstance().isZhouShanCustomer()) {
                                bundle.putString("role", "zhoushan");
                            }
                            intent.putExtras(bundle);
                            getJsBridge().getmActivity().startActivity(intent);
                        } else if (StringUtil.isQualsStr(pageUrl, "seller_order_list")) {
                            Intent intent = new Intent();
                            intent.setClass(getJsBridge().getContext(), OrderLisActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isbuyer", false);
                            intent.putExtras(bundle);
                            getJsBridge().getmActivity().startActivity(intent);
                        }
                    }
                    break;
                // An absolute web address is opened as is; anything else is treated as a hash
                // route under the configured base, e.g. "order/list" becomes
                // NetApiConfig.VESIONADDRSS + "gasweb/#order/list".
                case "trade.openOldWebview":
                    if (StringUtil.isNotEmpty(paramsStr)) {
                        JSONObject param = new JSONObject(paramsStr);
                        String pageUrl = param.optString("url");
                        if (StringUtil.isWebStr(pageUrl)) {
                            TradeX5WebView4BuisActivity.enterX5Page(getJsBridge().getmActivity(), pageUrl);
                        } else {
                            TradeX5WebView4BuisActivity.enterX5Page(getJsBridge().getmActivity(), NetApiConfig.VESIONADDRSS + "gasweb/#" + pageUrl);
                        }
                    }
                    break;
                // The stored token is passed straight to callBackHtml rather than wrapped in a
                // success object like most other actions.
                case "trade.getSessionId":
                    //获取sessionId
                    getJsBridge().callBackHtml(getCallBack(), UserManger.getInstance().getToken());
                    break;
                // The login flow runs on the UI thread, so its own try/catch is needed: the outer
                // catch of process has already returned by the time the runnable executes.
                case "trade.login":
                    //跳转登录
                    getJsBridge().getmActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // fromPamam and from are only set when paramsStr is non-empty; the
                                // tradeH5 branch reads more fields from fromPamam.
                                JSONObject fromPamam = null;
                                String from = null;
                                if (StringUtil.isNotEmpty(paramsStr)) {
                                    fromPamam = new JSONObject(paramsStr);
                                    from = fromPamam.optString("from");
                                }
                                // The login source is recorded with the current page address
                                // before the login activity is built, and the same address goes
                                // into the bundle as "url".
                                LoginBussiness.takeNotesForLoginSource("", getJsBridge().getCurrentUrl(), "H5-trad");
                                Intent toLoginAct = new Intent();
                                toLoginAct.setClass(getJsBridge().getmActivity(), LoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "refresh_login_H5");
                                bundle.putString("url", getJsBridge().getCurrentUrl());
                                if (StringUtil.isQualsStr(from, "tradeH5")) {
                                    //h5 的登录 不结束当前页面
                                    UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                                    LoginParamsBean loginParamsBean = new LoginParamsBean();
                                    loginParamsBean.setFrom(from);
                                    loginParamsBean.setAuthPage(fromPamam.optBoolean("isAuthPage", true));
                                    loginParamsBean.setNoLoginUrl(fromPamam.optString("noLoginUrl"));
                                    loginParamsBean.setTargetUrl(fromPamam.optString("targetUrl"));

                                    bundle.putSerializable("H5LoginRequest", loginParamsBean);
                                    toLoginAct.putExtras(bundle);
                                    getJsBridge().getmActivity().startActivity(toLoginAct);
                                } else {
                                    toLoginAct.putExtras(bundle);
                                    getJsBridge().getmActivity().startActivity(toLoginAct);
                                    // Other logins close the current page after starting
                                    // LoginActivity, except the main activity, which is kept.
                                    if (getJsBridge().getmActivity() != null && !(getJsBridge().getmActivity() instanceof TradeMainActivity)) {
                                        getJsBridge().getmActivity().finish();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                // The callback id is saved under the action name before the scanner starts, so the
                // scan result, delivered later under "trade.scanQR", can be matched back to this
                // request. If the camera permission is refused, the page gets a failure message
                // built from the permissions string.
                case "trade.scanQR":
                    //扫描二维码
                    MyPermissionUtils.checkPermission(getJsBridge().getmActivity(),
                            "CAMERA", new MyPermissionUtils.PermissionCallBack() {
                                @Override
                                public void OnPermissionCallBack(boolean isTheme, String permissions) {
                                    if (isTheme) {
                                        getJsBridge().saveJsCallBack("trade.scanQR", getCallBack());
                                        Intent intent = new Intent();
                                        intent.setClass(getJsBridge().getmActivity(), ScanQRCodeActivity.class);
                                        intent.putExtras(ScanQRCodeActivity.getMuBundle("trade.scanQR"));
                                        getJsBridge().getmActivity().startActivity(intent);
                                    } else {
                                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg(permissions));

                                    }
                                }
                            });

                    break;
                case "trade.getUserInfo":
                    String info = UserManger.getInstance().getUserInfoStr(getJsBridge().getmActivity().getApplicationContext());
                    getJsBridge().callBackHtmlVaule(getCallBack(), info);
                    break;
                case "trade.getSessionInfo":
                    // 获取当前用户 session 上下文
                    JSONObject sucessJson = getSuccess();
                    try {
                        JSONObject myData = new JSONObject();
                        myData.put("grantCode", UserManger.getInstance().getAuthenticationBean().getGrantCode());
                        myData.put("ennUnifiedAuthorization", UserManger.getInstance().getAuthenticationBean().getEnnUnifiedAuthorization());
                        myData.put("ennUnifiedCsrfToken", UserManger.getInstance().getAuthenticationBean().getEnnUnifiedCsrfToken());
                        myData.put("tenantId", UserManger.getInstance().getAuthenticationBean().getTenantId());
                        myData.put("JSESSIONID", UserManger.getInstance().getToken());
                        sucessJson.put("data", myData);
                        getJsBridge().callBackHtmlVaule(getCallBack(), sucessJson);
                    } catch (Exception e) {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("获取信息失败"));
                    }
                    break;
                // Known "name" values become EventBus messages for native screens; names not
                // matched here are ignored and no callback is sent.
                case "trade.notify":
                    if (StringUtil.isNotEmpty(paramsStr)) {
                        JSONObject param = new JSONObject(paramsStr);
                        String action = param.optString("name");
                        // A successful e-sign is forwarded under its own event name, not under the
                        // notification name.
                        if (StringUtil.isQualsStr(action, "eSignSuccess")) {
                            EventBus.getDefault().post(new MessageEvent("h5_xieyi_refush"));
                        } else if (StringUtil.isQualsStr(action, "orderChangeSuccess") ||
                                StringUtil.isQualsStr(action, "orderRefuse") ||
                                StringUtil.isQualsStr(action, "orderConfirm") ||
                                StringUtil.isQualsStr(action, "orderActionSuccess") ||
                                StringUtil.isQualsStr(action, "cancelOrderChange") ||
                                StringUtil.isQualsStr(action, "gasDelivery")) {
                            EventBus.getDefault().post(new MessageEvent(action));
                        } else if (StringUtil.isQualsStr(action, "submitQualificationSuccess")) {
                            // The role is stored, with status "00", before the event is posted, so
                            // subscribers already see the new role. The event is posted even when
                            // "roles" is empty.
                            String role = param.optString("roles");
                            if (StringUtil.isNotEmpty(role)) {
                                UserManger.getInstance().setCompanyAppyRole(role, "00");
                            }
                            EventBus.getDefault().post(new MessageEvent(action));

                        } else if (StringUtil.isQualsStr(action, "changeAuthTenantId")) {
                            // Changing the auth tenant only updates the stored tenant id and posts
                            // no event; an absent or empty authTenantId is ignored.
                            JSONObject data = param.optJSONObject("data");
                            if (data != null && StringUtil.isNotEmpty(data.optString("authTenantId"))) {
                                UserManger.getInstance().setTenantId(data.optString("authTenantId"));
                            }
                        } else if (StringUtil.isQualsStr(action, "menuChanged")) {
                            EventBus.getDefault().post(new MessageEvent(action));
                        }
                    }
                    break;
                // Unlike most actions there is no empty check on paramsStr, so empty input throws
                // and ends in the outer catch.
                case "trade.openH5Page":
                    JSONObject param = new JSONObject(paramsStr);
                    String type = param.optString("type");
                    String url = param.optString("url");
                    // For type "hyn", a URL not containing "http" is treated as relative and
                    // prefixed with a fixed base. The result then passes through
                    // HynUtils.modfiyUrl before the web activity opens.
                    if (StringUtil.isQualsStr(type, "hyn") && !url.contains("http")) {
                        url = "https://hyn.example/" + url;
                    }
                    TradeX5WebView4BuisActivity.enterX5Page(getJsBridge().getmActivity(), HynUtils.modfiyUrl(url));

                    break;
                // With a callback id the version data is returned to the page as JSON; without one
                // the native side shows its own update dialog or toast. In both cases the app's
                // package name decides which update manager is used.
                case "system.checkUpdate":
                    // 检查更新
                    if (getCallBack() != null) {

                        if (getJsBridge().getContext().getPackageName().equals("com.dallelin.trade")) {
                            // 贸易 的升级
                            TradeUpdateManager.getInstance().checkVesion(getJsBridge().getmActivity(), new TradeUpdateManager.VersionCallBack() {
                                @Override
                                public void versionInfo(boolean hasNew, AppVersionInfo info) {
                                    // Version fields are only added when info is non-null; put
                                    // failures are ignored, and the success object with at least
                                    // isUpdate is always sent back.
                                    JSONObject successJson = getSuccess();
                                    try {
                                        successJson.put("isUpdate", hasNew);
                                        if (info != null) {
                                            successJson.put("lastVersion", info.getLastVersionNo());
                                            successJson.put("downloadLink", info.getAppDownloadLink());
                                            successJson.put("versionMark", info.getRemark());
                                        }
                                    } catch (Exception e) {
                                    }
                                    getJsBridge().callBackHtmlVaule(getCallBack(), successJson);
                                }
                            });
                        } else {
                            // 非贸易
                            UpdateManager.getInstance().checkUpdate(getJsBridge().getmActivity(), false, getJsBridge().getContext().getPackageName(),
                                    PhoneInfoTools.getVersionName(getJsBridge().getmActivity()), new UICallBack() {
                                        @Override
                                        public void callback(Object object) {
                                            if (!(object instanceof UpdateManager.AppVersionInfo)) {// "fail": the check did not answer
                                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("网络开小差了，请稍后再试"));
                                                return;
                                            }
                                            UpdateManager.AppVersionInfo versionInfo = (UpdateManager.AppVersionInfo) object;
                                            JSONObject successJson = getSuccess();
                                            try {
                                                // hasNew is true for every comparison result other
                                                // than 1, so the page is told an update exists
                                                // unless the comparison returns exactly 1.
                                                boolean hasNew = com.torlalia.jsbridge.utils.AppUtils.versionComparison(versionInfo.getVersionCode(), PhoneInfoTools.getVersionName(getJsBridge().getmActivity())) != 1;
                                                successJson.put("isUpdate", hasNew);
                                                if (versionInfo != null) {
                                                    successJson.put("lastVersion", versionInfo.getVersionCode());
                                                    successJson.put("downloadLink", versionInfo.getAndroidFileUrl());
                                                    successJson.put("versionMark", versionInfo.getRemarks());
                                                }
                                            } catch (Exception e) {
                                            }
                                            getJsBridge().callBackHtmlVaule(getCallBack(), successJson);
                                        }
                                    });

                        }

                    } else {
                        if (getJsBridge().getContext().getPackageName().equals("com.dallelin.trade")) {
                            TradeUpdateManager.getInstance().checkVesion(getJsBridge().getmActivity(), new TradeUpdateManager.VersionCallBack() {
                                @Override
                                public void versionInfo(boolean hasNew, AppVersionInfo info) {
                                    // An update dialog is shown only when a newer version and its
                                    // info are both present; otherwise a "no update" toast
                                    // appears.
                                    if (hasNew && info != null) {
                                        TradeUpdateManager.getInstance().showUpdatDiloag(getJsBridge().getmActivity(), info);
                                    } else {
                                        Toast.makeText(getJsBridge().getmActivity(), R.string.soft_update_no, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            UpdateManager.getInstance().checkUpdate(getJsBridge().getmActivity(), true);
                        }

                    }
                    break;
                // The download goes through TradeUpdateManager whatever the package name; a
                // missing downloadLink is passed on as an empty string, since optString defaults
                // to "".
                case "system.updateAPP":
                    // 升级
                    if (StringUtil.isNotEmpty(paramsStr)) {
                        JSONObject updataObjt = new JSONObject(paramsStr);
                        String downloadLink = updataObjt.optString("downloadLink");
                        TradeUpdateManager.getInstance().updateAPP(getJsBridge().getmActivity(), downloadLink);
                    }
                    break;
                case "system.openWebView":
                    JSONObject openParam = new JSONObject(paramsStr);
                    String pageUrl = openParam.optString("url");
                    String title = openParam.optString("title");
                    boolean selectEnable = openParam.optBoolean("selectEnable");
                    int showBar = openParam.optInt("showWebViewToolbar");
                    boolean isFullScreen = openParam.optBoolean("isFullScreen");
                    boolean closeWhenBack = openParam.optBoolean("closeWhenBack");
                    String barBgColor = openParam.optString("toolbarBgColor");
                    String barWebColor = openParam.optString("toolbarTintColor");
                    // Credentials are attached by default; the page must send withCredentials
                    // false to skip the temporary-token step.
                    final boolean hasToken = openParam.optBoolean("withCredentials", true);
                    // Secure-screen mode needs both the page's request and ZhipanUtils agreeing
                    // for the current user, so either one alone leaves it off.
                    final boolean isSecretScreen = openParam.optBoolean("isSecretScreen", false) && ZhipanUtils.isSecretScreen4User(getJsBridge().getContext());

                    final String fromKey = openParam.optString("fromKey");
                    final String fromValue = openParam.optString("fromValue");
                    // Addresses that map to native pages never reach the web view. A failure is
                    // reported only when no native page matched; a successful match sends no
                    // callback.
                    if (WebUtils.isNativePage(pageUrl)) {
                        String str = WebUtils.enterNativePage(getJsBridge().getContext(), pageUrl);
                        if (StringUtil.isEmpty(str)) {
                            getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("找不到对应的原生页面"));
                        }
                        break;
                    }
                    // Combines the requested group with the hosting activity's group through
                    // getGroup; a null activity group counts as empty.
                    final String group = getGroup(openParam.optString("group"), getJsBridge().getmActivity().getGroup() == null ? "" : getJsBridge().getmActivity().getGroup());
                    if (!TextUtils.isEmpty(pageUrl)) {
                        if (hasToken) {
                            // pageUrl is reassigned here, so the listener below takes the address
                            // it is given instead of capturing pageUrl; the other values it uses
                            // are never reassigned.
                            pageUrl = UriUtils.getWorkBenchOpenUrl(pageUrl, fromKey, fromValue);
                            // The web activity is started only once the temporary-token step
                            // returns the final address, and success is reported after the start;
                            // the page waits for this asynchronous step.
                            UriUtils.addTmpTokenParam(pageUrl, new UriUtils.TmpTokenListener() {
                                @Override
                                public void resultUrl(String url) {
                                    Intent intent = new Intent();
                                    intent.setClass(getJsBridge().getContext(), TradeX5WebView4BuisActivity.class);
                                    Bundle bundle = TradeX5WebView4BuisActivity.getMyBundle(title, url, isFullScreen, showBar, barBgColor,
                                            false, isSecretScreen, closeWhenBack, barWebColor, selectEnable);
                                    bundle.putString("group", group);
                                    intent.putExtras(bundle);
                                    getJsBridge().getmActivity().startActivity(intent);
                                    getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                                }
                            });
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getJsBridge().getContext(), TradeX5WebView4BuisActivity.class);
                            Bundle bundle = TradeX5WebView4BuisActivity.getMyBundle(title, pageUrl, isFullScreen, showBar, barBgColor,
                                    false, isSecretScreen, closeWhenBack, barWebColor, selectEnable);
                            bundle.putString("group", group);
                            intent.putExtras(bundle);
                            getJsBridge().getmActivity().startActivity(intent);
                            getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                        }


                    } else {
                        // An empty URL is rejected with a failure message and nothing is opened.
                        getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("url不能为空"));

                    }

                    break;
                // Only a non-empty tenantId changes the stored tenant; no event is posted and the
                // page gets no callback.
                case "auth.switchTenant":
                    // 切换id
                    JSONObject tenantParam = new JSONObject(paramsStr);
                    if (StringUtil.isNotEmpty(tenantParam.optString("tenantId"))) {
                        UserManger.getInstance().setTenantId(tenantParam.optString("tenantId"));
                    }
                    break;
                case "trade.showRightBarButton":
                    // 显示导航栏右侧按钮
                    EventBus.getDefault().post(new MessageEvent("trade.showRightBarButton", new JSONObject(paramsStr)));
                    break;
                case "trade.openMapApp":
                    JSONObject statiobJson = new JSONObject(paramsStr);
                    // optDouble gives NaN for missing coordinates, and they are passed on
                    // unchanged.
                    double latitude = statiobJson.optDouble("latitude");
                    double longitude = statiobJson.optDouble("longitude");
                    String stationName = statiobJson.optString("address");
                    int mapKey = statiobJson.optInt("mapType");
                    // mapType 1 and 2 pick between the two external map apps MapUtil supports; any
                    // other value, including a missing one (optInt gives 0), does nothing.
                    if (mapKey == 1) {
                        //高德
                        MapUtil.openGaoDeMap(getJsBridge().getmActivity(), latitude, longitude, stationName);
                    } else if (mapKey == 2) {
                        MapUtil.openBaiduMap(getJsBridge().getmActivity(), latitude, longitude, stationName);
                    }
                    break;
                case "trade.getMapAppInfo":
                    // 获取地图信息
                    JSONObject successJSon = getSuccess();
                    try {
                        successJSon.put("isGdMapInstalled", MapUtil.isGdMapInstalled(getJsBridge().getmActivity()));
                        successJSon.put("isBaiduMapInstalled", MapUtil.isBaiduMapInstalled(getJsBridge().getmActivity()));
                    } catch (Exception e) {
                    }
                    getJsBridge().callBackHtmlVaule(getCallBack(), successJSon);
                    break;
                case "trade.setWebLongClick":
                    //长按页面
                    if (getJsBridge().getmWebview() instanceof WebView) {
                        JSONObject paramsJson = new JSONObject(paramsStr);
                        final boolean longclick = paramsJson.optBoolean("longClick");
                        ((WebView) getJsBridge().getmWebview()).setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // Returning true consumes the long press. So longClick false
                                // suppresses the web view's default long-press handling, and
                                // longClick true lets it run.
                                return !longclick;
                            }
                        });
                    }
                    break;
                // This action has its own catch so that a parse failure is reported to the page as
                // "json解析异常" instead of only being printed.
                case "trade.popStations":
                    try {


                        JSONObject paramsJson = new JSONObject(paramsStr);
                        String list = paramsJson.optString("list");
                        Gson gson = new Gson();

                        // Gson fills the item list from the "list" string; a null or empty result
                        // leaves the dialog with an empty list.
                        List<StationItem> stationModels = gson.fromJson(list, new TypeToken<List<StationItem>>() {
                        }.getType());
                        List<StationItem> StationItemList = new ArrayList<>();
                        if (stationModels != null && !stationModels.isEmpty()) {
                            // Each station is copied keeping only its name and picking time, so
                            // any other fields from the page do not reach the dialog.
                            for (StationItem part : stationModels) {
                                StationItemList.add(new StationItem(part.getStationName(), part.getPickingTime()));

                            }
                        }
                        // The page's callback fires only when the dialog reports a choice: confirm
                        // sends success and cancel sends the "关闭" failure message.
                        StationSortDialogFragment sortDialogFragment = new StationSortDialogFragment(getJsBridge().getmActivity(), StationItemList, new StationSortDialogFragment.StationConfirmListener() {
                            @Override
                            public void confirm() {
                                //回调
                                getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
                            }

                            @Override
                            public void cancel() {
                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("关闭"));
                            }
                        });
                        sortDialogFragment.show(getJsBridge().getmActivity().getSupportFragmentManager(), sortDialogFragment.getTag());
                    } catch (Exception e) {
                        try {
                            getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("json解析异常"));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }


                    break;
                case "trade.test":
                    break;
                case "pay.weixin":
                    // Passes the target name, path and release flag from the page to
                    // ShareUtils.enterWeixin; empty params do nothing and no callback is sent.
                    if (StringUtil.isNotEmpty(paramsStr)) {
                        JSONObject param2 = new JSONObject(paramsStr);
                        String userName = param2.optString("miniWXName");
                        String path = param2.optString("path");
                        boolean isRelease = param2.optBoolean("isRelease");
                        ShareUtils.enterWeixin(getJsBridge().getmActivity(), userName, path, isRelease);
                    }

                    break;
                case "trade.getTmpToken":
                    //  获取临时token
                    MyRequestDispatch.excute(new CommonServerApi().getTmpTokenBean(), new TradeSubscriber<TmpTokenBean>() {
                        @Override
                        public void call(TmpTokenBean tmpTokenBean) {
                            // Success requires a non-empty token. If building the reply throws,
                            // the early return is skipped and the code falls through to the
                            // "请求数据为空" failure message.
                            if (tmpTokenBean != null && StringUtil.isNotEmpty(tmpTokenBean.getTmpToken())) {

                                try {
                                    getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess().put("data", addParams(creatJSON(), "tmpToken", tmpTokenBean.getTmpToken())));
                                    return;
                                } catch (Exception e) {
                                }

                            }
                            getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("请求数据为空"));
                        }

                        @Override
                        public void fail(FailResponse failResponse) {
                            // The server's failure message is used when present; otherwise a
                            // generic request-error message is sent.
                            getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg(StringUtil.isNotEmpty(failResponse.getFailMsg()) ? failResponse.getFailMsg() : "数据请求出错"));
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the web group and the page group with a dash. "web" and "sub" give "web-sub", "" and
     * "sub" give "sub", and "web" and "" give "web-". Two empty inputs give an empty string.
     */
    private String getGroup(String group, String webgroup) {
        StringBuffer stringBuffer = new StringBuffer("");
        if (StringUtil.isNotEmpty(webgroup)) {
            stringBuffer.append(webgroup);
            stringBuffer.append("-");
        }
        if (StringUtil.isNotEmpty(group)) {
            stringBuffer.append(group);
        }

        return stringBuffer.toString();
    }


}
