/*
 * Opens the seller's own quote list through its menu key, then one quote's read-only detail, and
 * checks both tabs of the detail. The journal is captured once, right after the detail opens. It
 * is then matched with regular expressions for both the quote-detail call and the request-detail
 * call.
 */
package com.dallelin.trade.activity.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.R;
import com.dallelin.trade.model.impl.MainMenuModelImpl;

import org.junit.Test;

import java.util.List;

/** The seller's own quotes, a list in tabs and a read-only detail in two tabs. */
public class QuoteListJobTest extends AppTestBase {

    @Test
    public void myQuotesOpenTheirDetail() {
        logIn();
        start(new MainMenuModelImpl(app()).getIntent(app(), new Intent(), "com.dallelin.trade.mine.offer"));
        assertEquals(MyQuoteListActivity.class, foreground().getClass());
        // The failure message includes the journal, to show what the list screen requested.
        assertTrue(texts() + " " + backend.journal(), texts().containsAll(List.of("全部", "报价中", "已成交", "未成交", "卸气站点：石家庄一号站")));
        tap("河北燃气有限公司");
        assertEquals(QuoteDetailActivity.class, foreground().getClass());
        // Captured only once, so the request-tab check further down reads this same snapshot. That
        // means its call must already have been made when the detail opened.
        String calls = backend.journal().toString();
        // (?s) lets the pattern cross line breaks. [^,]* allows no comma between the path and Q41,
        // which ties the id to that call rather than to a later entry.
        assertTrue(calls.matches("(?s).*quote/getQuoteDetail[^,]*Q41.*"));
        View pay = foreground().findViewById(R.id.baojia_detail_paymentStyle_view);
        // Asks the scrolling parents to bring the whole payment row into view at once, with
        // immediate set to true, as a user scrolling down would.
        pay.requestRectangleOnScreen(new Rect(0, 0, pay.getWidth(), pay.getHeight()), true); // the quote tab scrolls down to its terms
        settle();
        assertTrue(texts().containsAll(List.of("报价详情", "招采详情", "付款方式", "预付款", "增值税专用发票")));
        // The swipe moves the pager to the request tab.
        swipe(true); // the request tab
        assertTrue(texts().containsAll(List.of("河北燃气有限公司", "数量：20吨", "交收地：石家庄市")));
        assertTrue(calls.matches("(?s).*req/getComplexReqView[^,]*R3.*"));
    }
}
