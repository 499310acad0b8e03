/*
 * Hosts a SuperWebView page inside a fragment, configured from the arguments Bundle that
 * getMyBundle builds. onCreateView binds the title bar and the content container, then reads the
 * arguments. init then adds the web view, loads the URL and schedules deferred setup on
 * webviewHandle, which configures the view, registers the X5JsInterface bridge under the name
 * "icome" and loads the URL again. The bridge is given mHandler, so page script can drive native
 * UI by sending it messages: title bar visibility, status bar colors, opening an external browser
 * and setting page lifecycle listeners. Lifecycle, activity-result and permission callbacks are
 * forwarded to the bridge so its native functions can finish their work.
 */
package com.torlalia.jsbridge.x5client;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.bean.PageStatusListeners;
import com.torlalia.jsbridge.constant.PermissionCode;
import com.torlalia.jsbridge.device.MediaWebViewJsFun;
import com.torlalia.jsbridge.view.component.TitleBarView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dallelin.base.BaseActivity;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.StringUtil;

public class X5Fragment extends Fragment {

    /**
     * Created once in init; it stays null when the fragment has no arguments, which is why
     * refushView checks it.
     */
    SuperWebView myWebView;
    public TitleBarView titleBarView;

    private LinearLayout parentContentView;

    private String mTitle;
    private boolean isFullScreen;
    private int mShowToolbar;// 加载网页时的标题栏模式
    private boolean isHomePage;
    private String toolbarBgColor;// 标题栏背景颜色
    private long mExitTime = 0;
    private String mUrl;
    /**
     * Pending file-chooser callback; each result path delivers it once and clears it, so a later
     * duplicate result is dropped.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private X5JsInterface baseJsFunc;
    private PageStatusListeners pageStatusListeners;
    private IX5WebChromeClient.CustomViewCallback webViewValueCallback;
    private boolean isInit = false;// 初始化父布局

    private boolean isSecretScreen;// 防止截图
    /**
     * Message codes for webviewHandle: MSG_INIT_UI runs the deferred setup and then schedules
     * MSG_OPEN_URL.
     */
    public static final int MSG_OPEN_URL = 0;
    public static final int MSG_INIT_UI = 1;

    /**
     * Bound to the looper of the thread that constructs the fragment; it drives the two-stage
     * startup that init posts.
     */
    private final Handler webviewHandle = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_URL: {
                    myWebView.loadUrl(mUrl);
                }
                break;
                case MSG_INIT_UI: {
                    // The boolean result only picks the delay: true waits 10 ms and false waits
                    // 1000 ms before MSG_OPEN_URL loads mUrl again.
                    boolean isOpenSuccess = myWebView
                            .initWebView(false, false);
                    // Registers the bridge a second time, replacing baseJsFunc with a new instance
                    // now that initWebView(false, false) has run.
                    initJSExeLocaMethod();
                    initHardwareAccelerate();
                    webviewHandle.sendEmptyMessageDelayed(MSG_OPEN_URL,
                            isOpenSuccess ? 10 : 1000);
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives commands sent by the JS bridge; it runs on the main looper because every case
     * touches views or the window, or starts an activity.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 3 shows the title bar and message 4 hides it; see hideTitleBar for when
                // hiding actually takes effect.
                case 3:
                    hideTitleBar(false);
                    break;
                case 4:
                    hideTitleBar(true);
                    break;
                // The string "1" hides the title bar and any other string shows it; an obj that is
                // not a String is ignored.
                case 11:
                    if (msg.obj != null && msg.obj instanceof String) {
                        String vaule = (String) msg.obj;
                        initRootViewLayerParams(StringUtil.equals(vaule, "1"));
                    }
                    break;
                case 12:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        // An invalid color string leaves the background unchanged, but the system
                        // UI flags below are still applied.
                        if (!TextUtils.isEmpty(bundle.getString("statusBarColor"))) {
                            try {
                                titleBarView.setBackgroundColor(Color.parseColor(bundle.getString("statusBarColor")));
                            } catch (IllegalArgumentException e) {
                                // 颜色格式无效，保留原背景色
                            }
                            // Applied only on API 23 and above; setSystemUiVisibility replaces the
                            // previous flag set rather than adding to it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View decorView = getActivity().getWindow().getDecorView();
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        }
                        if (!TextUtils.isEmpty(bundle.getString("statusTextColor"))) {
                            // "0" passes true to setAndroidNativeLightStatusBar; any other
                            // non-empty value passes false.
                            if (bundle.getString("statusTextColor").equals("0")) {
                                StatusBarCompat.setAndroidNativeLightStatusBar(getActivity(),
                                        true);
                            } else {
                                StatusBarCompat.setAndroidNativeLightStatusBar(getActivity(),
                                        false);
                            }

                        }
                    }
                    break;
                // obj must be a URL string; the chooser lets the user pick which app views it.
                case 20: {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri url = Uri.parse((String) msg.obj);
                    intent.setData(url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    break;
                }
                // Replaces the listeners used by onResume and onPause; any obj that is not a
                // PageStatusListeners clears them and stops those callbacks.
                case 49: {
                    if (msg.obj != null && msg.obj instanceof PageStatusListeners) {
                        pageStatusListeners = (PageStatusListeners) msg.obj;
                    } else {
                        pageStatusListeners = null;
                    }
                    break;
                }

                default:
                    break;
            }

        }
    };

    /**
     * Builds the arguments that getBundleExtras reads back, so the key names must stay in step
     * with that method.
     */
    public static Bundle getMyBundle(String title, String uri, boolean isfullscreen, int showToolbar,
                                     String toolbarBgColor, boolean isHomePage, boolean isSecretScreen) {
        Bundle bundle = new Bundle();
        bundle.putString("common_uri", uri);
        bundle.putString("common_title", title);
        bundle.putString("toolbarBgColor", toolbarBgColor);
        bundle.putBoolean("isfullscreen", isfullscreen);
        bundle.putBoolean("isHomePage", isHomePage);
        bundle.putInt("showToolbar", showToolbar);
        bundle.putBoolean("isSecretScreen", isSecretScreen);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout root's own layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.activity_webview_1, null);
        // findView must run first, because getBundleExtras styles titleBarView and its call to
        // init adds the web view to parentContentView.
        findView(view);
        getBundleExtras();
        // FLAG_SECURE is set on the whole host window, so it also covers other content in that
        // activity; nothing here clears it.
        if (isSecretScreen) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        return view;
    }

    /**
     * Example: with mShowToolbar 1 and not full screen, hideTitleBar(true) passes false below, so
     * the bar stays visible and only the padding call changes; with mShowToolbar 0 the bar is set
     * GONE.
     */
    private void hideTitleBar(boolean isHide) {
        titleBarView.setTitleVisibilityWithPadding(getActivity(), isHide);
        initRootViewLayerParams((isFullScreen || mShowToolbar != 1) && isHide);
    }

    /**
     * true sets the title bar GONE and false sets it VISIBLE.
     */
    private void initRootViewLayerParams(boolean hasTitle) {
        if (titleBarView != null) {
            titleBarView.setVisibility(hasTitle ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Parses the legacy SDK string; any parse or window failure is swallowed and leaves
     * acceleration unchanged.
     */
    private void initHardwareAccelerate() {
        try {
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getActivity().getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The first call creates and attaches the web view and starts loading; later calls only
     * reattach it to parentContentView if needed and reload mUrl.
     */
    public void init() {
        if (!isInit) {
            myWebView = new SuperWebView(getContext());
            myWebView.setActivity(getActivity());

            // Height 0 with weight 1 gives the web view the space the LinearLayout has left after
            // its other children.
            LinearLayout.LayoutParams vbLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0);
            vbLayoutParams.weight = 1;
            parentContentView.addView(myWebView, vbLayoutParams);

            initWebView();
            // Loads right away, before the deferred MSG_INIT_UI setup, so on first start the URL
            // is loaded at least twice.
            myWebView.loadUrl(mUrl);
            webviewHandle.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
            // Registers the bridge immediately; MSG_INIT_UI registers a fresh instance later.
            initJSExeLocaMethod();
            isInit = true;
        } else {

            if (myWebView != null) {
                // A View can have only one parent, so it is removed from any other container
                // before being re-added with the same weighted layout.
                if (myWebView.getParent() != parentContentView) {
                    if (myWebView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) myWebView.getParent()).removeView(myWebView);
                    }
                    LinearLayout.LayoutParams vbLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    vbLayoutParams.weight = 1;
                    parentContentView.addView(myWebView, vbLayoutParams);
                }
                myWebView.loadUrl(mUrl);
            }
        }

    }

    // 绑定XML中的ID
    private void findView(View view) {
        titleBarView = (TitleBarView) view
                .findViewById(R.id.webview_title_bar);
        parentContentView = view.findViewById(R.id.webview_parent_view);
    }

    // 绑定Bundle传值中的扩展对象
    private void getBundleExtras() {
        // Without arguments nothing is configured and init never runs, so myWebView stays null.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Keeps the current mUrl when the key is missing.
        mUrl = bundle.getString("common_uri", mUrl);
        mTitle = bundle.getString("common_title");
        mShowToolbar = bundle.getInt("showToolbar");
        isFullScreen = bundle.getBoolean("isfullscreen");
        toolbarBgColor = bundle.getString("toolbarBgColor");
        isHomePage = bundle.getBoolean("isHomePage");
        isSecretScreen = bundle.getBoolean("isSecretScreen");
        // Full-screen mode hides the bar entirely; mShowToolbar 0 also requests hiding through
        // setTitleVisibilityWithPadding.
        titleBarView.setVisibility((isFullScreen) ? View.GONE : View.VISIBLE);
        titleBarView.setTitleVisibilityWithPadding(getActivity(),
                mShowToolbar == 0);

        // toolbarBgColor must be a value that Color.parseColor accepts, such as "#RRGGBB"; an
        // invalid value throws IllegalArgumentException here, because this call is not wrapped
        // like the one in message 12.
        if (StringUtil.isNotEmpty(toolbarBgColor)) {
            titleBarView.setBackgroundColor(Color
                    .parseColor(toolbarBgColor));
        }


        titleBarView.getBackBtn().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back walks the web history first and calls finishPage only when there is
                        // no history left.
                        if (myWebView.getWebview().canGoBack()) {
                            myWebView.getWebview().goBack();
                        } else {
                            finishPage();
                        }

                    }
                });

        if (StringUtil.isNotEmpty(mTitle))
            titleBarView.getTitleView().setText(mTitle);
        // init runs last because it loads the mUrl read above.
        init();
    }

    public void finishPage() {
    }

    /**
     * Reloads the initial URL rather than the current page; it does nothing before init has
     * created the view.
     */
    public void refushView() {
        if (myWebView != null && mUrl != null) {
            myWebView.loadUrl(mUrl);
        }
    }

    private void initJSExeLocaMethod() {
        // 绑定Js调用本地方法
        baseJsFunc = new X5JsInterface();
        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
        baseJsFunc.setArguments((BaseActivity) getActivity(), mHandler);
        baseJsFunc.setmWebView(myWebView.getWebview());
        // Pages reach the bridge under the name "icome".
        myWebView.addJavascriptInterface(baseJsFunc, "icome");
    }

    private void initWebView() {
        myWebView.setOnLoadChangeListener(new SuperWebView.OnLoadChangeListener() {
            @Override
            public void onLoadTitleStr(String str) {
                // Titles containing "http", which also covers "https", are ignored, so the bar
                // keeps its previous text instead of showing an address.
                if (!str.contains("https") && !str.contains("http")) {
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
                // Kept in a field so the MediaWebViewJsFun callbacks below can reach it.
                mUploadCallbackAboveL = filePathCallback;
                // Only the first accept type is used; the accept list must have at least one
                // entry, or this throws ArrayIndexOutOfBoundsException.
                String fileType = fileChooserParams.getAcceptTypes()[0];
                new MediaWebViewJsFun(getActivity(), new MediaWebViewJsFun.CallBack() {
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
                            // Passing null reports a cancelled choice, so the page's file input
                            // can open a chooser again.
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }

                    }
                }, baseJsFunc).openFile(fileType);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the page's resume handler as handlerName(null) through the bridge; nothing happens
        // until message 49 has set listeners.
        if (pageStatusListeners != null
                && pageStatusListeners.getOnResume() != null && baseJsFunc != null) {
            baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnResume(), null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageStatusListeners != null
                && pageStatusListeners.getOnPause() != null && baseJsFunc != null) {
            baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnPause(), null);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 final Intent data) {

        // File-chooser results are excluded here; every other request code is forwarded to the
        // bridge.
        if (requestCode != FileUtils.FILE_CHOOSER_REQUEST_CODE) {


            if (baseJsFunc != null)
                baseJsFunc.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A granted storage permission opens the file list and a denial is dropped without
            // notice; all other request codes go to the bridge.
            case PermissionCode.REQUEST_CODE_PERMISSION_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileUtils.skipToFileList(getActivity());
                }
                break;
            default:
                if (baseJsFunc != null)
                    baseJsFunc.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * true adds FLAG_FULLSCREEN, the extra window flag and FLAG_LAYOUT_NO_LIMITS; false clears
     * FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS.
     */
    private void setFullScreen(boolean flag, Activity activity) {

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (flag) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= 0x2000000;
            activity.getWindow().setAttributes(params);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(params);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }


    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
    }

    private void hideCustomView() {
    }

}
