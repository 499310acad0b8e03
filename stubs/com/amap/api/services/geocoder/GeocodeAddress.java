// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress;
    private final LatLonPoint latLonPoint;

    public GeocodeAddress(String formatAddress, LatLonPoint latLonPoint) {
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
