// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model), which no registry serves: the view or resource an icon was made from.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    final View view;
    final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }
}
