/*
 * Wraps one private SharedPreferences file chosen at construction; string and boolean writes go
 * through apply, and reads return the caller's default when the key is absent.
 */
package com.dallelin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file: the package name's by default, or a named one (e.g. "guide").
 */
public class SPFactory {
    private final SharedPreferences sharedPreferences;

    public SPFactory(Context context) {
        // The package name becomes the file name, so every instance built this way shares one
        // file.
        this(context, context.getPackageName());
    }

    public SPFactory(Context context, String spName) {
        sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a following get
        // already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public String getStringVale(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean getBooleanVale(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }
}
