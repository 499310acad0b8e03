/*
 * Page actions for JS calls: go back in history or close, close, and open the dialer. Back and
 * close post their work to the Activity's UI thread, so they can be called from any thread. The
 * two back overloads do the same thing, one for the platform WebView and one for the
 * com.tencent.smtt.sdk WebView.
 */
package com.torlalia.jsbridge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * js 调用的页面通用操作
 */
public class JsfuncUtlis {

    /**
     * 网页后退，不能后退时关闭页面
     */
    public static void back(final Activity activity, final android.webkit.WebView webView) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a null WebView or an empty history, the Activity is finished instead.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }

    public static void back(final Activity activity, final com.tencent.smtt.sdk.WebView webView) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }

    /**
     * 关闭当前页面
     */
    public static void close(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * 打开拨号界面
     */
    public static void goCallPhone(Context context, String tel) {
        // ACTION_DIAL only fills in the dialer, so no call is placed; NEW_TASK allows starting it
        // from a context that is not an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
