/*
 * Follows a truck fill from the fill-station menu entry through the vehicle query, fill form and
 * scan to the result screen, checking the truckGas call's fields. It then opens the fill history,
 * searches a plate with the keyboard's search action and cancels a fill. That should produce the
 * truckUnGas call and one more fetch of the list. The scanner's result comes from the scan.result
 * system property.
 */
package com.dallelin.lngstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dallelin.lngstation.activity.FillGasActivity;
import com.dallelin.lngstation.activity.LngGasFillListActivity;
import com.dallelin.lngstation.activity.LngResultActivity;
import com.dallelin.lngstation.activity.QureyCarActivity;
import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.model.impl.MainMenuModelImpl;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** Register a truck fill from the home menu item, then the fill history: search a plate, cancel a fill. */
public class LngFillJobTest extends AppTestBase {

    @After
    public void noScan() {
        // System properties are shared by the whole JVM, so the scan result is cleared after each
        // test.
        System.clearProperty("scan.result");
    }

    @Test
    public void plateKgScanResultThenHistory() {
        logIn("zsbuyer", "123456");
        // The text before '&' reaches truckGas as truckNo, and the rest reaches it as voucher.
        System.setProperty("scan.result", "浙L12345&NW0001");
        // Builds the intent the menu item would launch for FILLGASSTATION and starts it directly.
        start(new MainMenuModelImpl(app()).getIntent(app(), new Intent(), TradeConstance.FILLGASSTATION));
        assertEquals(QureyCarActivity.class, foreground().getClass());

        type("t_search_lng_station_view", "浙L12345");
        tap("查询");
        tap("可用额度：5000.00元");
        assertEquals(FillGasActivity.class, foreground().getClass());
        type("t_lng_account_edit_view", "10");
        // 10 kg at 4.5 per kg, the price later sent as todayPrice, gives 45.00.
        assertTrue(texts().contains("45.00"));

        tap("下一步");
        permit(true); // the scanner asks for the camera
        // orElseThrow fails the test when no truckGas call was made.
        String call = backend.journal().stream().filter(l -> l.contains("haoqiwang/gas/truckGas")).findFirst().orElseThrow();
        for (String sent : List.of("\"truckNo\":\"浙L12345\"", "\"voucher\":\"NW0001\"", "\"todayPrice\":\"4.5\"", "\"gasWeight\":\"10\"", "\"gasAmount\":\"45.00\"")) {
            assertTrue(call, call.contains(sent));
        }
        assertEquals(LngResultActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("加注成功", "本次加注10公斤", "45.00元")));

        tap("加注记录");
        assertEquals(LngGasFillListActivity.class, foreground().getClass());
        assertTrue(texts().contains("浙L54321——王五"));

        // The search key looks the plate up on the server; a fill there opens in history mode and is cancelled.
        type("t_lng_fill_gas_history_search_view", "浙L12345");
        ((TextView) find("t_lng_fill_gas_history_search_view")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        tap("浙L12345——赵六");
        assertEquals(LngResultActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().containsAll(List.of("浙L12345加气", "舟山运输有限公司", "4.5元/kg")));
        // This counts list fetches before cancelling; confirming must add exactly one.
        int lists = lists();
        tap("核销");
        tap("确定");
        String cancel = backend.journal().stream().filter(l -> l.contains("haoqiwang/gas/truckUnGas")).findFirst().orElseThrow();
        // The cancel call must name the fill's order number and the same 10 kg.
        assertTrue(cancel, cancel.contains("\"ordNo\":\"LNG20261214002\"") && cancel.contains("\"gasWeight\":\"10\""));
        assertEquals(LngGasFillListActivity.class, foreground().getClass());
        assertEquals(lists + 1, lists());
    }

    private static int lists() {
        return (int) backend.journal().stream().filter(l -> l.contains("getOrderByGasOperUserIdAndTruckNo")).count();
    }
}
