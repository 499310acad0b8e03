/*
 * Works out where the app keeps its files and clears them, choosing among the public Downloads
 * folder, the app's external files and cache folders, and the internal cache. The choice depends
 * on storage state and on storage permission. getDisk and clearCache use the same permission test:
 * all-files access from API 30, and WRITE_EXTERNAL_STORAGE below it. creatFileUri adds a Downloads
 * entry through MediaStore, and getMediaStorePath builds a relative path of the form it takes.
 */
package com.torlalia.jsbridge.utils;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.dallelin.utils.FileUtils;

import java.io.File;

/**
 * 获取文件的路径
 */
public class CreatFileUtil {
    /**
     * Subfolder name shared by the public Downloads path, the internal cache path and clearCache,
     * so changing it moves both where files go and what gets cleared.
     */
    public static final String CACHEDIR = "torlalia";

    public static String getDisk(Context context, boolean isExternal) {
        return getDisk(context, isExternal, CACHEDIR);
    }

    public static String getMediaStorePath() {
        // A relative path such as "Download/torlalia", in the form MediaStore's RELATIVE_PATH
        // takes, not an absolute path.
        return Environment.DIRECTORY_DOWNLOADS + File.separator + CACHEDIR ;
    }

    public static String getDisk(Context context, boolean isExternal, String dirName) {
        // A null context yields an empty string rather than a path.
        if (context == null) return "";

        // The public Downloads/torlalia folder is used only when external storage is usable, the
        // storage permission for that API level is granted, and the caller asked for external.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && ((Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) || (Build.VERSION.SDK_INT < 30 && ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
                && isExternal) {
            //有SD卡挂载  并且有存储权限  并且采用外部存储
            return getExternalStorageDirectory(dirName);
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            //无SD卡，使用内部缓存目录
            return context.getCacheDir() + File.separator + dirName;
        } else {
            //应用专属的外部文件存储目录
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
    }

    /**
     * 公共下载目录下的子目录
     *
     * @param dir 文件夹目录名
     * @return 目录路径
     */
    public static String getExternalStorageDirectory(String dir) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + dir;
    }


    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Without a context the result is a relative File named uniqueName, resolved against the
        // process working directory.
        if (context == null) return new File(uniqueName);
        String cachePath;
        // Uses the app-specific external folder when storage is mounted, or built in with that
        // folder available; otherwise it uses the internal cache subfolder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || (!Environment.isExternalStorageRemovable() && context.getExternalFilesDir(uniqueName) != null)) {//有SD卡挂载
            cachePath = context.getExternalFilesDir(uniqueName).getAbsolutePath();
        } else {//无SD卡
            cachePath = context.getCacheDir() + File.separator + uniqueName;
        }
        return new File(cachePath);
    }

    /**
     * Needs API 29 or later, where MediaStore.Downloads and RELATIVE_PATH exist; relativePath is
     * relative to shared storage, such as the value of getMediaStorePath().
     */
    public static Uri creatFileUri(Context context, String displayName, String relativePath, String mimeType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        Uri mediaUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // Returns the new row's content URI for the caller to write into; the insert can return
        // null.
        return context.getContentResolver().insert(mediaUri, contentValues);
    }

    /**
     * Clears the app's file folders, chosen by the same storage tests as getDisk.
     */
    public static void clearCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {//有SD卡挂载
            // The public Downloads/torlalia folder is deleted only with storage permission; the
            // app-specific external cache and files folders below need no permission and are
            // cleared either way.
            if ((Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) || (Build.VERSION.SDK_INT < 30 && ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                //删除外部目录下的内容
                String file = getExternalStorageDirectory(CACHEDIR);
                FileUtils.delFile(file);
            }
            //外部存储缓存
            FileUtils.delFile(context.getExternalCacheDir().getAbsolutePath());
            //外部存储相关
            FileUtils.delFile(context.getExternalFilesDir("").getAbsolutePath());
        } else { //无SD卡
            // Without mounted storage, only the torlalia subfolder of the internal cache is
            // cleared.
            FileUtils.delFile(context.getCacheDir() + File.separator + CACHEDIR );
        }
    }
}
