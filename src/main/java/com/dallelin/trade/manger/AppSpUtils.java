/*
 * Thin SPFactory wrappers for device identity and the privacy-policy consent flag. Device id and
 * name share the default store and read back empty when unset. The consent flag lives in the store
 * opened with the name guide and reads false until setIsAgreePolicy stores a value.
 */
package com.dallelin.trade.manger;

import android.content.Context;

import com.dallelin.utils.SPFactory;

public class AppSpUtils {

    public static void setDeviceId(Context context, String id) {
        SPFactory spFactory = new SPFactory(context);
        String key = "sp_device_id";
        spFactory.setValue(key, id);
    }

    public static String getDeviceId(Context context) {
        SPFactory spFactory = new SPFactory(context);
        String key = "sp_device_id";
        return spFactory.getStringVale(key, "");
    }

    public static void setDeviceName(Context context, String name) {
        SPFactory spFactory = new SPFactory(context);
        String key = "sp_device_name";
        spFactory.setValue(key, name);
    }

    public static String getDeviceName(Context context) {
        SPFactory spFactory = new SPFactory(context);
        String key = "sp_device_name";
        return spFactory.getStringVale(key, "");
    }

    // 获取签署隐私政策状况
    public static boolean isAgreePolicy(Context context) {
        // The guide store must match the one setIsAgreePolicy writes, or consent would always read
        // false.
        SPFactory spFactory = new SPFactory(context, "guide");
        String key = "isAgreePolicy";
        return spFactory.getBooleanVale(key, false);
    }

    // 更新签署隐私政策开关状况
    public static void setIsAgreePolicy(Context context, boolean isAgree) {
        SPFactory spFactory = new SPFactory(context, "guide");
        String key = "isAgreePolicy";
        spFactory.setValue(key, isAgree);
    }
}
