/*
 * Static wrappers that store and read strings through a new SPFactory created on each call. The
 * path-map pair and the H5-version pair run identical code, so only the caller's key tells their
 * entries apart. Both getters pass "" as the default.
 */
package com.torlalia.util;

import android.content.Context;

import com.dallelin.utils.SPFactory;

public class H5CacheSpUtils {

    public static void setAppIdPathMap(Context context, String key, String value) {
        SPFactory spFactory = new SPFactory(context);
        spFactory.setValue(key, value);
    }

    public static String getAppIdByPath(Context context, String key) {
        SPFactory spFactory = new SPFactory(context);
        return spFactory.getStringVale(key, "");
    }

    public static void setH5Version(Context context, String key, String value) {
        SPFactory spFactory = new SPFactory(context);
        spFactory.setValue(key, value);
    }

    public static String getH5Version(Context context, String key) {
        SPFactory spFactory = new SPFactory(context);
        return spFactory.getStringVale(key, "");
    }
}
