/*
 * Forwards messages to android.util.Log at info, debug or error level, under the fixed "dallelin"
 * tag, a caller's own tag, or the simple class name of a Context, and drops every call while the
 * shared isDebug flag is false.
 */
package com.dallelin.utils;

import android.content.Context;
import android.util.Log;

/**
 * android.util.Log wrapper; nothing is written when isDebug is false.
 */
public class LogUtil {
    /**
     * Static and mutable, so one assignment switches logging on or off for every caller in the
     * process.
     */
    public static boolean isDebug = true;
    private static final String TAG = "dallelin";

    public static void i(String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void i(Context context, String msg) {
        // A null context falls back to the fixed tag instead of throwing.
        if (isDebug) Log.i(context == null ? TAG : context.getClass().getSimpleName(), String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
