// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), which no registry serves.
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private ArrayList<BitmapDescriptor> icons;
    private boolean draggable;
    private String title;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private float rotateAngle;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions rotateAngle(float angle) {
        this.rotateAngle = angle;
        return this;
    }

    public MarkerOptions rotatingIcons(ArrayList<BitmapDescriptor> icons, float angle) {
        this.icons = icons;
        this.rotateAngle = angle;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
