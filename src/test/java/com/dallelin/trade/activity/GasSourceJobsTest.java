/*
 * Opens the gas-source pickers directly with the extras their callers pass, and checks what they
 * show and what they return. The form picker takes a row position, an empty list of sources
 * already chosen and a delivery form, and groups sources by origin. On confirm it returns the
 * chosen sources with the same position, so the caller knows which row to fill. The help search
 * screen opens its own picker and shows the chosen source once that picker closes.
 */
package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.activity.gashelp.GasHelpListActivity;
import com.dallelin.trade.activity.gashelp.GasHelpSearchActivity;
import com.dallelin.trade.activity.gashelp.GasHelpSourceSelectActivity;
import com.dallelin.trade.entity.publish.GasResouceEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The gas-source picker of the forms and the gas-finding help screens. */
public class GasSourceJobsTest extends AppTestBase {

    /** As a station row of the requirement form opens it (SelectValueView): delivery form 01, row 2. */
    @Test
    public void pickerReturnsTheSourceForTheRow() {
        logIn();
        Intent open = new Intent(app(), GasSourceSelectActivity.class).putExtra("position", 2)
                .putExtra("in_gas_resouce", new ArrayList<GasResouceEntity>()).putExtra("DeliveryForm", "01");
        Activity picker = start(open);
        assertTrue(texts().toString(), texts().containsAll(List.of("国内", "澳大利亚", "唐山接收站", "曹妃甸接收站")));
        tap("澳大利亚");
        tap("高更LNG");
        tap("确定");
        // Result code 21 is compared as it stands. Position 2 comes back unchanged, and the first
        // picked entry has source id S11.
        assertEquals(21, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(2, result.getIntExtra("position", -1));
        List<?> picked = (List<?>) result.getSerializableExtra("select_gas_resouce");
        assertEquals("S11", ((GasResouceEntity) picked.get(0)).getSourceId());
    }

    /** Delivery form 02 puts "不限" first: the groups after it still show their own sources. */
    @Test
    public void unlimitedGroupKeepsTheOthersInPlace() {
        logIn();
        start(new Intent(app(), GasSourceSelectActivity.class).putExtra("position", 0)
                .putExtra("in_gas_resouce", new ArrayList<GasResouceEntity>()).putExtra("DeliveryForm", "02"));
        assertTrue(texts().toString(), texts().containsAll(List.of("不限", "国内", "澳大利亚")));
        // Tapping a group after "不限" shows that group's own sources, and switching back to another
        // group shows its sources again.
        tap("澳大利亚");
        assertTrue(texts().toString(), texts().contains("高更LNG"));
        tap("国内");
        assertTrue(texts().toString(), texts().contains("唐山接收站"));
    }

    @Test
    public void helpSearchFillsTheSource() {
        logIn();
        start(new Intent(app(), GasHelpSearchActivity.class));
        assertTrue(texts().containsAll(List.of("气小莲帮找气", "求购", "出售", "垫资")));
        tap("help_rel_qiyuan");
        assertEquals(GasHelpSourceSelectActivity.class, foreground().getClass());
        tap("国内");
        tap("确定");  // nothing ticked: the picker stays
        assertEquals(GasHelpSourceSelectActivity.class, foreground().getClass());
        // With one source ticked, confirm closes the picker and the search screen shows that
        // source.
        tap("曹妃甸接收站");
        tap("确定");
        assertEquals(GasHelpSearchActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("曹妃甸接收站"));
    }

    /** Nothing opens the help list: started as its code expects (mode 1, the gas sources, over the old stack). */
    @Test
    public void helpListShowsTheSources() {
        start(new Intent(app(), GasHelpListActivity.class).putExtra("mode", 1));
        assertTrue(texts().toString(), texts().containsAll(List.of("气源地", "唐山接收站", "曹妃甸接收站", "高更LNG")));
        // The list loads by POST, asking for pages of 15.
        assertTrue(backend.journal().stream().anyMatch(l -> l.startsWith("POST /web/rest/customer/stdGasSource/selectStdGasSourceForLogic ")
                && l.contains("{\"pageLength\":\"15\"}")));
    }
}
