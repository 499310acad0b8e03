/*
 * Follows a delivery plan from both sides of an agreement within one login. As buyer, the
 * agreement detail opens the plan form, which shows the agreement's totals. A picked date, a
 * station and an amount are then committed and split into records by the transport standard. Next
 * the same session opens another agreement as seller, views a confirmed plan's detail and confirms
 * the waiting plan through the query screen. Checks use shown texts, the foreground activity and
 * the backend journal.
 */
package com.dallelin.trade.activity.agree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.activity.XieyiDetailActivity;
import com.dallelin.trade.activity.order.OrdersTestBase;
import com.dallelin.trade.activity.success.PeisongSuccessActivity;

import org.junit.Test;

/** The buyer makes a delivery plan from an agreement; the seller sees the plans, a plan's detail, and confirms a plan. */
public class PeisongJobTest extends OrdersTestBase {

    @Test
    public void createPlanFromAgreementThenConfirmIt() {
        logIn("ordbuyer", "123456");
        // As the agreement list opens a row.
        start(new Intent(app(), XieyiDetailActivity.class).putExtra("agreeId", "A10").putExtra("isbuyer", true));
        waitForText("No.XY20261210001");
        tap("制定配送计划");
        assertEquals(PeisongCreateActivity.class, foreground().getClass());
        waitForText("79吨");
        // 100 t in total, less 20 reported and 1 awaiting confirmation, leaves the 79 t shown.
        assertTrue(texts().containsAll(java.util.List.of("总量：100吨", "已提报20吨", "待确认1吨")));
        // The agreement's arrival date has no time part, so the date stays empty until picked.
        tap("peisong_create_rel_riqi");
        // Confirming the picker unchanged gives the date shown next, 12月15日.
        tap("确定");
        waitForText("12月15日");
        // The user scrolls to the rest of the form.
        android.view.View form = (android.view.View) find("peisong_create_rel_riqi").getParent();
        ((android.view.View) form.getParent()).scrollTo(0, form.getHeight());
        // The rows scrolled into view are read only after settle().
        settle();
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("上海浦东卸气站", "华东气源")));
        type("peisong_detail_txt_jiaohuoshuliang", "50");
        tap("提交");
        assertEquals(PeisongSuccessActivity.class, foreground().getClass());
        // split gives one more piece than there are matches, so a length of 3 means two records of
        // 20 and a length of 2 means one of 10.
        String commit = backend.journal().stream().filter(j -> j.contains("distributionPlan/commitDistributionPlan")).findFirst().orElseThrow();
        // 50 t at a transport standard of 20 t: three records of 20, 20 and 10.
        assertTrue(commit, commit.contains("\"agreeId\":\"A10\"") && commit.contains("\"stationId\":\"ST21\"")
                && commit.split("\"pickingNum\":20").length == 3 && commit.split("\"pickingNum\":10").length == 2);

        // The seller opens the plans of an agreement: a confirmed plan's detail, then confirms the waiting one.
        start(new Intent(app(), XieyiDetailActivity.class).putExtra("agreeId", "A21").putExtra("isbuyer", false));
        waitForText("No.XY20261212021");
        // The agreement's plan list shows the confirmed plan by its order number.
        tap("查看配送计划");
        waitForText("订单号：DD20261214022");
        tap("订单号：DD20261214022");
        assertEquals(PeisongActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("2026年12月14日", "上海浦东卸气站", "20吨", "DD20261214022")));
        // Back from the detail to the plan list, where the first 确认 opens the query screen.
        back();
        tap("确认");
        assertEquals(PeisongQueryActivity.class, foreground().getClass());
        // Agreement A21's totals and the waiting plan's date show before confirming.
        assertTrue(texts().toString(), texts().containsAll(java.util.List.of("总量：40吨", "待确认20吨", "12月16日")));
        tap("确认");
        // type 1 with the single id P21 confirms that plan, and the screen then returns to the
        // plan list.
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("distributionPlan/confirmDistributionPlan")
                && j.contains("\"type\":\"1\"") && j.contains("\"distributionPlanIds\":\"P21\"")));
        assertEquals(PeisongListActivity.class, foreground().getClass());
    }
}
