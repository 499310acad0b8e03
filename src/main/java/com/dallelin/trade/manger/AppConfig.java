/*
 * Static helpers that read and write app settings through SPFactory and build cache paths on disk.
 * Location city, city code and the located flag live under fixed keys. Menu strings live under
 * keys suffixed with customerId_role when a user is logged in, so each account and role keeps its
 * own menu. getDisk resolves and creates the cache root, and the photo, image and file paths are
 * built on top of it.
 */
package com.dallelin.trade.manger;

import android.content.Context;

import com.dallelin.utils.FileUtils;
import com.dallelin.utils.SPFactory;
import com.dallelin.utils.StringUtil;

import java.io.File;

public class AppConfig {

    public static final String CACHEDIR = "torlalia";

    /**
     * Falls back to 北京 when no city has been saved.
     */
    public static String getLocationCity(Context context) {
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_location_key";
        return spFactory.getStringVale(key, "北京");
    }

    /**
     * Returns an empty string when nothing is saved; saveLoactionCity writes city and code
     * together, so the two stay paired.
     */
    public static String getLocationCityCode(Context context) {
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_location_code_key";
        return spFactory.getStringVale(key, "");
    }

    public static void saveLoactionCity(Context context, String city, String code) {
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_location_key";
        spFactory.setValue(key, city);

        key = "trade_location_code_key";
        spFactory.setValue(key, code);
    }

    /**
     * Reads false until saveLocation stores true.
     */
    public static boolean isLocation(Context context) {
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_is_location_key";
        return spFactory.getBooleanVale(key, false);
    }

    public static void saveLocation(Context context) {
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_is_location_key";
        spFactory.setValue(key, true);
    }

    /**
     * The key suffix is customerId + "_" + currentRole when logged in and empty otherwise, e.g.
     * customer 100 with role 2 reads trade_main_menu_my_key100_2.
     */
    public static String getDefaltMyMenu(Context context) {
        String userStr = "";
        if (UserManger.getInstance().isLogin()) {
            userStr = UserManger.getInstance().getCustomerId(false) + "_" + UserManger.getInstance().getCurrentRole();
        }
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_main_menu_my_key" + userStr;
        return spFactory.getStringVale(key, "");
    }


    public static String getDefaultRecommndMenu(Context context) {
        String userStr = "";
        if (UserManger.getInstance().isLogin()) {
            userStr = UserManger.getInstance().getCustomerId(false) + "_" + UserManger.getInstance().getCurrentRole();
        }
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_main_menu_remond_key" + userStr;
        return spFactory.getStringVale(key, "");
    }

    /**
     * The suffix is the caller's userId as given, so getDefaltMyMenu only reads it back if it
     * equals customerId_role for the logged-in user; null becomes empty, which matches the
     * logged-out key.
     */
    public static void saveDefaultMyMenu(Context context, String userId, String value) {
        if (userId == null) {
            userId = "";
        }
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_main_menu_my_key" + userId;
        spFactory.setValue(key, value);
    }

    /**
     * Same keying rule as saveDefaultMyMenu, paired with getDefaultRecommndMenu.
     */
    public static void saveDefaultRecommndMenu(Context context, String userId, String value) {
        if (userId == null) {
            userId = "";
        }
        SPFactory spFactory = new SPFactory(context);
        String key = "trade_main_menu_remond_key" + userId;
        spFactory.setValue(key, value);
    }

    /**
     * 获取标准延期期限
     */
    public static String getStdDelay(String code) {
        String delay = "";

        if (StringUtil.isEmpty(code)) {
            return "";
        }
        // Codes 01 to 09 map to display durations, e.g. 03 gives 1天 and 09 gives 7天; any other
        // code falls through and returns an empty string.
        if ("01".equals(code)) {
            delay = "6小时";
        } else if ("02".equals(code)) {
            delay = "12小时";
        } else if ("03".equals(code)) {
            delay = "1天";
        } else if ("04".equals(code)) {
            delay = "2天";
        } else if ("05".equals(code)) {
            delay = "3天";
        } else if ("06".equals(code)) {
            delay = "4天";
        } else if ("07".equals(code)) {
            delay = "5天";
        } else if ("08".equals(code)) {
            delay = "6天";
        } else if ("09".equals(code)) {
            delay = "7天";
        }
        return delay;
    }

    public static String getDisk(Context context) {
        String disk = "";
        // Any exception while resolving or creating the cache directory returns the fixed fallback
        // path instead, including a null directory reaching getAbsolutePath.
        try {
            File file = FileUtils.getDiskCacheDir(context, CACHEDIR);
            if (null != file && !file.exists()) {
                file.mkdirs();
            }
            disk = file.getAbsolutePath();
        } catch (Exception e) {
            disk = "/storage/emulated/0/Android/data";
            e.printStackTrace();
        }
        return disk;
    }

    public static File getPickerFileDirectory(Context context) {
        // Lives under the app-specific external files directory, separate from the getDisk cache
        // root, and is created on first use.
        File file = new File(context.getExternalFilesDir(null), "imagePicker");
        if (!file.exists()) {
            if (file.mkdirs()) {

            }
        }
        return file;
    }

    public static String getAppPhotoPath(Context context) {
        // Each path helper calls getDisk, so the cache root is created if needed, but the
        // sub-directories named here are not created.
        return getDisk(context) + File.separator + "image" + File.separator + "photo";
    }

    public static String getImageCache(Context context) {
        return getDisk(context) + File.separator + "image/cache";
    }

    public static String getFilePath(Context context) {
        return getDisk(context) + File.separator + "file/cache";
    }
}
