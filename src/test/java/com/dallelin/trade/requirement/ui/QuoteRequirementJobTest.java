/*
 * Walks one requirement, opened from the sellerInquiry push code, across its tabs. While a quote
 * is pending, cancelling is refused on the device and nothing is sent. The test then closes
 * quoting and finally fetches a share link and picks a share target. The journal size is taken
 * before the screen opens, so the cancel check only looks at calls made during this test.
 */
package com.dallelin.trade.requirement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.utils.MsgUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A multi-station requirement opened from a push: detail, the stations of the price grid, cancel and close quoting, share. */
public class QuoteRequirementJobTest extends AppTestBase {

    /** ViewUtils keeps the last click time in a static field that outlives a test; the clock restarts with each. */
    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.dallelin.utils.ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Static field, so the null target is enough. Zero keeps the first tap of this test from
        // being treated as a repeat.
        last.setLong(null, 0);
    }

    @Test
    public void requirementFromAPush() {
        logIn();
        // This is the index where this test's calls begin in the shared journal.
        int from = backend.journal().size();
        start(MsgUtils.getIntentForMsgCode(app(), "sellerInquiry", "", "R6", false));
        assertEquals(RequirementDetailActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("XJ20261211006", "报价信息", "朝阳一号站", "海淀二号站", "截止报价")));

        // A quote still waits for the buyer: cancelling is refused, and nothing is sent.
        tap("招采信息");
        waitFor(1000); // the action button ignores taps in quick succession
        tap("取消招采");
        assertEquals("您的招采单有报价未处理，请先查看报价进行处理", ShadowToast.getTextOfLatestToast());
        // Only the calls after from are searched. This shows the refusal came from the client,
        // with no cancel request sent.
        assertTrue(backend.journal().subList(from, backend.journal().size()).stream().noneMatch(c -> c.contains("req/cancelReq")));

        tap("报价信息");
        waitFor(1000);
        tap("截止报价");
        tap("确定");
        // The path and the requirement id only need to appear somewhere in the same call text.
        assertTrue(backend.journal().stream().anyMatch(c -> c.contains("req/quoteDeadline") && c.contains("R6")));
        assertEquals("截止报价成功", ShadowToast.getTextOfLatestToast());

        // Share: the title bar's share button fetches the link and offers WeChat friends and Moments.
        tap("titlebar_btn_right2");
        // The newest journal entry must be the share-url fetch, so the tap sends it at once.
        assertTrue(backend.journal().get(backend.journal().size() - 1).contains("req/shareUrl"));
        // No assertion follows; picking the target only has to complete without an error.
        tap("t_share_wechat_friend_btn");
    }
}
