// Stand-in for Toaster (com.hjq.toast), which no registry serves: shows the text as a short Toast,
// on the main thread, with the application's context.
package com.hjq.toast;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Toaster {
    /**
     * This works without Toaster.init, unlike the library, because the application comes from
     * ActivityThread.
     */
    public static void show(final Object text) {
        final Application app = ActivityThread.currentApplication();
        if (app == null || text == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, String.valueOf(text), Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
