/*
 * Hosts a web page in a WebView and links it to native features: auto-login before the first load,
 * keyboard-aware resizing, a camera/album file chooser, title-bar control and sharing. enterH5Page
 * passes the url and isFormAPP flag in extras; getDataFormBundler reads them and init configures
 * the view and then loads the page, after a stored-credential login when isFormAPP is set. A file
 * chooser request keeps the WebView callback in valueCallback, which then passes through the
 * permission request, the picker dialog and onActivityResult until it gets one answer. Page
 * scripts change the title bar and show sharing by calling public methods that post to the
 * handler.
 */
package com.dallelin.trade.activity.webview;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.torlalia.jsbridge.JsFuncManger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.view.SharePopWindow;
import com.dallelin.trade.wxapi.MyUmShareListener;
import com.dallelin.util.CamereUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.ShareInfoBean;
import com.dallelin.zhoushan.model.jsModel.AndroidAndJSInterface;

import java.io.File;

/**
 * H5 页面
 */
public class H5WebViewActivtiy extends MyAbsBaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Start address from the extras; every resource request that is not same-origin with it is
     * checked against ToolUtils.isBelivableUrl.
     */
    private String url;
    private WebView myWebView;
    private TitleBarForNew bar;
    private boolean isFormAPP;//为true时先用本地保存的账号登录，返回时回到APP首页
    /**
     * Pending WebView file chooser callback. Each path that answers it sets it back to null, so it
     * gets one answer and a later chooser can start cleanly.
     */
    private ValueCallback valueCallback;
    /**
     * Absolute path of the empty file made by initFile; the camera writes into it, or the album
     * image is copied over it, and its Uri is what the page receives.
     */
    private String photoFilePath;
    private FrameLayout rootView;
    /**
     * Visible window height at the last resize; it starts at 0, so the first global layout always
     * recomputes the WebView height.
     */
    private int usableHeightPrevious;
    /**
     * The WebView's own layout params object, so changing its height and calling requestLayout
     * resizes the WebView directly.
     */
    private FrameLayout.LayoutParams frameLayoutParams;
    private SharePopWindow popupWindow;
    /**
     * Share data set by showShareBtn and read later by the handler and click listeners, so a newer
     * call replaces what a later share uses.
     */
    private ShareInfoBean infoBean;
    private AlertDialog alertDialog;

    /**
     * The extra keys "url" and "isFormAPP" must match those read in getDataFormBundler; without
     * them url stays null and init does nothing.
     */
    public static void enterH5Page(Context context, String url, boolean isFormAPP) {//isFormAPP表示从哪里打开该页面
        Intent intent = new Intent();
        intent.setClass(context, H5WebViewActivtiy.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        mBundle.putBoolean("isFormAPP", isFormAPP);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        return bar;
    }

    @Override
    public void getDataFormBundler() {
        // With no extras both fields keep their defaults (null, false), and init returns early.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            isFormAPP = bundle.getBoolean("isFormAPP");
        }
    }

    @Override
    public void init() {
        // Returns before any view lookup, so with no url the WebView is never configured or
        // loaded.
        if (this.url == null) {
            return;
        }
        LogUtil.i("H5页面的链接=" + url);
        myWebView = (WebView) findViewById(R.id.webView);
        rootView = (FrameLayout) findViewById(R.id.root_layout);
        // Must run after myWebView is looked up, because initRootView keeps a reference to its
        // layout params.
        initRootView();
        // Settings and the JavaScript interface are applied before any loadUrl call, so the first
        // page already sees them.
        initWebViewSettings();
        toShowLoading();

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the default "交易" title set below once the page
                // reports it.
                bar.setTitle(title);
            }

            //Android > 5.0的回调
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before the permission check so onRequestPermissionsResult can finish the
                // request after the user answers. Returning true tells the WebView the app will
                // call the callback itself.
                valueCallback = filePathCallback;
                if (!checkPermission())
                    return true;
                if (valueCallback != null)
                    selectPhoto();
                return true;
            }
        };
        myWebView.setWebChromeClient(webChromeClient);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                /**
                 * 此方法是在 WebView 请求任何东西的时候都会回调
                 */
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                myWebView.loadUrl(url);
                return false;
            }

            /**
             * 页面内的链接跳转，在当前WebView中加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    LogUtil.i("内部链接=" + url);
                    myWebView.loadUrl(url);
                }
                //如果返回值是true，则遇到url不会主动加载而是根据我们的用户代理程序决定下一步怎么做。如果是false，则遇到url主动加载并显示。
                return super.shouldOverrideUrlLoading(view, request);
            }

            //当一个错误被抛出
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT >= 21) {

                }
                super.onReceivedError(view, request, error);
            }

            /**
             * 接收到http错误时，通知应用程序。
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (Build.VERSION.SDK_INT >= 21) {

                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            /**
             * 通知应用程序页面已开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 通知应用程序页面已完成加载
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // Replaces the loading state started by toShowLoading in init; it runs for every
                // finished page, including in-page navigations.
                toShowData();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                //判断是否非法网址（白名单），然后阻止
                url = url.toLowerCase();
                // Same-origin resources pass without a check; others that ToolUtils.isBelivableUrl
                // rejects get an empty response with null MIME type, encoding and body, so the
                // resource never loads. The WebResourceRequest overload above calls super, whose
                // default forwards to this method, so the check applies on every API level.
                if (!ToolUtils.isSameOrigin(url, H5WebViewActivtiy.this.url)) {
                    if (!ToolUtils.isBelivableUrl(H5WebViewActivtiy.this, url)) {
                        WebResourceResponse webResourceResponse = new WebResourceResponse(null, null, null);
                        return webResourceResponse;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        bar.setTitle("交易");
        // Both the button and the bar's left click hook go to onClick, which goes back in history
        // or leaves the page.
        bar.getBtnLeft().setOnClickListener(this);
        bar.setLeftBtnOnClick(this);


        // With isFormAPP and stored credentials the page loads only after loginSuccess, so it
        // opens with a logged-in session; on loginFail the user goes to TradeMainActivity and this
        // activity finishes without loading.
        if (isFormAPP) {
            //如果从APP启动
            String userName = UserManger.getInstance().getUserName(this);
            String passWord = UserManger.getInstance().getPassword(this);
            if (StringUtil.isNotEmpty(userName) && StringUtil.isNotEmpty(passWord)) {
                //如果本地已登录过用户名和密码，直接登录
                UserManger.getInstance().loginByUse(userName, passWord, "", false, new UserManger.ILoginCallBack() {
                    @Override
                    public void loginSuccess() {
                        //登录成功后刷新webview
                        myWebView.loadUrl(url);
                    }

                    @Override
                    public void loginFail(String errorCode, String errorMessage) {
                        //登录失败后回到APP首页
                        Intent intent = new Intent();
                        intent.setClass(H5WebViewActivtiy.this, TradeMainActivity.class);
                        // CLEAR_TOP brings an existing TradeMainActivity forward and removes the
                        // activities above it, including this one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }, "", "");
            } else {
                //不需要登录直接显示主页面信息
                myWebView.loadUrl(url);
            }
        } else {
            myWebView.loadUrl(url);
        }

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDoFail(String msg) {

    }


    @Override
    public void onClick(View v) {
        // Matches the back-key handling in onKeyDown: go back in history first, and only leave
        // when there is none.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            if (isFormAPP) {
                Intent intent = new Intent(this, TradeMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    private void initWebViewSettings() {
        // Deleting the WebView databases and clearing history, cache and form data makes each
        // opening start without state from earlier visits.
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");
        //清除当前webview访问的历史记录
        myWebView.clearHistory();
        //清除网页访问留下的缓存  由于内核缓存是全局使用的，所以这个api会清除所有缓存
        myWebView.clearCache(true);
        //清除当前所有的表单数据
        myWebView.clearFormData();
        //通过JavaScriptInterface调用
        myWebView.addJavascriptInterface(new AndroidAndJSInterface(this), "ENNTrade");
        //允许访问文件
        myWebView.getSettings().setAllowFileAccess(true);

        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否允许webview使用JS脚本
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUserAgentString("Android");
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不支持缩放
        myWebView.getSettings().setSupportZoom(false);
        //启用内置缩放装置
        myWebView.getSettings().setBuiltInZoomControls(true);
        //支持viewport
        myWebView.getSettings().setUseWideViewPort(true);
        //缩放至屏幕的大小
        myWebView.getSettings().setLoadWithOverviewMode(true);
        //设置是否允许多窗口
        myWebView.getSettings().setSupportMultipleWindows(true);
        //文字缩放比例固定为100%
        myWebView.getSettings().setTextZoom(100);
        myWebView.getSettings().setAllowContentAccess(true);
        myWebView.getSettings().setAppCacheEnabled(false);
        //定位启用
        myWebView.getSettings().setGeolocationEnabled(true);
        String appCaceDir = JsFuncManger.getInstance().getCacheDirPath();
        if (StringUtil.isNotEmpty(appCaceDir)) {
            myWebView.getSettings().setAppCachePath(appCaceDir + File.separator + "webview" + File.separator + "cache" + "/");
        }
        myWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        myWebView.getSettings().setAppCacheEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setDatabaseEnabled(true);
        /**
         * 适配4.4以上版本，可调试的安装包允许使用chrome inspector调试页面
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is enabled only when the installed app is
            // debuggable.
            myWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        //https与http混合内容处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages may not load HTTP sub-resources; third-party cookies are still accepted
            // so embedded content keeps its sessions.
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(myWebView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        /**
         * 不允许file协议的页面跨域访问
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // file: URLs may not read other files or other origins, although general file access
            // is allowed above.
            myWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            myWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        myWebView.getSettings().setBlockNetworkImage(false);
    }

    /**
     * 解决软件盘遮挡Web的问题
     */
    private void initRootView() {
        // Every layout pass of the root checks whether the visible window height changed, which is
        // how keyboard showing and hiding is detected.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) myWebView.getLayoutParams();
    }

    /**
     * 绘制Web空间的可视高度已到达监听软件盘的显示与隐藏
     */
    private void possiblyResizeChildOfContent() {
        // When the height has not changed nothing is done, so ordinary layout passes do not
        // request another layout.
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = rootView.getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard. Example:
            // root 1920, visible 1100, difference 820 > 480, so height = 1920 - 820 - dip2px(30),
            // which is 1010 at density 3; a drop of 200 restores 1920.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference - ScreenUtil.dip2px(this, 30f);
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            myWebView.requestLayout();
            // Saved only after a change, so the next call compares against the height last
            // applied.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 计算Web控件可视高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible display frame leaves out the area covered by the soft keyboard, so its
        // height shrinks while the keyboard is shown.
        rootView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here; only other keys reach the superclass.
            case KeyEvent.KEYCODE_BACK:
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                } else {
                    if (isFormAPP) {
                        Intent intent = new Intent(this, TradeMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancel or failure result answers the chooser with null, which lets the page open the
        // chooser again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CamereUtils.REQUEST_ALBUM:
                    // The album result is resolved to a file path through the media store DATA
                    // column, then copied into photoFilePath, and the Uri of that copy is returned
                    // to the page.
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            String[] proj = {MediaStore.Images.Media.DATA};
                            //查询多媒体数据库
                            Cursor cursor = managedQuery(uri, proj, null, null, null);
                            //获得用户选择的图片的索引值
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            //将光标移至开头 ，这个很重要，不小心很容易引起越界
                            cursor.moveToFirst();
                            //最后根据索引值获取图片路径
                            String path = cursor.getString(column_index);
                            File pictureFile = new File(path);
                            if (photoFilePath != null) {
                                File photoFile = new File(photoFilePath);
                                FileUtils.copyFile(pictureFile, photoFile);
                                if (valueCallback != null) {
                                    Uri ret = Uri.fromFile(new File(photoFilePath));
                                    valueCallback.onReceiveValue(new Uri[]{ret});
                                    valueCallback = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block on purpose: if the copy or the query failed, or
                        // photoFilePath was null, the callback is still pending and gets null
                        // here.
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(null);
                            valueCallback = null;
                        }
                    } else {
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(null);
                            valueCallback = null;
                        }
                    }
                    break;
                case CamereUtils.REQUEST_CAMERA:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The camera wrote into the file created by initFile, so the Uri of
                        // photoFilePath is returned without reading any data from the Intent.
                        if (photoFilePath != null && valueCallback != null) {
                            Uri ret = Uri.fromFile(new File(photoFilePath));
                            valueCallback.onReceiveValue(new Uri[]{ret});
                            valueCallback = null;
                        }
                    }
                    break;
            }

        } else {
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
                valueCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 删除一些临时文件
        delTempFile();
        super.onDestroy();

    }

    public void setPhotoPathStr(String photoPathStr) {
        this.photoFilePath = photoPathStr;
    }

    /**
     * 结束本页面
     */
    private void finishPage() {
        if (isFormAPP) {
            Intent intent = new Intent(this, TradeMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 获取URL参数，解析方法，分割
     */
    private String getParams(String url) {
        int startIndex = url.indexOf("=");
        if (startIndex > -1) {
            return url.substring(startIndex, url.length());
        }
        return "";
    }

    /**
     * 显示或隐藏左边的按钮
     */
    public void setLeftArrowVisiable(boolean isVisiable, String title) {
        Message message = new Message();
        // What 1 shows the left arrow and hides the left text; what 2 hides the arrow and shows a
        // "关闭" text only when a title was given, although the title text itself is not used.
        message.what = isVisiable ? 1 : 2;
        if (title != null) {
            message.obj = title;
        }
        // Posting through the handler lets callers on any thread change the title bar, because the
        // handler runs on the thread that built this activity.
        handler.sendMessage(message);
    }

    /**
     * The handler is built during construction without a Looper argument, so it binds to that
     * thread's Looper and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (bar != null) {
                    bar.getBtnLeft().setVisibility(View.VISIBLE);
                    bar.getLeftTextView().setVisibility(View.GONE);
                }
            } else if (msg.what == 2) {
                if (bar != null) {
                    bar.getBtnLeft().setVisibility(View.GONE);
                    if (msg.obj != null) {
                        bar.getLeftTextView().setVisibility(View.VISIBLE);
                        bar.getLeftTextView().setText("关闭");
                        bar.getLeftTextView().setOnClickListener(H5WebViewActivtiy.this);
                    }
                }
            } else if (msg.what == 3) {
                //显示分享按钮，目前不显示直接分享的界面
                if (infoBean != null && infoBean.isShow()) {
                    bar.getBtn_right2().setVisibility(View.VISIBLE);
                    bar.getBtn_right2().setBackground(getResources().getDrawable(R.drawable.t_share));
                    bar.getBtn_right2().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (infoBean != null && infoBean.isShow()) {
                                showShareView(infoBean);
                            }
                        }
                    });
                } else {
                    bar.getBtn_right2().setVisibility(View.GONE);
                    bar.getBtn_right2().setOnClickListener(null);
                }
            } else if (msg.what == 4) {
                // What 4 opens the share panel at once without showing the button.
                showShareView(infoBean);
            }
        }
    };

    /**
     * 删除临时的缓存照片,节省空间
     */
    private void delTempFile() {
        FileUtils.delFile(AppConfig.getAppPhotoPath(this));
    }

    /**
     * 检查该应用的拍照权限
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取
            boolean hasPermission = isRequestPermission(Manifest.permission.CAMERA);
            // 如果没有授予该权限，就去提示用户请求
            if (!hasPermission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                //如果用户同意使用该权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPhoto();
                } else {
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                        valueCallback = null;
                    }
                    ToastUtils.showS(this, "申请失败，请在应用管理中打开“相机”访问权限！");
                }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 监听回调用户取消了
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the picker dialog is cancelled; this activity is its cancel listener, set in
        // selectPhoto.
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            valueCallback = null;
        }
    }

    /*
    关闭弹框
     */
    public void cancelAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * 拍照/相册选择
     */
    private void selectPhoto() {
        // The target file is created and its path saved before the dialog opens, so a camera or
        // album result can be written to photoFilePath.
        File file = initFile();
        setPhotoPathStr(file.getAbsolutePath());
        // The string passed here is the FileProvider authority and must match the provider
        // declared for the app, or the camera cannot get a Uri for the file.
        alertDialog = CamereUtils.getPhonePhoto(this, file, "com.dallelin.trade.fileProvider", this);
        alertDialog.show();
    }

    /**
     * 创建文件
     */
    private File initFile() {
        // The directory is created first so the new file can be made inside it; the file name
        // comes from DateUtil.getLongTimeForCurrent() with ".png".
        FileUtils.createFileDir(AppConfig.getAppPhotoPath(this));
        String filePath = AppConfig.getAppPhotoPath(this) + "/" + DateUtil.getLongTimeForCurrent() + ".png";
        File file = new File(filePath);
        // Any existing file of that name is removed and an empty one created; if creation fails,
        // the error is only logged and the File is still returned.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public void showShareBtn(ShareInfoBean infoBean) {
        this.infoBean = infoBean;
        Message message = new Message();
        // infoBean must not be null; when isShowNow() is true the panel opens at once (what 4),
        // otherwise only the title-bar button is set up (what 3).
        message.what = this.infoBean.isShowNow() ? 4 : 3;
        handler.sendMessage(message);
    }

    /**
     * 先初始化分享APP的浮动框
     */
    private void initPopWindow() {
        popupWindow = new SharePopWindow(this);
    }

    /**
     * 分享 功能
     */
    private void showShareView(ShareInfoBean infoBean) {
        // A new panel is made on every call, so listeners from an earlier panel are never reused.
        initPopWindow();
        if (popupWindow != null)
            popupWindow.show(rootView);
        //不显示QQ分享
        popupWindow.getQQView().setVisibility(View.GONE);
        popupWindow.setOnWeChatfriendLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each target shares the same link, title, description and image from the infoBean
                // passed in, and MyUmShareListener receives the result.
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(), infoBean.getDesc(), infoBean.getImgUrl(), H5WebViewActivtiy.this, SHARE_MEDIA.WEIXIN, new MyUmShareListener(H5WebViewActivtiy.this));
            }
        });
        popupWindow.setOnWeChatQuanLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(), infoBean.getDesc(), infoBean.getImgUrl(), H5WebViewActivtiy.this, SHARE_MEDIA.WEIXIN_CIRCLE, new MyUmShareListener(H5WebViewActivtiy.this));
            }
        });
        popupWindow.setOnQQLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(), infoBean.getDesc(), infoBean.getImgUrl(), H5WebViewActivtiy.this, SHARE_MEDIA.QQ, new MyUmShareListener(H5WebViewActivtiy.this));
            }
        });
    }
}
