/*
 * Follows a buyer through their own purchase requests. The list is opened through the home-menu
 * model's intent; the buyer views the quotes on one request, signs one, then opens another
 * request's detail and cancels it. lastCall returns the newest journal entry, so each check of it
 * must come right after the tap that sends that call.
 */
package com.dallelin.trade.activity.publishorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.activity.order.OrdersTestBase;
import com.dallelin.trade.activity.success.QianyueSuccessActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.MainMenuModelImpl;

import org.junit.Test;

import java.util.List;

/** The buyer's own purchase requests: list, quotes received, sign a quote, detail, cancel. */
public class PurchaseRequestJobTest extends OrdersTestBase {

    private String lastCall() {
        List<String> calls = backend.journal();
        // Throws if the journal is empty; each use follows an action that sends a call.
        return calls.get(calls.size() - 1);
    }

    @Test
    public void signAQuoteThenCancelARequest() {
        logIn();
        // Loads the trade-centre info that the Mine tab loads after login, before the menu intent
        // is built from the menu key.
        UserManger.getInstance().getTradeCenterInfo(null); // what the Mine tab loads after login
        settle();
        // Resolves the menu key for the buyer's own requests to an intent. The same intent is
        // reused later to reopen the list.
        Intent myRequests = new MainMenuModelImpl(app()).getIntent(app(), new Intent(), "com.dallelin.trade.mine.toorder");
        start(myRequests);
        assertEquals(MyQiugouActivity.class, foreground().getClass());
        waitForText("数量：30吨");
        assertTrue(texts().contains("交付地：北京市"));
        // The button label carries the number of quotes received, one here.
        tap("确认报价(1)");
        assertEquals(MyBaojiaOfQiugouActivity.class, foreground().getClass());
        // Opening the quotes requests the quote list for request R4.
        assertTrue(lastCall().contains("req/findQuoteListByReqId") && lastCall().contains("R4"));
        tap("华东液化天然气有限公司");
        assertEquals(MyQiugouBaojiaDetailActivity.class, foreground().getClass());
        assertTrue(texts().contains("¥129000"));
        // The agreement box is ticked first, then signing is confirmed in its dialog.
        tap("baojia_detail_checkxieyi");
        tap("签约");
        tap("确定");
        // The sign call must carry quotation Q41, delIds D41 and status "01" together in one body.
        assertTrue(lastCall(), lastCall().contains("quote/deelQuoteByQuotationId") && lastCall().contains("\"quotationId\":\"Q41\"")
                && lastCall().contains("\"delIds\":\"D41\"") && lastCall().contains("\"status\":\"01\""));
        assertEquals(QianyueSuccessActivity.class, foreground().getClass());
        // The success screen's texts must include the agreement number XY20261214041.
        assertTrue(texts().toString().contains("XY20261214041"));

        // A request with no quotes yet: its detail, cancelled there.
        start(myRequests);
        waitForText("数量：30吨");
        View row = find("数量：30吨");
        // Climbs from the found text view to the row that sits directly inside the RecyclerView,
        // in order to reach the list itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row.getParent()).scrollToPosition(1); // the user scrolls to the next request
        // The scroll to position 1 brings the second request, which has no quotes, into view;
        // settle lets it lay out before the tap.
        settle();
        tap("数量：15吨");
        assertEquals(MyQiugouDetailActivity.class, foreground().getClass());
        // The detail shows the quantity, the delivery area and the deadline countdown, with the
        // countdown split across two texts.
        assertTrue(texts().containsAll(List.of("数量：15吨", "交收地：海淀区", "3天", "后截止")));
        tap("取消招采");
        tap("确定");
        assertTrue(backend.journal().stream().anyMatch(c -> c.contains("req/cancelReq") && c.contains("\"requirementId\":\"R5\"")));
        assertEquals(MyQiugouActivity.class, foreground().getClass());
        // The newest call is the list query, so the list reloaded after the cancel.
        assertTrue(lastCall().contains("req/findComplexReqListPage")); // the lists reload
    }
}
