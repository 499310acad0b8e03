/*
 * Builds AMap marker options whose icon is an inflated layout holding one text label, and converts
 * string coordinates into a LatLng. getMarkerts pairs two points into a list through
 * getMarkerView, while getMarkerView1 renders the same view but hands it to the options as a
 * rotating icon list with an angle. None of these methods touch a map; callers pass the returned
 * options on themselves.
 */
package com.dallelin.component.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dallelin.iot.R;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;

/**
 * @description: 地图辅助类
 */

public class MapUtils {
    /**
     * 获取地图上的起点与终点
     */
    public static ArrayList<MarkerOptions> getMarkerts(final Context mContext, LatLng startLatlng, LatLng endLatlng) {
        // Each null point is skipped, so the list holds zero, one or two options, with the start
        // point's entry first when both are given.
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        if (startLatlng != null) {
            markerOptions.add(getMarkerView(mContext, startLatlng, "终", R.mipmap.map_point_end_bg));
        }
        if (endLatlng != null) {
            markerOptions.add(getMarkerView(mContext, endLatlng, "始", R.mipmap.map_point_start_bg));
        }
        return markerOptions;
    }

    public static MarkerOptions getMarkerView(Context mContext, LatLng latLng, String str, int backgroundResId) {
        // Inflated with no parent, so the view exists only to be rendered into a bitmap by
        // BitmapDescriptorFactory.fromView below.
        View markerView = LayoutInflater.from(mContext).inflate(R.layout.view_map_markerter_layout, null);
        TextView imageView = (TextView) markerView.findViewById(R.id.markerter_imageview);
        imageView.setText(str);
        // A resource id of 0 or less keeps whatever background the layout already defines.
        if (backgroundResId > 0) {
            imageView.setBackgroundResource(backgroundResId);
        }
        MarkerOptions mMarkerOptions = new MarkerOptions();
        mMarkerOptions.position(latLng);
        mMarkerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        mMarkerOptions.draggable(false);
        return mMarkerOptions;
    }

    public static MarkerOptions getMarkerView1(Context mContext, LatLng latLng, String str, int backgroundResId, float angle) {
        View markerView = LayoutInflater.from(mContext).inflate(R.layout.view_map_markerter_layout, null);
        TextView imageView = (TextView) markerView.findViewById(R.id.markerter_imageview);
        imageView.setText(str);
        if (backgroundResId > 0) {
            imageView.setBackgroundResource(backgroundResId);
        }
        MarkerOptions mMarkerOptions = new MarkerOptions();
        mMarkerOptions.position(latLng);
        ArrayList<BitmapDescriptor> arrayList = new ArrayList<>();
        arrayList.add(BitmapDescriptorFactory.fromView(markerView));
        mMarkerOptions.rotatingIcons(arrayList, angle);
        mMarkerOptions.draggable(false);

        return mMarkerOptions;

    }

    public static LatLng getLatLng(String lat, String lng) {
        // Either string being null yields null rather than a point at 0,0; the parsing itself is
        // left to StringUtil.formatDouble.
        if (lat != null && lng != null) {
            return new LatLng(StringUtil.formatDouble(lat).doubleValue(), StringUtil.formatDouble(lng).doubleValue());
        }
        return null;
    }
}
