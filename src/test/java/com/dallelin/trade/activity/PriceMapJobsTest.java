/*
 * Checks the map's price list and the price history page it opens. The list starts with two
 * hand-built entries passed as Serializable extras. A row tap opens GasPriceHisActivity, whose
 * chart loads through getFactoryHisForApp. The backend journal is the ordered log of requests the
 * fake server got. It shows one fetch per range, each naming the factory and an intervalType.
 */
package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The price list of the map, and a factory's price history chart. */
public class PriceMapJobsTest extends AppTestBase {

    /**
     * Every entry shares the same region and creation time; only the source name and today's price
     * differ.
     */
    private static MapItemEntity factory(String name, String price) {
        MapItemEntity e = new MapItemEntity();
        e.setSourceName(name);
        e.setAreaName("华北");
        e.setProvinceName("河北");
        e.setCityName("唐山");
        e.setTodayPrice(price);
        e.setCreateTime("20240503093000");
        return e;
    }

    /** As the map's list button opens it: factory prices (not arrival), then one factory's history. */
    @Test
    public void priceListOpensTheHistoryChart() {
        logIn();
        // Kept as an ArrayList because Intent.putExtra needs a Serializable type, and List.of is
        // declared only as List.
        ArrayList<MapItemEntity> items = new ArrayList<>(List.of(factory("唐山接收站", "4900"), factory("曹妃甸接收站", "4950")));
        start(new Intent(app(), TradeMapListAcitivty.class).putExtra("listData", items).putExtra("isArrivalTime", false));
        assertTrue(texts().toString(), texts().containsAll(List.of("唐山接收站", "曹妃甸接收站")));

        tap("唐山接收站");
        assertEquals(GasPriceHisActivity.class, foreground().getClass());
        // The page heads with the tapped row's own price, 4900 shown as ¥4900元/吨, under 出厂价.
        assertTrue(texts().toString(), texts().containsAll(List.of("历史价格", "出厂价", "¥4900元/吨", "唐山接收站")));
        LineChart chart = foreground().findViewById(R.id.price_his_chart);
        assertFalse(chart.isEmpty());
        List<String> his = backend.journal().stream().filter(l -> l.contains("getFactoryHisForApp")).toList();
        // Opening the page fetches exactly once, for the tapped source, with intervalType 1.
        assertTrue(his.toString(), his.size() == 1 && his.get(0).contains("\"sourceName\":\"唐山接收站\"") && his.get(0).contains("\"intervalType\":\"1\""));

        // Choosing the month range fetches again; the second, newer request carries intervalType
        // 2.
        tap("近一个月");
        his = backend.journal().stream().filter(l -> l.contains("getFactoryHisForApp")).toList();
        assertTrue(his.toString(), his.size() == 2 && his.get(1).contains("\"intervalType\":\"2\""));
    }
}
