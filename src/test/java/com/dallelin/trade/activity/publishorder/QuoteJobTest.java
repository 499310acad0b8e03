/*
 * Walks the seller's quoting flow from the market's purchase-request list to the success page, and
 * checks what each step sent by reading the newest journal entry. The flow passes through the
 * request detail, the quote form, the goods picker, the trade terms page and the final quote page,
 * and the test checks each screen change by its foreground activity. Two smaller tests check the
 * page number sent when more results load and the filter bean's "全部" entry.
 */
package com.dallelin.trade.activity.publishorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.activity.BaojiaAddActivity;
import com.dallelin.trade.activity.goods.MyGoodsActivity;
import com.dallelin.trade.activity.success.BaojiaSuccessActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.MainMenuModelImpl;
import com.dallelin.trade.net.bean.publish.QuoteSelectParamsBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The seller quotes on a purchase request from the market list. */
public class QuoteJobTest extends AppTestBase {

    /**
     * Fails with an index error on an empty journal; it sees only the newest request, so any later
     * request made by the screen would hide the one under test.
     */
    private String lastCall() {
        List<String> calls = backend.journal();
        return calls.get(calls.size() - 1);
    }

    @Test
    public void quoteOnAPurchaseRequest() {
        logIn();
        // Called with a null argument after login, then settled, so the trade centre data is in
        // place before the menu intent is built.
        UserManger.getInstance().getTradeCenterInfo(null); // what the Mine tab loads after login
        settle();
        // The intent comes from the main menu model's key, the same way the home menu builds it.
        start(new MainMenuModelImpl(app()).getIntent(app(), new Intent(), "com.dallelin.trade.tooffer"));
        assertEquals(QiugouActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("交付地：河北省石家庄市", "5天", "后截止")));

        tap("河北燃气有限公司");
        assertEquals(QiugouDetailActivity.class, foreground().getClass());
        tap("我要报价");
        // Tapping the quote button first asks whether R3 was already quoted; that check must be
        // the newest request before the quote form shows.
        assertTrue(lastCall().contains("quote/isQuoted") && lastCall().contains("R3"));
        assertEquals(BaojiaAddActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("石家庄一号站", "20吨")));

        tap("quote_view_select_resource_view"); // the goods picker
        assertEquals(MyGoodsActivity.class, foreground().getClass());
        tap("唐山LNG");
        type("quote_view_price_view", "4300");
        // The total is the price times the requested amount: 4300 × 20 tons = 86000.00.
        assertTrue(texts().contains("¥86000.00"));
        tap("下一步");
        assertEquals(JiaoyiYuedingActivity.class, foreground().getClass());
        type("jiaoyiyueding_edt_yache", "200");
        tap("下一步");
        assertEquals(QuoteActivity.class, foreground().getClass());
        tap("提交报价"); // the e-agreement box is not ticked yet: nothing is sent
        // The newest call is still not saveComplexQuote, so submitting with the agreement box
        // unticked sent nothing.
        assertFalse(lastCall().contains("saveComplexQuote"));
        tap("baojia_detail_checkxieyi");
        tap("提交报价");
        // One request must hold everything: request R3, delivery D31, the typed 4300 sent as
        // "4300.0", goods CG01 and source S01 from the picked goods, and the delay price 200 typed
        // on the terms page.
        String sent = lastCall();
        assertTrue(sent, sent.contains("quote/saveComplexQuote") && sent.contains("\"requirementId\":\"R3\"")
                && sent.contains("\"delIdFs\":\"D31\"") && sent.contains("\"cifcosts\":\"4300.0\"")
                && sent.contains("\"goodsIds\":\"CG01\"") && sent.contains("\"sourceIds\":\"S01\"") && sent.contains("\"delayPrice\":\"200\""));
        assertEquals(BaojiaSuccessActivity.class, foreground().getClass());
        tap("继续报价");
        // "继续报价" leads back to the purchase-request list rather than back through the form
        // screens.
        assertEquals(QiugouActivity.class, foreground().getClass());
    }

    /** Loading more after the first page asks for page 2. */
    @Test
    public void loadMoreAsksForPageTwo() {
        logIn();
        start(new MainMenuModelImpl(app()).getIntent(app(), new Intent(), "com.dallelin.trade.tooffer"));
        ((QiugouActivity) foreground()).onLoadMore(null); // the list scrolled to its end
        settle();
        assertTrue(lastCall(), lastCall().contains("\"currentPage\":2"));
    }

    /** The filter's area and source lists start with one "全部", however often they are read. */
    @Test
    public void filterListsHoldOneAllEntry() {
        // Both lists start empty, so any entry in them after the reads must have been added by the
        // bean itself.
        QuoteSelectParamsBean params = new QuoteSelectParamsBean();
        params.setProviceList(new ArrayList<>());
        params.setGoodsGasSourceList(new ArrayList<>());
        // Each getter is read once here and again in the asserts; a size of 1 shows that "全部" was
        // added once and not on every read.
        params.getProviceList();
        params.getGoodsGasSourceList();
        assertEquals(1, params.getProviceList().size());
        assertEquals(1, params.getGoodsGasSourceList().size());
    }
}
