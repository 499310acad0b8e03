/*
 * Shows an electronic agreement as HTML in a WebView. The page comes from one of three requests,
 * chosen by which intent extras are present: an agreement id, a publish-order bean under "xieyi",
 * or a mall preview bean under "mall". Each request reports to showContent on success, which
 * switches to the data state and loads the HTML, or to showFail, which switches to the no-data
 * state and toasts the server message. If more than one extra is set, each starts its own request
 * and the response loaded last is what stays on screen. EventBus login events either close the
 * screen or reload it.
 */
package com.dallelin.trade.activity.agree;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.api.MallServerApi;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.mall.PreviewAgreeForMallBean;
import com.dallelin.trade.net.bean.publish.EAgreeForPublishBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 电子协议查看界面
 */
public class EAgreeReviewWebviewActivity extends MyAbsBaseActivity {

    protected TitleBarForNew bar;

    protected String agreeId;

    private WebView webview;

    /**
     * Serializable request beans taken from the extras; each stays null when its key is absent,
     * and then its request is skipped.
     */
    private EAgreeForPublishBean eAgreeBean;
    private PreviewAgreeForMallBean previewAgreeForMallBean;


    @Override
    public void getDataFormBundler() {
        // With no extras, every source stays null, so initData sends no request.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            agreeId = extras.getString("agreeId");
            eAgreeBean = (EAgreeForPublishBean) extras.getSerializable("xieyi");
            previewAgreeForMallBean = (PreviewAgreeForMallBean) extras.getSerializable("mall");
        }
    }

    @Override
    public void init() {
        webview = (WebView) findViewById(R.id.webView);
        initWebViewSettings();
        toShowLoading();
        initData();
    }

    private void initData() {
        // The id-based request uses its own subscriber in getInfoFromServer; the two bean-based
        // requests below share one.
        if (StringUtil.isNotEmpty(agreeId)) {
            getInfoFromServer();
        }
        TradeSubscriber<String> tradeSubscriber = new TradeSubscriber<String>() {
            @Override
            public void call(String data) {
                showContent(data);
            }

            @Override
            public void fail(FailResponse failResponse) {
                showFail(failResponse.getFailMsg());
            }
        };
        if (eAgreeBean != null) {
            MyRequestDispatch.excute(new PublishOrderServerApi().getAgreeFilePage(eAgreeBean), tradeSubscriber);
        }
        if (previewAgreeForMallBean != null) {
            MyRequestDispatch.excute(new MallServerApi().previewAgree(previewAgreeForMallBean), tradeSubscriber);
        }
    }

    private void getInfoFromServer() {
        MyRequestDispatch.excute(new AgreeServerApi().getAgreeFilePage(agreeId), new TradeSubscriber<String>() {
            @Override
            public void call(String data) {
                showContent(data);
            }

            @Override
            public void fail(FailResponse failResponse) {
                showFail(failResponse.getFailMsg());
            }
        });
    }

    /**
     * The state switches to data and the WebView is made visible before the HTML is loaded into
     * it.
     */
    private void showContent(String data) {
        toShowData();
        showWebView(true);
        showDetail(data);
    }

    private void showFail(String failMsg) {
        toShowNodata();
        Toast.makeText(getApplicationContext(), failMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        bar.setTitle("电子协议");
        return bar;
    }

    public void showWebView(boolean flag) {
        webview.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void showDetail(String data) {
        // Loads the string directly instead of a URL, with surrounding whitespace trimmed; the
        // BASEURL base lets relative links and images in the HTML resolve against the API server.
        webview.loadDataWithBaseURL(NetApiConfig.BASEURL, data.trim(), "text/html", "utf-8", "");
    }

    /**
     * Rewrites every img tag to fit the page width (style max-width 100% with a 10px vertical
     * margin, and height auto), then serializes the whole parsed document back to a string.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("style", "max-width:100%; margin:10px 0px").attr("height", "auto");
        }
        return doc.toString();
    }

    private void initWebViewSettings() {
        // Deletes the WebView databases and clears history, cache and form data, so nothing from
        // an earlier page is reused; LOAD_NO_CACHE below keeps new loads off the cache too.
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");
        webview.clearHistory();
        webview.clearCache(true);
        webview.clearFormData();
        WebSettings webviewSettings = webview.getSettings();
        webview.getSettings().setAllowFileAccess(false);
        // File access is switched off, while JavaScript, DOM storage and database storage are
        // switched on.
        webviewSettings.setJavaScriptEnabled(true);
        webviewSettings.setUserAgentString("Android");
        webviewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewSettings.setAllowFileAccess(false);
        webviewSettings.setAppCacheEnabled(true);
        webviewSettings.setDomStorageEnabled(true);
        webviewSettings.setDatabaseEnabled(true);

        // These two setters exist only from API level 16, hence the version guard.
        if (Build.VERSION.SDK_INT >= 16) {
            webviewSettings.setAllowUniversalAccessFromFileURLs(false);
            webviewSettings.setAllowFileAccessFromFileURLs(false);
        }

    }


    @Override
    public String getClassname() {
        return "电子协议";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy; if one is dropped, the bus
        // keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent message) {
        // A logout closes the screen.
        if (message.getTYPE().equals("login_out")) {
            finish();
        }
        if (message.getTYPE().equals("login_in")) {
            // After a login, a changed account or an individual account closes the screen.
            // Otherwise the loading state is shown again and initData resends a request for each
            // source that is set.
            if (MutiAccountManger.getInstance().isAccountChange() || UserManger.getInstance().isIndividualAccount()) {
                finish();
                return;
            }
            toShowLoading();
            initData();
        }
    }


    @Override
    public void toDone(String name) {

    }

    @Override
    public void toDoFail(String name) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_web_view;
    }
}
