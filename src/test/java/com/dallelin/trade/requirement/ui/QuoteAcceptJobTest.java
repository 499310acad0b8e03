/*
 * Drives the quote-detail screens as buyer and as seller and checks both what each screen shows
 * and the request bodies recorded in the backend journal. Each test logs in, then opens a screen
 * from an intent or a push code. It taps views by their text or their id and reads back the newest
 * matching request with lastCall. The @Before step runs before every test so that the first tap of
 * a test is not dropped as a quick repeat of the previous test's last tap.
 */
package com.dallelin.trade.requirement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.utils.MsgUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The buyer opens a seller's quote of a multi-station requirement, accepts or rejects it; the seller modifies it. */
public class QuoteAcceptJobTest extends AppTestBase {

    /** ViewUtils keeps the last click time in a static field that outlives a test; the clock restarts with each. */
    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.dallelin.utils.ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The null target works because the field is static. Zero puts any real clock value far
        // past the last click, so the next tap counts.
        last.setLong(null, 0);
    }

    /** As a row of the requirement's quote grid opens it (ScanSellerListAdapter): a quote still open offers reject and accept. */
    @Test
    public void buyerSeesTheQuoteWithItsActions() {
        logIn();
        start(new Intent(app(), QuoteDetailActivity.class).putExtras(QuoteDetailActivity.getMyBundle("Q41", true)));
        assertTrue(texts().toString(), texts().containsAll(List.of("报价详情", "报价编号：BJ20261210041", "供应报价", "报价补充信息", "拒绝报价", "确认成交")));
        // The detail request must carry the quotation id from the bundle. Calls are matched as raw
        // text, so the JSON key spelling and quoting must match exactly.
        assertTrue(backend.journal().stream().anyMatch(c -> c.contains("quote/getQuoteDetail") && c.contains("\"quotationId\":\"Q41\"")));
    }

    /**
     * Walks the journal from its end so the newest call containing path wins. It returns "" when
     * none matches, so a following contains() check fails, with the empty string as its message,
     * instead of throwing here.
     */
    private String lastCall(String path) {
        List<String> calls = backend.journal();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).contains(path)) {
                return calls.get(i);
            }
        }
        return "";
    }

    /** Once quoting is closed the price grid opens each seller's quote: the buyer takes one truck and accepts. */
    @Test
    public void buyerAcceptsFromThePriceGrid() {
        logIn();
        // The push code with R6 opens that requirement. Quoting is closed first so that, per the
        // test's description, the grid rows open each seller's quote.
        start(MsgUtils.getIntentForMsgCode(app(), "sellerInquiry", "", "R6", false));
        tap("截止报价");
        tap("确定");
        tap("华东液化天然气有限公司"); // the seller's row of the grid
        assertEquals(QuoteDetailActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().containsAll(List.of("报价编号：BJ20261211061", "朝阳一号站", "确认成交")));
        tap("t_view_edit_add_view"); // one truck for the first station
        waitFor(1000); // the action buttons ignore quick taps
        tap("确认成交");
        tap("确定");
        // Before accepting, the screen sends a can/quote check carrying the seller id of the
        // tapped grid row.
        assertTrue(lastCall("quote/can/quote").contains("\"sellerId\":\"C2001\""));
        String accept = lastCall("quote/deelQuoteByQuotationId");
        // Status "01" is what accepting sends. supplyVehicleNum "1" comes from the single tap on
        // the add view, and supplyNum "20" is the quantity the screen derived for that truck.
        assertTrue(accept, accept.contains("\"quotationId\":\"Q61\"") && accept.contains("\"status\":\"01\"")
                && accept.contains("\"supplyVehicleNum\":\"1\"") && accept.contains("\"supplyNum\":\"20\""));
        assertEquals(QuoteSuccessActivty.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("确认成功") && texts().toString().contains("XY20261214061"));
    }

    /** The seller lowers one station's price from a push (view-only quote, modify per station); the buyer then rejects the quote. */
    @Test
    public void sellerModifiesThenBuyerRejects() {
        logIn();
        start(MsgUtils.getIntentForMsgCode(app(), "confirmInquiry", "", "Q62,R6", false));
        tap("修改报价");
        type("quote_info_new_cifcost_view", "4200");
        tap("确定");
        String modify = lastCall("quote/modify/quote");
        assertTrue(modify, modify.contains("\"cifCost\":\"4200\"") && modify.contains("\"delId\":\"D63\""));
        List<String> calls = backend.journal();
        // Searching only from the modify call onward proves the detail was fetched again after the
        // modify, not just at the first load.
        assertTrue(calls.subList(calls.indexOf(modify), calls.size()).stream().anyMatch(c -> c.contains("quote/getQuoteDetail"))); // the quote reloads

        // The same screen opens again as the buyer, with the same bundle shape as in the first
        // test.
        start(new Intent(app(), QuoteDetailActivity.class).putExtras(QuoteDetailActivity.getMyBundle("Q62", true)));
        tap("拒绝报价");
        tap("确定");
        String reject = lastCall("quote/deelQuoteByQuotationId");
        // Rejecting sends status "02", and delIds names D63, the station line the seller just
        // modified.
        assertTrue(reject, reject.contains("\"quotationId\":\"Q62\"") && reject.contains("\"status\":\"02\"") && reject.contains("\"delIds\":\"D63\""));
        assertEquals(QuoteSuccessActivty.class, foreground().getClass());
        assertTrue(texts().contains("报价已拒绝"));
    }

    /** The seller types a new price over its selected decimals: the field takes it. */
    @Test
    public void sellerCorrectsTheNewPriceInPlace() {
        logIn();
        start(MsgUtils.getIntentForMsgCode(app(), "confirmInquiry", "", "Q62,R6", false));
        tap("修改报价");
        type("quote_info_new_cifcost_view", "4200.55");
        Editable price = ((EditText) find("quote_info_new_cifcost_view")).getText();
        // On "4200.55", indices 5 to 7 cover "55", so the replace yields "4200.6". This checks
        // that the field's input handling lets an edit land in the middle of its text.
        price.replace(5, 7, "6"); // "55" selected, "6" typed over it
        assertEquals("4200.6", price.toString());
        tap("确定");
        assertTrue(lastCall("quote/modify/quote").contains("\"cifCost\":\"4200.6\""));
    }
}
