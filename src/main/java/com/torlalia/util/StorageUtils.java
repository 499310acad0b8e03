/*
 * Resolves storage access by Android version and reports the outcome to a PermissionListener,
 * which may be null. On Android 11 and later, without all-files access, it opens the system
 * settings page and checks again when that page returns. On Android 6 through 10, it delegates to
 * MyPermissionUtils for "STORAGE". Below Android 6, it reports granted at once.
 */
package com.torlalia.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.lancher.MyLauncher;
import com.dallelin.base.BaseActivity;

public class StorageUtils {

    public static void checkStoragePermission(final BaseActivity activity, final PermissionListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                final Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                // The settings screen is started through MyLauncher to get a result; its return
                // triggers the callback.
                MyLauncher.init(activity).startActivityForResult(intent, new MyLauncher.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // The result code is ignored; access is read again from Environment,
                        // because the settings page itself grants the permission.
                        if (Environment.isExternalStorageManager()) {
                            if (listener != null) {
                                listener.OnPermissionCallBack(true, "");
                            }
                        } else {
                            if (listener != null) {
                                listener.OnPermissionCallBack(false, "\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u5b58\u50a8\u6587\u4ef6\u7ba1\u7406\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002");
                            }
                        }
                    }
                });
            } else {
                // Access is already held, so success is reported without showing any screen.
                if (listener != null) {
                    listener.OnPermissionCallBack(true, "");
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener always receives the fixed message text, even on a grant, and the reason
            // from MyPermissionUtils is dropped.
            MyPermissionUtils.checkPermission(activity, "STORAGE", new MyPermissionUtils.PermissionCallBack() {
                @Override
                public void OnPermissionCallBack(boolean bool, String reason) {
                    if (listener != null) {
                        listener.OnPermissionCallBack(bool, "\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u5b58\u50a8\u6587\u4ef6\u7ba1\u7406\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002");
                    }
                }
            });
        } else {
            // Before Android 6, storage permissions are granted at install, so success is reported
            // directly.
            if (listener != null) {
                listener.OnPermissionCallBack(true, "");
            }
        }
    }
}
