/*
 * Drives the agreement screens as a logged-in buyer: the list, an agreement's detail, its delivery
 * plans, the list rebuilt from saved state, and the agreement web page given an agreement by
 * intent. The list and the detail load asynchronously, so waitForText holds each step until the
 * expected text appears. Journal entries then confirm that the requests carried the agreement's
 * id.
 */
package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dallelin.trade.activity.agree.PeisongListActivity;
import com.dallelin.trade.activity.order.OrdersTestBase;
import com.dallelin.trade.entity.xieyi.DianziXieyiBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Agreements, list -> detail, the agreement page; delivery plans of an agreement. */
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
        // The detail request carries agreeId A10, the id behind the tapped list row.
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("agree/getAgreeView") && j.contains("\"agreeId\":\"A10\"")));

        // The agreement's delivery plans (1 confirmed, 1 waiting).
        tap("查看配送计划");
        assertEquals(PeisongListActivity.class, foreground().getClass());
        // The waiting plan's text shows the plan list has loaded, and its request also carries
        // A10.
        waitForText("待确认1吨");
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("distributionPlan/findDistributionPlanList") && j.contains("\"agreeId\":\"A10\"")));
    }

    /** The agreement list comes back when the screen is rebuilt from its saved state, as after a rotation. */
    @Test
    public void agreementListComesBackFromItsSavedState() {
        logIn("ordbuyer", "123456");
        Intent list = new Intent(app(), XieyiListActicity.class).putExtra("isbuyer", true);
        start(list);
        waitForText("XY20261210001");
        Bundle saved = new Bundle();
        // Pauses the top activity, saves its state into saved and stops it, as the system does
        // before it recreates a screen.
        stack.get(stack.size() - 1).controller.pause().saveInstanceState(saved).stop();
        // A fresh instance built from the same intent with setup(saved) restores from the bundle.
        // It is not on the test's stack, so its decor view is searched directly once waitFor lets
        // its load finish.
        View again = Robolectric.buildActivity(XieyiListActicity.class, list).setup(saved).get().getWindow().getDecorView();
        waitFor(1000);
        assertTrue(texts(again).contains("XY20261210001"));
    }

    @Test
    public void agreementPageShowsTheAgreementItIsGiven() {
        // Nothing in the app opens XieyiActivity: started with the "xieyi" extra its code reads.
        DianziXieyiBean xieyi = new DianziXieyiBean();
        xieyi.setAgreeNo("XY20261210001");
        xieyi.setPreSalePrice("4500.00");
        start(new Intent(app(), XieyiActivity.class).putExtra("xieyi", xieyi));
        assertTrue(texts().contains("电子协议"));
        WebView web = webViews().get(0);
        // The asset page (contact_dadan.html) finishes loading: the agreement is handed to its refreshui1.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:refreshui1({") && js.contains("\"agreeNo\":\"XY20261210001\"") && js.contains("\"preSalePrice\":\"4500.00\""));
    }
}
