package com.dallelin.trade.activity.createagreement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dallelin.trade.activity.order.OrdersTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 20 (first steps): the sell-agreement form refuses a submit without a buyer and opens the buyer picker. */
public class SellAgreeJobTest extends OrdersTestBase {

    @Test
    public void submitNeedsBuyerAndCustomerOpensPicker() {
        logIn("ordbuyer", "123456");
        // No screen of the app opens this one: started as a caller would, with no extras.
        start(new Intent(app(), CreateSellAgreementActivity.class));
        tap("提交");
        assertEquals("请选择客户信息", ShadowToast.getTextOfLatestToast());
        tap("tv_kehu_name");
        assertEquals(SelectBuyerActivity.class, foreground().getClass());
    }
}
