/*
 * Web view activity shown as a partial-height overlay. The extended getMyBundle adds a toolbar
 * tint and a height ratio to the parent's bundle, and getBundleExtras pads the root view from the
 * top so the page fills that share of the screen below a translucent black strip.
 */
package com.dallelin.tradeJsBridge;

import android.graphics.Color;
import android.os.Bundle;

import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

/**
 * x5webview 以popwiindow显示
 */

public class PopX5WebViewActivity extends TradeX5WebView4BuisActivity {

    /**
     * Ratio used when the intent has no heightRatio extra.
     */
    private static float heightRatio = 0.8f;
    public static Bundle getMyBundle(String url, String bodyquery
            , boolean isTitle, int source, String jsonobj
            , boolean hideProgress, boolean hideNavBar,boolean needLogin
            ,String toolbarTintColor,float heightRatio) {

        // Delegates to the parent's eight-argument getMyBundle, then adds the two extra keys.
        Bundle extras = getMyBundle(url, bodyquery, isTitle, source, jsonobj,
                                    hideProgress, hideNavBar, needLogin);
        // A null or empty tint is left out of the bundle.
        if(StringUtil.isNotEmpty(toolbarTintColor)) {
            extras.putString("toolbarTintColor",toolbarTintColor);
        }
        // Stored unconditionally, even when 0.
        extras.putFloat("heightRatio",heightRatio);
        return extras;
    }

    @Override
    public void getBundleExtras() {
        super.getBundleExtras();
        float ratio = getIntent().getFloatExtra("heightRatio", heightRatio);
        // Screen height 2000 with ratio 0.8 gives top padding 400 after the int cast, leaving 1600
        // for the page.
        int heightTop = (int) (ScreenUtil.getHeight(this) * (1 - ratio));
        // Alpha 0x7f is about 50% opaque black, dimming the padded strip.
        webviewRootView.setBackgroundColor(Color.parseColor("#7f000000"));
        webviewRootView.setPadding(0,heightTop,0,0);
    }
}
