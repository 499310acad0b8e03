/*
 * Static counterparts of SPFactory: each method reopens the private SharedPreferences file named
 * spName from the context and performs a single read or write, so no state is kept between calls.
 */
package com.dallelin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static reads and writes of a named SharedPreferences file.
 */
public class SharePreferecesUtil {

    public static SharedPreferences getDefaultSharedPreferences(Context context, String spName) {
        // Opens the file named spName, not the app's default preferences file; the framework hands
        // back the same instance for the same name, so repeated calls are cheap.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String spName, String key, String value) {
        getDefaultSharedPreferences(context, spName).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String spName, String key, String defValue) {
        return getDefaultSharedPreferences(context, spName).getString(key, defValue);
    }

    public static void putLong(Context context, String spName, String key, long value) {
        getDefaultSharedPreferences(context, spName).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        // The Context overloads delegate to the SharedPreferences overloads below, so the boolean
        // read and write are written only once.
        putBoolean(getDefaultSharedPreferences(context, spName), key, value);
    }

    public static boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        return getBoolean(getDefaultSharedPreferences(context, spName), key, defValue);
    }

    public static void putBoolean(SharedPreferences sharedPreferences, String key, boolean value) {
        // apply queues the disk write and returns at once without reporting whether it succeeded.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(SharedPreferences sharedPreferences, String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }
}
