// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves: starts an activity for a result through
// a headless fragment and hands the result to a callback.
package com.ypx.imagepicker.helper.launcher;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

@SuppressWarnings("deprecation")
public class PLauncher {
    private static final String TAG = "PLauncher";

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Activity activity;

    private PLauncher(Activity activity) {
        this.activity = activity;
    }

    public static PLauncher init(Activity activity) {
        return new PLauncher(activity);
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        FragmentManager fm = activity.getFragmentManager();
        RouterFragment fragment = (RouterFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RouterFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        fragment.start(intent, callback);
    }

    public static class RouterFragment extends Fragment {
        private final java.util.Map<Integer, Callback> callbacks = new java.util.HashMap<>();
        private int nextCode = 0x7000;

        void start(Intent intent, Callback callback) {
            int code = nextCode++;
            callbacks.put(code, callback);
            startActivityForResult(intent, code);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
