/*
 * Receives JSON command strings from page script through android_js, picks a handler object by the
 * "action" field from JsFuncManger, and passes it this bridge, the callback name, the action, the
 * raw string and the "params" text. The other methods push results or navigation back into the
 * page. Each one posts its work to the handler from getmHandler() and then checks mWebview, so
 * nothing reaches the page until setmWebview has been called.
 */
package com.torlalia.jsbridge.webviewclient;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.JsFuncManger;
import com.dallelin.utils.LogUtil;

import org.json.JSONObject;

public class JsInterface extends BaseJsBridge {

    private WebView mWebview;

    public void setmWebview(WebView mWebview) {
        this.mWebview = mWebview;
    }

    @Override
    public WebView getmWebview() {
        return mWebview;
    }

    /**
     * 通过js发来消息
     *
     * @param param 消息
     */
    @JavascriptInterface
    public void android_js(String param) {
        LogUtil.e("js传过来的参数值=" + param);
        try {
            // A missing "action" or "callback" key makes get throw, and a non-string value fails
            // the cast; both are caught below, so nothing is dispatched.
            JSONObject jsonObject = new JSONObject(param);
            String action = (String) jsonObject.get("action");
            String callback = (String) jsonObject.get("callback");
            String params = "";
            if (jsonObject.has("params")) {
                // A nested object becomes its JSON text, e.g. {"params":{"a":1}} gives params =
                // {"a":1}; with no "params" key the handler receives "".
                params = jsonObject.get("params").toString();
            }
            BaseNativeJsFunc jsFunc = JsFuncManger.getInstance().getClassByName(action);
            // An action with no registered handler returns null and is ignored without any reply
            // to the page.
            if (jsFunc != null) {
                jsFunc.setArguments(this).setCallBack(callback).setAction(action).setOriginalStr(param).process(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBackHtml(String callback, String jsonData) {
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null && isCallBackName(callback)) {
                    // With no data the function is called with no arguments; otherwise the data is
                    // quoted as a JS string literal, e.g. jsonData {"a":1} runs cb("{\"a\":1}"),
                    // so the page gets a string to parse.
                    if (TextUtils.isEmpty(jsonData)) {
                        debugLoadUrl("javascript:" + callback + "()");
                        mWebview.loadUrl("javascript:" + callback + "()");
                    } else {
                        debugLoadUrl("javascript:" + callback + "(" + JSONObject.quote(jsonData) + ")");
                        mWebview.evaluateJavascript(callback + "(" + JSONObject.quote(jsonData) + ")", null);
                    }
                }
            }
        });
    }

    @Override
    public void alert(String message) {
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    debugLoadUrl("javascript:alert('" + message + "')");
                    mWebview.loadUrl("javascript:alert('" + message + "')");
                }
            }
        });
    }

    @Override
    public void callBackHtmlVaule(String callback, Object jsonData) {
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null && isCallBackName(callback)) {
                    debugLoadUrl(callback + "(" + jsonData + ")");
                    // The value is concatenated unquoted, so null runs cb(null) and JSON object
                    // text arrives as an object literal, unlike callBackHtml.
                    mWebview.evaluateJavascript(callback + "(" + jsonData + ")", null);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    mWebview.loadUrl(url);
                }
            }
        });
    }

    @Override
    public String getCurrentUrl() {
        if (mWebview != null) {
            return mWebview.getUrl();
        }
        // With no WebView attached the current URL is reported as "".
        return "";

    }

}
