package com.torlalia.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;

import org.junit.Test;

/** Job 37: device and system functions for pages. */
public class DeviceJobsTest extends WebJobsBase {

    @Test
    public void aPageUsesClipboardStorageLocationAndAppInfo() {
        openPage(page("h5/station.html"));

        js("{\"action\":\"system.pasteboard\",\"callback\":\"onCopy\",\"params\":{\"text\":\"DD20261203001\"}}");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD20261203001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(web(), web().contains("onCopy({\"code\":0,\"message\":\"success\"})"));

        js("{\"action\":\"system.saveToFile\",\"callback\":\"onSave\",\"params\":{\"appId\":\"gas\",\"key\":\"draft\",\"text\":\"lng-42\"}}");
        js("{\"action\":\"system.readFromFile\",\"callback\":\"onRead\",\"params\":{\"appId\":\"gas\",\"key\":\"draft\"}}");
        assertTrue(web(), web().contains("load javascript:onRead('lng-42')"));

        System.setProperty("amap.location", "30.25,120.16");
        System.setProperty("amap.address", "杭州市西湖区");
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        js("{\"action\":\"device.getLocation\",\"callback\":\"onLoc\",\"params\":{}}");
        waitFor(300);
        assertTrue(web(), web().contains("onLoc({") && web().contains("30.25") && web().contains("杭州市西湖区"));

        js("{\"action\":\"system.getAppInfo\",\"callback\":\"onInfo\"}");
        assertTrue(web(), web().contains("\"appId\":\"com.dallelin.trade\""));
    }

    @Test
    public void aMessageReachesThePagesListeningOnItsChannel() {
        openPage(page("h5/list.html"));
        Activity list = foreground();
        js("{\"action\":\"system.handleMessage\",\"callback\":\"cb\",\"params\":{\"channel\":\"orders\",\"handleFunc\":\"onOrders\"}}");
        js("{\"action\":\"system.openWebView\",\"callback\":\"cb\",\"params\":{\"url\":\"" + page("h5/edit.html") + "\",\"withCredentials\":false}}");
        waitFor(1100);
        assertEquals(2, stack.size());
        js("{\"action\":\"system.postMessage\",\"callback\":\"cb\",\"params\":{\"channel\":\"orders\",\"message\":{\"changed\":\"O1\"}}}");
        assertEquals("onOrders({\"changed\":\"O1\"})", evaluatedIn(list));
        js("{\"action\":\"system.postMessage\",\"callback\":\"cb\",\"params\":{\"channel\":\"other\",\"message\":{\"changed\":\"O2\"}}}");
        assertEquals("onOrders({\"changed\":\"O1\"})", evaluatedIn(list));
    }
}
