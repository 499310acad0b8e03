/*
 * Hosts an H5 page in a Fragment, with a JavaScript bridge, a WebViewClient and WebChromeClient,
 * and a title bar set up from the arguments built by getMyBundle. onCreateView creates the views,
 * applies the WebView settings, installs the clients and the bridge, then reads the arguments and
 * loads the URL; refushView runs the same steps on a fresh WebView. The bridge posts messages to
 * mHandler on the main looper to toggle the title bar, recolor it, open a browser chooser or
 * register page-status callbacks, and those callbacks are sent back into the page on resume, pause
 * and visibility changes. File-chooser results, permission results and EventBus events are either
 * handled here or forwarded to the bridge. A global-layout listener shrinks the content layout
 * when the visible frame drops by more than a quarter of its height, keeping inputs above the soft
 * keyboard.
 */
package com.torlalia.jsbridge.webviewclient;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.torlalia.jsbridge.JsFuncManger;
import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.bean.PageStatusListeners;
import com.torlalia.jsbridge.constant.PermissionCode;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.view.component.TitleBarView;
import com.torlalia.jsbridge.x5client.X5JsInterface;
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

public class WebViewFragment2 extends Fragment {
    /**
     * Static, so it is shared by every instance; each onCreateView reassigns it to a folder under
     * the current activity's cache directory, and the most recently created fragment's value wins.
     */
    public static File cacheDir;
    /**
     * Created in initJSExeLocaMethod and replaced on every refushView; lifecycle callbacks check
     * it for null because they can run before it exists.
     */
    private X5JsInterface baseJsFunc;

    protected TitleBarView titleBarView;
    protected WebView myWebView;
    private LinearLayout parentContentView;
    protected WebViewManager webViewManager;
    protected View failView;
    /**
     * URL of the last main-frame load error; set in onReceivedError, cleared when a non-blank page
     * starts, and reused by the fail view's retry tap.
     */
    protected String failUrl;
    protected View loadUrlProgress;
    /**
     * Pending file-chooser callback from onShowFileChooser; onActivityResult or onResume delivers
     * a result to it and clears it, so at most one is held.
     */
    private ValueCallback webViewValueCallback;

    private View webviewRootView;
    private View webviewContentLayout;
    /**
     * Content-layout height used as the keyboard-free baseline; 0 means not captured yet, and the
     * first nonzero measured height is kept for the fragment's lifetime.
     */
    private int realWebViewRootHeight;
    private FrameLayout.LayoutParams frameLayoutParams;
    private String mUrl;
    private String mTitle,toolbarBgColor;
    /**
     * From the showToolbar argument: 0 makes getBundleExtras show the title content, and
     * hideTitleBar compares it with 1.
     */
    private int mShowToolbar;
    private boolean isFullScreen,isHomePage;
    protected ProgressDialog loadingDialog;
    private boolean isSecretScreen;
    private PageStatusListeners pageStatusListeners;
    /**
     * Bound to the main looper so messages posted from other threads, such as by the bridge,
     * update views on the UI thread; the what codes are chosen by the sender.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // 隐藏标题栏
                    hideTitleBar(false);
                    break;
                case 4: // 显示标题栏
                    hideTitleBar(true);
                    break;
                case 49: // 注册页面状态监听
                    // Any obj that is not a PageStatusListeners, including null, clears the
                    // registration, so the page can unregister by posting without an object.
                    if(msg.obj==null||!(msg.obj instanceof PageStatusListeners)){
                        pageStatusListeners=null;
                    }else{
                        pageStatusListeners=(PageStatusListeners) msg.obj;
                    }
                    break;
                case 20: // 用浏览器打开
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // msg.obj is cast to String, so it must be a URL string; the chooser lets the
                    // user pick which app handles the VIEW intent.
                    Uri content_url = Uri.parse((String) msg.obj);
                    intent.setData(content_url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    break;
                case 12: // 更新状态栏颜色
                    Bundle data=msg.getData();
                    if(data!=null){
                        if(!TextUtils.isEmpty(data.getString("statusBarColor"))){
                            // An unparseable color makes parseColor throw
                            // IllegalArgumentException, which is ignored: the title bar keeps its
                            // color, but the system UI flags below are still applied.
                            try{
                                titleBarView.setBackgroundColor(Color.parseColor(data.getString("statusBarColor")));
                            }catch(IllegalArgumentException e){
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View decor = getActivity().getWindow().getDecorView();
                                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        }
                        if(!TextUtils.isEmpty(data.getString("statusTextColor"))){
                            // The value "0" passes true to setAndroidNativeLightStatusBar; any
                            // other non-empty value passes false.
                            if(data.getString("statusTextColor").equals("0"))
                                StatusBarCompat.setAndroidNativeLightStatusBar(getActivity(), true);
                            else
                                StatusBarCompat.setAndroidNativeLightStatusBar(getActivity(), false);
                        }
                    }
                    break;
                case 11: // 切换标题栏显示
                    // Only a String obj is acted on: "1" hides the whole title bar, any other
                    // string shows it.
                    if(msg.obj!=null&&(msg.obj instanceof String)){
                        String isRefreshing=(String)msg.obj;

                        initRootViewLayerParams(StringUtil.equals(isRefreshing,"1"));
                    }
                    break;
            }
        }
    };

    /**
     * A public no-argument constructor lets the framework recreate the fragment; values are passed
     * through setArguments with the Bundle from getMyBundle.
     */
    public WebViewFragment2(){

    }

    /**
     * A subclass may return another layout, but it must still contain every id that findView looks
     * up.
     */
    public int getLayout(){
        return R.layout.activity_webview_1;
    }

    /**
     * The keys must match those read in getBundleExtras. Example: ("T", url, false, 0, "#ffffff",
     * false, true) shows the title bar and its title, paints it white, and sets FLAG_SECURE while
     * the page is visible.
     */
    public static Bundle getMyBundle(String title, String url, boolean isfullscreen, int showToolbar, String toolbarBgColor, boolean isHomePage, boolean isSecretScreen){
        Bundle bundle=new Bundle();
        bundle.putString("common_uri",url);
        bundle.putString("common_title",title);
        bundle.putString("toolbarBgColor",toolbarBgColor);
        bundle.putBoolean("isfullscreen",isfullscreen);
        bundle.putBoolean("isHomePage",isHomePage);
        bundle.putInt("showToolbar", showToolbar);
        bundle.putBoolean("isSecretScreen",isSecretScreen);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // findView must run first because it creates myWebView, which the settings, clients and
        // bridge all use; getBundleExtras runs last so that loadUrl starts only after the clients
        // and the bridge are installed.
        View dialogView = inflater.inflate(getLayout(), null);
        cacheDir = new File(getActivity().getCacheDir(), "h5cache/unZip/torlalia-app-vue/dist");

        findView(dialogView);
        initWebViewSettings();
        initWebView();
        initJSExeLocaMethod();
        getBundleExtras();
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        createViewDone();
        return dialogView;
    }

    /**
     * Reloads by replacing the WebView: the old one is destroyed, the parent is cleared, and a new
     * one gets height 0 with weight 1 so it fills the remaining space. Settings, clients and
     * bridge are reapplied in the same order as in onCreateView before loading. mUrl is assigned
     * even when newUrl is null; in that case only isRefreshing is reset.
     */
    public void refushView(String newUrl){
        mUrl=newUrl;
        LogUtil.i("Fragment2 current url ="+mUrl);
        if(failView!=null) {
            failView.setVisibility(View.GONE);
        }
        if(myWebView!=null&&mUrl!=null){
            myWebView.destroy();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.weight = 1;
            parentContentView.removeAllViews();
            myWebView=new WebView(getContext());
            parentContentView.addView(myWebView, lp);
            // Returning true consumes long presses, so the WebView's own long-press handling does
            // not run.
            myWebView.setOnLongClickListener(new View.OnLongClickListener() {  //禁止长按事件
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            initWebViewSettings();
            initWebView();
            initJSExeLocaMethod();
            myWebView.loadUrl(mUrl);
        }else {
            isRefreshing = false;
        }
    }

    /**
     * Set true in onPageStarted; set false when about:blank finishes, on an HTTP 401, or when
     * refushView cannot reload.
     */
    public boolean isRefreshing;
    /**
     * Empty hooks for subclasses: createViewDone ends onCreateView, onWebViewLoadFinish follows
     * each onPageFinished, and the next ones are driven by EventBus events or the back button.
     */
    public void createViewDone() {

    }

    public void onWebViewLoadFinish() {

    }

    public String getmUrl() {
        return mUrl;
    }

    public void handleReLogin() {

    }

    public void handleReLaunch() {

    }

    /**
     * Trace: message 4 passes true, so with isFullScreen false and mShowToolbar 1 the bar stays
     * visible, while with mShowToolbar 0 the whole bar is hidden. Message 3 passes false, which
     * always shows the bar and passes false to setTitleVisibilityWithPadding.
     */
    private void hideTitleBar(boolean isVisibility){
        titleBarView.setTitleVisibilityWithPadding(getActivity(),isVisibility);
        initRootViewLayerParams(!(!isFullScreen&&mShowToolbar==1)&&isVisibility);
    }

    /**
     * true hides the whole title bar (GONE) and false shows it; the null check tolerates a call
     * before findView has run.
     */
    private void initRootViewLayerParams(boolean isfullscreen){
        if(titleBarView!=null){
            titleBarView.setVisibility(isfullscreen ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The WebView is created in code rather than inflated, with height 0 and weight 1, so it takes
     * the space left in parentContentView; the fail view and root view then get their listeners.
     */
    public void findView(View dialogView){
        titleBarView=dialogView.findViewById(R.id.webview_title_bar);
        parentContentView=dialogView.findViewById(R.id.webview_parent_view);
        failView=dialogView.findViewById(R.id.webView_err_layout);
        loadUrlProgress=dialogView.findViewById(R.id.webview_loadView);
        webviewRootView=dialogView.findViewById(R.id.webview_root_view);
        webviewContentLayout=dialogView.findViewById(R.id.webview_content_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        myWebView=new WebView(getContext());
        parentContentView.addView(myWebView, lp);
        initFailView();
        initRootView();
    }

    /**
     * Without arguments nothing is loaded and the title bar keeps its layout defaults; a missing
     * common_uri keeps the current mUrl.
     */
    public void getBundleExtras(){
        Bundle bundle=getArguments();
        if(bundle==null){
            return;
        }
        mUrl=bundle.getString("common_uri",mUrl);
        mTitle=bundle.getString("common_title");
        mShowToolbar=bundle.getInt("showToolbar");
        isFullScreen=bundle.getBoolean("isfullscreen");
        toolbarBgColor=bundle.getString("toolbarBgColor");
        isHomePage=bundle.getBoolean("isHomePage");
        isSecretScreen=bundle.getBoolean("isSecretScreen");
        titleBarView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        StatusBarCompat.setAndroidNativeLightStatusBar(getActivity(), true);
        titleBarView.setTitleVisibilityWithPadding(getActivity(),mShowToolbar==0);
        if(StringUtil.isNotEmpty(toolbarBgColor)){
            titleBarView.setBackgroundColor(Color.parseColor(toolbarBgColor));
        }
        if(titleBarView.getBackBtn()!=null){
            // The back button walks the WebView history first and calls finishPage only when there
            // is nothing left to go back to.
            titleBarView.getBackBtn().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // 返回按钮
                    if (myWebView.canGoBack()){
                        myWebView.goBack();
                    }else{
                        finishPage();
                    }
                }
            });
        }
        if(StringUtil.isNotEmpty(mTitle)){
            if(titleBarView.getTitleView()!=null){
                titleBarView.getTitleView().setText(mTitle);
            }
        }
        // This is the only initial load, so a page opens only when the arguments carry a non-empty
        // common_uri.
        if(StringUtil.isNotEmpty(mUrl)){
            myWebView.loadUrl(mUrl);
            LogUtil.e(mUrl);
        }
    }

    public void finishPage(){

    }
    /**
     * The bridge gets the host activity cast to BaseActivity, so hosting this fragment in any
     * other Activity type throws ClassCastException. It also gets mHandler and is exposed to page
     * scripts as the global object icome. It must run after myWebView is assigned.
     */
    public void initJSExeLocaMethod() {
        baseJsFunc = new X5JsInterface();
        baseJsFunc.setArguments((BaseActivity) getActivity(),mHandler);
        baseJsFunc.setmWebView(myWebView);
        //暴露外部接口
        myWebView.addJavascriptInterface(baseJsFunc, "icome");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUserAgentString("Android");
        //重新构建调度
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不支持缩放
        myWebView.getSettings().setSupportZoom(false);
        //启用内置缩放控件
        myWebView.getSettings().setBuiltInZoomControls(true);
        //使widevewiev中json 中标签 meta viewport 生效
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setSupportMultipleWindows(true);
        myWebView.getSettings().setTextZoom(100);
        //缓存设置
        String cacheDirPath =JsFuncManger.getInstance().getCacheDirPath();
        if(StringUtil.isNotEmpty(cacheDirPath)){
            myWebView.getSettings().setAppCachePath(cacheDirPath+File.separator
                    +"webview"+File.separator+"cache/");
        }
        myWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        myWebView.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT );
        myWebView.getSettings().setAppCacheEnabled( true );

        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 19){
            // WebView debugging is enabled only when the app is built debuggable; the call is
            // static and applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled((myWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 1: 不允许混合内容
            myWebView.getSettings().setMixedContentMode(1);
            // From API 21 third-party cookies are accepted for this WebView; older versions only
            // turn on general cookie acceptance.
            CookieManager.getInstance().setAcceptThirdPartyCookies(myWebView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            myWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            myWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        myWebView.getSettings().setBlockNetworkImage(false);
    }

    private void initWebView(){
        WebChromeClient myWebChromeClient = new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.e("webview", "newProgress：" + newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(titleBarView.getTitleView()!=null){
                    titleBarView.getTitleView().setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                webViewValueCallback = filePathCallback;
                if (MyPermissionUtils.checkPermission(getActivity(), "STORAGE", PermissionCode.REQUEST_CODE_PERMISSION_STORAGE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上按接受的文件类型选择
                        FileUtils.skipToFileList(getActivity(), fileChooserParams.getAcceptTypes());
                    } else {
                        FileUtils.skipToFileList(getActivity());
                    }
                }
                return true;
            }
        };

        myWebView.setWebChromeClient(myWebChromeClient);

        WebViewClient myWebViewClient = new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // When MapResource returns a response it replaces the network load; null falls
                // through to the default loading.
                WebResourceResponse response = MapResource.interceptAndMapResource(getActivity(), request);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!ToolUtils.isSameOrigin(url, mUrl) && !ToolUtils.isBelivableUrl(view.getContext(), url)) {
                    return true;
                }
                WebView.HitTestResult hit = view.getHitTestResult();
                // When there is no hit-test result, the URL is loaded explicitly and false lets
                // the WebView continue.
                if (!TextUtils.isEmpty(url) && hit == null) {
                    //hit为null时手动加载该链接
                    view.loadUrl(url);
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Same origin gate as the String overload, but without the hit-test branch.
                if (!ToolUtils.isSameOrigin(url, mUrl) && !ToolUtils.isBelivableUrl(view.getContext(), url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtil.e("webview", "H5加载失败");
                // Any error stops the progress view. On API 23+ only main-frame errors record
                // failUrl and show the fail view; subresource errors and older devices go to the
                // default handling.
                loadUrlProgress.setVisibility(View.GONE);
                myWebView.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (request.isForMainFrame()) {
                        failUrl = request.getUrl().toString();
                        failView.setVisibility(View.VISIBLE);
                    } else {
                        super.onReceivedError(view, request, error);
                    }
                } else {
                    super.onReceivedError(view, request, error);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                int sdk = Build.VERSION.SDK_INT;
                // A 401 ends the refreshing state; the response is then passed on to the default
                // handling.
                if (401 == errorResponse.getStatusCode()) {
                    isRefreshing = false;
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // about:blank is excluded from clearing, so a blank page keeps the error view
                // shown.
                isRefreshing = true;
                super.onPageStarted(view, url, favicon);
                LogUtil.e("webview", "onPageStarted");
                if (!StringUtil.isQualsStr(url, "about:blank")) {
                    failUrl = null;
                    failView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, before the blank-page checks, so every loaded page
                // sees window.currentEnv.
                view.evaluateJavascript("window.currentEnv = 'test';",null);
                if (StringUtil.isQualsStr(url, "about:blank")) {
                    isRefreshing = false;
                }
                loadUrlProgress.setVisibility(View.GONE);
                myWebView.setVisibility(View.VISIBLE);
                LogUtil.e("webview", "onPageFinishedurl="+url);
                if (StringUtil.isQualsStr(url, "about:blank")) {
                    failView.setVisibility(View.VISIBLE);
                } else if ((!TextUtils.isEmpty(failUrl) && !failUrl.equals(url)) || TextUtils.isEmpty(failUrl)) {
                    failView.setVisibility(View.GONE);
                    failUrl = null;
                }
                onWebViewLoadFinish();
                super.onPageFinished(view, url);
            }

            // 证书错误时中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, so pages with certificate problems never
                // display.
                sslErrorHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = MapResource.interceptAndMapResource(getActivity(), url);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }

        };
        myWebView.setWebViewClient(myWebViewClient);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(pageStatusListeners!=null&&pageStatusListeners.getOnResume()!=null
                    &&baseJsFunc!=null)
                baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnResume(),null);
            if(isSecretScreen){
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }else{
            if(pageStatusListeners!=null&&pageStatusListeners.getOnPause()!=null
                    &&baseJsFunc!=null)
                baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnPause(),null);
            if(isSecretScreen){
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a callback still pending here means no file
        // arrived; null completes it and releases the page's file input.
        if(webViewValueCallback!=null){
            webViewValueCallback.onReceiveValue(null);
            webViewValueCallback=null;
        }
        if(pageStatusListeners!=null&&pageStatusListeners.getOnResume()!=null
                &&baseJsFunc!=null)
            baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnResume(),null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(pageStatusListeners!=null&&pageStatusListeners.getOnPause()!=null&&baseJsFunc!=null)
            baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnPause(),null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only one URI is returned even if the page allowed several; a cancel or an empty result
        // sends null. Other request codes go to the bridge.
        if (requestCode == FileUtils.FILE_CHOOSER_REQUEST_CODE) {//native层获取请求文件
            if (resultCode == Activity.RESULT_OK && data.getData()!= null) {
                final android.net.Uri result = data.getData();
                if (null != webViewValueCallback) {
                    webViewValueCallback.onReceiveValue(new android.net.Uri[]{result});
                }
            } else if (null != webViewValueCallback) {
                webViewValueCallback.onReceiveValue(null);
            }
            webViewValueCallback = null;
        } else {
            if(baseJsFunc!=null)
                baseJsFunc.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant, the file list opens without accept types; on denial the callback waits until
        // onResume sends null.
        if (requestCode == PermissionCode.REQUEST_CODE_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileUtils.skipToFileList(getActivity());
            }
        }else{
            if(baseJsFunc!=null)
                baseJsFunc.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread and dispatched by type string. device.scanQRCode casts getMsg
     * to String and sends {"qrcode": value} to the page callback of the same name.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent msg) {
        if(msg.getTYPE().equals("relaunch")){
            handleReLaunch();
        }
        if(msg.getTYPE().equals("relogin")){
            handleReLogin();
        }
        if(msg.getTYPE().equals("device.scanQRCode")){
            JSONObject data = new JSONObject();
            data.put("qrcode", (String)msg.getMsg());
            baseJsFunc.jsCallBack("device.scanQRCode", data);
        }
        if(msg.getTYPE().equals("system.postMessage")){
            if(baseJsFunc!=null){
                baseJsFunc.handleEventBusCallBack(msg);
            }
        }
    }

    /**
     * Later calls reuse the existing dialog and keep its first message. The first call creates a
     * non-cancelable dialog at two thirds of the screen width, for example 1080 px gives 720, with
     * 80% opacity and 50% dimming.
     */
    public void showLoadingDialogNSecLong(String message){
        if(loadingDialog!=null){
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        }else{
            loadingDialog=ProgressDialog.show(getActivity(), "", message);
            Point outSize = new Point();
            getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);
            int screenWidth = outSize.x;//屏幕宽度
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            lp.alpha = 0.8f;
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (screenWidth / 1.5);
            lp.dimAmount = 0.5f;
            loadingDialog.getWindow().setAttributes(lp);
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * Dismisses after `after` seconds (2 gives 2000 ms) on the calling thread's looper; nulling
     * the dialog makes the next show call build a new one.
     */
    public void closeDialog(int after){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (loadingDialog!=null&&loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog=null;
                }
            }
        }, after*1000);
    }

    /**
     * A tap retries the load: when mUrl is about:blank it loads failUrl and keeps it; otherwise it
     * loads failUrl, or mUrl if none, and clears failUrl.
     */
    private void initFailView() {
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Fires on every layout pass of the root, including when the keyboard opens or closes.
        webviewRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });

    }

    /**
     * Example: baseline 1600 and usable 900 give a difference of 700, which is more than 400, so
     * the height becomes 900; usable 1500 gives 100, so the height goes back to 1600. Nothing
     * changes until a nonzero baseline is measured.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        frameLayoutParams = (FrameLayout.LayoutParams) webviewContentLayout.getLayoutParams();
        if(realWebViewRootHeight==0)
            realWebViewRootHeight = webviewContentLayout.getMeasuredHeight();
        int usableHeightSansKeyboard = realWebViewRootHeight;
        if (usableHeightSansKeyboard > 0 && frameLayoutParams != null) {
            int heightDifference = usableHeightSansKeyboard - (usableHeightNow);
            if (heightDifference > (usableHeightSansKeyboard / 4)) {//高度差超过四分之一时视为软键盘弹出

                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            webviewContentLayout.requestLayout();
        }
    }

    private int computeUsableHeight() {

        Rect r = new Rect();
        webviewRootView.getWindowVisibleDisplayFrame(r);
        // The visible frame height plus the status bar height is the value compared against the
        // content layout's measured baseline.
        return (r.bottom - r.top)+ StatusBarCompat.getStatusBarHeight(getActivity());
    }

}
