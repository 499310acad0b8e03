/*
 * Buys goods from the mall from start to finish: the list and its four filters, the goods detail,
 * the purchase demand form with its agreement preview, and the success page. Each filter or sort
 * tap sends a fresh search, so the last journal line shows the conditions in force. A @Before
 * resets ViewUtils' static last-click time, so the restarted clock is never behind it.
 */
package com.dallelin.trade.activity.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.agree.EAgreeReviewWebviewActivity;
import com.dallelin.trade.activity.success.PurchaseSuccessActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.MainMenuModelImpl;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Mall list with filters -> goods detail -> purchase demand with agreement preview -> success. */
public class PurchaseJobTest extends AppTestBase {

    /**
     * The newest request the backend got; each filter, sort or submit is checked through it right
     * after the tap.
     */
    private String lastCall() {
        List<String> calls = backend.journal();
        return calls.get(calls.size() - 1);
    }

    /** ViewUtils keeps the last click time in a static field that outlives a test; the clock restarts with each. */
    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.dallelin.utils.ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero keeps the stored time behind the restarted clock.
        last.setLong(null, 0);
    }

    @Test
    public void buyFromTheMallList() {
        logIn();
        UserManger.getInstance().getTradeCenterInfo(null); // what the Mine tab loads after login
        settle();
        // The mall opens through the main menu model with its menu id.
        start(new MainMenuModelImpl(app()).getIntent(app(), new Intent(), "com.dallelin.trade.mall"));
        assertEquals(ShopActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("唐山LNG接收站", "¥4500.00/吨", "北方能源有限公司")));
        tap("销售区域");
        tap("河北省");
        // 河北省 is sent as an area condition with code 130000.
        assertTrue(lastCall(), lastCall().contains("spotGoods/searchByConditions") && lastCall().contains("{\"type\":\"area\",\"value\":\"130000\"}"));
        tap("气源地"); // the other filters and the order, as a user sets them
        tap("华北");
        tap("唐山LNG接收站");
        tap("t_layout_select_ok_view");
        tap("提货期");
        tap("一周内");
        tap("排序");
        tap("价格由高到低");
        // Conditions build up in the order they were set: source S1, then a delivery start within
        // 7 days, with the price sort descending.
        assertTrue(lastCall(), lastCall().contains("{\"type\":\"sourceId\",\"value\":\"S1\"},{\"type\":\"deliveryBegdate\",\"value\":\"7\"}")
                && lastCall().contains("\"sortField\":\"dynProperties.goodsGuidingPrice\",\"sortType\":\"desc\""));

        tap("唐山LNG接收站", 2); // the list's row; the first is the source filter's title now
        assertEquals(ShopDetailActivity.class, foreground().getClass());
        // The detail shows the price without decimals.
        assertTrue(texts().contains("¥4500/吨"));
        tap("立即采购");
        assertEquals(PurchaseDemandActivity.class, foreground().getClass());
        tap("search_date_start"); // arrival date, then time
        tap("确定");
        tap("确定");
        tap("t_payment_method_invoice_value");
        tap("示例燃气有限公司");
        tap("自动创建电子协议");

        // The preview is requested with goodsNum 20, though no amount was typed, and rendered from
        // data into the web view.
        tap("预览协议");
        assertEquals(EAgreeReviewWebviewActivity.class, foreground().getClass());
        WebView web = foreground().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("LNG 购销协议"));
        assertTrue(lastCall().contains("spotGoods/previewAgree") && lastCall().contains("\"goodsNum\":\"20\""));
        back();

        tap("提交");
        // The price ¥4500 is sent as applyPrice 450000, a hundred times the shown value, with
        // goods G1 and invoice I1.
        assertTrue(lastCall(), lastCall().contains("spotGoods/saveOrder") && lastCall().contains("\"goodsInstId\":\"G1\"")
                && lastCall().contains("\"applyPrice\":\"450000\"") && lastCall().contains("\"invoiceId\":\"I1\""));
        assertEquals(PurchaseSuccessActivity.class, foreground().getClass());
        assertTrue(texts().contains("订单号：XY20261214001"));
        // 继续购买 returns to the mall list.
        tap("继续购买");
        assertEquals(ShopActivity.class, foreground().getClass());
    }
}
