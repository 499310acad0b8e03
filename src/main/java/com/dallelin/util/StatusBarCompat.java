/*
 * Static helpers acting on an Activity's window and decor view; getStatusBarHeight gives the
 * padding content needs once translucentStatusBar has let it run under the bar.
 */
package com.dallelin.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its height, dark or light icons, and a transparent bar.
 */
public class StatusBarCompat {

    /** Height of the status bar in px (the system dimen "status_bar_height"), 0 if none. */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimen by name; an id of 0 means it does not exist, so result
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** dark = true: dark icons and text on a light status bar; false: light ones. */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags first so only the light-status-bar bit changes and every other
        // system UI flag is kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Lays the content under a transparent status bar. */
    public static void translucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces all system UI flags with these two, dropping any light-status-bar bit set
        // earlier; call setAndroidNativeLightStatusBar after this, not before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
