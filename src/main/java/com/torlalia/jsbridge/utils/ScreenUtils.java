/*
 * Static helpers that read screen size, size class and density from the context's resources.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕相关工具
 */
public class ScreenUtils {

    /**
     * 是否支持平板横屏布局
     */
    public static boolean isSupportPad = false;

    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 是否为平板（屏幕尺寸为 large 及以上）
     */
    public static boolean isPad(Context context) {
        // Masking keeps only the size bits, so both large and xlarge layouts count as a pad.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds instead of truncating: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
