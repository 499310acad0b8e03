// Stand-in for android-zxingLibrary (com.uuzuche.lib_zxing), which no registry serves: the camera scanning fragment, showing an
// empty view. What the camera sees is a setting: when the system property scan.result is set, the
// fragment answers the callback with it once resumed.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean answered;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        final String value = System.getProperty("scan.result");
        if (value == null || answered || analyzeCallback == null) {
            return;
        }
        answered = true;
        getView().post(new Runnable() {
            @Override
            public void run() {
                // Passes null for the bitmap, where the library gives the scanned frame, and
                // onAnalyzeFailed is never called here.
                analyzeCallback.onAnalyzeSuccess(null, value);
            }
        });
    }
}
