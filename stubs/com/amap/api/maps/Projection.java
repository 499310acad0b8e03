// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry serves: web-mercator projection of the camera onto the view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /**
     * Ignores the camera's bearing and tilt, which the real projection takes into account, so on a
     * rotated or tilted map the points differ.
     */
    public Point toScreenLocation(LatLng latLng) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double x = worldX(latLng.longitude) - worldX(camera.target.longitude);
        double y = worldY(latLng.latitude) - worldY(camera.target.latitude);
        return new Point((int) Math.round(width / 2.0 + x * scale), (int) Math.round(height / 2.0 + y * scale));
    }

    private static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    private static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
