// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), which no registry serves.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
