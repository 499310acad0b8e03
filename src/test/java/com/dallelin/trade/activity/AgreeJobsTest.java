package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.activity.agree.PeisongListActivity;
import com.dallelin.trade.activity.order.OrdersTestBase;

import org.junit.Test;

/** Jobs 20 and 21: agreements, list -> detail; delivery plans of an agreement. */
public class AgreeJobsTest extends OrdersTestBase {

    @Test
    public void agreementListDetailAndItsPlans() {
        logIn("ordbuyer", "123456");
        // As the "buyerAgreeList" menu opens it.
        start(new Intent(app(), XieyiListActicity.class).putExtra("isbuyer", true));
        waitForText("XY20261210001");
        assertTrue(texts().containsAll(java.util.List.of("华东液化天然气有限公司", "100吨")));
        tap("XY20261210001");
        assertEquals(XieyiDetailActivity.class, foreground().getClass());
        waitForText("No.XY20261210001");
        assertTrue(texts().containsAll(java.util.List.of("示例燃气有限公司", "021-87654321")));
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("agree/getAgreeView") && j.contains("\"agreeId\":\"A10\"")));

        // Job 21: the agreement's delivery plans (1 confirmed, 1 waiting).
        tap("查看配送计划");
        assertEquals(PeisongListActivity.class, foreground().getClass());
        waitForText("待确认1吨");
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("distributionPlan/findDistributionPlanList") && j.contains("\"agreeId\":\"A10\"")));
    }
}
