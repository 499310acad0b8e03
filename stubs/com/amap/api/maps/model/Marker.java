// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), which no registry serves: a marker kept by its AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        map.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
