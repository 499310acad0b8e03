/*
 * Runs native actions that a web page requests through the JS bridge, choosing the action from
 * getAction(). For "system.login" it tries an automatic login. On success it broadcasts a relaunch
 * event that carries the current page URL. On failure it records the login source, opens
 * LoginActivity with the same URL, clears stored user info, broadcasts "login_out" and closes the
 * host activity. "system.relaunch" posts the relaunch event directly. "system.getAppInfo" builds a
 * JSON description of the app, OS and grant code and returns it to the page's callback.
 */
package com.dallelin.tradeJsBridge;

import android.content.Intent;
import android.os.Bundle;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.ScreenUtils;
import com.li.network.HttpRequest;
import com.dallelin.trade.R;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.login.LoginBussiness;
import com.dallelin.utils.PhoneInfoTools;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TradeLoginJsFuc extends BaseNativeJsFunc {

    @Override
    public void process(String methodName) {
        // The switch reads getAction(), not the methodName parameter. An action not listed here
        // sends no reply to the page.
        switch (getAction()) {
            case "system.login":
                UserManger.getInstance().autoLogin(new UserManger.ILoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        // The relaunch event carries the current URL, so its subscriber knows
                        // which page to reload.
                        EventBus.getDefault().post(new MessageEvent("relaunch", getJsBridge().getCurrentUrl()));
                    }

                    @Override
                    public void loginFail(String code, String msg) {
                        // The source is recorded before LoginActivity starts. The "from" and "url"
                        // extras tell that screen it was opened by an H5 login refresh and which
                        // page asked for it.
                        LoginBussiness.takeNotesForLoginSource("", getJsBridge().getCurrentUrl(), "H5-work");
                        Intent intent = new Intent();
                        intent.setClass(getJsBridge().getmActivity(), LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "refresh_login_H5");
                        bundle.putString("url", getJsBridge().getCurrentUrl());
                        intent.putExtras(bundle);
                        getJsBridge().getmActivity().startActivity(intent);
                        UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                        EventBus.getDefault().post(new MessageEvent("login_out"));
                        // TradeMainActivity is the one host that is never closed here. Any other
                        // host activity finishes after handing over to the login screen.
                        if (getJsBridge().getmActivity() != null && !(getJsBridge().getmActivity() instanceof TradeMainActivity)) {
                            getJsBridge().getmActivity().finish();
                        }
                    }
                });
                break;
            //提供给web调用重新加载该页面
            case "system.relaunch":
                EventBus.getDefault().post(new MessageEvent("relaunch", getJsBridge().getCurrentUrl()));
                break;
            case "system.getAppInfo":
                // Reply shape: {code, data:{app:{appVersion,appName,appId},
                // os:{osName,deviceType}, appVersion, appName, appId, auth:{grantCode}}}. The app
                // fields appear both inside "app" and at the top of "data".
                JSONObject returnObject = new JSONObject();
                try {
                    returnObject.put("code", 0);
                    JSONObject returnObject1 = new JSONObject();
                    JSONObject returnObjectApp = new JSONObject();
                    JSONObject returnObjectOs = new JSONObject();
                    JSONObject returnObjectAuth = new JSONObject();
                    // isPad picks deviceType: "pad" when true, "phone" otherwise.
                    boolean isPad = com.torlalia.jsbridge.utils.ScreenUtils.isPad(getJsBridge().getContext());
                    returnObjectApp.put("appVersion", PhoneInfoTools.getVersionName(getJsBridge().getContext()));
                    returnObjectApp.put("appName",getJsBridge().getContext().getResources().getString(R.string.app_name));
                    returnObjectApp.put("appId",getJsBridge().getContext().getPackageName());
                    returnObjectOs.put("osName","Android");
                    returnObjectOs.put("deviceType",isPad?"pad":"phone");
                    // Any exception thrown while the reply is built, including one from these
                    // lookups, goes to the catch below and is reported as a failure.
                    returnObjectAuth.put("grantCode",UserManger.getInstance().getAuthenticationBean().getGrantCode());
                    returnObject1.put("app",returnObjectApp);
                    returnObject1.put("os",returnObjectOs);
                    returnObject1.put("appVersion",PhoneInfoTools.getVersionName(getJsBridge().getContext()));
                    returnObject1.put("appName",getJsBridge().getContext().getResources().getString(R.string.app_name));
                    returnObject1.put("appId",getJsBridge().getContext().getPackageName());
                    returnObject1.put("auth",returnObjectAuth);
                    // This replaces the integer 0 put earlier, so the page receives code as the
                    // string "0".
                    returnObject.put("code", "0");
                    returnObject.put("data", returnObject1);
                } catch (Exception e) {
                    // The return skips the success callback, so each request gets exactly one
                    // reply, either failure or data.
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("获取信息失败"));
                    return;
                }
                getJsBridge().callBackHtmlVaule(getCallBack(),returnObject);
                break;
        }
    }
}
