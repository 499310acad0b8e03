// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), which no registry serves: a line kept by its AMap.
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
