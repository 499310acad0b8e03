package com.dallelin.trade.requirement.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.AppTestBase;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Job 17: the buyer opens a seller's quote of a multi-station requirement. */
public class QuoteAcceptJobTest extends AppTestBase {

    /** ViewUtils keeps the last click time in a static field that outlives a test; the clock restarts with each. */
    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.dallelin.utils.ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** As a row of the requirement's quote grid opens it (ScanSellerListAdapter): a quote still open offers reject and accept. */
    @Test
    public void buyerSeesTheQuoteWithItsActions() {
        logIn();
        start(new Intent(app(), QuoteDetailActivity.class).putExtras(QuoteDetailActivity.getMyBundle("Q41", true)));
        assertTrue(texts().toString(), texts().containsAll(List.of("报价详情", "报价编号：BJ20261210041", "供应报价", "报价补充信息", "拒绝报价", "确认成交")));
        assertTrue(backend.journal().stream().anyMatch(c -> c.contains("quote/getQuoteDetail") && c.contains("\"quotationId\":\"Q41\"")));
    }
}
