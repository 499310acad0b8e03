/*
 * Builds a sell agreement through the form's sub-screens: the buyer list, the station picker, the
 * invoice list and the goods pool. The first test shows a submit refused until a buyer is chosen.
 * It then fills every part and checks the insert request field by field. The second test shows
 * that tapping a goods row's name reopens the pool and replaces only that row. A tap by text or id
 * picks the first match, and a count picks a later one.
 */
package com.dallelin.trade.activity.createagreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.activity.QueryGoodsListActivity;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.activity.order.OrdersTestBase;
import com.dallelin.trade.activity.success.CreateSellAgreementSuccessActivty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Creating a sell agreement: the form refuses a submit without a buyer; a buyer, a station with its invoice,
 * goods with amount and arrival time and the delay price make the agreement, which the success page shows.
 */
public class SellAgreeJobTest extends OrdersTestBase {

    @Test
    public void buyerStationInvoiceAndGoodsMakeTheAgreement() {
        logIn("ordbuyer", "123456");
        // No screen of the app opens this one: started as a caller would, with no extras.
        start(new Intent(app(), CreateSellAgreementActivity.class));
        tap("提交");
        // The buyer is checked first, so an empty form gets 请选择客户信息.
        assertEquals("请选择客户信息", ShadowToast.getTextOfLatestToast());
        tap("tv_kehu_name");
        assertEquals(SelectBuyerActivity.class, foreground().getClass());
        tap("苏州港华燃气有限公司");
        tap("请选择"); // the first of the form's two lists: its stations
        assertEquals(GasStationControlActivity.class, foreground().getClass());
        tap("苏州工业园卸气站");
        // The station picker's next button returns the chosen station to the form.
        tap("t_activity_gas_station_next_btn");
        tap("tv_fapiao");
        // The invoice list offers the company's invoice title; it is sent as I1.
        tap("示例燃气有限公司");
        assertTrue(texts().toString(), texts().containsAll(List.of("苏州港华燃气有限公司", "苏州工业园卸气站", "示例燃气有限公司")));
        tap("t_itemt_agreement_params_select_view", 2); // the second: its goods
        assertEquals(QueryGoodsListActivity.class, foreground().getClass());
        swipe(true);
        tap("t_query_goods_check_view");
        // 确定 returns the ticked goods as rows of the form.
        tap("确定");
        // The supply amount goes out unchanged as supplyNum 20.
        type("et_gongyingliang", "20");
        tap("search_date_start");
        // Two confirms: the first for the arrival date, the second for the time.
        tap("确定");
        tap("确定");
        // A delay price of 200 is sent as delayPrice 20000, a hundred times the typed value.
        type("jiaoyiyueding_edt_yache", "200");
        tap("提交");
        assertEquals(CreateSellAgreementSuccessActivty.class, foreground().getClass());
        // The success message ends with an order number starting XS.
        assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.startsWith("销售订单已成功创建，等待买家确认 订单号：XS")));
        String sent = backend.journal().stream().filter(l -> l.startsWith("POST /auct/rest/complexauct/directMark/insertDirectMarkInfoForApp "))
                .findFirst().orElseThrow();
        // Buyer, station, invoice and goods ids come from the picks; typeInfo is baoJiao.
        for (String field : new String[]{"\"buyerId\":\"C2019\"", "\"stationIdList\":\"ST19\"", "\"invoiceIdList\":\"I1\"", "\"sourceId\":\"S11\"",
                "\"supplyNum\":\"20\"", "\"delayPrice\":\"20000\"", "\"typeInfo\":\"baoJiao\""}) {
            assertTrue(sent, sent.contains(field));
        }
    }

    /** Tapping a goods row's name swaps the goods of that row: here the second of two. */
    @Test
    public void aGoodsRowPickReplacesThatRow() {
        logIn("ordbuyer", "123456");
        start(new Intent(app(), CreateSellAgreementActivity.class));
        tap("tv_kehu_name");
        tap("苏州港华燃气有限公司");
        tap("请选择");
        tap("苏州工业园卸气站");
        tap("t_activity_gas_station_next_btn");
        tap("t_itemt_agreement_params_select_view", 2);
        // Ticking two goods gives two rows: 唐山接收站, then 曹妃甸接收站.
        tap("t_query_goods_check_view", 1);
        tap("t_query_goods_check_view", 2);
        tap("确定");
        // The second row's name reopens the pool for that row.
        tap("曹妃甸接收站");
        assertEquals(QueryGoodsListActivity.class, foreground().getClass());
        swipe(true);
        tap("高更LNG");
        // Only the second row changed; the first keeps 唐山接收站.
        assertTrue(texts().toString(), texts().containsAll(List.of("唐山接收站", "高更LNG")) && !texts().contains("曹妃甸接收站"));
    }
}
