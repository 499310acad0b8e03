/*
 * Wraps an AMap MapView that fills a FrameLayout and forwards the host's lifecycle calls to it. It
 * keeps the markers it has put, so each setPoint call removes the previous set first. aMap is null
 * until oncreate runs, so every other call, setOnMarkerListener included, needs oncreate to come
 * first. Subclasses reach the map through the protected aMap field.
 */
package com.dallelin.component.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Map for showing or picking a place: the markers given replace the last ones; those of
 * setPoint(list) can be dragged, and the drag is reported to the marker listener. The hosting
 * activity passes its lifecycle calls on.
 */
public class MyMapGroupView extends FrameLayout {
    private static final float ZOOM = 15f;

    private final MapView mapView;
    /**
     * Set only by oncreate; LogisticsMapView checks it for null before use.
     */
    protected AMap aMap;
    /**
     * Markers owned by this view; LogisticsMapView keeps its own and never touches this list.
     */
    private final List<Marker> markers = new ArrayList<>();

    public MyMapGroupView(Context context) {
        this(context, null);
    }

    public MyMapGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMapGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void oncreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public void setOnMarkerListener(AMap.OnMarkerDragListener listener) {
        aMap.setOnMarkerDragListener(listener);
    }

    private void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Shows draggable markers and centres the map on the first. */
    public void setPoint(ArrayList<MarkerOptions> optionsList) {
        clearMarkers();
        for (MarkerOptions options : optionsList) {
            // This changes the caller's own options objects, so they stay draggable if reused.
            options.draggable(true);
            markers.add(aMap.addMarker(options));
        }
        // An empty list only clears the old markers and leaves the camera where it was.
        if (!optionsList.isEmpty()) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(optionsList.get(0).getPosition(), ZOOM));
        }
    }

    /** Shows one marker with the title and centres the map on it at the zoom level. */
    public void setPoint(MarkerOptions options, String title, int zoom) {
        clearMarkers();
        options.title(title);
        Marker marker = aMap.addMarker(options);
        markers.add(marker);
        // Here the zoom comes from the caller as an int, unlike the ZOOM constant the list version
        // uses.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), zoom));
        // The info window opens only after the marker exists, showing the title set just above.
        marker.showInfoWindow();
    }
}
