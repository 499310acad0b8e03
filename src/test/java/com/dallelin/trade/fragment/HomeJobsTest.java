/*
 * Tests the home, Mine, workbench, supply, news and message screens end to end on a tall screen,
 * reaching the main screen through launcher, consent and guide in mainScreen. Server-side data is
 * changed by serverSets, which POSTs a params object to the backend's operator path, and most
 * tests that change a record set it back in a finally block so that later tests see the default
 * data. Checks go through the backend journal (called), visible texts, the foreground activity,
 * toasts and web-view loads. saturation reads the home page's colour filter back through
 * reflection to tell whether the page is greyed.
 */
package com.dallelin.trade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.MainMenuItemEditActivity;
import com.dallelin.trade.activity.MessageActivity;
import com.dallelin.trade.activity.NoticeDetailWebViewActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.activity.TradeWebViewForDetailActivity;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.ZiXunActivty;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.manger.UserManger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torlalia.jsbridge.WebJobsBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Home tab, menu editing, Mine tab, workbench and supply tabs, news, message centre. */
@Config(qualifiers = "w400dp-h1600dp")
public class HomeJobsTest extends AppTestBase {

    /** From the launcher through consent and the guide to the main screen (auto-login settles after 500 ms). */
    private void mainScreen() {
        launch();
        tap("同意");
        // Three swipes go through the guide pages to the one with the start button; the 600 ms
        // wait outlasts the 500 ms auto-login, so the foreground check comes after it.
        swipe(true);
        swipe(true);
        swipe(true);
        tap("开始体验");
        waitFor(600);
        assertEquals(TradeMainActivity.class, foreground().getClass());
    }

    /** A test that starts logged out forgets the user a test before it left logged in. */
    private void loggedOutMainScreen() {
        // Clearing the stored user first stops auto-login from restoring an earlier test's
        // session.
        UserManger.getInstance().clearALLInfo(app());
        mainScreen();
    }

    /** What an operator does on the server: sets fields of the record with that id. */
    private static void serverSets(String json) throws Exception {
        // The given JSON is wrapped as the params value: serverSets("{\"msgId\":\"MS2\"}") sends
        // {"params":{"msgId":"MS2"}}.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/home/operator").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The stream is closed before the response code is read, and that read sends the request;
        // any status other than 200 fails the test at once.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"params\":" + json + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** The HTML the detail page's web view was given. */
    private String shownHtml() {
        // Reads the data last given to loadDataWithBaseURL on the first web view found.
        return String.valueOf(shadowOf(webViews().get(0)).getLastLoadDataWithBaseURL().data);
    }

    private boolean called(String path, String body) {
        // Path and body must both appear in one journal entry; an empty body matches any call to
        // the path.
        return backend.journal().stream().anyMatch(l -> l.contains(path) && l.contains(body));
    }

    // ------------------------------------------------------------------ home tab

    @Test
    public void homeTabShowsTheServerSectionsAndOpensTheirTargets() throws Exception {
        // Coupon CA1 is set to unclaimed before the main screen loads, so the home coupon shows
        // its claim button.
        serverSets("{\"activityId\":\"CA1\",\"isReceive\":\"false\"}");
        mainScreen();
        logIn();
        for (String shown : List.of("采购订单", "发票设置", "春节期间交易安排", "华北LNG价格上涨", "每吨立减50元",
                "限时抢购", "热门推荐", "采购大厅", "河北某燃气公司采购LNG")) {
            assertNotNull(shown, find(shown));
        }
        // The button label is vertical, one character per line; after a successful claim the same
        // place reads "已领取", also split across lines.
        tap("立\n即\n领\n取");
        assertTrue(called("coupon/pro/getCoupon", "\"activityId\":\"CA1\""));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(find("已\n领\n取"));

        tap("春节期间交易安排");
        assertEquals(NoticeDetailWebViewActivity.class, foreground().getClass());
        assertTrue(shownHtml().contains("春节期间交易时间调整"));
        back();

        tap("采购订单");
        assertEquals(OrderLisActivity.class, foreground().getClass());
        // The order shortcut opens the list in buyer mode through the isbuyer extra.
        assertTrue(foreground().getIntent().getBooleanExtra("isbuyer", false));
    }

    @Test
    public void greyOutWindowFromTheConfigGreysThePageOnPullToRefresh() throws Exception {
        mainScreen();
        View page = foreground().findViewById(R.id.main_page_view);
        // Before the change the page has no grey filter, so saturation reads 1.
        assertEquals(1f, saturation(page), 0.001);
        // The grey window is set to span the current time, and a pull-to-refresh must load it and
        // grey the page to saturation 0; finally moves the window into the past so later tests
        // draw in colour.
        serverSets("{\"confId\":\"GRAY1\",\"confValue\":\"2020-01-01 00:00:00,2099-12-31 23:59:59\"}");
        try {
            ((SmartRefreshLayout) foreground().findViewById(R.id.t_homepage_refush_view)).autoRefresh();
            waitFor(1500);
            assertEquals(0f, saturation(page), 0.001);
        } finally {
            serverSets("{\"confId\":\"GRAY1\",\"confValue\":\"2020-04-04 00:00:00,2020-04-05 00:00:00\"}");
        }
    }

    /** The saturation the page is drawn with (1 = colour, 0 = grey). */
    private static float saturation(View v) throws Exception {
        // Reads View's private layer paint by reflection; no paint or no colour filter means the
        // page is drawn in full colour, returned as 1.
        Field f = View.class.getDeclaredField("mLayerPaint");
        f.setAccessible(true);
        Paint paint = (Paint) f.get(v);
        if (paint == null || paint.getColorFilter() == null) {
            return 1f;
        }
        // Assumes the filter is a ColorMatrixColorFilter. Worked: a grey page has 0.213 in that
        // cell, so (0.213 − 0.213) / 0.787 = 0; full colour has 1.0, so (1.0 − 0.213) / 0.787 = 1.
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) paint.getColorFilter()).getColorMatrix(m);
        // setSaturation(s) puts 0.213 + 0.787 * s at the red-red cell.
        return (m.getArray()[0] - 0.213f) / 0.787f;
    }

    @Test
    public void quotingAPurchaseRequestNeedsALogin() {
        loggedOutMainScreen();
        // Logged out, tapping the purchase request on the home tab must lead to the login screen
        // rather than to quoting.
        tap("河北某燃气公司采购LNG");
        assertEquals(LoginActivity.class, foreground().getClass());
    }

    @Test
    public void pendingClaimsPopUpOnTheHomeTab() throws Exception {
        mainScreen();
        // The counts are set before login, so the login's home refresh shows 2 press-fee and 1
        // gas-difference reminders; finally sets both back to 0.
        serverSets("{\"countId\":\"AC1\",\"pressOrderCount\":\"2\",\"suttleOrderCount\":\"1\"}");
        try {
            logIn();
            assertTrue(texts().containsAll(List.of("您有2笔收货单产生压车费，请及时确认", "您有1笔收货单产生气差，请及时确认")));
        } finally {
            serverSets("{\"countId\":\"AC1\",\"pressOrderCount\":\"0\",\"suttleOrderCount\":\"0\"}");
        }
    }

    // ------------------------------------------------------------------ customise the menu

    @Test
    public void editMenuRemovesAnEntryAndSavesTheRest() {
        mainScreen();
        logIn();
        // what the customise button of the home menu starts (request code 10)
        start(new Intent(app(), MainMenuItemEditActivity.class));
        assertNotNull(find("采购订单"));
        // Tapping an entry in the edit screen removes it; the 500 ms wait lets that settle before
        // saving.
        tap("发票设置");
        waitFor(500);
        tap("保存");
        // The saved list must hold HM1 and not HM2, and after saving the editor closes back to the
        // main screen.
        assertTrue(called("navigation/zhoushanAppSave", "HM1"));
        assertFalse(called("navigation/zhoushanAppSave", "HM2"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TradeMainActivity.class, foreground().getClass());
    }

    // ------------------------------------------------------------------ Mine tab

    @Test
    public void mineTabShowsTheProfileAndTheMenusOfTheRole() {
        mainScreen();
        logIn();
        tap("我的");
        // For this user, the Mine tab shows the buyer agreement and no seller agreement.
        assertTrue(texts().containsAll(List.of("buyer01", "示例燃气有限公司", "我的订单", "买方协议")));
        assertNull(find("卖方协议"));
        tap("配送中");
        assertEquals(OrderLisActivity.class, foreground().getClass());
        // The "配送中" shortcut opens the order list with page extra 2.
        assertEquals(2, foreground().getIntent().getIntExtra("page", 0));
        back();
        tap("买方协议");
        assertEquals(XieyiListActicity.class, foreground().getClass());
        assertTrue(foreground().getIntent().getBooleanExtra("isbuyer", false));
    }

    @Test
    public void mineTabShowsTheServersH5PopUp() throws Exception {
        mainScreen();
        // With the dialog record switched on, logging in as home01 and opening Mine loads the
        // questionnaire page into a dialog web view; finally switches it off again.
        serverSets("{\"dialogId\":\"HD1\",\"open\":\"true\"}");
        try {
            logIn("home01");
            tap("我的");
            assertTrue(webLoads().toString().contains(backend.baseUrl() + "/gash5/#/questionnaire?id=3"));
            assertNotNull(find("dialog_web_view")); // shown once its page has loaded
            // Closing the dialog through the bridge call must free the tab, so the next tap
            // reaches the "配送中" shortcut.
            js("ENNTrade.closeDialog");
            tap("配送中");
            assertEquals(OrderLisActivity.class, foreground().getClass());
        } finally {
            serverSets("{\"dialogId\":\"HD1\",\"open\":\"false\"}");
        }
    }

    // ------------------------------------------------------------------ workbench and supply

    @Test
    public void workbenchLoadsTheServerPageWithATemporaryToken() {
        // Logged out, the workbench tab sends the user to login; after login the workbench page
        // loads with the auth code and temporary token in its URL.
        loggedOutMainScreen();
        tap("工作台");
        assertEquals(LoginActivity.class, foreground().getClass());
        type("login_edt_usn", "buyer01");
        type("login_pwd", "123456");
        tap("read_personal_agreement_checkbox");
        tap("login_btn_sub");
        assertTrue(webLoads().toString().contains("load " + backend.baseUrl() + "/#/?isLink=true&authTenantId=1&authCode=G1001&tmpToken=TMP1001"));
    }

    @Test
    public void supplyTabShowsForAUserWithTheSupplyMenu() {
        mainScreen();
        logIn("home01");
        // home01 has the supply menu, so the "能力空间" tab shows and its web page loads with that
        // user's tenant and auth code.
        assertTrue(texts().contains("能力空间"));
        assertTrue(webLoads().toString().contains("load " + backend.baseUrl() + "/gasweb/#/resource/menu?isLink=true&authTenantId=7&authCode=G1071"));
    }

    @Test
    public void theSupplyPageFollowsItsOwnLinksButNoOutsideSite() {
        mainScreen();
        logIn("home01");
        // Picks the web view whose last URL is under /gasweb/; get() throws if no such view
        // exists.
        WebView supply = webViews().stream()
                .filter(w -> String.valueOf(shadowOf(w).getLastLoadedUrl()).contains("/gasweb/")).findFirst().get();
        // tapLink must return true for the outside site, and no load of that site may be recorded.
        assertTrue(WebJobsBase.tapLink(supply, "https://www.example.com/"));
        assertFalse(webLoads().toString(), webLoads().toString().contains("www.example.com"));
        String own = backend.baseUrl() + "/gasweb/#/resource/list";
        // A link under the supply page's own path must load in the same web view.
        WebJobsBase.tapLink(supply, own);
        assertEquals(own, shadowOf(supply).getLastLoadedUrl());
    }

    @Test
    public void theSupplyPageGetsBackSavedTextWithAQuote() {
        mainScreen();
        logIn("home01");
        // Text holding an apostrophe is saved under one key and read back; the callback must get
        // it inside double quotes with the apostrophe left as it is.
        js("{\"action\":\"system.saveToFile\",\"callback\":\"onSave\",\"params\":{\"appId\":\"gas\",\"key\":\"draft\",\"text\":\"O'Neil\"}}");
        js("{\"action\":\"system.readFromFile\",\"callback\":\"onRead\",\"params\":{\"appId\":\"gas\",\"key\":\"draft\"}}");
        assertTrue(webLoads().toString(), webLoads().toString().contains("js onRead(\"O'Neil\")"));
    }

    // ------------------------------------------------------------------ news

    @Test
    public void newsListByTabOpensTheArticle() {
        mainScreen();
        // what the home menu key com.dallelin.trade.information starts
        start(new Intent(app(), ZiXunActivty.class));
        // Only the first tab's articles show at first; the expert article shows after a swipe to
        // the next tab.
        assertTrue(texts().contains("LNG市场周评"));
        assertFalse(texts().contains("专家谈冬季保供"));
        tap("LNG市场周评");
        assertEquals(TradeWebViewForDetailActivity.class, foreground().getClass());
        assertTrue(shownHtml().contains("本周LNG价格总体平稳"));
        assertTrue(shownHtml().contains("data:image/png;base64,iVBOR")); // the footer image (assets/qrcode.png)
        back();
        swipe(true); // the expert-articles tab
        assertTrue(texts().contains("专家谈冬季保供"));
    }

    /** The news list comes back when the screen is rebuilt from its saved state, as after a rotation. */
    @Test
    public void newsListComesBackFromItsSavedState() {
        mainScreen();
        start(new Intent(app(), ZiXunActivty.class));
        Bundle saved = new Bundle();
        // The newest stacked activity is paused, its state saved into the bundle and stopped; a
        // new instance is then built from that bundle.
        stack.get(stack.size() - 1).controller.pause().saveInstanceState(saved).stop();
        View again = Robolectric.buildActivity(ZiXunActivty.class).setup(saved).get().getWindow().getDecorView();
        settle();
        // The rebuilt activity is not on the stack, so its texts are read from its own decor view.
        assertTrue(texts(again).contains("LNG市场周评"));
    }

    // ------------------------------------------------------------------ messages

    @Test
    public void messageCentreMarksReadAndOpensTheOrder() {
        mainScreen();
        logIn();
        tap("我的");
        tap("t_fragement_personal_center_message_layout");
        assertEquals(MessageActivity.class, foreground().getClass());
        assertNotNull(find("华北LNG价格已更新"));
        // Tapping an order message must mark MS1 read and open the order list.
        tap("您的采购订单DD20261203001已发货");
        assertTrue(called("imSysmsg/readMsg", "MS1"));
        assertEquals(OrderLisActivity.class, foreground().getClass());
        back();
        // The title bar's right button asks for confirmation, and confirming sends the read-all
        // call.
        tap("titlebar_btn_right_layout");
        tap("确定");
        assertTrue(called("imSysmsg/readAllMsg", ""));
    }

    /** The user backs out of the loader and the centre before the read-all call answers: the late answer crashes nothing. */
    @Test
    public void readAllAnswerAfterLeavingTheCentre() {
        mainScreen();
        logIn();
        tap("我的");
        tap("t_fragement_personal_center_message_layout");
        tap("titlebar_btn_right_layout");
        Throwable[] crash = new Throwable[1];
        // Records any uncaught exception on this thread instead of letting it end the test, so the
        // check at the end can see it.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        // While the backend's lock is held, the click sends read-all, 25 ms of idling shows the
        // loader, the loader is cancelled and the message centre is destroyed; settle then lets
        // the late answer arrive.
        synchronized (backend) { // the server answers late
            find("确定").performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25)); // the loader shows
            org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
            stack.remove(stack.size() - 1).controller.pause().stop().destroy();
        }
        settle();
        // The default handler is restored before the asserts, so a failed assert is reported as
        // usual.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertTrue(called("imSysmsg/readAllMsg", ""));
        assertNull(crash[0]);
    }

    /** A price message (code 2007) in the list: read through the price-message call, and the centre closes back to the main screen. */
    @Test
    public void priceMessageIsReadThroughThePriceCallAndClosesTheCentre() throws Exception {
        mainScreen();
        // MS2's read flag is set to 01 before login, so the list shows the price message; finally
        // sets it back to 02.
        serverSets("{\"msgId\":\"MS2\",\"readFlag\":\"01\"}");
        try {
            logIn();
            tap("我的");
            tap("t_fragement_personal_center_message_layout");
            assertNotNull(find("价格消息"));
            tap("华北LNG价格已更新");
            // Tapping the price message must use the price-message read call and close the centre,
            // leaving the main screen in front.
            assertTrue(called("imSysmsg/readPricemsg", "MS2"));
            assertEquals(TradeMainActivity.class, foreground().getClass());
        } finally {
            serverSets("{\"msgId\":\"MS2\",\"readFlag\":\"02\"}");
        }
    }
}
