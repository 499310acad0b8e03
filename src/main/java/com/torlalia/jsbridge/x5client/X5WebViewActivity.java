/*
 * Hosts an X5 WebView and exposes X5JsInterface to page scripts under the name "icome". Script
 * requests that change the screen are posted by the interface to mHandler as numbered messages:
 * title bar, close button, status bar colours, back interception and recording. App-wide events
 * arrive through EventBus in handleData. Launch options come from a bundle built by getMyBundle;
 * onCreate reads them, builds the WebView and schedules the first load through webviewHandle. Back
 * presses flow from onBackPressed to nativeCallBack to finishPage, and onDestroy releases the
 * recorder, NFC, bus registration and WebView.
 */
package com.torlalia.jsbridge.x5client;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torlalia.gpt.AudioRecorder;
import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.bean.PageStatusListeners;
import com.torlalia.jsbridge.constant.JsConstants;
import com.torlalia.jsbridge.constant.PermissionCode;
import com.torlalia.jsbridge.device.MediaWebViewJsFun;
import com.torlalia.jsbridge.device.NFCAction;
import com.torlalia.jsbridge.device.NFCSetting;
import com.torlalia.jsbridge.utils.MediaRecorderPlayer;
import com.torlalia.jsbridge.utils.MyUtils;
import com.torlalia.jsbridge.view.component.TitleBarView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dallelin.base.BaseActivity;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * X5 Webview 页面
 * 此页面充当H5调用原生的方法入口（icome），由H5的请求，转到具体的js请求处理
 */
public class X5WebViewActivity extends BaseActivity {

    protected SuperWebView myWebView;
    protected TitleBarView titleBarView;
    /**
     * The bridge object registered as "icome". It is null until initUI runs, and the callbacks
     * below check it before calling into the page.
     */
    protected X5JsInterface baseJsFunc;
    /**
     * Set only after a "device.openNFC" event and cleared on close; onNewIntent forwards intents
     * to it only while it is non-null.
     */
    protected NFCAction nfcAction;
    /**
     * Holds the page's lifecycle callback names; message 49 sets or clears it, and onPause reads
     * it.
     */
    protected PageStatusListeners pageStatusListeners;
    protected View webviewRootView;
    protected LinearLayout parentContentView;

    protected String toolbarBgColor;// 标题栏背景颜色
    protected String toolbarTintColor;// 标题和按钮颜色
    protected String mUrl;
    protected String mTitle;
    protected boolean isFullScreen;
    /**
     * Read from "showToolbar", defaulting to 0. Value 0 is passed as true to
     * setTitleVisibilityWithPadding at start, and value 1 keeps the bar visible in hideTitleBar
     * unless the page is full screen.
     */
    protected int mShowToolbar;// 加载网页时的标题栏模式
    protected boolean isHomePage;
    protected boolean isSecretScreen;// 防止截图
    protected boolean closeWhenBack;// 返回时直接关闭页面
    protected boolean selectEnable;// 长按可选中文字
    protected boolean useCache;// 使用缓存

    /**
     * When this is set and the WebView has history, finishPage calls this page function instead of
     * going back itself.
     */
    public String androidBack;// H5 接管返回的方法名
    private String interceptBackCallBack;// 拦截返回键的回调
    private boolean isPendingClose;// 挂起关闭：离开页面时关闭
    private boolean isSelectFile;// 正在选择文件，切后台不通知页面
    /**
     * Page function names for recording and playback; when either is set, onDestroy stops
     * MediaRecorderPlayer.
     */
    private String recodeListener;
    private String playListener;
    /**
     * At most one recorder runs at a time; message 301 stops any previous one before starting
     * another.
     */
    private AudioRecorder audioRecorder;
    /**
     * Pending file chooser callback, cleared after its one delivery so the WebView is answered
     * exactly once.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Message code that makes webviewHandle load mUrl.
     */
    public static final int MSG_OPEN_URL = 0;

    /**
     * onDestroy removes only this handler's messages, so a first load still waiting out its delay
     * never reaches a destroyed WebView.
     */
    private final Handler webviewHandle = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_URL: {
                    myWebView.loadUrl(mUrl);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the main looper, so the script interface can post view changes here from any thread.
     * msg.what selects the action, and msg.obj or the data bundle carries its argument.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 显示菜单
                    titleBarView.getRightTv().setVisibility(View.VISIBLE);
                    break;
                case 2:// 隐藏菜单
                    titleBarView.getRightTv().setVisibility(View.GONE);
                    break;
                case 3:// 显示标题栏
                    hideTitleBar(false);
                    break;
                case 4:// 隐藏标题栏
                    hideTitleBar(true);
                    break;
                case 5:// 显示关闭按钮
                    titleBarView.getCloseBtn().setVisibility(View.VISIBLE);
                    // The listener is set again on every message 5; a click closes the page
                    // directly without asking the page.
                    titleBarView.getCloseBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    break;
                case 6:// 隐藏关闭按钮
                    titleBarView.getCloseBtn().setVisibility(View.GONE);
                    break;
                case 8: {// 设置标题
                    Bundle bundle = msg.getData();
                    // Without a "common_title" entry the current title is left unchanged.
                    if (bundle != null && bundle.getString("common_title") != null) {
                        titleBarView.getTitleView().setText(bundle.getString("common_title"));
                    }
                    break;
                }
                case 9:// 挂起关闭
                    // onStop checks this flag, so the page finishes the next time it stops being
                    // visible.
                    isPendingClose = true;
                    break;
                case 11:
                    // The value "1" hides the title bar and any other string shows it, because
                    // initRootViewLayerParams hides on true.
                    if (msg.obj != null && msg.obj instanceof String) {
                        String vaule = (String) msg.obj;
                        initRootViewLayerParams(StringUtil.equals(vaule, "1"));
                    }
                    break;
                case 12: {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        if (!TextUtils.isEmpty(bundle.getString("statusBarColor"))) {
                            try {
                                // An unparsable colour is ignored, but the system UI flags below
                                // are still applied, since they only need the string to be
                                // non-empty.
                                titleBarView.setBackgroundColor(Color.parseColor(bundle.getString("statusBarColor")));
                            } catch (IllegalArgumentException e) {
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        }
                        if (!TextUtils.isEmpty(bundle.getString("statusTextColor"))) {
                            // "0" passes true; any other non-empty value passes false.
                            StatusBarCompat.setAndroidNativeLightStatusBar(X5WebViewActivity.this,
                                    bundle.getString("statusTextColor").equals("0"));
                        }
                    }
                    break;
                }
                case 17:// H5 接管安卓返回
                    if (msg.obj instanceof String) {
                        // A payload that is not a String leaves the previous handler name in
                        // place.
                        androidBack = (String) msg.obj;
                    }
                    break;
                case 20: {// 用浏览器打开
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // msg.obj must be a URL string; the chooser lets the user pick the browser
                    // that opens it.
                    Uri url = Uri.parse((String) msg.obj);
                    intent.setData(url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    break;
                }
                case 42: {// 拦截返回键
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        // A bundle without "callback" clears the interception, because getString
                        // then returns null.
                        interceptBackCallBack = bundle.getString("callback");
                    }
                    break;
                }
                case 49: {// 页面状态监听
                    // Any other payload, including null, removes the lifecycle listeners.
                    if (msg.obj != null && msg.obj instanceof PageStatusListeners) {
                        pageStatusListeners = (PageStatusListeners) msg.obj;
                    } else {
                        pageStatusListeners = null;
                    }
                    break;
                }
                case 301: {// 开始录音，音频数据回传给H5
                    // msg.obj names the page function that receives each chunk of audio data along
                    // with nothing else; the pitch value is not forwarded.
                    final String androdH5 = (String) msg.obj;
                    if (audioRecorder != null) {
                        audioRecorder.stop();
                    }
                    audioRecorder = new AudioRecorder(new AudioRecorder.OnAudioDataAvailableListener() {
                        @Override
                        public void onAudioDataAvailable(String audioData, float pitch) {
                            if (baseJsFunc != null) {
                                baseJsFunc.callBackHtml(androdH5, audioData);
                            }
                        }
                    });
                    // The recorder runs on its own thread; message 302 and onDestroy both end it
                    // with stop().
                    new Thread(audioRecorder).start();
                    break;
                }
                case 302:// 停止录音
                    if (audioRecorder != null) {
                        audioRecorder.stop();
                        audioRecorder = null;
                    }
                    break;
                case 303:// 录音监听
                    recodeListener = (String) msg.obj;
                    break;
                case 305:// 播放监听
                    playListener = (String) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the extras that getBundleExtras reads. useCache and group are not set here, so they
     * read back as false and null.
     */
    public static Bundle getMyBundle(String title, String uri, boolean isfullscreen, int showToolbar,
                                     String toolbarBgColor, boolean isHomePage, boolean isSecretScreen,
                                     boolean closeWhenBack) {
        Bundle bundle = new Bundle();
        bundle.putString("common_uri", uri);
        bundle.putString("common_title", title);
        bundle.putString("toolbarBgColor", toolbarBgColor);
        bundle.putBoolean("isfullscreen", isfullscreen);
        bundle.putBoolean("isHomePage", isHomePage);
        bundle.putInt("showToolbar", showToolbar);
        bundle.putBoolean("isSecretScreen", isSecretScreen);
        bundle.putBoolean("closeWhenBack", closeWhenBack);
        return bundle;
    }

    public static Bundle getMyBundle(String title, String uri, boolean isfullscreen, int showToolbar,
                                     String toolbarBgColor, boolean isHomePage, boolean isSecretScreen,
                                     boolean closeWhenBack, String toolbarTintColor, boolean selectEnable) {
        // Extends the shorter overload with the tint colour and the text-selection flag.
        Bundle bundle = getMyBundle(title, uri, isfullscreen, showToolbar, toolbarBgColor, isHomePage,
                isSecretScreen, closeWhenBack);
        bundle.putString("toolbarTintColor", toolbarTintColor);
        bundle.putBoolean("selectEnable", selectEnable);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_1);
        // Views are bound before the extras are read because getBundleExtras styles titleBarView.
        findView();
        getBundleExtras();
        if (isSecretScreen) {
            // FLAG_SECURE can only be applied after the extras are read, since isSecretScreen
            // comes from them; it blocks screenshots and screen recording of this window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        init();
        // Registration comes last; handleData also returns early while baseJsFunc is null.
        EventBus.getDefault().register(this);
    }

    // 绑定XML中的ID
    private void findView() {
        titleBarView = findViewById(R.id.webview_title_bar);
        parentContentView = findViewById(R.id.webview_parent_view);
        webviewRootView = findViewById(R.id.webview_root_view);
    }

    // 绑定Bundle传值中的扩展对象
    public void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Passing mUrl as the default keeps the value already held when the bundle has no
        // "common_uri".
        mUrl = bundle.getString("common_uri", mUrl);
        mTitle = bundle.getString("common_title");
        mShowToolbar = bundle.getInt("showToolbar");
        isFullScreen = bundle.getBoolean("isfullscreen");
        toolbarBgColor = bundle.getString("toolbarBgColor");
        toolbarTintColor = bundle.getString("toolbarTintColor");
        isHomePage = bundle.getBoolean("isHomePage");
        isSecretScreen = bundle.getBoolean("isSecretScreen");
        closeWhenBack = bundle.getBoolean("closeWhenBack");
        selectEnable = bundle.getBoolean("selectEnable");
        useCache = bundle.getBoolean("useCache");
        if (StringUtil.isNotEmpty(bundle.getString("group"))) {
            setGroup(bundle.getString("group"));
        }
        // Full-screen pages hide the title bar; mShowToolbar 0 is passed as true to
        // setTitleVisibilityWithPadding.
        titleBarView.setVisibility((isFullScreen) ? View.GONE : View.VISIBLE);
        titleBarView.setTitleVisibilityWithPadding(this, mShowToolbar == 0);

        if (StringUtil.isNotEmpty(toolbarBgColor)) {
            // Color.parseColor accepts strings such as "#RRGGBB" and "#AARRGGBB".
            titleBarView.setBackgroundColor(Color.parseColor(toolbarBgColor));
        }
        if (StringUtil.isNotEmpty(toolbarTintColor)) {
            int tintColor = Color.parseColor(toolbarTintColor);
            titleBarView.getTitleView().setTextColor(tintColor);
            titleBarView.getBackBtn().setTextColor(tintColor);
            titleBarView.getRightTv().setTextColor(tintColor);
            titleBarView.getCloseBtn().setTextColor(tintColor);
        }

        titleBarView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });

        if (StringUtil.isNotEmpty(mTitle))
            titleBarView.getTitleView().setText(mTitle);
    }

    private void init() {
        myWebView = new SuperWebView(this);
        myWebView.setActivity(this);
        myWebView.setHasPageTitle(!isFullScreen);

        LinearLayout.LayoutParams vbLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Height 0 with weight 1 makes the WebView take all space its parent LinearLayout has left
        // after the other children.
        vbLayoutParams.weight = 1;
        parentContentView.addView(myWebView, vbLayoutParams);

        // The load and client listeners are set before initUI, so they are in place when the first
        // load is scheduled.
        initWebView();
        initUI();
    }

    // 创建 X5 内核的 webview，绑定 js 对象后加载页面（内核未就绪时稍后加载）
    private void initUI() {
        // The result only chooses the delay of the first load below.
        boolean isOpenSuccess = myWebView.initWebView(useCache, selectEnable);
        // The interface is bound before the page loads, so scripts see "icome" from the start;
        // initExtraInfo runs after it so subclasses can add their own objects.
        initJSExeLocaMethod();
        initExtraInfo();
        initHardwareAccelerate();
        // The delay is 10 ms when initWebView returned true and 1000 ms otherwise; either way the
        // page is loaded through MSG_OPEN_URL.
        webviewHandle.sendEmptyMessageDelayed(MSG_OPEN_URL,
                isOpenSuccess ? 10 : 1000);
    }

    /**
     * 子类添加额外的 js 对象等
     */
    public void initExtraInfo() {
    }

    private void hideTitleBar(boolean isHide) {
        titleBarView.setTitleVisibilityWithPadding(this, isHide);
        // Showing always makes the bar visible. Hiding removes it entirely only when the page is
        // full screen or mShowToolbar is not 1; with mShowToolbar 1 and no full screen,
        // hideTitleBar(true) passes false and the bar stays visible.
        initRootViewLayerParams((isFullScreen || mShowToolbar != 1) && isHide);
    }

    private void initRootViewLayerParams(boolean hasTitle) {
        if (titleBarView != null) {
            // true hides the bar; false shows it.
            titleBarView.setVisibility(hasTitle ? View.GONE : View.VISIBLE);
        }
    }

    private void initHardwareAccelerate() {
        try {
            // A failure to set the flag is ignored, and the window keeps its default.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }
    }

    private void initJSExeLocaMethod() {
        // 绑定Js调用本地方法
        baseJsFunc = new X5JsInterface();
        // The interface gets this activity and mHandler so its methods can post UI work back here.
        baseJsFunc.setArguments(this, mHandler);
        baseJsFunc.setmWebView(myWebView.getWebview());
        myWebView.addJavascriptInterface(baseJsFunc, "icome");
    }

    private void initWebView() {
        myWebView.setOnLoadChangeListener(new SuperWebView.OnLoadChangeListener() {
            @Override
            public void onLoadTitleStr(String str) {
                // A page title is used only when no title was passed in and the text has no
                // "http", which keeps bare URLs out of the title bar.
                if (StringUtil.isEmpty(mTitle) && str != null && !str.contains("https") && !str.contains("http")) {
                    titleBarView.getTitleView().setText(str);
                }
            }

            @Override
            public void onLoadFail() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        myWebView.setNativeWebClient(new NativeWebClient() {

            @Override
            public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is kept so that either branch below can answer it.
                mUploadCallbackAboveL = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // Only the first accept type is used; when there is none, the type is "".
                String fileType = acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : "";
                new MediaWebViewJsFun(X5WebViewActivity.this, new MediaWebViewJsFun.CallBack() {
                    @Override
                    public void success(Uri[] results) {
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(results);
                            mUploadCallbackAboveL = null;
                        }
                    }

                    @Override
                    public void fail(String error) {
                        if (mUploadCallbackAboveL != null) {
                            // Answering null on failure ends the chooser request instead of
                            // leaving it pending.
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                    }
                }, baseJsFunc).openFile(fileType);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {
            }

        });
    }

    public boolean isSelectFile() {
        return isSelectFile;
    }

    /**
     * 已经选择了文件（拍照、相册），防止切后台时通知页面 onPause/onResume
     */
    public void setIsSelectFile() {
        isSelectFile = true;
    }

    /**
     * 页面 onResume 监听由子类按需回调（首次进入页面不回调），这里在子类 onResume 之后清除选择文件标记
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        isSelectFile = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is told about onPause only when it registered an onPause function and the pause
        // does not come from the file picker.
        if (!isSelectFile && pageStatusListeners != null
                && pageStatusListeners.getOnPause() != null && baseJsFunc != null) {
            baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnPause(), null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isPendingClose) {
            // The page finishes as soon as it is no longer visible once message 9 has been
            // received.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (nfcAction != null) {
            // New intents, including NFC tags delivered to this activity, are passed on only while
            // NFC has been opened.
            nfcAction.checkCard(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (baseJsFunc != null) {
            baseJsFunc.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage permission result is handled here and opens the file list when the first
        // permission was granted; every other request code goes to the bridge.
        if (requestCode == PermissionCode.REQUEST_CODE_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileUtils.skipToFileList(this);
            }
        } else if (baseJsFunc != null) {
            baseJsFunc.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 返回：关闭当前页或网页后退
     */
    public void finishPage() {
        // closeWhenBack, or a missing WebView, closes the page without checking history or asking
        // the page.
        if (closeWhenBack || myWebView == null || myWebView.getWebview() == null) {
            finish();
            return;
        }
        if (myWebView.getWebview().canGoBack()) {
            // With a registered androidBack the page handles navigation itself, and goBack is not
            // called.
            if (!TextUtils.isEmpty(androidBack) && baseJsFunc != null) {
                baseJsFunc.callBackHtml(androidBack, "");
            } else {
                myWebView.getWebview().goBack();
            }
        } else {
            finish();
        }
    }

    /**
     * 原生返回：H5 拦截了返回键时交给 H5，否则按返回处理
     */
    public void nativeCallBack() {
        // An interceptBackCallBack set by message 42 takes priority over everything else,
        // including closeWhenBack.
        if (StringUtil.isNotEmpty(interceptBackCallBack) && baseJsFunc != null) {
            baseJsFunc.callBackHtml(interceptBackCallBack, "");
        } else {
            finishPage();
        }
    }

    @Override
    public void onBackPressed() {
        nativeCallBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a first load that is still waiting in webviewHandle.
        webviewHandle.removeCallbacksAndMessages(null);
        if (nfcAction != null) {
            nfcAction.closeNfc();
            nfcAction = null;
        }
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }
        // The shared player is stopped only if this page registered a recording or playback
        // listener.
        if (StringUtil.isNotEmpty(recodeListener) || StringUtil.isNotEmpty(playListener)) {
            MediaRecorderPlayer.getInstance().stop();
        }
        if (baseJsFunc != null) {
            baseJsFunc.removeEventBusCallBack();
        }
        if (myWebView != null) {
            myWebView.clear();
        }
    }

    /* 接收eventMessage事件 在MAIN线程上接收（执行） 用于更新UI */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        String type = messageEvent.getTYPE();
        if (type == null || baseJsFunc == null) {
            return;
        }
        switch (type) {
            case "device.openNFC":
                // A new NFC action is looked up by NFCSetting.NFCTYPE on each open, and its
                // results go to the bridge under JsConstants.callBackHtmlName.
                nfcAction = NFCSetting.getInstance().getClassByName(NFCSetting.NFCTYPE);
                if (nfcAction != null) {
                    nfcAction.init(baseJsFunc, JsConstants.callBackHtmlName);
                }
                break;
            case "device.closeNFC":
                if (nfcAction != null) {
                    nfcAction.closeNfc();
                    nfcAction = null;
                }
                break;
            case "device.scanQRCode":
                try {
                    JSONObject result = new JSONObject();
                    // The payload must be a String; a cast or JSON error is caught and logged, and
                    // nothing is sent to the page.
                    result.put("qrcode", (String) messageEvent.getMsg());
                    baseJsFunc.jsCallBack("device.scanQRCode", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "system.postMessage":
                baseJsFunc.handleEventBusCallBack(messageEvent);
                break;
            case "relaunch":
            case "relogin":
                // Relaunch and relogin close only a page whose current URL StringUtil.isQualsStr
                // matches to the event's payload.
                if (StringUtil.isQualsStr(baseJsFunc.getCurrentUrl(), (String) messageEvent.getMsg())) {
                    finish();
                }
                break;
            case "webview.closeByGroup":
                // Closes this page when MyUtils.hasContains finds the event's group within this
                // page's group.
                if (MyUtils.hasContains(getGroup(), (String) messageEvent.getMsg())) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
