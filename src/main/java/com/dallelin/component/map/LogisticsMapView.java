/*
 * Draws a truck's route on the map that MyMapGroupView sets up. setTrajectory adds coloured
 * polylines, setPoint(options, title) places the single car marker and centres on it, and
 * setPoint(list) places the route markers. Car and route markers are tracked apart, so each kind
 * replaces only its own. The camera follows the car and falls back to the first route marker only
 * while no car is shown. Every call needs aMap, so the host must call oncreate first; before that
 * the calls do nothing.
 */
package com.dallelin.component.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Map of a truck's route: track lines in given colours, the start and end markers, and the car
 * marker, on the map view of MyMapGroupView. The hosting activity passes its lifecycle calls on.
 */
public class LogisticsMapView extends MyMapGroupView {
    /**
     * A wider overview zoom for a whole route than the parent's 15.
     */
    private static final float ZOOM = 12f;
    private static final float LINE_WIDTH = 12f;

    private Marker carMarker;
    private final List<Marker> routeMarkers = new ArrayList<>();

    public LogisticsMapView(Context context) {
        this(context, null);
    }

    public LogisticsMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogisticsMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the points as one line in the colour "#rrggbb". */
    public void setTrajectory(ArrayList<LatLng> points, String hexColor) {
        // Lines are only ever added, so each call stacks another line, and an empty list draws
        // nothing. A colour string that Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (aMap == null || points == null || points.isEmpty()) {
            return;
        }
        aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(LINE_WIDTH)
                .color(Color.parseColor(hexColor)));
    }

    /** Puts the car marker (replacing the last one), with its title, and centres the map on it. */
    public void setPoint(MarkerOptions options, String title) {
        if (aMap == null || options == null) {
            return;
        }
        if (carMarker != null) {
            carMarker.remove();
        }
        options.title(title);
        carMarker = aMap.addMarker(options);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), ZOOM));
    }

    /** Puts the start and end markers, replacing the last ones. */
    public void setPoint(List<MarkerOptions> optionsList) {
        if (aMap == null || optionsList == null) {
            return;
        }
        for (Marker marker : routeMarkers) {
            marker.remove();
        }
        routeMarkers.clear();
        for (MarkerOptions options : optionsList) {
            routeMarkers.add(aMap.addMarker(options));
        }
        // The first route marker moves the camera only while no car marker exists, so a car placed
        // earlier keeps the view.
        if (carMarker == null && !optionsList.isEmpty()) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(optionsList.get(0).getPosition(), ZOOM));
        }
    }

    /** Puts the start and end markers, replacing the last ones. */
    @Override
    public void setPoint(ArrayList<MarkerOptions> optionsList) {
        // The cast sends the call to the List overload; without it this method would call itself.
        setPoint((List<MarkerOptions>) optionsList);
    }
}
