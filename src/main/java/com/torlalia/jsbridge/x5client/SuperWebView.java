/*
 * Wraps a web view in a FrameLayout that also holds a progress bar and an error overlay, and adds
 * basic loading and error handling around the page. The constructors inflate the overlay. Then
 * setActivity and the listener setters should run before initWebView, which creates the web view,
 * applies its settings and installs the client and the chrome client. Those callbacks share the
 * fields failUrl, currentUrl and the overlay views. A main-frame error records failUrl and shows
 * the overlay, and onPageFinished hides it only when the finished URL is not failUrl. Until
 * initWebView runs, webview is null and the public load and bridge methods do nothing.
 */
package com.torlalia.jsbridge.x5client;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.JsFuncManger;
import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.webviewclient.MapResource;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class SuperWebView extends FrameLayout {
    private WebView webview;
    /**
     * When true, the error overlay keeps its back button hidden; the flag is read only when an
     * error is shown.
     */
    private boolean hasPageTitle;
    private OnLoadChangeListener onLoadChangeListener;
    private OnWebviewReadyListener onWebviewReadyListener;
    private NativeWebClient mNativeWebClient;
    private ValueCallback<Uri[]> valueCallback;
    /**
     * Optional host activity. It is the web view's context, starts external apps, owns the
     * permission dialog and is finished by the back button. It may be null.
     */
    private Activity act;
    /**
     * URL of the last failed main-frame load. It is cleared when a page starts, when a different
     * page finishes, or when a tap on the overlay retries it.
     */
    private String failUrl;
    private View failView;
    private View errBackBtn;
    private ProgressBar loadUrlProgress;
    /**
     * Last URL that shouldOverrideUrlLoading loaded in this view; direct loadUrl calls do not
     * update it.
     */
    private String currentUrl;

    public WebView getWebview() {
        return webview;
    }

    public void loadUrl(String url) {
        if (webview != null) {
            webview.loadUrl(url);
        }
    }

    /**
     * Loads url, then queues a script that calls window.location.reload on the current page.
     * Before initWebView it does nothing.
     */
    public void reloadUrl(String url) {
        if (webview != null) {
            webview.loadUrl(url);
            webview.loadUrl("javascript:window.location.reload( true )");
        }
    }

    /**
     * Joins the asset's lines with no separator, so line breaks are lost: lines "a" and "b" give
     * "ab". Any failure, such as a missing asset, is printed and returns an empty string.
     */
    public String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setHasPageTitle(boolean hasPageTitle) {
        this.hasPageTitle = hasPageTitle;
    }

    /**
     * Exposes the bridge object to page scripts under interfaceName and is ignored before
     * initWebView. clear removes only the name "icome".
     */
    public void addJavascriptInterface(BaseJsBridge javascriptInterface, String interfaceName) {
        if (webview != null) {
            webview.addJavascriptInterface(javascriptInterface, interfaceName);
        }
    }

    public void addJavascriptFunc(Object javascriptInterface, String interfaceName) {
        LogUtil.e("addJavascriptFunc=");
        if (webview != null) {
            webview.addJavascriptInterface(javascriptInterface, interfaceName);
        }
    }

    /**
     * onLoadSuccess comes from onPageFinished when no error is pending for that URL, and
     * onLoadTitleStr comes on every loaded resource.
     */
    public interface OnLoadChangeListener {
        void onLoadSuccess();

        void onLoadFail();

        void onLoadTitleStr(String titleStr);
    }

    public interface OnWebviewReadyListener {
        void onReady();
    }

    public void setOnLoadChangeListener(OnLoadChangeListener listener) {
        onLoadChangeListener = listener;
    }

    public void setOnWebviewReadyListener(OnWebviewReadyListener listener) {
        onWebviewReadyListener = listener;
    }

    public void setNativeWebClient(NativeWebClient listener) {
        mNativeWebClient = listener;
    }

    /**
     * Call this before initWebView if the web view should use the activity as its context. Payment
     * intents, custom views and the back button also depend on it.
     */
    public void setActivity(Activity activity) {
        this.act = activity;
    }

    public SuperWebView(Context context) {
        this(context, null);
    }

    public SuperWebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends in loadView, so the progress bar and overlay exist before any web
     * callback can touch them.
     */
    public SuperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.loadView();
    }

    @TargetApi(21)
    public SuperWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.loadView();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Whenever this container lays out again, the inner web view is asked to lay out again too.
     */
    public void requestLayout() {
        super.requestLayout();
        if (webview != null) {
            webview.requestLayout();
        }
    }

    /**
     * The progress bar starts visible at 10 and the back button starts hidden. initFailView must
     * come after the findViewById calls because it attaches listeners to those views.
     */
    private void loadView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.subview_x5_webview_1, this);
        loadUrlProgress = (ProgressBar) this.findViewById(R.id.progressBar1);
        failView = findViewById(R.id.webView_err_layout);
        errBackBtn = findViewById(R.id.webView_err_back_btn);
        initFailView();
        loadUrlProgress.setProgress(10);
        loadUrlProgress.setVisibility(View.VISIBLE);
        errBackBtn.setVisibility(View.GONE);
    }

    /**
     * Creates the web view, wires it up and reports whether the SDK extension is present.
     * isErrCacheModel picks the cache mode. When selectEnable is false, the long-click listener
     * returns true and consumes the press, so the default long-press handling does not run.
     */
    public boolean initWebView(boolean isErrCacheModel, final boolean selectEnable) {
        Context context = act == null ? this.getContext() : act;
        webview = new NoBounceWebView(context);
        webview.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return !selectEnable;
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Index 0 puts the web view below the inflated progress bar and error overlay, which are
        // drawn over it.
        this.addView(webview, 0, params);
        initWebViewSettings(isErrCacheModel);
        initWebviewClient();
        // True only when getX5WebViewExtension returns non-null; the web view is created and
        // configured either way.
        return webview.getX5WebViewExtension() != null;
    }


    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * 初始化webview设置
     */
    private void initWebViewSettings(boolean isErrorCacheModel) {
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持屏幕栏位
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(true);
        // -1 is LOAD_DEFAULT, which follows normal HTTP caching. The other branch sends every
        // request to the network.
        if (isErrorCacheModel) {
            //默认缓存策略
            webSetting.setCacheMode(-1);
        } else {
            //优先从网络取
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // The app cache path is set only when the shared manager gives a non-empty directory:
        // "/data/x" becomes "/data/x/webview/cache/".
        String cacheDirPath = JsFuncManger.getInstance().getCacheDirPath();
        if (StringUtil.isNotEmpty(cacheDirPath)) {
            webSetting.setAppCachePath(cacheDirPath + File.separator + "webview" + File.separator + "cache/");
        }
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setDatabasePath(cacheDirPath);
        webSetting.setDatabaseEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Appends a fixed token to the existing user agent, so pages loaded here can tell they are
        // running inside this container.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " icomesdkv2");
        // Blocks file: pages from reading other files or other origins. The same two settings are
        // applied again without the version check at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowUniversalAccessFromFileURLs(false);
            webSetting.setAllowFileAccessFromFileURLs(false);
        }
        webSetting.setBlockNetworkImage(false);
        // From API 21 third-party cookies are accepted for this view; older versions only have the
        // global accept switch.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(0);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Uses the platform WebView's static switch to turn on remote debugging of web
            // contents, but only when the app's FLAG_DEBUGGABLE bit is set.
            android.webkit.WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // This runs after the call above, so on API 21 and later the mode that stays in effect
            // is 2, compatibility mode.
            webSetting.setMixedContentMode(2);
        }
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * 初始化浏览器事件
     */
    private void initWebviewClient() {
        // The client callbacks run in load order. onPageStarted clears failUrl, an error may set
        // it again, and onPageFinished compares it with the finished URL.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                if (onLoadChangeListener != null) {
                    // Fires for every resource, so the listener may get the same title many times
                    // during one load.
                    onLoadChangeListener.onLoadTitleStr(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing failUrl here means an error from an earlier load cannot block this
                // page's success report.
                failUrl = null;
                loadUrlProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("H5加载失败,onReceivedError111");
                // From API 23 this older callback only logs; the request-based overload below
                // shows the overlay instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                failUrl = failingUrl;
                failView.setVisibility(View.VISIBLE);
                // The back button is visible only when hasPageTitle is false.
                errBackBtn.setVisibility(SuperWebView.this.hasPageTitle ? View.GONE : View.VISIBLE);
                loadUrlProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Any failed request hides the progress bar. Only a main-frame failure records
                // failUrl and shows the overlay; sub-resource errors just go to the superclass.
                loadUrlProgress.setVisibility(View.GONE);
                if (request.isForMainFrame()) {
                    LogUtil.i("H5加载失败,请重试");
                    failUrl = request.getUrl().toString();
                    failView.setVisibility(View.VISIBLE);
                    errBackBtn.setVisibility(SuperWebView.this.hasPageTitle ? View.GONE : View.VISIBLE);
                } else {
                    super.onReceivedError(view, request, error);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the request instead of going on.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtil.i("加载页面=" + url);
                // With a non-empty url and no hit-test result, the URL is recorded and loaded in
                // this view and false is returned. Otherwise only the two payment schemes are
                // handled here, and everything else goes to the superclass.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    currentUrl = url;
                    webView.loadUrl(url);
                    return false;
                } else {
                    try {
                        // Matching URLs go to an external app through ACTION_VIEW and true is
                        // returned. If act or url is null, or no app can handle the intent, the
                        // exception is printed and control falls through to the superclass.
                        if (url.startsWith("weixin://wap/pay") //微信
                                || url.startsWith("alipays://")//支付宝
                        ) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            act.startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtil.i("onPageFinished=" + url);
                loadUrlProgress.setVisibility(View.GONE);
                // Success is reported unless the finished URL is the one that failed. With failUrl
                // "a", finishing "a" keeps the overlay, while finishing "b" hides it, clears
                // failUrl and notifies the listener.
                if (TextUtils.isEmpty(failUrl) || (!TextUtils.isEmpty(failUrl) && !failUrl.equals(url))) {
                    failView.setVisibility(View.GONE);
                    failUrl = null;
                    if (onLoadChangeListener != null) {
                        onLoadChangeListener.onLoadSuccess();
                    }
                }
                try {
                    // Treats the web view's first child as a ViewGroup and turns off its
                    // overscroll and scrollbars. A failed cast or a missing child is printed and
                    // ignored.
                    ViewGroup ll_root = (ViewGroup) webview.getChildAt(0);
                    if (Build.VERSION.SDK_INT >= 21) {
                        ll_root.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
                        ll_root.setScrollBarSize(0);
                    } else {
                        try {
                            // Below API 21 the same overscroll call is made through reflection.
                            Class class1 = View.class;
                            Method method = class1.getMethod("setOverScrollMode", Integer.TYPE);
                            method.invoke(ll_root, View.OVER_SCROLL_NEVER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A non-null response from MapResource is served in place of the network request.
                // act is passed as it is and may be null.
                WebResourceResponse webResourceResponse = MapResource.interceptAndMapResource(act, url);
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
                return super.shouldInterceptRequest(view, url);
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse webResourceResponse = MapResource.interceptAndMapResource(act, request);
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
                // This three-argument variant maps nothing and leaves the request to the
                // superclass.
                return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            @SuppressLint("NewApi")
            public void onPermissionRequest(PermissionRequest request) {
                // A microphone request first checks the app's RECORD_AUDIO permission through
                // MyPermissionUtils; other resource types get no check before the dialog.
                for (String perm : request.getResources()) {
                    switch (perm) {
                        case "android.webkit.resource.AUDIO_CAPTURE":// 申请麦克风权限
                            MyPermissionUtils.checkPermission(act, "RECORD_AUDIO");
                            break;
                    }
                }
                final PermissionRequest permissionRequest = request;
                // The dialog cannot be cancelled, so the back key cannot dismiss it. OK grants
                // every requested resource and Cancel denies the whole request.
                new AlertDialog.Builder(act == null ? getContext() : act)
                        .setMessage(request.getOrigin() + " 请求使用摄像头或麦克风")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionRequest.grant(permissionRequest.getResources());
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionRequest.deny();
                            }
                        })
                        .show();
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Keeps the bar at 10 or more, the same as loadView's starting value: 4 shows as
                // 10, 55 as 55.
                loadUrlProgress.setProgress(newProgress < 10 ? 10 : newProgress);
            }

            @Override
            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                if (mNativeWebClient != null) {
                    mNativeWebClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                // Returns true whether or not a client is set, so sending results through
                // filePathCallback is left to the client.
                return true;
            }

            @Override
            public void onShowCustomView(final View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // Forwarded only when both a client and an activity are set; onHideCustomView
                // below checks only the client.
                if (mNativeWebClient != null && act != null) {
                    mNativeWebClient.onShowCustomView(view, customViewCallback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (mNativeWebClient != null) {
                    mNativeWebClient.onHideCustomView();
                }
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Copies each page console message into the app log before the default handling.
                LogUtil.i("TAG",message.message());
                return super.onConsoleMessage(message);
            }

        });

    }

    private void initFailView() {
        failView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the overlay retries the failed URL once and clears it, so further taps
                // do nothing until another error sets failUrl. onPageFinished hides the overlay
                // later.
                if (!TextUtils.isEmpty(failUrl) && webview != null) {
                    webview.loadUrl(failUrl);
                    failUrl = null;
                }
            }
        });

        errBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the host activity if one was set; otherwise the tap does nothing.
                if (act != null) {
                    act.finish();
                }
            }
        });
    }

    /**
     * Removes only the interface named "icome", then clears child views and destroys the web view.
     * Bridges added under other names are not removed one by one.
     */
    public void clear() {
        if (webview != null) {
            webview.removeJavascriptInterface("icome");
            webview.removeAllViews();
            webview.destroy();
        }
    }

    /**
     * Clears back and forward history, the cache including disk files (true) and saved form data.
     * Cookies and the view itself stay.
     */
    public void clearCache() {
        if (webview != null) {
            webview.clearHistory();
            webview.clearCache(true);
            webview.clearFormData();
        }
    }
}
