/*
 * Covers account flows against the test backend, whose journal records every request the app
 * sends. Each test starts logged out, and mark holds the journal length at that moment so that
 * calls(path) sees only this test's requests. Some tests move mark forward before a step to look
 * only at what comes after it. mineTab brings a returning user to the Mine tab, and loginAs and
 * logsIn drive the login screen. dropSession ends the session on the server side only, so the
 * app's next call meets a lost session.
 */
package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.set.FindPwdActivity;
import com.dallelin.trade.activity.set.RegisterActivity;
import com.dallelin.trade.activity.set.RegisterSuccessActivity;
import com.dallelin.trade.activity.set.ResetPwdActivity;
import com.dallelin.trade.activity.set.ResetPwdSuccessActivity;
import com.dallelin.trade.activity.set.TradeWebViewActivity;
import com.dallelin.trade.activity.user.AddAccountActivity;
import com.dallelin.trade.activity.user.ChangePhoneActivity;
import com.dallelin.trade.activity.user.ChangePwdActivity;
import com.dallelin.trade.activity.user.ModifyUserNameActivity;
import com.dallelin.trade.activity.user.MutiAccountActivity;
import com.dallelin.trade.activity.user.UserDataActivity;
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.utils.SharePreferecesUtil;
import com.dallelin.viewunit.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** Log in / out, session rules, register, reset password, settings, profile, test-build gate. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Journal index where this test's own requests begin. Lines already in the journal when the
     * test starts are below it, so calls() skips them.
     */
    private int mark;

    @Before
    public void loggedOut() {
        // Clearing all user info first means no test inherits a login or token from a test that
        // ran before it.
        UserManger.getInstance().clearALLInfo(app());
        mark = backend.journal().size();
    }

    /** The main screen as a returning user sees it (consent given, guide seen), on the Mine tab. */
    private void mineTab() {
        // Stored consent, together with the guide flag set to false, lets launch() skip both the
        // consent prompt and the guide. The assertion below proves the launch lands on the main
        // screen.
        AppSpUtils.setIsAgreePolicy(app(), true);
        SharePreferecesUtil.putBoolean(app(), "guide", "isGuide", false);
        launch();
        assertEquals(TradeMainActivity.class, foreground().getClass());
        tap("我的");
    }

    private List<String> calls(String path) {
        List<String> all = backend.journal();
        return all.subList(mark, all.size()).stream().filter(l -> l.contains(path)).collect(Collectors.toList());
    }

    /**
     * Scans from index from (a negative value counts as 0) for the first line containing part, and
     * returns -1 if there is none or if from is past the end. Tests use it to prove that one
     * request came after another.
     */
    private static int indexOf(List<String> lines, String part, int from) {
        for (int i = Math.max(0, from); i < lines.size(); i++) {
            if (lines.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Ticking the agreement box before submitting means no agreement prompt appears. If the login
     * fails, the test stops and its message lists the texts on screen.
     */
    private void loginAs(String user, String pwd) {
        tap("t_fragement_personal_login_view");
        tap("read_personal_agreement_checkbox");
        assertTrue(texts().toString(), logsIn(user, pwd));
        tap("我的"); // a login shows the trade tab
    }

    /** On the login screen, the agreement ticked: logs in with these; whether that worked. */
    private boolean logsIn(String user, String pwd) {
        type("login_edt_usn", user);
        type("login_pwd", pwd);
        tap("login_btn_sub");
        // Only the login state is returned. A refused login leaves the login screen in front, so
        // the reset tests can try again with a different password.
        return UserManger.getInstance().isLogin();
    }

    /** Server side session loss: the stand-in forgets the session the app holds. */
    private static void dropSession(String token) throws Exception {
        // The request goes straight to the backend's logout endpoint with the app's token as
        // JSESSIONID. It bypasses the app entirely, so UserManger still reports a login.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/new/open/ws/auth/customer/logout").openConnection();
        c.setRequestProperty("JSESSIONID", token);
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    // ------------------------------------------------------------------ log in and the session

    @Test
    public void passwordLoginAsksForTheAgreementThenKeepsTheSessionForLaterCalls() {
        mineTab();
        tap("t_fragement_personal_login_view");
        assertEquals(LoginActivity.class, foreground().getClass());
        type("login_edt_usn", "acct01");
        type("login_pwd", "abc123");
        tap("login_btn_sub");
        // The agreement box is not ticked: the prompt comes first, agreeing logs in.
        assertTrue(calls("open/api/login/login").isEmpty());
        tap("auto_cancel_dialog_agree_btn");
        assertEquals(TradeMainActivity.class, foreground().getClass());
        assertTrue(UserManger.getInstance().isLogin());
        assertEquals("C2001", UserManger.getInstance().getCustomerId(false));
        tap("我的");
        String login = calls("open/api/login/login").get(0);
        // The body must carry the login id, and the typed password must not appear in it as typed.
        assertTrue(login, login.contains("\"loginId\":\"acct01\"") && !login.contains("abc123"));
        // The Mine tab's data comes from a call that needs the session (JSESSIONID): the stand-in
        // answers "session lost" without it, which would log out and open the login screen.
        assertFalse(calls("open/api/customer/getPersonalCenterInfo").isEmpty());
        assertEquals(TradeMainActivity.class, foreground().getClass());
        assertTrue(UserManger.getInstance().isLogin());
        assertTrue(texts().contains("acct01"));
    }

    @Test
    public void smsLoginSendsTheCodeThenLogsInByPhone() {
        mineTab();
        tap("t_fragement_personal_login_view");
        tap("手机验证码登录");
        type("login_edt_usn", "13900000011");
        tap("login_btn_verifycodefortel");
        assertTrue(calls("open/api/login/generateSmsVerifyCode").get(0).contains("13900000011"));
        type("login_edt_phoneverifycode", "654321");
        tap("read_personal_agreement_checkbox");
        tap("login_btn_sub");
        assertTrue(UserManger.getInstance().isLogin());
        assertEquals("C2001", UserManger.getInstance().getCustomerId(false));
        assertTrue(calls("open/api/login/login").get(0).contains("\"smsVerifyCode\":\"654321\""));
    }

    @Test
    public void nextStartLogsInAgainWithTheKeptGrantCode() {
        mineTab();
        loginAs("acct01", "abc123");
        String old = UserManger.getInstance().getToken();
        // Two Backs leave the app, and the wait lets the exit finish. mark is then moved so that
        // only the relaunch's requests are searched.
        back();
        back();
        waitFor(1000);
        mark = backend.journal().size();
        launch();
        assertEquals(TradeMainActivity.class, foreground().getClass());
        // The relaunch authenticates with the kept grant code G2001 instead of a password, and
        // that produces a new token.
        assertTrue(calls("open/ws/auth/customer/authentication").get(0).contains("G2001"));
        assertTrue(UserManger.getInstance().isLogin());
        assertNotEquals(old, UserManger.getInstance().getToken());
    }

    @Test
    public void lostSessionIsRefreshedByGrantCodeAndTheCallRetried() throws Exception {
        mineTab();
        loginAs("acct01", "abc123");
        // The flag is set here so that the end of the test can show the refresh left it unchanged.
        UserManger.getInstance().setAppealCountState(true); // the claims pop-up was shown
        String old = UserManger.getInstance().getToken();
        dropSession(old);
        tap("设置");
        tap("消息设置");
        assertEquals(PushSettingActivity.class, foreground().getClass());
        // getNotedInfo got "session lost", the grant code got a new session, the call went again.
        List<String> after = calls("/");
        int lost = indexOf(after, "open/api/noted/", 0);
        int refresh = indexOf(after, "authentication?output=JSON", lost);
        assertTrue(lost >= 0 && refresh > lost && after.get(refresh).contains("G2001"));
        assertTrue(indexOf(after, "open/api/noted/", refresh) > refresh);
        assertNotEquals(old, UserManger.getInstance().getToken());
        assertTrue(texts().contains("订单消息"));
        // A refresh of the same user does not bring the pop-up back.
        assertTrue(UserManger.getInstance().getAppealCountState());
    }

    @Test
    public void lostSessionWithoutGrantCodeLeadsToTheLoginScreen() throws Exception {
        mineTab();
        loginAs("acct02", "abc123");
        // Unlike the acct01 tests, no refresh follows here: the app drops the login and shows the
        // login screen, opened with the from extra checked below.
        dropSession(UserManger.getInstance().getToken());
        tap("设置");
        tap("消息设置");
        assertEquals(LoginActivity.class, foreground().getClass());
        assertEquals("refresh_login_native", foreground().getIntent().getStringExtra("from"));
        assertFalse(UserManger.getInstance().isLogin());
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsPushSwitchUpdateDialogAndLogout() {
        mineTab();
        loginAs("acct01", "abc123");
        tap("设置");
        assertEquals(SettingActivity.class, foreground().getClass());

        tap("消息设置");
        tap("订单消息");
        // Tapping the order-message switch sends updateNoted with its set id N01.
        assertTrue(calls("open/api/noted/updateNoted").get(0).contains("\"setId\":\"N01\""));
        back();

        tap("检查更新");
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        tap("立即更新");
        // The wait gives the download time to finish. The package is then handed out of the app
        // with the Android package-archive MIME type.
        waitFor(1000);
        assertFalse(calls("GET /files/trade-2.0.0.apk").isEmpty());
        assertEquals("application/vnd.android.package-archive", leftApp.get(leftApp.size() - 1).getType());

        tap("退出登录");
        // Logout needs the confirmation. It then calls the server's logout, clears the local login
        // and shows the login screen.
        tap("确定");
        assertFalse(calls("open/ws/auth/customer/logout").isEmpty());
        assertFalse(UserManger.getInstance().isLogin());
        assertEquals(LoginActivity.class, foreground().getClass());
    }

    @Test
    public void accountsAreAddedAndSwitched() {
        // Removing C1001 first makes adding buyer01 a real addition, whichever order the tests run
        // in.
        MutiAccountManger.getInstance().removeAccount(app(), "C1001"); // buyer01, remembered by earlier logins in this JVM
        mineTab();
        loginAs("acct01", "abc123");
        tap("设置");
        tap("账号管理");
        assertEquals(MutiAccountActivity.class, foreground().getClass());
        tap("添加账号");
        assertEquals(AddAccountActivity.class, foreground().getClass());
        type("account_name_view", "buyer01");
        type("account_pwd_view", "123456");
        tap("account_submit_view");
        assertEquals(MutiAccountActivity.class, foreground().getClass());
        // The list shows the added account by its phone number, which is also what the switch step
        // taps.
        assertTrue(texts().toString(), texts().contains("13800000001"));
        // Adding does not switch: acct01 is still the user.
        assertEquals("C2001", UserManger.getInstance().getCustomerId(false));

        // Setting the flag to true means the false checked after the switch proves the switch
        // reset it.
        UserManger.getInstance().setAppealCountState(true);
        tap("13800000001");
        // Switching authenticates with the chosen account's grant code G1001, not with a password.
        assertTrue(calls("open/ws/auth/customer/authentication").stream().anyMatch(l -> l.contains("G1001")));
        assertEquals("C1001", UserManger.getInstance().getCustomerId(false));
        // The switch closes the account screens and the settings; the new user's pop-up is due.
        assertEquals(TradeMainActivity.class, foreground().getClass());
        assertFalse(UserManger.getInstance().getAppealCountState());
    }

    @Test
    public void aboutAndHelpPagesOpenFromTheMineTab() {
        mineTab();
        tap("关于我们");
        assertEquals(TradeWebViewActivity.class, foreground().getClass());
        // The web screen is checked through the URLs it loaded, which must contain the configured
        // addresses.
        assertTrue(webLoads().toString(), webLoads().toString().contains(NetApiConfig.ABOUTUS));
        back();
        tap("帮助中心");
        assertTrue(webLoads().toString(), webLoads().toString().contains(NetApiConfig.HELPUS));
    }

    // ------------------------------------------------------------------ register

    @Test
    public void registerFromTheMineTabEndsOnRegisterSuccess() {
        mineTab();
        tap("t_fragement_personal_register_view");
        assertEquals(RegisterActivity.class, foreground().getClass());
        type("register_edt_mobile", "13900000099");
        type("register_edt_tuxing", "abcd");
        tap("register_btn_getyanzheng");
        assertTrue(calls("open/api/verifyCode/generateSmsVerifyCode").get(0).contains("13900000099"));
        type("register_edt_yanzheng", "111111");
        type("register_pwd_pwd", "pass99");
        tap("register_chx_agree");
        tap("next");
        // The register request carries the number typed, and the app is logged in afterwards
        // without a separate login.
        assertTrue(calls("open/api/login/register").get(0).contains("13900000099"));
        assertEquals(RegisterSuccessActivity.class, foreground().getClass());
        assertTrue(texts().contains("注册成功"));
        assertTrue(UserManger.getInstance().isLogin());
    }

    // ------------------------------------------------------------------ reset password

    @Test
    public void forgotPasswordFromTheLoginScreenEndsOnResetSuccessThenLogin() {
        mineTab();
        tap("t_fragement_personal_login_view");
        tap("login_forget_pwd");
        assertEquals(FindPwdActivity.class, foreground().getClass());
        type("findpwd_edt_telphone", "13900000013");
        tap("findpwd_chx_getyanzheng");
        assertTrue(calls("open/api/verifyCode/generateSmsVerifyCode").get(0).contains("13900000013"));
        type("findpwd_edt_yanzheng", "654321");
        type("resetpwd_edt_newpwd", "new123");
        type("resetpwd_edt_renew", "new123");
        tap("submit");
        String reset = calls("open/api/login/updatePwd").get(0);
        // The reset request carries both the SMS code and the phone number.
        assertTrue(reset, reset.contains("\"smsCode\":\"654321\"") && reset.contains("13900000013"));
        assertEquals(ResetPwdSuccessActivity.class, foreground().getClass());
        assertTrue(texts().contains("密码已经重置成功"));
        tap("直接登录");
        assertEquals(LoginActivity.class, foreground().getClass());
        tap("read_personal_agreement_checkbox");
        assertFalse("the old password is refused", logsIn("acct03", "abc123"));
        assertTrue(logsIn("acct03", "new123"));
        assertEquals("one login screen, gone after the login", TradeMainActivity.class, foreground().getClass());
    }

    @Test
    public void aUserWithBothRolesSwitchesTheMineTabBetweenThem() {
        mineTab();
        loginAs("acct06", "abc123");
        tap("切换为卖家");
        assertTrue(texts().toString(), texts().contains("切换为买家"));
        // The switch is stored: lastAuthor returns "20" afterwards, and the test compares that raw
        // value.
        assertEquals("20", UserManger.getInstance().lastAuthor(app()));
    }

    @Test
    public void theResetScreenSendsANewPasswordOnlyWhenBothEntriesMatch() {
        // Started directly. The mobile extra is the number the update request must carry.
        start(new Intent(app(), ResetPwdActivity.class).putExtra("mobile", "13900000014"));
        type("resetpwd_edt_newpwd", "new123");
        type("resetpwd_edt_renew", "new124");
        tap("submit");
        // Entries that do not match send nothing and keep the screen open for a second try.
        assertTrue(calls("open/api/login/updatePwd").isEmpty());
        type("resetpwd_edt_renew", "new123");
        tap("submit");
        assertTrue(calls("open/api/login/updatePwd").get(0).contains("13900000014"));
        // No foreground activity means the screen finished itself and nothing else was on the
        // stack.
        assertNull("the screen closes on success", foreground());
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void profileShowsMaskedDataAndChangesNamePhonePasswordAvatar() throws Exception {
        mineTab();
        loginAs("acct05", "abc123");
        tap("t_fragement_personal_headSculptureBgIv");
        assertEquals(UserDataActivity.class, foreground().getClass());
        List<String> shown = texts();
        // Neither the full phone number nor the full name appears; the screen shows them only in
        // masked form.
        assertFalse(shown.toString(), shown.contains("13900000015") || shown.contains("李四海"));
        assertTrue(shown.contains("账户测试能源有限公司"));

        tap("修改姓名");
        assertEquals(ModifyUserNameActivity.class, foreground().getClass());
        tap("t_changeName_getyanzheng");
        type("t_change_user_name_input_view", "王五");
        type("t_changeName_inputyanzheng", "123456");
        tap("btv_change_user_name_submit");
        // The new name goes out as personalName once the SMS code has been entered.
        assertTrue(calls("open/api/customer/modifyAccountInfo").get(0).contains("\"personalName\":\"王五\""));
        assertEquals(UserDataActivity.class, foreground().getClass());

        tap("修改手机号");
        assertEquals(ChangePhoneActivity.class, foreground().getClass());
        type("t_changepwd_new", "13900000022");
        tap("t_changephone_getyanzheng");
        type("t_changephone_inputyanzheng", "123456");
        tap("btv_submit");
        assertTrue(calls("open/api/customer/updateMobile").get(0).contains("\"mobile\":\"13900000022\""));
        assertEquals(UserDataActivity.class, foreground().getClass());

        // The avatar: the system's document picker returns an image, which is
        // uploaded, then bound to the user by its file id.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        tap("t_userdate_img_head");
        tap("从相册选择");
        // A real 8x8 PNG is written to the cache directory. result() hands it back to the screen
        // as the document picker's answer.
        result(Files.write(new File(app().getCacheDir(), "head.png").toPath(), png.toByteArray()).toFile());
        assertFalse(calls("open/api/fileInfo/upload").isEmpty());
        // Only the F prefix is checked, because the backend assigns the file id at upload.
        assertTrue(calls("open/api/customer/iconPathImg").get(0).contains("\"customerIconPath\":\"F"));

        tap("修改密码");
        assertEquals(ChangePwdActivity.class, foreground().getClass());
        type("t_changepwd_pwd", "abc123");
        type("t_changepwd_new", "abc456");
        type("t_changepwd_newagain", "abc456");
        tap("btv_submit");
        // The change sends the current password and the new one. The checks below show that the
        // old password is refused and the new one works.
        assertFalse(calls("open/api/customer/updatePW").isEmpty());
        // A changed password asks for a new login.
        assertEquals(LoginActivity.class, foreground().getClass());
        assertFalse(UserManger.getInstance().isLogin());
        tap("read_personal_agreement_checkbox");
        assertFalse("the old password is refused", logsIn("acct05", "abc123"));
        assertTrue(logsIn("acct05", "abc456"));
    }

    /** The name field starts with the masked name: sent untouched, it is no new name and nothing is changed. */
    @Test
    public void untouchedMaskedNameIsNotSent() {
        // logIn from the base class logs in without going through the screens.
        logIn("acct05", "abc123");
        start(new Intent(app(), ModifyUserNameActivity.class));
        assertTrue(texts().toString(), texts().contains("李**"));
        type("t_changeName_inputyanzheng", "123456");
        tap("btv_change_user_name_submit");
        // Nothing is sent and the screen stays open, because the field still holds the masked
        // value.
        assertTrue(calls("open/api/customer/modifyAccountInfo").isEmpty());
        assertEquals(ModifyUserNameActivity.class, foreground().getClass());
    }

    // ------------------------------------------------------------------ test-build gate

    @Test
    public void testBuildUrlSwitchStaysClosedForThisPackage() {
        // The package name is pinned first, because the claim this test checks holds for this
        // package.
        assertEquals("com.dallelin.trade", app().getPackageName());
        mineTab();
        View entry = foreground().findViewById(R.id.mypp_test);
        // The entry has no click listener. After a click and settle(), the main screen is still in
        // front and no activity start is queued.
        assertFalse(entry.hasOnClickListeners());
        entry.performClick();
        settle();
        assertEquals(TradeMainActivity.class, foreground().getClass());
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }
}
