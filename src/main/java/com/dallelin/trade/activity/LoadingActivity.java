/*
 * Splash entry point that holds back app start-up until the privacy policy is agreed. If the
 * policy was already agreed, startApp runs at once; otherwise an AutocancelDialog is shown. As the
 * dialog's dismiss listener, this activity then either finishes (policy still not agreed) or calls
 * startApp. startApp starts a background load of the H5 cache app-ID list, then routes to the
 * first-run guide or to TradeMainActivity, forwarding push extras, and closes the splash.
 */
package com.dallelin.trade.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torlalia.jsbridge.JsFuncManger;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.dallelin.component.dialog.AutocancelDialog;
import com.dallelin.supply.view.SupplyFragment;
import com.dallelin.trade.R;
import com.dallelin.trade.fragment.MainMenuH5Fragment;
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.utils.H5CacheManager;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.SharePreferecesUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;

public class LoadingActivity extends FragmentActivity implements DialogInterface.OnDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_loading);
        initView();
        initData();
        setEventListener();
    }


    public void initView() {
        StatusBarCompat.translucentStatusBar(this);
    }

    public void initData() {
        // 判断是否已经同意过APP隐私政策
        if (AppSpUtils.isAgreePolicy(this)) {
            // 同意隐私政策
            startApp();
        } else {
            // 没有点击同意用户隐私政策
            AutocancelDialog autocancelDialog = new AutocancelDialog(this);
            autocancelDialog.setOnDismissListener(this);
            autocancelDialog.show();
        }
    }

    private void startApp() {
        initAPP(AppSpUtils.isAgreePolicy(getApplicationContext()));
        // The cache load runs on its own thread and is not awaited; openHomePage goes ahead and
        // finishes this activity while the load may still be running.
        new LoadThread().start();
        openHomePage();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!AppSpUtils.isAgreePolicy(getApplicationContext())) {
            // 没有同意APP隐私协议，直接关闭APP
            finish();
        } else {
            // 同意隐私协议之后，初始化APP
            startApp();
        }
    }

    private void openHomePage() {
        // Defaults to true, so a fresh install with no stored flag shows the guide;
        // GuideFirstActivity writes false once the user completes it.
        boolean isGuideE = SharePreferecesUtil.getBoolean(this, "guide", "isGuide", true);
        if (isGuideE) {
            Intent intent = new Intent(this, GuideFirstActivity.class);
            startActivity(intent);
        } else {
            // "sms_extras" and "extras" come from the launch intent, such as those
            // JPushMsgActivity copies across; either may be null when absent, and both are passed
            // on to TradeMainActivity.
            String smsExtras = null;
            String xgExtras = null;
            if (getIntent().getExtras() != null) {
                smsExtras = getIntent().getExtras().getString("sms_extras");
                xgExtras = getIntent().getExtras().getString("extras");
            }
            TradeMainActivity.startActivty(LoadingActivity.this, smsExtras, xgExtras);
        }
        // Finishing on both branches takes the splash off the back stack, so Back from the next
        // screen does not return to it.
        finish();
    }

    /**
     * Closes the splash when the policy flag passed in is false; otherwise it does nothing.
     */
    private void initAPP(boolean isPollicyAgree) {
        if (!isPollicyAgree) {
            //关闭当前页面
            finish();
        }
    }

    /**
     * Builds extras under the same keys that openHomePage reads. A value that
     * StringUtil.isNotEmpty rejects is left out, so the receiver finds that key missing.
     */
    public static Bundle getMyBundle(String smsExtra, String xgExtras) {
        Bundle bundle = new Bundle();
        if (StringUtil.isNotEmpty(smsExtra)) {
            bundle.putString("sms_extras", smsExtra);
        }
        if (StringUtil.isNotEmpty(xgExtras)) {
            bundle.putString("extras", xgExtras);
        }
        return bundle;
    }


    public void setEventListener() {
    }


    /**
     * An exception from the H5 cache load is caught and only printed, so a failed load does not
     * stop start-up.
     */
    private class LoadThread extends Thread {

        @Override
        public void run() {
            super.run();

            try {
                // 加载H5缓存的应用ID列表
                H5CacheManager.getAppIdList(LoadingActivity.this.getApplicationContext());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private SupplyFragment getSupplyFragment() {
        SupplyFragment fragment = new SupplyFragment();
        Bundle bundle = MainMenuH5Fragment.getMyBundle("", "", false, 1, "", false, false);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initWebViewSettings(WebView webView) {
        // 允许使用 JS 和 文件协议
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置 User-Agent
        webView.getSettings().setUserAgentString("Android");
        // 设置布局与缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setTextZoom(100);
        String cachePath = JsFuncManger.getInstance().getCacheDirPath();
        if (StringUtil.isNotEmpty(cachePath)) {
            webView.getSettings().setAppCachePath(cachePath + File.separator + "webview" + File.separator + "cache/");
        }
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setCacheMode(-1);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(0);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
        }
        webView.getSettings().setBlockNetworkImage(false);
    }

}
