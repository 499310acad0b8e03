/*
 * Publishes a delivery purchase order as the order buyer. Step 1's delivery choice opens the
 * station picker, and the chosen station carries into the order form. The gas source and the
 * invoice title are each picked on their own screen and returned to the form. Submitting leads to
 * the success screen, after which the save request is checked for the station, the delivery form
 * and the invoice.
 */
package com.dallelin.trade.activity.publishorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.activity.GasSourceSelectActivity;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.activity.mine.MyInvoiceActivty;
import com.dallelin.trade.activity.order.OrdersTestBase;
import com.dallelin.trade.activity.success.PublishSuccessActivity;

import org.junit.Test;

/** Publish a purchase order for delivery: step 1 -> a station -> the order form -> publish -> success. */
public class PublishForDeliveryJobTest extends OrdersTestBase {

    @Test
    public void publishForOneStation() {
        logIn("ordbuyer", "123456");
        // QiugouActivity's title-bar publish text starts step 1 this way.
        start(new Intent(app(), PublishOrderStep1Activity.class));
        // The delivery choice opens the station picker rather than going straight to the order
        // form.
        tap("t_activity_publish_peisong_view");
        assertEquals(GasStationControlActivity.class, foreground().getClass());
        waitForText("苏州工业园卸气站");
        tap("苏州工业园卸气站");
        // A station must be tapped before "下一步"; the order form then shows that station's name.
        tap("下一步");
        assertEquals(PublishOrderActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("苏州工业园卸气站"));

        tap("请选择");
        assertEquals(GasSourceSelectActivity.class, foreground().getClass());
        // The domestic tab is chosen before the terminal. Confirming returns the choice to the
        // order form.
        tap("国内");
        tap("唐山接收站");
        tap("确定");
        assertEquals(PublishOrderActivity.class, foreground().getClass());
        // The invoice row reuses the invoice list as a picker, and tapping a title returns to the
        // form.
        tap("t_payment_method_invoice_value");
        assertEquals(MyInvoiceActivty.class, foreground().getClass());
        waitForText("示例燃气有限公司");
        tap("示例燃气有限公司");
        assertEquals(PublishOrderActivity.class, foreground().getClass());

        tap("提交");
        assertEquals(PublishSuccessActivity.class, foreground().getClass());
        // findFirst takes the first save call, and orElseThrow fails the test if no save was sent.
        String save = backend.journal().stream().filter(j -> j.contains("open/api/req/save")).findFirst().orElseThrow();
        // ST19 and I1 are matched as bare fragments anywhere in the body. deliveryForm "02" is the
        // value step 1's delivery branch sends, whereas PublishJobTest sees "01" on the
        // self-pickup branch.
        assertTrue(save, save.contains("ST19") && save.contains("\"deliveryForm\":\"02\"") && save.contains("I1"));
    }
}
