/*
 * Reads Settings.Secure.ANDROID_ID through the content resolver on every call, with nothing
 * cached.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class EquipUtils {

    /**
     * 设备ANDROID_ID，作为设备标识
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
