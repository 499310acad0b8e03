/*
 * Reuses the trade X5 web view screen unchanged and only forces landscape after its onCreate has
 * set the page up.
 */
package com.dallelin.hyn.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;

/**
 * Web page shown in landscape (hyn.openLandscapeWebView); takes the bundle of
 * X5WebViewActivity.getMyBundle.
 */
public class LandscapeScreenWebViewActivity extends TradeX5WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
