// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves.
package com.ypx.imagepicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PPermissionUtils {
    public static final int REQ_STORAGE = 1431;

    /** True when storage may be read and written; otherwise asks for it and returns false. */
    public static boolean hasStoragePermissions(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQ_STORAGE);
                return false;
            }
        }
        return true;
    }
}
