/*
 * Reads two descriptive strings: the app's versionName from the PackageManager and the build's
 * manufacturer plus model; neither method returns null.
 */
package com.dallelin.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App version and device name.
 */
public class PhoneInfoTools {

    /** versionName of the app's package, "" if it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be unset, so null is mapped to "" the same as a failed lookup.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Maker and model of the device, e.g. "Xiaomi MI 8". */
    public static String getDeviceName(Context context) {
        // The context is unused; the text comes only from the static Build fields.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
