/*
 * Drives the app's H5 container screens through WebJobsBase. openPage or start launches a web
 * activity, and js() posts a bridge call as JSON with an action, a callback and params. web()
 * gives the text record of what the web views loaded and ran, which the tests search for "load
 * <url>" or "<callback>(...)". stack holds the started screens and foreground() the top one, so
 * opening and closing pages is checked by its size and class. Tests that read the session call
 * logIn() first.
 */
package com.dallelin.tradeJsBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dallelin.component.dialog.WebViewDialog;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.NormalWebViewActivity;
import com.dallelin.trade.activity.webview.H5WebViewActivtiy;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;
import com.torlalia.jsbridge.WebJobsBase;
import com.torlalia.jsbridge.webviewclient.WebviewActivity;

import org.junit.Test;

/** The H5 container, page control, opening pages, session and login for pages, native pages. */
public class H5ContainerJobsTest extends WebJobsBase {

    @Test
    public void aPageControlsItsContainerAndOpensPages() {
        // A session is needed because trade.getSessionInfo reports its token.
        logIn();
        String url = page("h5/index.html");
        openPage(url);
        assertEquals(TradeX5WebView4BuisActivity.class, foreground().getClass());
        assertTrue(web(), web().contains("load " + url));
        // "ENNTrade" is the name under which the page reaches the bridge. Finding it registered
        // shows that js() calls can reach the app.
        assertNotNull(shadowOf(webViews().get(0)).getJavascriptInterface("ENNTrade"));

        js("{\"action\":\"webview.setTitle\",\"callback\":\"cb\",\"params\":{\"title\":\"订单详情\"}}");
        assertTrue(texts().contains("订单详情"));

        js("{\"action\":\"trade.getSessionInfo\",\"callback\":\"onSession\"}");
        String token = UserManger.getInstance().getToken();
        assertFalse(token.isEmpty());
        // getSessionInfo answers with code 0, "success" and a data object. The data object's
        // JSESSIONID must equal the UserManger token.
        assertTrue(web(), web().contains("onSession({\"code\":0,\"message\":\"success\",\"data\":{"));
        assertTrue(web(), web().contains("\"JSESSIONID\":\"" + token + "\""));

        // system.openWebView is the app's (TradeJsFunc), longer than the library's "system".
        String second = page("h5/second.html");
        js("{\"action\":\"system.openWebView\",\"callback\":\"onOpen\",\"params\":{\"url\":\"" + second
                + "\",\"title\":\"第二页\",\"showWebViewToolbar\":1,\"withCredentials\":false,\"group\":\"g1\"}}");
        // The second screen does not open at once, so the test waits before counting the stack.
        waitFor(1100);
        assertEquals(2, stack.size());
        assertEquals(TradeX5WebView4BuisActivity.class, foreground().getClass());
        assertTrue(web(), web().contains("load " + second));
        assertTrue(texts().contains("第二页"));

        // openNativePage maps the short name "coupon_list" to CouponListActivity. back() returns
        // to the second page before the group is closed.
        js("{\"action\":\"trade.openNativePage\",\"callback\":\"cb\",\"params\":{\"url\":\"coupon_list\"}}");
        assertEquals(CouponListActivity.class, foreground().getClass());
        back();

        // closeByGroup closes the pages opened with group "g1", leaving the first page.
        // webview.close then closes the calling page, which empties the stack.
        js("{\"action\":\"webview.closeByGroup\",\"callback\":\"cb\",\"params\":{\"group\":\"g1\"}}");
        assertEquals(1, stack.size());
        js("{\"action\":\"webview.close\",\"callback\":\"cb\"}");
        assertTrue(stack.isEmpty());
    }

    @Test
    public void aPageSetsItsBarToAShortHexColour() {
        openPage(page("h5/index.html"));
        // "#fff" is the three-digit hex form. The check is only that the page's screen is still in
        // front after the bar colour is applied.
        js("{\"action\":\"webview.statusBarColor\",\"callback\":\"cb\",\"params\":{\"color\":\"#fff\"}}");
        assertEquals(TradeX5WebView4BuisActivity.class, foreground().getClass());
    }

    @Test
    public void aPageGetsTheBottomInsetOfItsWindow() {
        openPage(page("h5/index.html"));
        js("{\"action\":\"webview.statusBarHeight\",\"callback\":\"onInsets\"}");
        // Robolectric's window has no system bars: its bottom inset is 0, the status bar 24dp.
        assertTrue(web(), web().contains("onInsets({\"code\":\"1\",\"desc\":\"成功\",\"data\":{\"statusBarHeight\":\"24.0\",\"safeAreaInsetsBottom\":\"0.0\"}})"));
    }

    @Test
    public void aPageSendsTheUserToLogIn() {
        logIn();
        openPage(page("h5/mine.html"));
        // A login request from the page ends the current session and opens LoginActivity above the
        // page. That gives two screens and isLogin() false.
        js("{\"action\":\"trade.login\",\"callback\":\"cb\",\"params\":{\"from\":\"tradeH5\",\"isAuthPage\":true}}");
        assertEquals(LoginActivity.class, foreground().getClass());
        assertFalse(UserManger.getInstance().isLogin());
        assertEquals(2, stack.size());
    }

    @Test
    public void theOtherWebScreensLoadTheirPage() {
        String url = page("h5/coupon.html");
        // H5WebViewActivtiy takes the url and isFormAPP extras. NormalWebViewActivity takes url
        // and title, and the title appears on screen.
        start(new Intent(app(), H5WebViewActivtiy.class).putExtra("url", url).putExtra("isFormAPP", false));
        assertEquals(H5WebViewActivtiy.class, foreground().getClass());
        assertTrue(web(), web().contains("load " + url));
        assertNotNull(shadowOf(webViews().get(0)).getJavascriptInterface("ENNTrade"));

        String privacy = page("h5/privacy.html");
        start(new Intent(app(), NormalWebViewActivity.class).putExtra("url", privacy).putExtra("title", "隐私政策"));
        assertEquals(NormalWebViewActivity.class, foreground().getClass());
        assertTrue(texts().contains("隐私政策"));
        assertTrue(web(), web().contains("load " + privacy));
    }

    @Test
    public void unknownOrMalformedCallsAreIgnored() {
        openPage(page("h5/index.html"));
        // web() is recorded before the calls so that any callback run by them would show as a
        // change. The three calls are an unknown action, a call without a callback, and text that
        // is not JSON. A stack size of 1 shows that no screen opened or closed.
        String before = web();
        js("{\"action\":\"nosuch.thing\",\"callback\":\"cb\"}");
        js("{\"action\":\"webview.setTitle\",\"params\":{\"title\":\"x\"}}");
        js("not json");
        assertEquals(before, web());
        assertEquals(1, stack.size());
    }

    @Test
    public void aCallbackThatIsNoFunctionNameIsNotRun() {
        logIn();
        openPage(page("h5/index.html"));
        // "onSession()" is not a bare function name, so the container must not run it as a
        // callback.
        js("{\"action\":\"trade.getSessionInfo\",\"callback\":\"onSession()\"}");
        assertFalse(web(), web().contains("onSession()"));
    }

    @Test
    public void thePopUpCallsBackOnlyAFunctionName() {
        logIn();
        // as the main screen shows the server's pop-up
        new WebViewDialog(openPage(page("h5/index.html")), page("gash5/#/questionnaire?id=3")).show();
        settle();
        js("ENNTrade.android_js", "{\"action\":\"trade.getSessionInfo\",\"callback\":\"onSession()\"}");
        assertFalse(web(), web().contains("onSession()"));
        js("ENNTrade.android_js", "{\"action\":\"trade.getSessionInfo\",\"callback\":\"onSession\"}");
        // With the bare name, the record shows the callback run as "js onSession(" with code 0.
        assertTrue(web(), web().contains("js onSession({\"code\":0"));
    }

    @Test
    public void theLibraryWebScreenFollowsOnlyTrustedLinks() {
        String url = page("h5/index.html");
        start(new Intent(app(), WebviewActivity.class).putExtras(WebviewActivity.getMyBundle("", url, false, 1, "", false, false, false)));
        // tapLink returns true for the outside link, and the check below shows that this link was
        // never loaded. A link to a local page is loaded.
        assertTrue(tapLink(webViews().get(0), "https://www.example.com/"));
        assertFalse(web(), web().contains("www.example.com"));
        String second = page("h5/second.html");
        tapLink(webViews().get(0), second);
        assertTrue(web(), web().contains("load " + second));
    }
}
