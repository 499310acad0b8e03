/*
 * Static helpers for app data: a shared app code, a numeric comparison of dotted versions, and the
 * installed version name.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 检查更新时使用的应用编码（默认包名，由主界面设置）
     */
    public static String appCode;

    /**
     * 版本号比较：version1 高于 version2 返回1，相等返回0，低于返回-1
     * 例如 "1.2.10" 与 "1.2.9" 比较返回1
     */
    public static int versionComparison(String version1, String version2) {
        // A null version is treated as empty, which splits into a single part that parses as 0.
        if (version1 == null) version1 = "";
        if (version2 == null) version2 = "";
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        // Missing parts count as 0, so "1.2" and "1.2.0" compare equal; parts compare as numbers
        // and not as text, so "1.10" beats "1.9".
        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            int n1 = i < v1.length ? parseInt(v1[i]) : 0;
            int n2 = i < v2.length ? parseInt(v2[i]) : 0;
            if (n1 > n2) {
                return 1;
            } else if (n1 < n2) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Any part that is not a plain integer, such as "beta" or "", becomes 0, so "1.a" equals
     * "1.0".
     */
    private static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
