/*
 * One shared instance attaches a single callback to the activity's decor view. It serves both as
 * the insets animation callback and as the apply-insets listener, so it sees the keyboard's
 * animated frames as well as its final insets.
 */
package com.dallelin.hyn;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;

import com.dallelin.hyn.callback.RootViewDeferringInsetsCallback;
import com.dallelin.hyn.listener.KeyboardListener;

/**
 * Watches the soft keyboard of an activity through the window insets animation and reports its
 * height to the listener.
 */
public class KeyboardManager {

    private KeyboardManager() {
    }

    public static KeyboardManager getInstance() {
        return KeyboardManagerHolder.INSTANCE;
    }

    public void setKeyBoardListener(Activity activity, KeyboardListener keyboardListener) {
        View rootView = activity.getWindow().getDecorView();
        RootViewDeferringInsetsCallback callback = new RootViewDeferringInsetsCallback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP, keyboardListener);
        ViewCompat.setWindowInsetsAnimationCallback(rootView, callback);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, callback);
    }

    private static class KeyboardManagerHolder {
        private static final KeyboardManager INSTANCE = new KeyboardManager();
    }
}
