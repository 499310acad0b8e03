// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: lookups are handed on to
// AddressLookup (a search by name also to the amap.places file); code 1000 with what it found, 1804 when it finds nothing.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AddressLookup;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    /**
     * Never throws in this stub, while the real constructor throws when privacy consent has not
     * been given.
     */
    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup runs on the calling thread and blocks it, and only the answer is posted, while
     * the real SDK searches in the background; the query's radius and coordinate type play no
     * part.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        List<Address> found = AddressLookup.byPoint(context, query.getPoint(), 1);
        final RegeocodeAddress address;
        final int code;
        if (found.isEmpty()) {
            address = null;
            code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
        } else {
            Address a = found.get(0);
            address = new RegeocodeAddress(AddressLookup.text(a.getAdminArea()), AddressLookup.text(a.getLocality()),
                    AddressLookup.text(a.getSubLocality()), AddressLookup.line(a));
            if (a.getFeatureName() != null) {
                address.getAois().add(new AoiItem(a.getFeatureName()));
            }
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        AddressLookup.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), code);
                }
            }
        });
    }

    /**
     * Like the reverse lookup, this blocks the caller until the name search ends and posts only
     * the answer.
     */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> addresses = new ArrayList<>();
        for (Address a : AddressLookup.byName(context, query.getLocationName(), query.getCity(), 10)) {
            if (a.hasLatitude() && a.hasLongitude()) {
                addresses.add(new GeocodeAddress(AddressLookup.line(a), new LatLonPoint(a.getLatitude(), a.getLongitude())));
            }
        }
        final int code = addresses.isEmpty() ? AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION : AMapException.CODE_AMAP_SUCCESS;
        AddressLookup.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, addresses), code);
                }
            }
        });
    }
}
