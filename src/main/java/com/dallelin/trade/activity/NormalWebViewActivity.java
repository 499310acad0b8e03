/*
 * Full-screen web page viewer. enterAct passes a URL and a title as extras, and onCreate reads
 * them, sets up the title bar and WebView, and loads the URL. The page opens with cleared WebView
 * databases, history, cache and form data, with JavaScript on and password saving off. A
 * WebViewClient keeps the bar title in step with the page, cancels loads that hit an SSL error,
 * and answers requests outside the allowed set with an empty response. Back, from the key or the
 * bar button, steps through web history before closing.
 */
package com.dallelin.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.torlalia.jsbridge.view.component.TitleBarView;
import com.dallelin.trade.R;
import com.dallelin.trade.utils.ToolUtils;

/**
 * Plain WebView screen that loads one URL and answers only requests to that URL's host or passing
 * ToolUtils.isBelivableUrl.
 */
public class NormalWebViewActivity extends FragmentActivity {

    private String url;
    private String title;

    private WebView webView;
    private TitleBarView barView;

    public static void enterAct(Context context, String title, String url) {
        Intent intent = new Intent(context, NormalWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state so that super.onCreate doesn't restore fragments from a
        // previous instance.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        // On API 19 and up the status bar is made translucent, so content is drawn beneath it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_webview_layout);
        barView = (TitleBarView) findViewById(R.id.webview_title_bar);
        webView = (WebView) findViewById(R.id.webView);
        getData();
        initView();
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            // The default title is used when the extra is missing or null, as when enterAct is
            // called with a null title.
            title = bundle.getString("title", "示例平台");
        }
    }

    private void initView() {
        initBar();
        initWebView(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                barView.getTitleView().setText(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final
            SslError
                    error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // Requests to the start url's own scheme, host and port load directly; the
                // lower-cased string is what gets passed on.
                String nowUrl = s.toLowerCase();
                if (ToolUtils.isSameOrigin(nowUrl, url)) {
                    return super.shouldInterceptRequest(webView, nowUrl);
                }

                if (ToolUtils.isBelivableUrl(NormalWebViewActivity.this, nowUrl)) {
                    return super.shouldInterceptRequest(webView, nowUrl);
                }

                // Any other request gets a response with null MIME type, encoding and data, so the
                // WebView receives no content for it.
                return new WebResourceResponse(null, null, null);
            }
        });

        // Without a url extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one, and only then closes the
        // activity; the bar's back button behaves the same way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initBar() {
        barView.setNavigationStyleWhite(this);
        barView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        barView.getTitleView().setTextColor(getResources().getColor(R.color.white));
        barView.getTitleView().setText(title);
        barView.setBackIcon(R.mipmap.white_back_btn);
        barView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Runs before any URL is loaded, so the page starts with no stored WebView databases, history,
     * cache files or form data.
     */
    private void initWebView(WebView webView) {
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
