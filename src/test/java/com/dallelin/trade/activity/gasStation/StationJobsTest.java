package com.dallelin.trade.activity.gasStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.activity.order.OrdersTestBase;

import org.junit.Test;

/** Job 26: gas stations, manage and add. */
public class StationJobsTest extends OrdersTestBase {

    @Test
    public void manageStationsAndOpenAdd() {
        logIn("ordbuyer", "123456");
        // As the "customerStationManager" menu opens it.
        start(new Intent(app(), GasStationControlActivity.class).putExtra("select_gas_station", false).putExtra("is_frome_center", true));
        waitForText("卸气点设置");
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("station/findCustGasStationList")));
        tap("新增");
        assertEquals(AddGasStationActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(java.util.List.of("* 站点名称", "* 联系人", "* 联系电话", "* 站点类型")));
    }
}
