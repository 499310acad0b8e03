/*
 * Dispatches webview.* bridge actions. process parses the JSON into WebViewJsBean, then switches
 * on getAction(). Most actions post a Message to the bridge's handler, using a what code (and
 * sometimes an obj or Bundle) that the handler acts on. closeByGroup instead posts a MessageEvent
 * on the default EventBus. statusBarHeight and the error paths reply to the page through
 * callBackHtmlVaule with the request's callback. Back and zoom support both android.webkit.WebView
 * and the com.tencent.smtt.sdk WebView, and any other view type is ignored.
 */
package com.torlalia.jsbridge.webview;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.bean.PageStatusListeners;
import com.torlalia.jsbridge.utils.JsfuncUtlis;
import com.torlalia.jsbridge.utils.JsonUils;
import com.torlalia.jsbridge.utils.MyUtils;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewJsFunc extends BaseNativeJsFunc {
    /**
     * Zoom example: enabled "0" gives setSupportZoom(false), while "1", "" or a missing field
     * gives true.
     */
    public final static String DISENABLE_ZOOM = "0";

    @Override
    public void process(String json) {
        // webViewJsBean can be null. Only androidBack and setTitle check it, so every other action that reads
        // it would throw on unparsable JSON.
        WebViewJsBean webViewJsBean = JsonUils.parseStringToGson(json, WebViewJsBean.class);
        String action = getAction();
        switch (action) {
            case "webview.back":
                //返回 上一页
                if (getJsBridge().getmWebview() instanceof WebView) {
                    JsfuncUtlis.back(getJsBridge().getmActivity(), (WebView) getJsBridge().getmWebview());
                } else if (getJsBridge().getmWebview() instanceof com.tencent.smtt.sdk.WebView) {
                    JsfuncUtlis.back(getJsBridge().getmActivity(), (com.tencent.smtt.sdk.WebView) getJsBridge().getmWebview());
                }
                break;
            case "webview.close":
                //关闭当前webview
                JsfuncUtlis.close(getJsBridge().getmActivity());
                break;
            case "webview.closeByGroup":
                //根据group关闭多个 webview
                if (StringUtil.isNotEmpty(json)) {
                    try {
                        JSONObject aJSONObjectsParse = new JSONObject(json);
                        String group = aJSONObjectsParse.optString("group");
                        if (StringUtil.isEmpty(group)){
                            getJsBridge().callBackHtmlVaule(getCallBack(),descMsg("-1","group为空"));
                            return;
                        }
                        // The group must be one the current activity belongs to, as checked by
                        // MyUtils.hasContains, so a page cannot close groups it is not part of.
                        if (!MyUtils.hasContains(getJsBridge().getmActivity().getGroup(),group)){
                            getJsBridge().callBackHtmlVaule(getCallBack(),descMsg("-1","当前页面不在该group内，不可关闭该组"));
                            return;
                        }
                        MessageEvent messageEvent = new MessageEvent(
                                "webview.closeByGroup", group);
                        EventBus.getDefault().post(messageEvent);
                    } catch (Exception e) {
                        getJsBridge().callBackHtmlVaule(getCallBack(),descMsg("-1","参数解析失败"));
                    }
                } else {
                    getJsBridge().callBackHtmlVaule(getCallBack(),descMsg("-1","group为空"));
                }
                break;
            case "webview.showOptionMenu":
                //显示当前窗口菜单功能
                getJsBridge().getmHandler().sendEmptyMessage(1);
                break;
            case "webview.hideOptionMenu":
                //隐藏当前窗口菜单功能
                getJsBridge().getmHandler().sendEmptyMessage(2);
                break;
            case "webview.showWebViewToolbar":
                //显示当前窗口工具栏
                getJsBridge().getmHandler().sendEmptyMessage(3);
                break;
            case "webview.hideWebViewToolbar":
                //隐藏当前窗口工具栏
                getJsBridge().getmHandler().sendEmptyMessage(4);
                break;
            case "webview.showCloseBtn":
                //显示关闭按钮
                getJsBridge().getmHandler().sendEmptyMessage(5);
                break;
            case "webview.hideCloseBtn":
                //隐藏关闭按钮
                getJsBridge().getmHandler().sendEmptyMessage(6);
                break;
            case "webview.pendingclose":
                //挂起关闭
                getJsBridge().getmHandler().sendEmptyMessage(9);
                break;
            case "webview.setTitle":
                //根据传入的标题，修改webview顶部title
                if (webViewJsBean == null) {
                    getJsBridge().callBackHtmlVaule(getCallBack(),descMsg("-1","参数解析失败"));
                    break;
                }
                Message message = new Message();
                Bundle bundle = new Bundle();
                // The title travels in the Bundle under "common_title" with what 8. A null title
                // is still sent.
                bundle.putString("common_title", webViewJsBean.getTitle());
                message.setData(bundle);
                message.what = 8;
                getJsBridge().getmHandler().sendMessage(message);
                break;
            case "webview.zoom":
                //页面中元素缩放的设置（0不支持，其他支持）
                String flag = webViewJsBean.getEnabled();

                if (getJsBridge().getmWebview() instanceof WebView) {
                    ((WebView) getJsBridge().getmWebview()).getSettings().setSupportZoom(!DISENABLE_ZOOM.equals(flag));
                } else if (getJsBridge().getmWebview() instanceof com.tencent.smtt.sdk.WebView) {
                    ((com.tencent.smtt.sdk.WebView) getJsBridge().getmWebview()).getSettings().setSupportZoom(!DISENABLE_ZOOM.equals
                            (flag));
                }

                break;
            case "webview.androidBack":
                //在安卓中点击返回按钮调用的方法
                if (webViewJsBean != null) {
                    Message mess = Message.obtain();
                    // The androdH5 string travels as obj with what 17. If the JSON did not parse,
                    // nothing is sent.
                    mess.obj = webViewJsBean.getAndrodH5();
                    mess.what = 17;
                    getJsBridge().getmHandler().sendMessage(mess);
                }
                break;
            case "webview.statusBarHeight":
                /*
                 * {
                 "code":"1",
                 "desc":"成功",
                 "data":{
                 "statusBarHeight":"20",
                 "safeAreaInsetsBottom":"5"
                 }
                 }
                 */
                JSONObject issueObject = new JSONObject();
                try {
                    // The platform status_bar_height dimen is read in pixels and divided by
                    // density to get dp. For example, 72 px at density 3.0 gives "24.0", because
                    // the float result is turned into a string. A missing resource throws and
                    // leads to the failure reply.
                    int resourceId = getJsBridge().getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                    int trueStatusBar = getJsBridge().getContext().getResources().getDimensionPixelSize(resourceId);// 实际statusbar的高度
                    DisplayMetrics dm = getJsBridge().getContext().getApplicationContext().getResources().getDisplayMetrics();
                    float den = dm.density;
                    issueObject.put("code", "1");
                    issueObject.put("desc", "成功");
                    JSONObject dataJsonObject = new JSONObject();
                    dataJsonObject.put("statusBarHeight", trueStatusBar / den + "");
                    // safeAreaInsetsBottom is the bottom inset of the page's window (0 when it has no
                    // insets), divided by density in the same way.
                    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getJsBridge().getmActivity().getWindow().getDecorView());
                    // When the decor view is not attached to a window, the insets are null and the
                    // value becomes 0, reported as "0.0".
                    float safeAreaInsetsBottom = insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                    dataJsonObject.put("safeAreaInsetsBottom", safeAreaInsetsBottom / den + "");
                    issueObject.put("data", dataJsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure reply has code "0" and an empty statusBarHeight, with no
                    // safeAreaInsetsBottom. Errors while building it are ignored so that a reply
                    // is still sent.
                    try {
                        issueObject.put("code", "0");
                        issueObject.put("desc", "失败");
                        JSONObject dataJsonObject = new JSONObject();
                        dataJsonObject.put("statusBarHeight", "");
                        issueObject.put("data", dataJsonObject);
                    } catch (Exception e2) {

                    }
                }
                Log.e("TAG", "高度=" + issueObject.toString());
                //回调
                getJsBridge().callBackHtmlVaule(getCallBack(), issueObject);
                break;
            case "webview.fullScreen":
                //设置 全屏 or 退出全屏
                Message message2 = new Message();
                // fullScreen is sent as obj with what 11, and so is inWebView below. The handler
                // receives only the string value in both cases.
                message2.obj = webViewJsBean.getFullScreen();
                message2.what = 11;
                getJsBridge().getmHandler().sendMessage(message2);

                break;
            case "webview.statusBarInWebView":
                //是否允许覆盖原生状态栏
                Message messages = new Message();
                messages.obj = webViewJsBean.getInWebView();
                messages.what = 11;
                getJsBridge().getmHandler().sendMessage(messages);

                break;
            case "webview.statusBarColor":

                Message messa = new Message();
                // A Bundle is sent with what 12 even when it is empty. statusBarColor is added
                // only if the color is non-empty and passes StringUtil.isColorStr, and
                // statusTextColor is added only if ios is non-empty.
                messa.what = 12;
                Bundle bundles = new Bundle();
                if (!TextUtils.isEmpty(webViewJsBean.getColor()) && StringUtil.isColorStr(webViewJsBean.getColor())) {
                    bundles.putString("statusBarColor", webViewJsBean.getColor());
                }
                if (!TextUtils.isEmpty(webViewJsBean.getIos())) {
                    bundles.putString("statusTextColor", webViewJsBean.getIos());
                }
                messa.setData(bundles);
                getJsBridge().getmHandler().sendMessage(messa);

                break;
            case "webview.initPageStatusListener":
                try {
                    PageStatusListeners pageStatusListeners = new PageStatusListeners();
                    JSONObject pageStatusJsonObject = new JSONObject(json);
                    // optString gives "" for a missing key. If the JSON fails to parse, the
                    // exception is swallowed and no message is sent.
                    pageStatusListeners.setOnPause(pageStatusJsonObject.optString("onPause"));
                    pageStatusListeners.setOnResume(pageStatusJsonObject.optString("onResume"));
                    Message message1 = new Message();
                    message1.what = 49;
                    message1.obj = pageStatusListeners;
                    getJsBridge().getmHandler().sendMessage(message1);
                } catch (Exception e) {
                }
                break;
            case "webview.cancelPageStatusListener":
                // Uses the same what code 49 as registration but sends no PageStatusListeners
                // object.
                Message message1 = new Message();
                message1.what = 49;
                getJsBridge().getmHandler().sendMessage(message1);
                break;
            default:
                break;
        }

    }
}
