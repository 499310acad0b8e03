/*
 * Hosts a WebView page inside a Fragment, with a title bar, a loading view and a failure view, and
 * exposes a Java object to the page's JavaScript. onCreateView builds the view and WebView,
 * applies settings, installs the chrome and page clients and the JS interface, then reads the
 * arguments and loads the URL, in that order. The JS bridge drives native UI through mHandler
 * messages on the main thread, and EventBus events come back in through handleData to be forwarded
 * to the page. Page load callbacks keep failUrl in step with the failure view. A global layout
 * listener shrinks the content area when the keyboard takes up part of the window.
 */
package com.torlalia.jsbridge.webviewclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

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

public class WebViewFragment extends Fragment {

    /**
     * 标题跟toolbar
     */
    protected TitleBarView titleBarView;
    /**
     * h5展示的view
     */
    protected WebView myWebView;
    /**
     * Created lazily by showLoadingDialogNSecLong and set back to null by closeDialog once
     * dismissed, so the next show builds a fresh dialog.
     */
    protected ProgressDialog loadingDialog;
    /**
     * JsInterface
     */
    private JsInterface baseJsFunc;
    /**
     * webview失败界面
     */
    protected View failView;
    /**
     * URL of the last main-frame load that failed, or null when none; the failure view's click
     * handler reloads it, and onPageStarted/onPageFinished clear it.
     */
    protected String failUrl;
    /**
     * Container that owns the WebView; refushView empties it and adds a replacement WebView with
     * weight 1, so it fills the leftover height.
     */
    private LinearLayout parentContentView;
    /**
     * Loading indicator, shown on onPageStarted and hidden on onPageFinished or onReceivedError.
     */
    protected View loadUrlProgress;
    /**
     * 是否是首页
     */
    private boolean isHomePage;
    /**
     * 是否全屏
     */
    private boolean isFullScreen;
    /**
     * toolbar背景色
     */
    private String toolbarBgColor;
    /**
     * 是否要toolbar
     */
    private int mShowToolbar;
    /**
     * 当前webview显示的url
     */
    private String mUrl;
    /**
     * toolbar显示标题
     */
    private String mTitle;
    /**
     * The view whose height possiblyResizeChildOfContent changes when the keyboard opens; its
     * layout params must be FrameLayout.LayoutParams or the cast there fails.
     */
    private View webviewContentLayout;

    /**
     * Source of the visible display frame and of the global layout events that trigger the
     * keyboard resize.
     */
    private View webviewRootView;
    /**
     * Set only by handler message 49; holds the JavaScript callback names called on resume and
     * pause, and null means no page notification.
     */
    private PageStatusListeners pageStatusListeners;

    /**
     * When true, FLAG_SECURE is set on the activity window while the fragment is visible and
     * cleared when it is hidden.
     */
    private boolean isSecretScreen;

    public int getLayout() {
        return R.layout.activity_webview_1;
    }

    /**
     * Builds the arguments read by getBundleExtras; the keys here must match the ones read there,
     * or the value falls back to its default (null, false or 0).
     */
    public static Bundle getMyBundle(String title, String url, boolean isfullScreen, int toolbar, String
            toolbarColor, boolean isHomePage, boolean isSecretScreen) {
        Bundle bundle = new Bundle();
        bundle.putString("common_uri", url);
        bundle.putString("common_title", title);
        bundle.putString("toolbarBgColor", toolbarColor);
        bundle.putBoolean("isfullscreen", isfullScreen);
        bundle.putBoolean("isHomePage", isHomePage);
        bundle.putInt("showToolbar", toolbar);
        bundle.putBoolean("isSecretScreen", isSecretScreen);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: settings, clients and the JS interface must be on the WebView before
        // getBundleExtras calls loadUrl, so the first page already sees the bridge.
        View view = inflater.inflate(getLayout(), null);
        findView(view);
        initWebViewSettings();
        initWebView();
        initJSExeLocaMethod();
        getBundleExtras();
        // Registering only when not yet registered avoids EventBus throwing on a second register
        // if the view is recreated; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Replaces the WebView rather than reusing it: the old one is destroyed, a new one is added to
     * the container, and settings, clients and the JS interface are installed again before
     * loading, since all of them belong to a single WebView instance. A null url only stores null
     * and hides the failure view.
     */
    public void refushView(String url) {
        mUrl = url;
        LogUtil.i("current url =" + mUrl);
        if (failView != null) {
            failView.setVisibility(View.GONE);
        }
        if (myWebView != null && mUrl != null) {
            myWebView.destroy();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
            params.weight = 1;
            // removeAllViews drops the destroyed WebView from the container; without it, two
            // WebViews would share the weighted space.
            parentContentView.removeAllViews();
            myWebView = new WebView(getContext());
            parentContentView.addView(myWebView, params);
            //拦截长按事件
            myWebView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    return true;
                }
            });

            initWebViewSettings();
            initWebView();
            initJSExeLocaMethod();
            myWebView.loadUrl(mUrl);
        }
    }

    public String getmUrl() {
        return mUrl;
    }

    /**
     * Passes the flag to the title bar, then hides the bar entirely when the page is full screen
     * or the toolbar mode is not 1 and show is true. Example: isFullScreen false, mShowToolbar 0,
     * show true gives (false || true) && true, so the bar is set to GONE.
     */
    private void hideTitleBar(boolean show) {
        titleBarView.setTitleVisibilityWithPadding(getActivity(), show);
        boolean isC7Shop = isFullScreen || mShowToolbar != 1;
        boolean isWebFragment = isC7Shop && show;
        initRootViewLayerParams(isWebFragment);
    }

    /**
     * True hides the title bar and false shows it; the null check lets handler message 11 arrive
     * before findView has run.
     */
    private void initRootViewLayerParams(boolean isWebFragment) {
        if (titleBarView != null) {
            titleBarView.setVisibility(isWebFragment ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Must run before initWebViewSettings and initWebView, because it creates the WebView they
     * configure and looks up the views the clients use.
     */
    public void findView(View v) {
        titleBarView = v.findViewById(R.id.webview_title_bar);
        parentContentView = v.findViewById(R.id.webview_parent_view);
        failView = v.findViewById(R.id.webView_err_layout);
        loadUrlProgress = v.findViewById(R.id.webview_loadView);
        webviewRootView = v.findViewById(R.id.webview_root_view);
        webviewContentLayout = v.findViewById(R.id.webview_content_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0);
        params.weight = 1;
        // The WebView is created in code rather than in the layout, with height 0 and weight 1, so
        // it takes whatever height the title bar leaves.
        myWebView = new WebView(getContext());
        parentContentView.addView(myWebView, params);
        initFailView();
        initRootView();
    }

    /**
     * Reads the values written by getMyBundle, sets up the title bar, then loads the URL last.
     * Without arguments the method returns early and nothing is loaded.
     */
    public void getBundleExtras() {
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }
        // The current mUrl is the fallback, so a URL set earlier through refushView survives a
        // missing key.
        mUrl = extras.getString("common_uri", mUrl);
        mTitle = extras.getString("common_title");
        mShowToolbar = extras.getInt("showToolbar");
        isFullScreen = extras.getBoolean("isfullscreen");
        toolbarBgColor = extras.getString("toolbarBgColor");
        isHomePage = extras.getBoolean("isHomePage");
        isSecretScreen = extras.getBoolean("isSecretScreen");
        titleBarView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        StatusBarCompat.setAndroidNativeLightStatusBar(getActivity(), true);
        // Toolbar mode 0 passes true for the title visibility with padding; any other value passes
        // false.
        titleBarView.setTitleVisibilityWithPadding(getActivity(), mShowToolbar == 0);
        if (StringUtil.isNotEmpty(toolbarBgColor)) {
            // Color.parseColor needs a form such as "#RRGGBB" or a known color name; unlike
            // handler message 12, this call is not inside a try block.
            titleBarView.setBackgroundColor(Color.parseColor(toolbarBgColor));
        }
        if (titleBarView.getBackBtn() != null) {
            titleBarView.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back walks the WebView's history first and only calls the finishPage hook
                    // once there is no history left.
                    if (myWebView.canGoBack()) {
                        myWebView.goBack();
                    } else {
                        finishPage();
                    }
                }
            });
        }
        if (StringUtil.isNotEmpty(mTitle)) {
            if (titleBarView.getTitleView() != null) {
                titleBarView.getTitleView().setText(mTitle);
            }
        }
        if (StringUtil.isNotEmpty(mUrl)) {
            myWebView.loadUrl(mUrl);
            LogUtil.e(mUrl);
        }
    }

    /**
     * Exposes a new JsInterface to page JavaScript under the name "icome" and hands it the host
     * activity and mHandler, which it uses to post UI requests back here. The host activity must
     * be a BaseActivity or the cast throws, and the method has to run again for every new WebView.
     */
    public void initJSExeLocaMethod() {


        baseJsFunc = new JsInterface();
        baseJsFunc.setArguments((BaseActivity) getActivity(), mHandler);
        baseJsFunc.setmWebview(myWebView);

        myWebView.addJavascriptInterface(baseJsFunc, "icome");//此处添加的是java中的对象

    }

    /**
     * 配置WebView
     */
    private void initWebViewSettings() {


        // Configures the current myWebView only, so refushView calls it again for each replacement
        // instance.
        myWebView.getSettings().setAllowFileAccess(true);
        //允许js自动打开窗口
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true); //加载js
        // Replaces the whole default user agent string with "Android", so servers no longer see
        // the WebView's normal version details.
        myWebView.getSettings().setUserAgentString("Android"); //设置用户代理，一般不设置
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        myWebView.getSettings().setSupportZoom(false);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setSupportMultipleWindows(true);
        myWebView.getSettings().setTextZoom(100);
        //缓存地址
        String cacheDir = JsFuncManger.getInstance().getCacheDirPath();
        // The app cache path is set only when a cache directory is configured, ending up as
        // <cacheDir>/webview/cache/; otherwise the WebView default is used.
        if (StringUtil.isNotEmpty(cacheDir)) {
            myWebView.getSettings().setAppCachePath(cacheDir + File.separator + "webview" + File.separator + "cache/");
        }

        myWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存模式： LOAD_DEFAULT
        myWebView.getSettings().setAppCacheEnabled(true); //开启AppCache
        myWebView.getSettings().setDomStorageEnabled(true); //开启DOM缓存，开启localStorage功能
        myWebView.getSettings().setDatabaseEnabled(true);

        //允许调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the app's manifest marks it
            // debuggable.
            WebView.setWebContentsDebuggingEnabled((myWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        //禁止混合内容，允许三方cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http sub-resources on https pages and lets this WebView keep third-party
            // cookies; before Lollipop only general cookie acceptance is set.
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(myWebView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read other file or cross-origin content, even
            // though general file access is allowed above.
            myWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            myWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        }

        myWebView.getSettings().setBlockNetworkImage(false);
    }

    /**
     * Installs the chrome client (title, file chooser) and the page client (URL filtering, loading
     * and failure views) on the current myWebView; refushView calls it again after replacing the
     * WebView.
     */
    private void initWebView() {
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's document title replaces any title set from the arguments whenever a
                // page reports one.
                if (titleBarView.getTitleView() != null) {
                    titleBarView.getTitleView().setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                    fileChooserParams) {
                // The callback is kept so onActivityResult, or onResume when no result arrives,
                // can answer it; returning true tells the WebView the fragment will answer it.
                webViewValueCallback = filePathCallback;
                // When checkPermission returns false no picker opens here;
                // onRequestPermissionsResult opens one after storage is granted, but without the
                // accept types.
                if (MyPermissionUtils.checkPermission(getActivity(), "STORAGE", PermissionCode.REQUEST_CODE_PERMISSION_STORAGE)) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        FileUtils.skipToFileList(getActivity(), fileChooserParams.getAcceptTypes());
                    } else {
                        FileUtils.skipToFileList(getActivity());
                    }
                }
                return true;
            }
        };
        myWebView.setWebChromeClient(webChromeClient);
        //MyWebViewClient是我们自定义的WebViewClient，它继承自WebViewClient
        myWebView.setWebViewClient(new MyWebViewClient());
    }


    /**
     * HTML5 选取文件时的回调
     */
    private ValueCallback webViewValueCallback;


    /**
     * Filters navigation against the loaded URL's origin and keeps failUrl, the failure view and
     * the loading view in line with load progress.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL is blocked (true is returned) only when it is neither same-origin with mUrl
            // nor accepted by isBelivableUrl; otherwise it is loaded in this WebView.
            if (!ToolUtils.isSameOrigin(url, mUrl) && !ToolUtils.isBelivableUrl(view.getContext(), url)) {
                return true;
            }
            myWebView.loadUrl(url);
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // The WebResourceRequest overload is only called on Lollipop and newer; it applies the
            // same origin rule as the string overload, and allowed URLs are loaded explicitly
            // before the default result is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                LogUtil.i("内部链接=" + url);
                if (!ToolUtils.isSameOrigin(url, mUrl) && !ToolUtils.isBelivableUrl(view.getContext(), url)) {
                    return true;
                }
                myWebView.loadUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogUtil.e("webview", "H5加载失败");
            loadUrlProgress.setVisibility(View.GONE);
            myWebView.setVisibility(View.VISIBLE);
            // Only main-frame failures on Marshmallow and newer record failUrl and show the
            // failure view; failed sub-resources and older versions go to the default handling,
            // and the loading view is hidden either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                failUrl = request.getUrl().toString();
                failView.setVisibility(View.VISIBLE);
            } else {
                super.onReceivedError(view, request, error);
            }

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.e("webview", "onPageStarted");
            // about:blank is skipped so a blank placeholder page does not clear failUrl or hide
            // the failure view.
            if (!StringUtil.isQualsStr(url, "about:blank")) {
                failUrl = null;
                failView.setVisibility(View.GONE);
                loadUrlProgress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadUrlProgress.setVisibility(View.GONE);
            myWebView.setVisibility(View.VISIBLE);
            LogUtil.e("webview", "onPageFinished" + "url=" + url);
            if (!StringUtil.isQualsStr(url, "about:blank")) {
                if (!TextUtils.isEmpty(failUrl) && !failUrl.equals(url) || TextUtils.isEmpty(failUrl)) {
                    failView.setVisibility(View.GONE);
                    failUrl = null;
                }
            } else {
                // Finishing on about:blank always shows the failure view.
                failView.setVisibility(View.VISIBLE);
            }
            // Hook for subclasses, called on every finished load including about:blank, before the
            // default handling.
            onWebViewLoadFinish();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The URL is lower-cased before it is passed to the default handling.
            url = url.toLowerCase();

            if (StringUtil.isNotEmpty(url)) {
                if (StringUtil.isNotEmpty(url))
                    return super.shouldInterceptRequest(view, url);
                else
                    return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * webview加载完成
     */
    public void onWebViewLoadFinish() {

    }

    /**
     * Used when the fragment is paged in or out, where onResume/onPause may not follow visibility;
     * calls the page's resume or pause callback and toggles FLAG_SECURE for secret screens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (pageStatusListeners != null && pageStatusListeners.getOnResume() != null && baseJsFunc != null) {
                baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnResume(), null);
            }
            if (isSecretScreen) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            if (pageStatusListeners != null && pageStatusListeners.getOnPause() != null && baseJsFunc != null) {
                baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnPause(), null);
            }
            if (isSecretScreen) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult is delivered before onResume, so a callback still pending here means
        // the picker returned nothing it handled; answering null lets the page's file input be
        // used again.
        if (webViewValueCallback != null) {
            webViewValueCallback.onReceiveValue(null);
            webViewValueCallback = null;
        }
        if (pageStatusListeners != null && pageStatusListeners.getOnResume() != null && baseJsFunc != null) {
            baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnResume(), null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageStatusListeners != null && pageStatusListeners.getOnPause() != null && baseJsFunc != null) {
            baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnPause(), null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A file chooser result goes to the stored HTML5 callback, with one Uri on success and
        // null otherwise, and the callback is then dropped; any other request code is passed on to
        // the JS interface.
        if (requestCode == FileUtils.FILE_CHOOSER_REQUEST_CODE) {
            // 文件选择结果
            if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                Uri imgUri = data.getData();
                if (webViewValueCallback != null)
                    webViewValueCallback.onReceiveValue(new Uri[]{imgUri});
            } else if (webViewValueCallback != null) {
                webViewValueCallback.onReceiveValue(null);
            }
            webViewValueCallback = null;

        } else if (baseJsFunc != null) {
            baseJsFunc.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission's result is checked; on grant the picker opens without accept
        // types, and other request codes go to the JS interface.
        if (requestCode == PermissionCode.REQUEST_CODE_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileUtils.skipToFileList(getActivity());
            }
        } else {
            if (baseJsFunc != null) {
                baseJsFunc.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件总线回调
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent message) {
        // Each type string is checked on its own, so a message matches at most one branch; a type
        // that matches none is ignored.
        if (message.getTYPE().equals("relaunch")) {
            handleReLaunch();
        }
        if (message.getTYPE().equals("relogin")) {
            handleReLogin();
        }
        if (message.getTYPE().equals("device.scanQRCode")) {
            // The scanned text from the event is wrapped as {"qrcode": ...} and sent to the page's
            // callback for "device.scanQRCode"; unlike the postMessage branch, this one does not
            // check baseJsFunc for null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("qrcode", (String) message.getMsg());
            baseJsFunc.jsCallBack("device.scanQRCode", jsonObject);
        }

        // js回调
        if (message.getTYPE().equals("system.postMessage")) {
            if (baseJsFunc != null) {
                baseJsFunc.handleEventBusCallBack(message);
            }
        }
    }

    /**
     * 重新激活页面时的处理，由子类实现
     */
    public void handleReLaunch() {

    }

    /**
     * 重新登录时的处理，由子类实现
     */
    public void handleReLogin() {
    }

    /**
     * 结束页面，由子类实现
     */
    public void finishPage() {

    }


    /**
     * Reuses the existing dialog when there is one, so a message passed on a later call is not
     * applied. A new dialog is 80% opaque, centred, not cancelable and two thirds of the screen
     * width: for example 1080 px wide gives (int)(1080 / 1.5) = 720.
     */
    public void showLoadingDialogNSecLong(String message) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog = ProgressDialog.show(getActivity(), "", message);
            Point outSize = new Point();
            getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);
            int width = outSize.x;
            android.view.WindowManager.LayoutParams localLayoutParams = loadingDialog.getWindow().getAttributes();
            localLayoutParams.alpha = 0.8f;
            localLayoutParams.gravity = Gravity.CENTER;
            localLayoutParams.width = (int) (width / 1.5);
            localLayoutParams.dimAmount = 0.5f;
            loadingDialog.getWindow().setAttributes(localLayoutParams);
            loadingDialog.setCancelable(false);
        }

    }

    /**
     * The delay is in seconds: closeDialog(2) dismisses after 2000 ms. new Handler() uses the
     * calling thread's looper, so this must be called from a thread that has one.
     */
    public void closeDialog(int time) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

            }
        }, time * 1000);

    }

    /**
     * Bound to the main looper so JsInterface can post from any thread and the UI changes still
     * run on the main thread. msg.what picks the action, and the payload comes in msg.obj or
     * msg.getData depending on the case.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:// 显示标题栏
                    hideTitleBar(false);
                    break;
                case 4:// 隐藏标题栏
                    hideTitleBar(true);
                    break;
                case 20:// 用浏览器打开链接
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    // msg.obj must be a String URL; the chooser lets the user pick which app opens
                    // it.
                    Uri content_url = Uri.parse((String) msg.obj);
                    intent2.setData(content_url);
                    startActivity(Intent.createChooser(intent2, "请选择浏览器"));
                    break;
                case 11:// 控制标题栏显隐
                    if (msg.obj != null && msg.obj instanceof String) {
                        String isRequestPermission = (String) msg.obj;
                        // "1" hides the title bar and any other string shows it; an obj that is
                        // not a String is ignored.
                        initRootViewLayerParams(StringUtil.equals(isRequestPermission, "1"));
                    }
                    break;
                case 12:// 动态修改状态栏状态
                    Bundle data = msg.getData();
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getString("statusBarColor"))) {// 背景
                            try {
                                // An unparseable color is ignored, but the system UI flags below
                                // are still applied whenever the string is non-empty.
                                titleBarView.setBackgroundColor(Color.parseColor(data.getString("statusBarColor")));
                            } catch (IllegalArgumentException e) {
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View
                                        .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        }
                        if (!TextUtils.isEmpty(data.getString("statusTextColor"))) {// 文字颜色
                            // "0" asks for a light status bar; any other non-empty value turns it
                            // off.
                            if (data.getString("statusTextColor").equals("0")) {
                                StatusBarCompat.setAndroidNativeLightStatusBar(getActivity(), true);
                            } else {
                                StatusBarCompat.setAndroidNativeLightStatusBar(getActivity(), false);
                            }
                        }
                    }
                    break;
                case 49: {// 页面状态监听
                    if (msg.obj != null && msg.obj instanceof PageStatusListeners) {
                        // Any obj that is not a PageStatusListeners, including null, clears the
                        // listeners, so resume and pause callbacks stop.
                        pageStatusListeners = (PageStatusListeners) msg.obj;
                    } else {
                        pageStatusListeners = null;
                    }
                }
                default:
                    break;
            }
        }

    };


    private void initFailView() {
        failView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When mUrl is about:blank the failed URL is retried and kept; otherwise it
                // retries failUrl, or mUrl when there is none, and then clears failUrl.
                if (myWebView != null) {
                    if (StringUtil.isQualsStr(mUrl, "about:blank")) {
                        myWebView.loadUrl(failUrl);
                    } else {
                        myWebView.loadUrl(TextUtils.isEmpty(failUrl) ? mUrl : failUrl);
                        failUrl = null;
                    }
                }
            }
        });
    }

    private void initRootView() {
        // Runs on every layout pass of the root view, which is where opening and closing the
        // keyboard shows up.
        webviewRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private FrameLayout.LayoutParams frameLayoutParams;
    private int realWebViewRootHeight;

    /**
     * 监听布局变化，防止键盘遮挡bug
     */
    private void possiblyResizeChildOfContent() {
        // The first measured height is cached as the full height and reused afterwards. If the
        // usable height falls short by more than a quarter of it, the content is shrunk to fit.
        // Example: full 2000 and usable 1200 give a difference of 800 > 500, so the height becomes
        // 1200; usable 1900 gives 100, so it stays 2000.
        int usableHeight = computeUsableHeight();
        frameLayoutParams = (FrameLayout.LayoutParams) webviewContentLayout.getLayoutParams();
        // Stays 0 until the content layout has been measured, and nothing is resized until then.
        if (realWebViewRootHeight == 0) {
            realWebViewRootHeight = webviewContentLayout.getMeasuredHeight();
        }

        if (realWebViewRootHeight > 0 && frameLayoutParams != null) {
            int heightDifference = realWebViewRootHeight - usableHeight;
            if (heightDifference > (realWebViewRootHeight / 4)) {
                frameLayoutParams.height = realWebViewRootHeight - heightDifference;
            } else {
                frameLayoutParams.height = realWebViewRootHeight;
            }
            webviewContentLayout.requestLayout();
        }
    }

    /**
     * The visible frame height plus the status bar height. Example: frame top 60 and bottom 1260,
     * with a 60 px status bar, give 1200 + 60 = 1260.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        webviewRootView.getWindowVisibleDisplayFrame(r);
        int h = (r.bottom - r.top) + StatusBarCompat.getStatusBarHeight(getActivity());
        return (h);
    }


}
