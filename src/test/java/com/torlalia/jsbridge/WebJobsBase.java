package com.torlalia.jsbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dallelin.trade.AppTestBase;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;

import java.lang.reflect.Proxy;

/** For the web jobs: a page opened in the app's H5 container, as its callers open it. */
public abstract class WebJobsBase extends AppTestBase {

    /** A page on the backend stand-in. */
    protected static String page(String path) {
        return backend.baseUrl() + "/" + path;
    }

    /** Opens a page as TradeX5WebView4BuisActivity.enterX5Page does and waits out the X5 core's late load (1 s). */
    protected Activity openPage(String url) {
        Intent intent = new Intent(app(), TradeX5WebView4BuisActivity.class)
                .putExtras(TradeX5WebView4BuisActivity.getMyBundle("", url, false, 1, "", false, false, false));
        start(intent);
        waitFor(1100);
        return foreground();
    }

    /** What the web view of an activity (also one under the top) was last told to evaluate. */
    protected static String evaluatedIn(Activity activity) {
        return lastJs(activity.getWindow().getDecorView());
    }

    private static String lastJs(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return org.robolectric.Shadows.shadowOf((android.webkit.WebView) v).getLastEvaluatedJavascript();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String js = lastJs(((android.view.ViewGroup) v).getChildAt(i));
                if (js != null) {
                    return js;
                }
            }
        }
        return null;
    }

    /** The user taps a link to url on the page: the web view asks its client (the form API 24 on uses); true keeps the page. */
    public static boolean tapLink(WebView web, String url) {
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(WebJobsBase.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url)
                        : m.getName().equals("getMethod") ? "GET"
                        : m.getReturnType() == boolean.class ? (Object) !m.getName().equals("isRedirect") : null);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    /** What the top web view was told last (load and evaluate), one line. */
    protected String web() {
        return String.join(" | ", webLoads());
    }
}
