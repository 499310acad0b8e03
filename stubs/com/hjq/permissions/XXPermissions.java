// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks through Android's
// permission API (from a headless fragment) and answers the callback with what was granted and denied.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class XXPermissions {
    private static final String TAG = "XXPermissionsFragment";
    private static final int REQUEST_CODE = 1025;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * Every permission, special ones included, goes through the runtime dialog here. The library
     * sends special permissions, such as overlay or all-files access, to their settings pages, and
     * in debug builds it checks the manifest first.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        fragment.all = new ArrayList<>(permissions);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        List<String> all;
        OnPermissionCallback callback;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            permissions = null;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : all) {
                if (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    never |= !shouldShowRequestPermissionRationale(permission);
                }
            }
            OnPermissionCallback c = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                c.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                c.onDenied(denied, never);
            }
        }
    }
}
