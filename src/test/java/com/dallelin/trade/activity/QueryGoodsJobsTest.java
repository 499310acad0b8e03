/*
 * Opens the goods pools a seller picks from, in single-pick mode. It checks that both pool queries
 * go out and that a tapped row comes back as the result. The class's @Config runs it on a tall 400
 * by 1600 dp screen, and request bodies are read from the backend journal.
 */
package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.entity.GoodsSourceEntity;
import com.dallelin.trade.entity.peisong.QueryGoods;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** The goods pools a seller picks from for a sell agreement (ticking several: SellAgreeJobTest). */
@Config(qualifiers = "w400dp-h1600dp")
public class QueryGoodsJobsTest extends AppTestBase {

    /** As CreateSellAgreementActivity opens it from a goods row (request 92, one pick): both pools load, a tapped row goes back. */
    @Test
    public void tappedGoodsGoBackToTheAgreement() {
        logIn();
        QueryGoods goods = new QueryGoods();
        goods.setReserveCustomerName("buyer01");
        goods.setIsEnn("0");
        // ischeck false gives one pick; goods carries the buyer name that the reserve pool query
        // sends.
        Activity list = start(new Intent(app(), QueryGoodsListActivity.class).putExtra("ischeck", false).putExtra("goods", goods));
        assertTrue(texts().toString(), texts().containsAll(List.of("选择商品", "采购资源池", "预留资源池", "唐山接收站", "厂家配送", "剩余量：120吨",
                "挂牌价：4500元/吨", "曹妃甸接收站", "自提")));
        // The goods list is queried for the logged-in company, C1001.
        assertTrue(backend.journal().stream().anyMatch(l -> l.startsWith("POST /auct/rest/complexauct/agreeManage/forApp/queryGoodsListForPage ")
                && l.contains("\"companyId\":\"C1001\"")));
        assertTrue(backend.journal().stream().anyMatch(l -> l.startsWith("POST /auct/rest/complexauct/agreeManage/forApp/queryPurchPool ")
                && l.contains("\"reserveCustomerName\":\"buyer01\"")));
        tap("曹妃甸接收站");
        // The result code and Intent are read from the list activity's shadow, which holds what
        // the activity set when the row was tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The goods come back parcelled; 曹妃甸接收站 is source S02.
        assertEquals("S02", ((GoodsSourceEntity) shadowOf(list).getResultIntent().getParcelableExtra("goods")).getSourceId());
    }
}
