/*
 * Connects a Tencent X5 WebView to native handlers. Pages call android_js with a JSON request,
 * which is routed by its action to a registered BaseNativeJsFunc that receives this bridge.
 * Results go back by running a named JavaScript callback in the page. Each operation that runs
 * script or loads a URL is posted as a Runnable and checks the WebView field when it runs, so
 * setmWebView must be called before anything reaches the page.
 */
package com.torlalia.jsbridge.x5client;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.JsFuncManger;
import com.tencent.smtt.sdk.WebView;
import com.dallelin.utils.LogUtil;

import org.json.JSONObject;

public class X5JsInterface extends BaseJsBridge {
    private WebView mWebview;

    public void setmWebView(WebView mWebview) {
        this.mWebview = mWebview;
    }

    @Override
    public WebView getmWebview() {
        return mWebview;
    }

    @Override
    public void callBackHtml(String callBack, String vaule) {
        // Posts through the WebView itself. A null or empty value calls the callback with no
        // arguments; otherwise the value is passed as one quoted JavaScript string, e.g. value ok
        // gives javascript:cb('ok').
        mWebview.post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null && isCallBackName(callBack)) {
                    if (TextUtils.isEmpty(vaule)) {
                        debugLoadUrl("javascript:" + callBack + "()");
                        mWebview.loadUrl("javascript:" + callBack + "()");
                    } else {
                        String script = "javascript:" + callBack + "(" + toJsStringLiteral(vaule) + ")";
                        debugLoadUrl(script);
                        mWebview.loadUrl(script);
                    }
                }
            }
        });
    }

    @Override
    public void alert(String vaule) {
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null) {
                    String script = "javascript:alert(" + toJsStringLiteral(vaule) + ")";
                    debugLoadUrl(script);
                    mWebview.loadUrl(script);
                }
            }
        });
    }

    private static String toJsStringLiteral(String value) {
        if (value == null) {
            return "''";
        }
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    @Override
    public void callBackHtmlVaule(String callBack, Object vaule) {
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mWebview != null && isCallBackName(callBack)) {
                    // The value is joined in through its string form without quoting, so it runs
                    // as a JavaScript expression: the number 5 gives cb(5). Unlike callBackHtml,
                    // this path uses evaluateJavascript with no result callback.
                    debugLoadUrl(callBack + "(" + vaule + ")");
                    mWebview.evaluateJavascript(callBack + "(" + vaule + ")", null);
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

    @JavascriptInterface
    public void android_js(String value) {
        LogUtil.e("js传过来的参数值=" + value);
        try {
            JSONObject pb = new JSONObject(value);
            // Both action and callback are required; a missing key or a non-string value throws,
            // and the catch below only prints the stack trace.
            String action = (String) pb.get("action");
            String callBack = (String) pb.get("callback");

            // params is optional. A JSON object or array is passed on as its JSON text, a string
            // as its raw text, and an absent key as "".
            String params = "";
            if (pb.has("params")) {
                Object obj = pb.get("params");
                params = obj.toString();
            }

            BaseNativeJsFunc nativeJsFunc = JsFuncManger.getInstance().getClassByName(action);

            // An action with no registered handler is dropped, and no callback reaches the page.
            if (nativeJsFunc != null) {
                nativeJsFunc
                        .setArguments(this)
                        .setCallBack(callBack)
                        .setAction(action)
                        .setOriginalStr(value)
                        .process(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentUrl() {
        if (mWebview != null) {
            return mWebview.getUrl();
        }
        // Returns an empty string rather than null when no WebView has been set.
        return "";
    }

}
