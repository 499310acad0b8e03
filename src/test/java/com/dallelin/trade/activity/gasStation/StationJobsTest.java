package com.dallelin.trade.activity.gasStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dallelin.component.map.MyMapGroupView;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.dialog.UnloadingBottomSheetDialogFragment;
import com.dallelin.trade.activity.map.LocationMapActivity;
import com.dallelin.trade.activity.order.OrdersTestBase;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** Gas stations: manage, add (search, the main system's stations, nearby) -> success; a station on the map. */
@Config(shadows = StationJobsTest.Places.class)
public class StationJobsTest extends OrdersTestBase {

    /** The phone's geocoder: it knows one place, found by any name and near any point. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName("星湖加气站");
            a.setAdminArea("江苏省");
            a.setLocality("苏州市");
            a.setSubLocality("苏州工业园区");
            a.setAddressLine(0, "江苏省苏州市苏州工业园区星湖街88号");
            a.setLatitude(31.31);
            a.setLongitude(120.72);
            return List.of(a);
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return getFromLocationName("", max);
        }
    }

    private long calls(String path) {
        return backend.journal().stream().filter(j -> j.contains(path)).count();
    }

    @Test
    public void addStationThroughSearchSheetAndNearby() {
        logIn("ordbuyer", "123456");
        // As the "customerStationManager" menu opens it.
        start(new Intent(app(), GasStationControlActivity.class).putExtra("select_gas_station", false).putExtra("is_frome_center", true));
        waitForText("卸气点设置");
        assertEquals(1, calls("station/findCustGasStationList"));
        tap("新增");
        assertEquals(AddGasStationActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("* 站点名称", "* 联系人", "* 联系电话", "* 站点类型")));
        type("t_add_gas_station_company_view", "星湖卸气站");
        tap("t_add_gas_station_style_view");
        tap("气化站");
        // The address: the search screen looks the typed name up; the user picks the place and confirms it.
        tap("t_add_gas_station_address_view");
        assertEquals(SearchGasStationActivity.class, foreground().getClass());
        tap("星湖加气站");
        assertTrue(shown("江苏省苏州市苏州工业园区星湖街88号"));
        tap("确定");
        // The main system knows two stations at that point: the user relates the new entry to one.
        assertEquals(AddGasStationActivity.class, foreground().getClass());
        assertEquals(1, calls("station/getMainSysGasStation"));
        tap("查看附近场站");
        tap("星湖街气化站");
        tap("关联站点");
        assertTrue(shown("江苏省苏州市苏州工业园区星湖街90号"));
        type("t_add_gas_station_person_name_view", "王五");
        type("t_add_gas_station_person_tel_view", "13800000031");
        tap("提交");
        // A similar station nearby: the user keeps their own entry, which is sent again as enforced.
        assertEquals(NearByStationSelectActivity.class, foreground().getClass());
        assertTrue(shown("星湖街92号"));
        tap("使用我录入的信息");
        assertEquals(AddGasStationSuccessActivity.class, foreground().getClass());
        assertTrue(shown("新增成功"));
        String sent = backend.journal().get(backend.journal().size() - 1);
        assertTrue(sent, sent.contains("station/addCustGasStation") && sent.contains("\"enforcement\":\"1\"")
                && sent.contains("\"extStationId\":\"MS502\"") && sent.contains("\"stationType\":\"02\""));
        // "继续新增": the next station starts empty, so it has no type of its own yet.
        tap("继续新增");
        type("t_add_gas_station_company_view", "星湖二号站");
        tap("提交");
        assertEquals("请选择场站分类", ShadowToast.getTextOfLatestToast());
        // Back closes the add screen; the list is fetched again.
        back();
        assertEquals(GasStationControlActivity.class, foreground().getClass());
        assertEquals(2, calls("station/findCustGasStationList"));
    }

    /** The nearby-stations sheet is open when the add screen is rebuilt: the screen comes back without it. */
    @Test
    public void nearbySheetClosesWhenTheAddScreenIsRebuilt() {
        logIn("ordbuyer", "123456");
        Intent intent = new Intent(app(), AddGasStationActivity.class);
        start(intent);
        tap("t_add_gas_station_address_view");
        tap("星湖加气站");
        tap("确定");
        tap("查看附近场站");
        assertTrue(shown("关联站点"));
        Bundle saved = new Bundle();
        stack.get(stack.size() - 1).controller.pause().saveInstanceState(saved).stop();
        FragmentActivity again = Robolectric.buildActivity(AddGasStationActivity.class, intent).setup(saved).get();
        settle();
        assertTrue(again.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof UnloadingBottomSheetDialogFragment));
    }

    @Test
    public void aPageShowsAStationOnTheMap() {
        start(new Intent(app(), TradeX5WebView4BuisActivity.class).putExtras(TradeX5WebView4BuisActivity.getMyBundle("",
                backend.baseUrl() + "/h5/index.html", false, 1, "", false, false, false)));
        waitFor(1100);
        js("{\"action\":\"trade.openNativePage\",\"callback\":\"cb\",\"params\":{\"url\":\"station_map\",\"data\":{\"stationName\":\"苏州工业园卸气站\","
                + "\"stationAddr\":\"苏州工业园区星湖街1号\",\"stationLongitude\":\"120.72\",\"stationLatitude\":\"31.31\"}}}");
        assertEquals(LocationMapActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("苏州工业园卸气站", "苏州工业园区星湖街1号")));
        MyMapGroupView map = foreground().findViewById(R.id.gas_station_mapview);
        LatLng pin = ((MapView) map.getChildAt(0)).getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(31.31, pin.latitude, 1e-9);
        assertEquals(120.72, pin.longitude, 1e-9);
    }
}
