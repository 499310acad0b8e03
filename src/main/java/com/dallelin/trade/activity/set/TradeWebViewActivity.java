/*
 * Shows a web page whose address and title arrive as intent extras. The page loads in a WebView
 * that is wiped of stored data on every start and set up with JavaScript on and no caching. A
 * custom WebViewClient sends tel: links to the system dialer and cancels loading on certificate
 * errors. It lets a resource request through only when the request shares the page's origin or
 * passes ToolUtils.isBelivableUrl, and gives every other request an empty response.
 * getDataFormBundler must fill url and title before init reads them. The back key and the
 * title-bar left button both step back through web history before closing the screen.
 */
package com.dallelin.trade.activity.set;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.utils.ToolUtils;

/**
 * 网页显示类
 */

public class TradeWebViewActivity extends MyAbsBaseActivity implements View.OnClickListener {

    /**
     * Created in init; onClick and onKeyDown both query its history, so they assume init has
     * already run.
     */
    private WebView webView;
    /**
     * url is the page to load and also the reference for the same-origin check on every
     * intercepted resource.
     */
    private String url, title;
    /**
     * Built in setTitleLayout and used in init to set the title and the back handler.
     */
    private TitleBarForNew bar;

    @Override
    public void init() {
        webView = findViewById(R.id.webView);
        initWebView(webView);
        //set webviewclient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //tel: 链接交给系统拨号界面处理
                if (Build.VERSION.SDK_INT >= 21 && request.getUrl().toString().startsWith("tel:")) {
                    Intent intent;
                    intent = new Intent(Intent.ACTION_DIAL, request.getUrl());
                    view.getContext().startActivity(intent);
                    return true;
                }
                // Any other URL gets the default handling, so the WebView loads it in place.
                return super.shouldOverrideUrlLoading(view, request);
            }

            /**
             * 证书校验失败时取消加载
             * @param webView
             * @param sslErrorHandler
             * @param sslError
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // cancel() aborts the load, so a page with an invalid certificate is not shown.
                sslErrorHandler.cancel();
            }

            /**
             * 对非当前页面域名资源的请求过滤，如果是当前页面域名下的资源，直接加载
             * 对于不可信任的域名 返回空响应 ； 对于可信任的正常加载
             *
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lowercased before matching; the same-domain check ignores case.
                final String currentUrl = url.toLowerCase();
                //如果是当前页面域名下资源的请求，直接加载
                if (ToolUtils.isSameOrigin(currentUrl, TradeWebViewActivity.this.url)) {
                    // The default result lets the WebView fetch the resource itself as usual.
                    return super.shouldInterceptRequest(view, currentUrl);//直接加载网页内所有资源（img css图片等等）
                } else { //如果是可信任资源，执行super  不是则返回 WebResourceResponse(null, null, null)
                    // A URL on another origin is fetched only if isBelivableUrl accepts it.
                    // Otherwise the response has no MIME type, encoding or body, so the page gets
                    // nothing for that resource.
                    if (ToolUtils.isBelivableUrl(TradeWebViewActivity.this, currentUrl))
                        return super.shouldInterceptRequest(view, currentUrl);
                    else
                        return new WebResourceResponse(null, null, null);
                }
            }
        });

        bar.setTitle(title);
        bar.getBtnLeft().setOnClickListener(this);
        bar.setLeftBtnOnClick(this);
        //load url
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        // Pops one page of web history per tap; after following two links it takes three taps
        // before finish() runs.
        if (webView.canGoBack()) webView.goBack();
        else finish();
    }

    @Override
    public void getDataFormBundler() {
        // Either extra may be missing, leaving its field null.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        return bar;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String result) {

    }

    @Override
    public void toDoFail(String error) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onClick: the event is consumed while history exists, and otherwise the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_h5_page);
    }

    /**
     * 初始化webview
     */
    private void initWebView(WebView webView) {
        // Removes the app databases with these names, so no earlier session's WebView data carries
        // over into this page.
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");
        // 清空历史记录
        webView.clearHistory();
        // 清空WebView缓存
        webView.clearCache(true);
        // 清空表单数据
        webView.clearFormData();
        //使能JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //提高webview渲染优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //不保存密码
        webView.getSettings().setSavePassword(false);
        //设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}
