/*
 * Walks the buyer's first order from the list to its detail, the settlement-confirm page and the
 * appeal record. It also covers list sorting and the right that shows bill confirmation.
 * openFirstOrder opens order DD20261203001 and waits for its number, but it does not log in, so
 * each test logs in first. The user chosen decides what the detail offers: the order buyer gets
 * the confirm-bill button and the default sample user does not.
 */
package com.dallelin.trade.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;

import org.junit.Test;

/** Orders, list -> detail tabs -> confirm the bill, appeals. */
public class OrderJobsTest extends OrdersTestBase {

    /** The buyer's order list as the "buyerOrderList" menu opens it. */
    private void openFirstOrder() {
        // The list opens as a buyer list, and the login must already have happened.
        start(new Intent(app(), OrderLisActivity.class).putExtra("isbuyer", true));
        waitForText("LNG 华东气源");
        tap("LNG 华东气源");
        assertEquals(OrderDetailActivity.class, foreground().getClass());
        waitForText("No. DD20261203001");
    }

    @Test
    public void listDetailConfirmBillAndAppeals() {
        logIn("ordbuyer", "123456");
        openFirstOrder();
        assertTrue(texts().containsAll(java.util.List.of("基础信息", "收货信息", "结算信息", "结算中--待确认账单")));
        // The detail request must carry order O1 and the buyer identity.
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("tran/order/detail") && j.contains("\"orderId\":\"O1\"") && j.contains("\"identity\":\"buyer\"")));

        tap("确认结算");
        assertEquals(TradeX5WebView4BuisActivity.class, foreground().getClass());
        // The last entry of the activity stack is the web page just started. Every extra is
        // scanned, so the check does not depend on the name of the key that holds the URL.
        Bundle extras = stack.get(stack.size() - 1).intent.getExtras();
        assertTrue(extras.keySet().stream().anyMatch(k -> String.valueOf(extras.get(k)).contains("order/settlement/confirm?role=2&orderId=O1")));
        back();

        tap("申诉记录");
        assertEquals(OrderAppealActivity.class, foreground().getClass());
        // The appeal record is requested with the order number as part of the path.
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("orderAppeal/toRecord/DD20261203001")));
    }

    /** Three sort criteria switched on, then the last switched off: the other two keep priorities 1 and 2. */
    @Test
    public void switchingOffTheLastSortKeepsTheOthersInOrder() {
        logIn();
        start(new Intent(app(), OrderLisActivity.class).putExtra("isbuyer", true));
        waitForText("LNG 华东气源");
        // Sorts 3, 1 and 2 are switched on in that order, and the second tap on 2 switches it off.
        // Each wait lets that tap's list request go out.
        for (String sort : new String[]{"fragment_list_query_params_3", "fragment_list_query_params_1", "fragment_list_query_params_2", "fragment_list_query_params_2"}) {
            tap(sort);
            waitFor(600);
        }
        // reduce keeps the last matching entry, which is the request after the final tap. If there
        // is none it yields an empty string, and the asserts below then fail.
        String last = backend.journal().stream().filter(j -> j.contains("tran/order/list")).reduce((a, b) -> b).orElse("");
        // The two sorts still on keep the order they were switched on in: the first gets sortNum 1
        // and the next gets 2, with no gap left by the removed one.
        assertTrue(last, last.contains("\"sortfield\":\"goods_price\",\"sort\":\"desc\",\"sortNum\":1"));
        assertTrue(last, last.contains("\"sortfield\":\"has_task\",\"sort\":\"asc\",\"sortNum\":2"));
    }

    /** Confirming the bill needs the user's C00025 right: the sample buyer lacks it. */
    @Test
    public void confirmBillNeedsTheRight() {
        logIn();
        openFirstOrder();
        // The confirm-bill button is missing from the screen texts when the logged-in user lacks
        // the right.
        assertFalse(texts().contains("确认结算"));
    }
}
