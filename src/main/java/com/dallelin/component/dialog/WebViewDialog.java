/*
 * Shows a full-width, bottom-anchored dialog that hosts a WebView, loads the given URL while
 * hidden, and reveals the view once a page finishes loading. Page JavaScript calls back through a
 * bridge object registered under two names: it can close the dialog, trigger a fresh login, or
 * request session credentials, which are returned by running a named JavaScript callback. Resource
 * interception and the credential check both compare URLs with the dialog's own URL and fall back
 * to ToolUtils.isBelivableUrl. Bridge calls arrive off the UI thread, so work that touches views
 * is posted to a main-looper Handler.
 */
package com.dallelin.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.JsFuncManger;
import com.torlalia.jsbridge.utils.ScreenUtils;
import com.li.network.HttpRequest;
import com.dallelin.iot.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.login.LoginBussiness;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDialog extends Dialog {

    /**
     * Stays null with the one-argument constructor; then nothing is loaded and both URL checks
     * compare against null.
     */
    private String url;
    private WebView myWebView;

    /**
     * Created in setView and shared with both bridge objects.
     */
    private Handler handler;
    public WebViewDialog(Context context,String url) {
        super(context, R.style.noTitleDialog);
        this.url = url;
    }

    /**
     * Leaves url null, so setView loads no page and the WebView stays hidden.
     */
    public WebViewDialog(Context context) {
        super(context, R.style.noTitleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setView so findViewById can return the WebView.
        setContentView(R.layout.dialog_webview_layout);
        setCanceledOnTouchOutside(false);
        // Runs from onCreate, so the page load starts when the dialog is first shown, not at
        // construction.
        setView();
        setDialogStyle();
    }

    private void setView() {
        // Bridge methods run on a WebView background thread; posting to this handler moves their
        // view work to the main thread.
        handler = new Handler(Looper.getMainLooper());
        myWebView = findViewById(R.id.dialog_web_view);
        initWebview();
        // Two separate JsInterface instances share the same dialog, handler and WebView, so a page
        // gets the same behaviour through either name.
        myWebView.addJavascriptInterface(new JsInterface(this, handler, myWebView), "ENNTrade");
        myWebView.addJavascriptInterface(new JsInterface(this, handler, myWebView), "icome");
        if (url != null){
            myWebView.loadUrl(url);
            LogUtil.e("url=" + url);
        }
        // Hidden until onPageFinished makes it visible, so a half-loaded page is not shown.
        myWebView.setVisibility(View.GONE);
    }

    private void initWebview() {
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // Replaces the whole default user-agent string with a fixed value rather than appending to
        // it.
        myWebView.getSettings().setUserAgentString("Android");
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        myWebView.getSettings().setSupportZoom(false);// 是否支持WebView的缩放
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setUseWideViewPort(true);//使用宽视口
        myWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        myWebView.getSettings().setSupportMultipleWindows(true);
        /*设置字体缩放百分比*/
        myWebView.getSettings().setTextZoom(100);
        // The app cache path is set only when the bridge manager supplies a non-empty directory.
        String cacheDirPath = JsFuncManger.getInstance().getCacheDirPath();
        if (StringUtil.isNotEmpty(cacheDirPath)) {
            myWebView.getSettings().setAppCachePath(cacheDirPath + File.separator + "webview" + File.separator + "cache/");
        }
        myWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);                    // Cache配置
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        myWebView.getSettings().setAppCacheEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Content debugging is switched on only when the app is built debuggable; the setting
            // is static and affects every WebView in the process.
            myWebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting and the per-view third-party cookie call need API 21;
            // older devices only get the global accept-cookie switch.
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(myWebView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        //允许 file 协议页面访问其他来源
        if (Build.VERSION.SDK_INT >= 16) {
            myWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            myWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        }

        //加载网络图片
        myWebView.getSettings().setBlockNetworkImage(false);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Any certificate error cancels the load instead of proceeding; the handler parameter
            // here hides the dialog's Handler field.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Lowercasing makes both checks case-insensitive, and the lowercased string is
                // what super receives.
                url = url.toLowerCase();
                if (ToolUtils.isSameOrigin(url, WebViewDialog.this.url)) {
                    return super.shouldInterceptRequest(view, url);
                } else if(ToolUtils.isBelivableUrl(getContext(),url)) {
                    return super.shouldInterceptRequest(view, url);
                }
                // A request failing both checks gets an empty response with null MIME type,
                // encoding and data, so nothing is fetched; returning super's result instead lets
                // the WebView load it normally.
                return new WebResourceResponse(null, null, null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.i("onPageFinished=" + url);
                // A transparent background lets the dialog window show through the page.
                myWebView.setBackgroundColor(0);//用一个透明色
                myWebView.getBackground().setAlpha(0);//设置填充透明度 范围：0-255
                // Runs for every finished page, including later navigations inside the dialog.
                myWebView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置窗口显示
     */
    private void setDialogStyle() {
        Window win = this.getWindow();
        // Removing decor padding and setting the width to the screen width makes the window span
        // edge to edge.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.AnimBottom);
        lp.width = ScreenUtils.getWidth(getContext());
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    /**
     * 按 返回键 不关闭窗口
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so with outside touches disabled the dialog closes only
        // through closeDialog or the login flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so it holds no hidden reference to the outer dialog; it keeps the dialog, view and
     * handler as explicit fields.
     */
    private static class JsInterface {
        private Dialog dialog;
        private WebView webView;
        private Handler handler;

        public JsInterface(Dialog dialog, Handler handler, WebView webView) {
            this.dialog = dialog;
            this.handler = handler;
            this.webView = webView;
        }


        @JavascriptInterface
        public void closeDialog() {
            // Dismissed directly from the bridge thread without posting to the handler.
            dialog.dismiss();
        }

        @JavascriptInterface
        public void android_js(String msg) {
            LogUtil.e("js传过来的参数值=" + msg);
            try {
                // Expects text such as {"action":"trade.getSessionInfo","callback":"cb"}; a
                // missing key or non-string value throws, is caught below, and no callback is
                // sent.
                JSONObject jsonObject = new JSONObject(msg);
                String action = (String) jsonObject.get("action");
                String callback = (String) jsonObject.get("callback");
                // The params value is read but not used.
                jsonObject.optString("params");

                switch (action) {
                    case "trade.login":
                        // Posted because webView.getUrl must be called on the UI thread; it
                        // records the login source, clears stored user data, opens LoginActivity
                        // with the current page URL as an extra, then dismisses the dialog.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LoginBussiness.takeNotesForLoginSource("", webView.getUrl(), "H5-trad");
                                    //清除用户登录信息
                                    UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                                    Intent intent = new Intent();
                                    intent.setClass(dialog.getContext(), LoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from", "refresh_login_H5");
                                    bundle.putString("url", webView.getUrl());
                                    intent.putExtras(bundle);
                                    dialog.getContext().startActivity(intent);

                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case "trade.getSessionInfo":
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendSessionInfo(callback);
                            }
                        });
                        break;
                    // Unknown actions are ignored and no callback is sent.
                    default:

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Answers with code -1 when the current page fails isAllowedPage, otherwise code 0 with
         * the credentials under data; any exception, such as a null authentication bean, swaps in
         * a fresh failure object so the callback still runs.
         */
        private void sendSessionInfo(String callback) {
            JSONObject object = new JSONObject();
            try {
                // Checks the page currently shown, which may differ from the dialog's starting URL
                // after navigation.
                if (!isAllowedPage(webView.getUrl())) {
                    object.put("code", -1);
                    object.put("message", "获取信息失败");
                } else {
                    object.put("code", 0);
                    object.put("message", "success");
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("grantCode", UserManger.getInstance().getAuthenticationBean().getGrantCode());
                    jsonObject1.put("ennUnifiedAuthorization", UserManger.getInstance().getAuthenticationBean().getEnnUnifiedAuthorization());
                    jsonObject1.put("ennUnifiedCsrfToken",UserManger.getInstance().getAuthenticationBean().getEnnUnifiedCsrfToken());
                    jsonObject1.put("tenantId",UserManger.getInstance().getAuthenticationBean().getTenantId());
                    jsonObject1.put("JSESSIONID",UserManger.getInstance().getToken());
                    object.put("data", jsonObject1);
                }
            } catch (Exception e) {
                object = new JSONObject();
                try {
                    object.put("code", -1);
                    object.put("message", "获取信息失败");
                } catch (JSONException ignored) {
                }
            }
            callBackHtmlVaule(callback, object);
        }

        private boolean isAllowedPage(String pageUrl) {
            if (pageUrl == null) {
                return false;
            }
            // Only a WebViewDialog carries a base URL; any other Dialog goes straight to the list
            // check.
            String dialogUrl = dialog instanceof WebViewDialog ? ((WebViewDialog) dialog).url : null;
            if (dialogUrl != null) {
                Uri page = Uri.parse(pageUrl);
                Uri base = Uri.parse(dialogUrl);
                if (page.getScheme() != null && page.getHost() != null
                        && page.getScheme().equalsIgnoreCase(base.getScheme())
                        && page.getHost().equalsIgnoreCase(base.getHost())
                        && page.getPort() == base.getPort()) {
                    return true;
                }
            }
            // The fallback receives the lowercased URL, as in shouldInterceptRequest.
            return ToolUtils.isBelivableUrl(dialog.getContext(), pageUrl.toLowerCase());
        }

        /**
         * Posts to the main thread because evaluateJavascript must run there; the name must pass
         * BaseJsBridge.isCallBackName before it is joined into the script, and msg is inserted as
         * its string form, giving for example cb({"code":0,...}).
         */
        public void callBackHtmlVaule(String callback, Object msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && BaseJsBridge.isCallBackName(callback)) {
                        LogUtil.e(String.format("%s", callback));
                        // The null result callback means the script's return value is discarded.
                        webView.evaluateJavascript(callback + "(" + msg + ")", null);
                    }
                }
            });
        }
    }
}
