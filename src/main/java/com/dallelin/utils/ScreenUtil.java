/*
 * Converts dp to pixels and reads the screen width, height and density from the DisplayMetrics of
 * the given context's Resources.
 */
package com.dallelin.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density helpers.
 */
public class ScreenUtil {

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, giving 28 px. For negative input the cast truncates toward zero, so -10
        // dp gives -27.
        return (int) (dpValue * scale + 0.5f);
    }

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        // getScreenWidth and getWidth read the same widthPixels field and return the same value.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen width in px. */
    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Screen height in px. */
    public static int getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Display density (px per dp). */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
