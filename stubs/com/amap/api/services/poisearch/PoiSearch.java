// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: the keyword search is handed on to
// AddressLookup (the amap.places file, else android.location.Geocoder); code 1000 with the places it found (possibly none).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AddressLookup;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCity() {
            return city;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup runs on the calling thread and blocks it, and only the answer is posted, while
     * the real SDK searches in the background; the query's category plays no part.
     */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        for (Address a : AddressLookup.byName(context, query.getQueryString(), query.getCity(), 20)) {
            if (!a.hasLatitude() || !a.hasLongitude()) {
                continue;
            }
            String title = a.getFeatureName() != null ? a.getFeatureName() : AddressLookup.line(a);
            PoiItem item = new PoiItem(String.valueOf(pois.size()), new LatLonPoint(a.getLatitude(), a.getLongitude()),
                    title, AddressLookup.line(a));
            item.setProvinceName(AddressLookup.text(a.getAdminArea()));
            item.setCityName(AddressLookup.text(a.getLocality()));
            item.setAdName(AddressLookup.text(a.getSubLocality()));
            pois.add(item);
        }
        AddressLookup.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, pois), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
