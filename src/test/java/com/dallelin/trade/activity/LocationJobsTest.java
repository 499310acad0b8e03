/*
 * Drives the two location pickers in a Robolectric app. The first is the city picker, fed a
 * location fix through system properties. The second is the province-city-county picker opened
 * from the qualification form. Each test logs in, starts an activity by Intent and taps shown
 * texts or view id names. It then checks what the screen lists and where the pick lands: the saved
 * city or the form's field. The properties are process-wide, so the @After method clears them
 * after every test.
 */
package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.common.LocationSelectActivity;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.subview.SetInfoSubView;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** The location pickers: the city picker with the current location, and the three-level address picker of the qualification form. */
public class LocationJobsTest extends AppTestBase {

    /**
     * System properties outlive a test; without this a later test would still see this one's fix.
     */
    @After
    public void noFix() {
        System.clearProperty("amap.location");
        System.clearProperty("amap.province");
        System.clearProperty("amap.city");
    }

    @Test
    public void cityPickerShowsTheFixAndSavesTheChosenCity() {
        System.setProperty("amap.location", "39.63,118.18");
        System.setProperty("amap.province", "河北省");
        System.setProperty("amap.city", "唐山市");
        logIn(); // the area table comes from the server after login
        // Both location permissions are held before the picker starts.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        start(new Intent(app(), LocationActivity.class));
        // The fix shows as province and city joined, 河北省唐山市, above the province list.
        assertTrue(texts().toString(), texts().containsAll(List.of("河北省唐山市", "省份", "北京市", "江苏省")));
        tap("河北省");
        assertTrue(texts().toString(), texts().containsAll(List.of("河北省 > 请选择市", "石家庄市")));
        tap("石家庄市");
        // Picking a city closes the picker and leaves the stack empty; AppConfig keeps the city
        // picked, not the one from the fix.
        assertTrue(stack.isEmpty());
        assertEquals("石家庄市", AppConfig.getLocationCity(app()));
    }

    @Test
    public void addressPickerFillsTheQualificationForm() {
        logIn();
        start(new Intent(app(), QualificationActivity.class));
        // tap takes either a shown text or a view id's entry name; here it is the form's city
        // field.
        tap("t_activity_qualification_auth_select_city_view");
        assertEquals(LocationSelectActivity.class, foreground().getClass());
        tap("河北省");
        tap("唐山市");
        tap("路北区");
        assertEquals(QualificationActivity.class, foreground().getClass());
        SetInfoSubView city = foreground().findViewById(R.id.t_activity_qualification_auth_select_city_view);
        // The field shows all three levels joined with no separator.
        assertEquals("河北省唐山市路北区", city.getInfoView().getText().toString());
    }
}
