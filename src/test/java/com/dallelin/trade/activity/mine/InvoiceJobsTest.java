/*
 * Drives the invoice-title flow from end to end. After login it opens the invoice list and waits
 * for the backend's sample title. It then taps the add entry and first shows that an empty field
 * blocks the save. Next it fills the remaining five fields and saves. Last it checks that the
 * journal holds an add call with the typed taxpayer code and that the list, back in front, now has
 * two rows.
 */
package com.dallelin.trade.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.order.OrdersTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Invoice titles, list and add. */
public class InvoiceJobsTest extends OrdersTestBase {

    /** "发票设置" (MenuNavigator invoiceSetting) -> 新增 -> all six fields -> saved, and the list shows it on return. */
    @Test
    public void addAnInvoiceAndSeeItListed() {
        logIn();
        start(new Intent(app(), MyInvoiceActivty.class));
        waitForText("示例燃气有限公司");
        tap("新增");
        assertEquals(AddInoviceActivity.class, foreground().getClass());

        // A field left empty stops the save with a toast naming it.
        type("t_invoice_add_invoice_company_view", "测试能源科技有限公司");
        tap("t_invoice_item_add_view");
        // Only the company is filled in, so the taxpayer code is the first empty field the save
        // meets, and its toast is the one expected. The add screen stays in front.
        assertEquals("税号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(AddInoviceActivity.class, foreground().getClass());

        type("t_invoice_add_invoice_taxpayer_view", "91330000000000002Y");
        type("t_invoice_add_invoice_bank_view", "测试银行杭州分行");
        type("t_invoice_add_invoice_bank_code_view", "6222000000000002");
        type("t_invoice_add_invoice_regit_address_view", "浙江省杭州市西湖区");
        type("t_invoice_item_invoice_tel_view", "0571-88888888");
        tap("t_invoice_item_add_view");
        // Matching on the typed taxpayer code ties this journal entry to this save rather than to
        // any earlier invoice call.
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("invoice/addInvoice") && j.contains("\"taxpayerCode\":\"91330000000000002Y\"")));
        assertEquals(MyInvoiceActivty.class, foreground().getClass());
        // The pause lets the list fill again before its rows are counted. The list held the one
        // sample title at the start, so two rows means the new title was added.
        waitFor(500);
        RecyclerView list = foreground().findViewById(R.id.t_activity_invoice_list_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
