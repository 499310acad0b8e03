// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: markers, camera and listeners kept in memory; nothing is drawn.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface MultiPositionInfoWindowAdapter extends InfoWindowAdapter {
        View getInfoWindowClick(Marker marker);

        View getOverturnInfoWindow(Marker marker);

        View getOverturnInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.904172, 116.407417), 10f, 0f, 0f);
    private float minZoomLevel = 3f;
    private Location myLocation;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerDragListener onMarkerDragListener;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, view.getWidth(), view.getHeight());
    }

    /**
     * Moves at once, with no animation, and fires both camera callbacks together; the zoom is
     * clamped only to the minimum level, not also to a maximum as the SDK does.
     */
    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        float zoom = Math.max(minZoomLevel, update.zoom != null ? update.zoom : cameraPosition.zoom);
        cameraPosition = new CameraPosition(target, zoom, cameraPosition.tilt, cameraPosition.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Called by Marker.remove(). */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Returns every marker, on screen or not, unlike the SDK, which returns only those in the
        // visible area.
        return new ArrayList<>(markers);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    /**
     * Only keeps the last location the source reports, so no location dot is drawn and the style
     * set above has no effect.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.onMarkerDragListener = listener;
    }

    public void setMinZoomLevel(float level) {
        this.minZoomLevel = level;
    }

    /** Answers with a bitmap of the map view's size (at least 1x1) showing what the view draws. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        // The SDK captures the rendered map, but here the view draws itself, which shows no map
        // content, and the status is always 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.draw(new android.graphics.Canvas(bitmap));
        }
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }

    /** What a tap on a marker does: the click listener first, then the info window. */
    public boolean clickMarker(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        return false;
    }

    /** What dragging a draggable marker to a new place does. */
    public void dragMarker(Marker marker, LatLng to) {
        if (!marker.getOptions().isDraggable()) {
            return;
        }
        if (onMarkerDragListener != null) {
            onMarkerDragListener.onMarkerDragStart(marker);
        }
        // The marker jumps straight to the target with a single onMarkerDrag call, whereas the SDK
        // calls onMarkerDrag repeatedly while the finger moves.
        marker.getOptions().position(to);
        if (onMarkerDragListener != null) {
            onMarkerDragListener.onMarkerDrag(marker);
            onMarkerDragListener.onMarkerDragEnd(marker);
        }
    }

    /** What a tap on the map does. */
    public void clickMap(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    /** What a tap on a marker's info window does. */
    public void clickInfoWindow(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** Called by Marker.showInfoWindow(): builds the window through the adapter. */
    public View showInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }
}
