// Stand-in for RxPermissions 0.12 (com.tbruyelle.rxpermissions3), which no registry serves: request()
// asks through Android's permission API (from a headless fragment) and emits whether all were granted.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                RxPermissionsFragment fragment = new RxPermissionsFragment();
                fragment.permissions = permissions;
                fragment.emitter = emitter;
                fragment.owner = RxPermissions.this;
                FragmentManager fm = activity.getSupportFragmentManager();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        });
    }

    boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    public static class RxPermissionsFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;
        RxPermissions owner;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            // Ignores the names and results passed in and re-reads each permission with
            // checkSelfPermission, where RxPermissions reads the grant results it is handed.
            boolean granted = owner.allGranted(permissions);
            ObservableEmitter<Boolean> e = emitter;
            permissions = null;
            emitter = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            e.onNext(granted);
            e.onComplete();
        }
    }
}
