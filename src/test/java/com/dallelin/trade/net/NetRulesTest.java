/*
 * Tests how the app's network stack turns server replies and failures into results, and how
 * UserManger's session state follows login and clearing. The private call helper subscribes a
 * TradeSubscriber to an Observable, either directly or through MyRequestDispatch.excute. It then
 * waits with settle() and reduces the outcome to one string, so each test compares a single value.
 * The calls helper counts backend journal lines that contain a path, which lets a test measure how
 * many requests and session refreshes a call caused. Tests that depend on the session first call
 * clearALLInfo and logIn on the shared UserManger instance.
 */
package com.dallelin.trade.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.user.MsgCountBean;
import com.dallelin.trade.net.download.DownloadTask;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.renladex.HttpServerAPi;
import com.renladex.response.FailResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The Retrofit stack (*ServerApi, MyFilterFactory, TradeSubscriber, ProxyTradeSubscriber) and the session rules of UserManger. */
public class NetRulesTest extends AppTestBase {

    /** Subscribes as the screens do and returns "ok <value>" or "<code> <message>". */
    private String call(Observable<?> observable, boolean throughDispatch) {
        // A one-element array, because the anonymous subscriber can only capture effectively final
        // locals. Whichever callback runs writes its slot. If neither runs before settle()
        // returns, the helper returns null.
        String[] out = new String[1];
        TradeSubscriber<Object> subscriber = new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                // A MsgCountBean is reduced to its count, so the unread-count reply compares as
                // "ok 1". Any other value uses its string form, for example a PDF body gives "ok
                // %PDF...".
                out[0] = "ok " + (o instanceof MsgCountBean ? ((MsgCountBean) o).getCount() : o);
            }

            @Override
            public void fail(FailResponse f) {
                // The code and the message are joined by one space, for example "999998 请求失败".
                out[0] = f.getFailCode() + " " + f.getFailMsg();
            }
        };
        // Only the session-refresh test passes true. The other tests subscribe directly.
        if (throughDispatch) {
            MyRequestDispatch.excute(observable, subscriber);
        } else {
            observable.subscribe(subscriber);
        }
        // Replies arrive asynchronously, so settle() runs before out[0] is read.
        settle();
        return out[0];
    }

    private long calls(String path) {
        // This is a substring match, so any journal line whose text contains the path is counted.
        return backend.journal().stream().filter(l -> l.contains(path)).count();
    }

    @Test
    public void aLostSessionIsRefreshedByGrantCodeAndTheCallRetriedOnce() {
        UserManger.getInstance().clearALLInfo(app());
        logIn();
        // Replacing the session id makes the backend reject the next call as having no valid
        // session.
        UserManger.getInstance().getUserMessage().setSessionId("S-expired"); // the server has dropped it
        // Both counts are taken before the call, so the checks below compare differences rather
        // than totals.
        long before = calls("imSysmsg/getUnreadMsgCount");
        long refreshes = calls("auth/customer/authentication");

        assertEquals("ok 1", call(new UserServerApi().getUnreadCount(), true));
        // The count rises by two: the rejected first attempt plus the one retry after the refresh.
        // Authentication rises by exactly one.
        assertEquals(before + 2, calls("imSysmsg/getUnreadMsgCount"));
        assertEquals(refreshes + 1, calls("auth/customer/authentication"));
        assertNotEquals("S-expired", UserManger.getInstance().getToken());
        assertTrue(UserManger.getInstance().isLogin());
    }

    @Test
    public void emptyResultsRefusalsAndNetworkFailuresReachFailWithTheirCodes() {
        // An empty result still reaches fail(), with code 999998.
        assertEquals("999998 请求失败", call(new CommonServerApi().getNavigationList("10"), false));
        // This second API is built on the "refused/" base address, where the backend answers with
        // a refusal. MyFilterFactory.compose applies the app's filtering, so code 100009 and its
        // message reach fail().
        CommonServerApi.httpServerApi refusing = HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS + "refused/", CommonServerApi.httpServerApi.class);
        assertEquals("100009 菜单已被他人修改", call(MyFilterFactory.compose(refusing.saveNavigation(new CommonServerApi().getRequestBody(new java.util.HashMap<String, Object>()))), false));
        // Nothing listens on port 1 of the loopback address, so the connection fails and is
        // reported as 0000003.
        CommonServerApi.httpServerApi nowhere = HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                "http://127.0.0.1:1/", CommonServerApi.httpServerApi.class);
        assertEquals("0000003 连接失败", call(MyFilterFactory.compose(nowhere.getMenuList(new CommonServerApi().getRequestBody(new java.util.HashMap<String, Object>()))), false));
    }

    @Test
    public void userMangerRulesFollowTheSession() {
        UserManger user = UserManger.getInstance();
        user.clearALLInfo(app());
        assertFalse(user.isLogin());
        assertFalse(user.isCanAction("C00008"));
        assertFalse(user.isBuyer());
        // When logged out, the token is the empty string, not null.
        assertEquals("", user.getToken());

        logIn();
        assertTrue(user.isCanAction("C00008"));
        assertFalse(user.isCanAction("C99999"));
        assertTrue(user.isCurrentUserMsg("C1001"));
        assertFalse(user.isCurrentUserMsg("C9999"));
        assertTrue(user.isMasterCount());
        assertEquals("示例燃气有限公司", user.getCompanyName());

        user.clearALLInfo(app());
        assertFalse(user.isLogin());
        assertFalse(user.isCanAction("C00008"));
        assertEquals("", user.getToken());
    }

    @Test
    public void aPageFileIsFetchedFromItsAddress() {
        assertTrue(call(new CommonServerApi().getPdfFile(backend.baseUrl() + "/web/files/price.pdf"), false).startsWith("ok %PDF"));
    }

    /** A download that reaches no host tells its handler (what 1). */
    @Test
    public void aDownloadThatReachesNoHostIsReported() {
        int[] what = {-1};
        // The handler runs on the main looper, so settle() delivers its message. what starts at -1
        // so the assert can tell a missing message apart.
        DownloadTask.downloadFile(app(), "http://127.0.0.1:1/price.pdf", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what[0] = msg.what;
            }
        });
        settle();
        assertEquals(1, what[0]);
    }
}
