/*
 * Shows short toasts for the given context: showToast moves them to the screen centre, while
 * showBottomToast keeps the platform's default placement.
 */
package com.torlalia.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtil {

    /**
     * 屏幕中间显示短提示
     */
    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 屏幕底部显示短提示
     */
    public static void showBottomToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
