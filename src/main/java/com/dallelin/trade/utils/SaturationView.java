/*
 * Lazily created, synchronized singleton whose saturationView method redraws any view through a
 * ColorMatrix saturation filter. A null view is ignored.
 */
package com.dallelin.trade.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 页面置灰：按饱和度重绘视图，0 为全灰，1 为原色
 */
public class SaturationView {

    private static SaturationView instance;

    private SaturationView() {
    }

    public static synchronized SaturationView getInstance() {
        if (instance == null) {
            instance = new SaturationView();
        }
        return instance;
    }

    public void saturationView(View view, float saturation) {
        if (view == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The paint's filter is applied only through a layer, so the view gets a hardware layer
        // carrying the filter. Setting LAYER_TYPE_NONE later removes the greying.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
