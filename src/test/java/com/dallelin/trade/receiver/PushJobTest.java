/*
 * Each test resets the UserManger session, optionally signs in and reaches the main screen through
 * mainScreen. It then delivers a message through one entry point: a notification-opened broadcast,
 * a JPush receive broadcast, the vendor click activity, an app link or a WeChat request. The
 * checks read which activity is in front, the latest toast, what web views loaded and the backend
 * journal. The code in the JSON extras decides the screen; for example, 1025 opens
 * MyQiugouActivity, 1024 QiugouActivity and 2007 MessageActivity.
 */
package com.dallelin.trade.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.MyApplication;
import com.dallelin.trade.activity.SettingActivity;
import com.dallelin.trade.activity.JPushMsgActivity;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.MessageActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.activity.dialog.GlobalDialogActivity;
import com.dallelin.trade.activity.jpush.JpushOpenClickActivity;
import com.dallelin.trade.activity.publishorder.MyQiugouActivity;
import com.dallelin.trade.activity.publishorder.QiugouActivity;
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.utils.SharePreferecesUtil;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

/** Pushes, SMS links, WeChat and grant codes open the screen their message names. */
public class PushJobTest extends AppTestBase {

    /** A returning user's launch: consent given, guide seen. */
    private void mainScreen() {
        // Policy consent and a false guide flag are set before launch; the assertion then proves
        // launch went straight to TradeMainActivity.
        AppSpUtils.setIsAgreePolicy(app(), true);
        SharePreferecesUtil.putBoolean(app(), "guide", "isGuide", false);
        launch();
        assertEquals(TradeMainActivity.class, foreground().getClass());
    }

    /** What JPush broadcasts to the app's own receiver (JPushMsgForTradeReceiver) when a notification is tapped. */
    private void tapNotification(String extras) {
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    /** What JPush delivers to the app's JPushMessageReceiver (RECEIVE_MESSAGE). */
    private void jpush(String event, String extras) {
        // Besides the extras, carries the event name, such as notification_arrived, and a fixed
        // notification id of 7.
        broadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, event).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    /** What a vendor channel (Huawei, Xiaomi...) opens for a tapped notification. */
    private static Intent vendorClick(String extras) {
        // The extras are spliced in as raw JSON under n_extras, so the argument must itself be
        // valid JSON text.
        return new Intent(app(), JpushOpenClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"M1\",\"rom_type\":2,\"n_extras\":" + extras + "}");
    }

    private Class<?> shown() {
        // Throws NullPointerException when no activity is in front.
        return foreground().getClass();
    }

    @Test
    public void tappedNotificationsOpenTheScreenOfTheirCode() {
        UserManger.getInstance().clearALLInfo(app());
        logIn();
        mainScreen();

        tapNotification("{\"code\":\"1025\"}");
        assertEquals(MyQiugouActivity.class, shown());

        tapNotification("{\"code\":\"2007\"}");
        assertEquals(MessageActivity.class, shown());

        // A vendor channel opens the click activity with the JPush payload.
        start(vendorClick("{\"code\":\"1024\"}"));
        assertEquals(QiugouActivity.class, shown());
        // Or with the app's link, its extras encoded.
        start(new Intent(app(), JpushOpenClickActivity.class).setData(Uri.parse("torlalia://com.dallelin.trade/open?extras="
                + URLEncoder.encode("{\"code\":\"1025\"}", StandardCharsets.UTF_8))));
        assertEquals(MyQiugouActivity.class, shown());

        // The push entry screen (JPushMsgActivity) hands on to the start screen, which opens the main screen.
        start(new Intent(app(), JPushMsgActivity.class));
        // Without extras, the push entry screen ends on the main screen rather than on a message
        // screen.
        assertEquals(TradeMainActivity.class, shown());
    }

    @Test
    public void thePushEntryScreenHandsItsPayloadOnToTheMainScreen() {
        UserManger.getInstance().clearALLInfo(app());
        logIn();
        mainScreen();
        // The 1025 payload under the extras key reaches MyQiugouActivity, so it survives both
        // hand-offs.
        start(new Intent(app(), JPushMsgActivity.class).putExtra("extras", "{\"code\":\"1025\"}"));
        assertEquals(MyQiugouActivity.class, shown());
    }

    @Test
    public void anAccountsPushAsksForLoginFirstAndAnotherAccountsIsRefused() {
        UserManger.getInstance().clearALLInfo(app());
        mainScreen();
        tapNotification("{\"code\":\"1025\",\"userId\":\"C1001\"}");
        // Signed out, a message naming a user first shows the login screen; once buyer01 signs in,
        // the message's screen opens without another tap.
        assertEquals(LoginActivity.class, shown());
        type("login_edt_usn", "buyer01");
        type("login_pwd", "123456");
        tap("read_personal_agreement_checkbox");
        tap("login_btn_sub");
        assertEquals(MyQiugouActivity.class, shown());

        // C9999 is not the signed-in C1001, so the screen stays where it was and only a toast
        // explains why.
        start(vendorClick("{\"code\":\"1025\",\"userId\":\"C9999\"}"));
        assertEquals(MyQiugouActivity.class, shown());
        assertEquals("非本账号消息，请切换账号查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageArrivingInTheForegroundShowsTheInAppDialog() {
        UserManger.getInstance().clearALLInfo(app());
        GetServerModel.getServerModelBuidler().cancelInfo(); // no energy-account user (bp) from an earlier test
        logIn();
        mainScreen();
        // The app is in front; its lifecycle callbacks register on the JVM's first Application only.
        MyApplication.isOnFOREGROUND = true;
        // The message carries a title, content and page address; relId is empty.
        jpush("notification_arrived", "{\"code\":\"SG_ENN_6001\",\"title\":\"充值到账\",\"content\":\"账户已到账1000元\",\"uri\":\"https://h5.hyn.example/bill\",\"relId\":\"\"}");
        assertEquals(GlobalDialogActivity.class, shown());
        assertTrue(texts().containsAll(List.of("充值到账", "账户已到账1000元")));
        tap("global_dialog_look_btn");
        assertEquals(TradeX5WebViewActivity.class, shown());
        waitFor(1500); // the page loads a second later when X5 is not ready
        // The page address gets an authorization parameter holding A1001. webLoads is also the
        // assertion message, so a failure prints what was loaded.
        assertTrue(webLoads().toString(), webLoads().toString().contains("https://h5.hyn.example/bill?ennUnifiedAuthorization=A1001"));
    }

    @Test
    public void smsLinksOpenTheirMessageDirectlyOrThroughTheShortUrl() {
        UserManger.getInstance().clearALLInfo(app());
        logIn();
        mainScreen();
        String extras = URLEncoder.encode("{\"code\":\"1025\"}", StandardCharsets.UTF_8);
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("torlalia://com.dallelin.trade/open?extras=" + extras)));
        assertEquals(MyQiugouActivity.class, shown());

        // A link whose path is a bare code (SMS01) is resolved through the backend's short-url
        // lookup, which the journal check confirms, before QiugouActivity opens.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("torlalia://com.dallelin.trade/SMS01")));
        assertEquals(QiugouActivity.class, shown());
        assertTrue(backend.journal().stream().anyMatch(l -> l.contains("center/base/url/short/SMS01")));
    }

    @Test
    public void aGrantCodeLogsInAndOpensItsPage() {
        UserManger.getInstance().clearALLInfo(app());
        mainScreen();
        waitFor(1000); // the signed-out main screen reports its login check 500 ms later
        // Grant code G1001 signs the user in as C1001 and opens the order page in
        // TradeX5WebView4BuisActivity.
        String extras = URLEncoder.encode("{\"code\":\"SG_ENN_0003\",\"grantCode\":\"G1001\",\"uri\":\"https://h5.trade.example/order\"}", StandardCharsets.UTF_8);
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("torlalia://com.dallelin.trade/open?extras=" + extras)));
        waitFor(3000); // signed out, the main screen takes the link after its 500 ms login check
        assertEquals(TradeX5WebView4BuisActivity.class, shown());
        waitFor(3000); // the page loads a second later when X5 is not ready
        assertTrue(webLoads().toString(), webLoads().toString().contains("https://h5.trade.example/order"));
        assertTrue(UserManger.getInstance().isLogin());
        assertEquals("C1001", UserManger.getInstance().getCustomerId(false));

        UserManger.getInstance().clearALLInfo(app());
        mainScreen();
        // The grant code G-old is refused: no page opens, the main screen stays in front and a
        // login-expired toast is shown.
        extras = URLEncoder.encode("{\"code\":\"SG_ENN_0003\",\"grantCode\":\"G-old\",\"uri\":\"https://h5.trade.example/order\"}", StandardCharsets.UTF_8);
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("torlalia://com.dallelin.trade/open?extras=" + extras)));
        waitFor(1000);
        assertEquals(TradeMainActivity.class, shown());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatsShowMessageRequestOpensItsMessage() {
        UserManger.getInstance().clearALLInfo(app());
        logIn();
        mainScreen();
        // What WeChat sends when the user opens the app from a shared message.
        WXMediaMessage message = new WXMediaMessage();
        // messageExt carries the same JSON a push would, and toBundle packs the request into the
        // intent's extras.
        message.messageExt = "{\"code\":\"1025\"}";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        wechat(new Intent().putExtras(bundle));
        assertEquals(MyQiugouActivity.class, shown());
    }

    @Test
    public void signingInBindsThePushAliasAndSigningOutRemovesIt() {
        UserManger.getInstance().clearALLInfo(app());
        logIn();
        mainScreen();
        // Signing in as C1001 sets the alias to that customer id.
        assertEquals("C1001", pushAlias());

        start(new Intent(app(), SettingActivity.class));
        tap("setting_lin_logout");
        // The logout confirm dialog's button is tapped by its text.
        tap("确定");
        assertNull(pushAlias());
    }

    /** The alias the JPush service holds for this device. */
    private static String pushAlias() {
        // Mode 0 is MODE_PRIVATE; a missing alias reads as null, which is what signing out must
        // leave.
        return app().getSharedPreferences("jpush_standin", 0).getString("alias", null);
    }
}
