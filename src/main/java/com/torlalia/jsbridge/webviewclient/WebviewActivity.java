/*
 * Hosts a WebView that is created in code, configures it, and exposes a JsInterface to page script
 * under the name "icome"; it then reads the launch extras and loads the URL. In onCreate the
 * WebView is built first, then its settings and the bridge, and the URL is loaded last, so the
 * bridge object exists on the first page. Commands that reach mHandler (handed to the bridge
 * through setArguments) change the title bar, the status bar, the back behaviour and the lifecycle
 * listeners. File-chooser results, permission results, lifecycle events and EventBus messages are
 * either answered here or forwarded to the bridge and the page.
 */
package com.torlalia.jsbridge.webviewclient;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.torlalia.jsbridge.JsFuncManger;
import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.bean.PageStatusListeners;
import com.torlalia.jsbridge.constant.PermissionCode;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.view.component.TitleBarView;
import com.dallelin.base.BaseActivity;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Webview 页面
 * 此页面充当H5调用原生的方法入口，由H5的请求，转到具体的js请求处理
 */
public class WebviewActivity extends BaseActivity {
    /**
     * Runs on the main looper so the view changes below happen on the UI thread whatever thread
     * posts the message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // 3 shows the title bar and 4 hides it; see hideTitleBar for when hiding
                    // actually removes the bar.
                    hideTitleBar(false);
                    break;
                case 11:
                    if (msg.obj != null && msg.obj instanceof String) {
                        String name = (String) msg.obj;
                        // "1" sets the title bar to GONE; any other string makes it VISIBLE, and a
                        // non-string obj changes nothing.
                        if (StringUtil.equals(name, "1")) {
                            //隐藏顶部标题栏
                            initRootViewLayerParams(true);
                        } else {
                            //显示顶部标题栏
                            initRootViewLayerParams(false);
                        }
                    }
                    break;
                case 4:
                    hideTitleBar(true);
                    break;
                case 17:
                    if (msg.obj instanceof String) {
                        // Stores the page function that the back key calls instead of navigating;
                        // see finishPage.
                        androidBack = (String) msg.obj;
                    }
                    break;

                case 12://收到js设置状态栏的指令

                    Bundle bundle = msg.getData();
                    if (null != bundle) {
                        if (!TextUtils.isEmpty(bundle.getString("statusBarColor"))) {
                            // An unparsable colour string is ignored, but the
                            // fullscreen/hide-navigation UI flags below are still applied on API
                            // 23+.
                            try {
                                titleBarView.setBackgroundColor(Color.parseColor(bundle.getString("statusBarColor")));
                            } catch (IllegalArgumentException e) {
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        }
                        if (!TextUtils.isEmpty(bundle.getString("statusTextColor"))) {
                            // "0" passes true to setAndroidNativeLightStatusBar, and any other
                            // non-empty value passes false.
                            if (bundle.getString("statusTextColor").equals("0")) {
                                StatusBarCompat.setAndroidNativeLightStatusBar(WebviewActivity.this, true);

                            } else {
                                StatusBarCompat.setAndroidNativeLightStatusBar(WebviewActivity.this, false);

                            }

                        }
                    }

                    break;

                case 20:
                    // obj is expected to be a URL string; it opens an external app chooser for
                    // viewing it.
                    Intent httpIntnet = new Intent();
                    httpIntnet.setAction(Intent.ACTION_VIEW);
                    httpIntnet.setData(Uri.parse((String) msg.obj));
                    startActivity(Intent.createChooser(httpIntnet, "请选择浏览器"));
                    break;
                case 49:
                    if (msg.obj != null && msg.obj instanceof PageStatusListeners) {
                        // Any obj that is not a PageStatusListeners clears the listeners, which
                        // stops the onResume/onPause callbacks to the page.
                        pageStatusListeners = (PageStatusListeners) msg.obj;
                    } else {
                        pageStatusListeners = null;

                    }
            }

        }
    };

    /**
     * Name of a page JS function; when set, back presses with history call it instead of going
     * back.
     */
    public String androidBack;
    private String toolbarBgColor;
    TitleBarView titleBarView;
    WebView myWebView;
    private View failView;
    /**
     * URL of the last main-frame load that failed; cleared when a new page starts.
     */
    private String failUrl;
    private View loadUrlProgress;
    private JsInterface baseJsFunc;
    private LinearLayout parentContentView;
    /**
     * File chooser callback the WebView is waiting on; every path that answers it also sets it to
     * null so it is answered only once.
     */
    private ValueCallback webViewValueCallback;
    private boolean isFullScreen, isHomePage, closeWhenBack;
    private int mShowToolbar;
    private PageStatusListeners pageStatusListeners;
    private String currentUrl;
    private long mExitTime;
    /**
     * Set after a storage permission grant opens the file list, so the onResume that follows the
     * permission dialog does not cancel the still-pending chooser.
     */
    private boolean skipChooserReset;

    /**
     * Builds launch extras under the same keys getBundleExtras reads (note the lowercase
     * "isfullscreen"); the two methods must change together.
     */
    public static Bundle getMyBundle(String mTitle, String mUrl, boolean isFullScreen, int mShowToolbar, String bgColor, boolean isHomePage, boolean isSecretSceen, boolean closeWhenBack) {
        Bundle mBundle = new Bundle();
        mBundle.putString("common_uri", mUrl);
        mBundle.putString("common_title", mTitle);
        mBundle.putString("toolbarBgColor", bgColor);
        //是否全屏
        mBundle.putBoolean("isfullscreen", isFullScreen);
        //显示首页
        mBundle.putBoolean("isHomePage", isHomePage);
        //title栏显示
        mBundle.putInt("showToolbar", mShowToolbar);
        mBundle.putBoolean("isSecretSceen", isSecretSceen);
        //返回是否销毁当前页面
        mBundle.putBoolean("closeWhenBack", closeWhenBack);
        return mBundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_1);
        findView();
        initWebViewSettings();
        initWebView();
        initJSExeLocaMethod();
        getBundleExtras();
        // 注册EventBus
        EventBus.getDefault().register(this);
        // Checked after getBundleExtras because that call sets the field; earlier it would still
        // hold its initial false. FLAG_SECURE blocks screenshots and display on non-secure
        // screens.
        if (isSecretSceen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A fresh default Configuration is applied on each call, and setToDefaults sets fontScale
        // to 1, so the system font size setting does not scale this screen.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private boolean isSecretSceen = false;

    private void hideTitleBar(boolean isHide) {
        titleBarView.setTitleVisibilityWithPadding(this, isHide);
        //如果已隐藏标签栏,则设置全屏 否则不设置全屏
        boolean isFullscreen = (isFullScreen || mShowToolbar != 1) && isHide;
        initRootViewLayerParams(isFullscreen);
    }

    private void initRootViewLayerParams(boolean isFullscreen) {
        if (titleBarView != null) {
            titleBarView.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        }
    }

    private String mUrl, mTitle;

    private void findView() {
        titleBarView = findViewById(R.id.webview_title_bar);
        parentContentView = findViewById(R.id.webview_parent_view);
        failView = findViewById(R.id.webView_err_layout);
        loadUrlProgress = findViewById(R.id.webview_loadView);
        // Height 0 with weight 1 lets the WebView fill whatever space the title bar leaves in the
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        // Must run before initWebViewSettings, initWebView and initJSExeLocaMethod, which all use
        // myWebView.
        myWebView = new WebView(getApplicationContext());
        parentContentView.addView(myWebView, layoutParams);
        initFailView();
    }

    private void getBundleExtras() {
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        // Without extras nothing is loaded, and the title bar keeps its layout defaults.
        if (mBundle == null) return;
        // The default is the current mUrl, which is still null on first creation.
        mUrl = mBundle.getString("common_uri", mUrl);
        mTitle = mBundle.getString("common_title");
        mShowToolbar = mBundle.getInt("showToolbar");
        isFullScreen = mBundle.getBoolean("isfullscreen");
        toolbarBgColor = mBundle.getString("toolbarBgColor");
        isHomePage = mBundle.getBoolean("isHomePage");
        isSecretSceen = mBundle.getBoolean("isSecretSceen");
        closeWhenBack = mBundle.getBoolean("closeWhenBack");
        titleBarView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        StatusBarCompat.setAndroidNativeLightStatusBar(WebviewActivity.this, true);

        //显示标题栏
        titleBarView.setTitleVisibilityWithPadding(this, mShowToolbar == 0);
        //设置显示标题栏背景色
        if (StringUtil.isNotEmpty(toolbarBgColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB".
            titleBarView.setBackgroundColor(Color.parseColor(toolbarBgColor));
        }
        //返回按钮
        titleBarView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        //设置显示标题
        if (StringUtil.isNotEmpty(mTitle)) {
            titleBarView.getTitleView().setText(mTitle);

        }
        // Loading last means the bridge, clients and settings are already in place for the first
        // page.
        myWebView.loadUrl(mUrl);
        LogUtil.e(mUrl);
    }

    private void initJSExeLocaMethod() {
        baseJsFunc = new JsInterface();
        baseJsFunc.setArguments(this, mHandler);
        baseJsFunc.setmWebview(myWebView);
        // Page script reaches the bridge as window.icome.android_js(jsonString).
        myWebView.addJavascriptInterface(baseJsFunc, "icome");
    }

    /**
     * 配置webview
     */
    private void initWebViewSettings() {
        // Deletes WebView databases and clears history, cache and form data each time the screen
        // is created, so a session does not reuse stored data from an earlier one. Cookies are not
        // cleared here.
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");
        myWebView.clearHistory();
        myWebView.clearCache(true);
        myWebView.clearFormData();
        myWebView.getSettings().setAllowFileAccess(true);
        // 允许js弹出窗口
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // Replaces the whole user agent with the fixed string "Android", so pages see no browser
        // or version details.
        myWebView.getSettings().setUserAgentString("Android");
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        myWebView.getSettings().setSupportZoom(false);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setSupportMultipleWindows(true);
        myWebView.getSettings().setTextZoom(100);
        String sysCacheDir = JsFuncManger.getInstance().getCacheDirPath();
        if (StringUtil.isNotEmpty(sysCacheDir)) {
            String appCacheDir = sysCacheDir + File.separator + "webview" + File.separator + "cache/";
            myWebView.getSettings().setAppCachePath(appCacheDir);
        }
        // With a cache path set only when JsFuncManger reports a directory, the app cache
        // otherwise keeps its default location.
        myWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        myWebView.getSettings().setAppCacheEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only for builds flagged debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ HTTP subresources are never loaded into HTTPS pages.
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(myWebView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16+ file: pages cannot read other files or other origins through script.
            myWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            myWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        myWebView.getSettings().setBlockNetworkImage(false);
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces any title passed in the extras.
                titleBarView.getTitleView().setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                webViewValueCallback = filePathCallback;
                // If permission is missing, checkPermission is expected to request it, and
                // onRequestPermissionsResult opens the file list once it is granted. Returning
                // true keeps the chooser pending until onActivityResult or onResume answers the
                // callback.
                if (MyPermissionUtils.checkPermission(WebviewActivity.this, "STORAGE", PermissionCode.REQUEST_CODE_PERMISSION_STORAGE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // On API 21+ the page's accept types are passed so the file list can
                        // filter by them.
                        FileUtils.skipToFileList(WebviewActivity.this, fileChooserParams.getAcceptTypes());
                    } else {
                        FileUtils.skipToFileList(WebviewActivity.this);
                    }
                }
                return true;
            }

        };
        myWebView.setWebChromeClient(wvcc);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String weburl) {
                // A URL is blocked (true means the WebView does not load it) only when it is both
                // cross-origin to the launch URL and rejected by isBelivableUrl; otherwise it is
                // loaded in this WebView.
                if (!ToolUtils.isSameOrigin(weburl, mUrl) && !ToolUtils.isBelivableUrl(WebviewActivity.this, weburl)) {
                    return true;
                }
                myWebView.loadUrl(weburl);
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Applies the same origin check as the string overload; the result returned is
                // still the superclass's.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    LogUtil.i("内部链接=" + url);
                    if (!ToolUtils.isSameOrigin(url, mUrl) && !ToolUtils.isBelivableUrl(WebviewActivity.this, url)) {
                        return true;
                    }
                    myWebView.loadUrl(url);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    loadUrlProgress.setVisibility(View.GONE);
                    // Only main-frame failures show the error layer, and only on API 23+; failed
                    // subresources just hide the progress view.
                    if (request.isForMainFrame()) {
                        Log.e("TAG", "H5加载失败,请重试");
                        failUrl = request.getUrl().toString();
                        failView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                failUrl = null;
                failView.setVisibility(View.GONE);
                loadUrlProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadUrlProgress.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(failUrl) && !failUrl.equals(url) || TextUtils.isEmpty(failUrl)) {
                    failView.setVisibility(View.GONE);
                    failUrl = null;
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                url = url.toLowerCase();
                if (StringUtil.isNotEmpty(url)) {
                    if (StringUtil.isNotEmpty(url)) {
                        return super.shouldInterceptRequest(view, url);
                    } else {
                        return new WebResourceResponse(null, null, null);
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a chooser that returned a result has already
        // been cleared. A callback still pending here means the chooser was left without one, so
        // it is answered with null, unless a permission grant just opened the file list.
        if (webViewValueCallback != null && !skipChooserReset) {
            webViewValueCallback.onReceiveValue(null);
            webViewValueCallback = null;
        }
        skipChooserReset = false;

        if (pageStatusListeners != null && pageStatusListeners.getOnResume() != null) {
            if (null != baseJsFunc) {
                // With null data this runs the page's registered function as name(null).
                baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnResume(), null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageStatusListeners != null && pageStatusListeners.getOnPause() != null) {
            if (null != baseJsFunc) {
                baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnPause(), null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileUtils.FILE_CHOOSER_REQUEST_CODE) {
            // Only the single URI from getData is passed on; a cancel or a result without data
            // answers null, so the page is never left waiting.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri result = data.getData();
                if (webViewValueCallback != null) {
                    webViewValueCallback.onReceiveValue(new Uri[]{result});
                }
            } else if (webViewValueCallback != null) {
                webViewValueCallback.onReceiveValue(null);
            }
            webViewValueCallback = null;

        } else {
            if (baseJsFunc != null) {
                // Request codes other than the file chooser's belong to bridge actions.
                baseJsFunc.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionCode.REQUEST_CODE_PERMISSION_STORAGE) {
            // The file list opened here gets no accept types. A denial leaves skipChooserReset
            // false, so the next onResume answers the chooser with null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                skipChooserReset = true;
                FileUtils.skipToFileList(WebviewActivity.this);
            }
        } else {
            if (baseJsFunc != null) {
                baseJsFunc.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * 页面处理返回按钮
     */
    public void finishPage() {
        // closeWhenBack skips both page history and the androidBack hook.
        if (closeWhenBack) {
            finish();
            return;
        }
        if (myWebView.canGoBack()) {
            if (!TextUtils.isEmpty(androidBack)) {
                // The page function is called with no arguments and decides itself whether to
                // navigate; the WebView does not go back.
                baseJsFunc.callBackHtml(androidBack, "");
            } else {
                myWebView.goBack();
            }
        } else {
            finish();
        }
    }


    // 监听点击窗口退出按钮时，
    @Override
    public void onBackPressed() {
        finishPage();

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        androidBack = null;
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
        if (null != baseJsFunc) {
            baseJsFunc.removeEventBusCallBack();
            baseJsFunc = null;
        }
        if (myWebView != null) {
            // The WebView is detached from its parent before destroy is called.
            parentContentView.removeView(myWebView);
            myWebView.destroy();
        }

    }

    /* 接收eventMessage事件 默认优先级0 不粘性事件 在MAIN线程上接收（执行） 用于更新UI
     * sticky：是否粘性事件
     * priority：接收优先级
     * */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent info) {
        if (info.getTYPE().equals("device.scanQRCode")) {
            // The scanned text is wrapped as {"qrcode": msg} before it is handed to jsCallBack for
            // "device.scanQRCode".
            JSONObject result = new JSONObject();
            result.put("qrcode", (String) info.getMsg());
            baseJsFunc.jsCallBack("device.scanQRCode", result);
        }
        if (info.getTYPE().equals("system.postMessage")) {
            if (null != baseJsFunc) {
                baseJsFunc.handleEventBusCallBack(info);
            }
        }
        if (info.getTYPE().equals("relaunch")) {
           // The screen closes when isQualsStr returns true for the current page URL and the
           // event's message string; "relogin" below does the same.
           if(StringUtil.isQualsStr(baseJsFunc.getCurrentUrl(),(String)info.getMsg())){
               finish();
           }
        }
        if (info.getTYPE().equals("relogin")) {
            if(StringUtil.isQualsStr(baseJsFunc.getCurrentUrl(),(String)info.getMsg())){
                finish();
            }
        }
    }


    private void initFailView() {
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myWebView != null) {
                    // Tapping the error layer retries the failed URL, or currentUrl when no
                    // failure was recorded.
                    myWebView.loadUrl(TextUtils.isEmpty(failUrl) ? currentUrl : failUrl);
                    failUrl = null;
                }
            }
        });
    }

}
