// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: the lookups behind GeocodeSearch and PoiSearch,
// handed on to android.location.Geocoder; their answers are posted to the main thread. With the setting amap.places=<file>
// (lines of name, address, province, city, district, lat, lng, tab-separated) a search by name finds the places there
// whose name or address holds the keyword, in the given city if one is given.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AddressLookup {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static List<Address> byName(Context context, String keyword, String city, int max) {
        String places = System.getProperty("amap.places");
        try {
            if (places != null) {
                List<Address> found = new ArrayList<>();
                for (String line : Files.readAllLines(Paths.get(places), StandardCharsets.UTF_8)) {
                    String[] f = line.split("\t");
                    if (f.length < 7 || found.size() >= max || !(f[0].contains(keyword) || f[1].contains(keyword))
                            || (city != null && !city.isEmpty() && !f[3].contains(city))) {
                        continue;
                    }
                    Address a = new Address(Locale.CHINA);
                    a.setFeatureName(f[0]);
                    a.setAddressLine(0, f[1]);
                    a.setAdminArea(f[2]);
                    a.setLocality(f[3]);
                    a.setSubLocality(f[4]);
                    a.setLatitude(Double.parseDouble(f[5].trim()));
                    a.setLongitude(Double.parseDouble(f[6].trim()));
                    found.add(a);
                }
                return found;
            }
            String name = city == null || city.equals(keyword) ? keyword : city + keyword;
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
