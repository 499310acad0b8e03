/*
 * Displays an electronic agreement in a WebView by loading a bundled HTML page and filling it
 * through that page's JavaScript function refreshui1. The agreement bean passed in the intent is
 * serialized to JSON and pushed once each page load finishes. As an ICallback, success() can also
 * push a server response's first result into the same function when its state is "1000", and
 * fail() toasts the error message.
 */
package com.dallelin.trade.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.xieyi.DianziXieyiBean;
import com.dallelin.trade.network.response.XieyiWebDetailResponse;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.LogUtil;

/**
 * 显示协议
 */
public class XieyiActivity extends MyAbsBaseActivity implements ICallback {
    private WebView webview;
    /**
     * Read from the "xieyi" serializable extra; when null, the page is loaded but never filled.
     */
    private DianziXieyiBean xieyiBean;

    @Override
    public void torefush() {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String doWhat) {

    }

    @Override
    public void toDoFail(String doWhat) {

    }

    @Override
    public void getDataFormBundler() {
        xieyiBean = (DianziXieyiBean) getIntent().getSerializableExtra("xieyi");
    }

    @Override
    public void init() {
        webview = (WebView) findViewById(R.id.web_webview);
        WebSettings webSettings = webview.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // On API levels below 17 this named JavaScript interface is removed from the WebView.
        if (Build.VERSION.SDK_INT < 17) {
            webview.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // The bundled page defines refreshui1, which the later javascript: calls invoke.
        webview.loadUrl("file:///android_asset/htmls/dadan/contact_dadan.html");

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Waits for the page to finish loading so refreshui1 exists before it is called;
                // the bean becomes a JSON object literal passed as the function's argument.
                if (xieyiBean != null) {
                    webview.loadUrl("javascript:refreshui1("
                            + JSONObject.toJSONString(xieyiBean) + ")");
                }
            }
        });
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew bar = new TitleBarForNew(this);
        bar.setTitle("电子协议");
        return bar;
    }

    @Override
    public void success(BaseRes baseRes) {
        // The cast assumes this callback only receives XieyiWebDetailResponse; any other BaseRes
        // type throws ClassCastException.
        XieyiWebDetailResponse detailResponse = (XieyiWebDetailResponse) baseRes;
        if (detailResponse.getState().equals("1000")) {
            LogUtil.d("获取到的数据",detailResponse.getResults().getJSONObject(0).getJSONObject("res").toJSONString());
            // Uses the "res" object of the first result element; an empty results array would
            // throw.
            webview.loadUrl("javascript:refreshui1(" + detailResponse.getResults().getJSONObject(0).getJSONObject("res") + ")");
        }
    }

    @Override
    public void fail(FailMessageRes failMessageRes) {
        ToastUtils.showL(this, failMessageRes.getMessage());
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_xieyi;
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_page_xieyi_online_agreement);
    }
}
