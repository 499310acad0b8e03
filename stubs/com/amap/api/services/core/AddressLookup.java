// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: the lookups behind GeocodeSearch and PoiSearch,
// handed on to android.location.Geocoder; their answers are posted to the main thread.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AddressLookup {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static List<Address> byName(Context context, String name, int max) {
        try {
            List<Address> list = new Geocoder(context).getFromLocationName(name, max);
            return list == null ? Collections.<Address>emptyList() : list;
        } catch (IOException | RuntimeException e) {
            return Collections.emptyList();
        }
    }

    public static List<Address> byPoint(Context context, LatLonPoint point, int max) {
        try {
            List<Address> list = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), max);
            return list == null ? Collections.<Address>emptyList() : list;
        } catch (IOException | RuntimeException e) {
            return Collections.emptyList();
        }
    }

    public static String line(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
    }

    public static String text(String value) {
        return value == null ? "" : value;
    }

    public static void post(Runnable answer) {
        MAIN.post(answer);
    }
}
