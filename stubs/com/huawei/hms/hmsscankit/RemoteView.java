// Stand-in for Huawei ScanKit (com.huawei.hms), which no registry serves: the camera scanning view, a plain FrameLayout.
// What the camera sees is a setting: when the system property scan.result is set, the view answers
// the result callback with it once it is resumed. The torch state is kept.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnLightVisibleCallBack lightCallback;
    private OnResultCallback resultCallback;
    private boolean lightOn;
    private boolean answered;

    RemoteView(Context context) {
        super(context);
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int[] formats;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            this.formats = formats;
            return this;
        }

        /**
         * The bounding box and formats are ignored, and the view shows no camera.
         */
        public RemoteView build() {
            return new RemoteView(context);
        }
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightCallback = callback;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        final String value = System.getProperty("scan.result");
        if (value == null || answered || resultCallback == null) {
            return;
        }
        answered = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                resultCallback.onResult(new HmsScan[]{new HmsScan(value, HmsScan.QRCODE_SCAN_TYPE)});
            }
        });
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        // This only flips the flag: no torch is switched, and the light callback is never called.
        lightOn = !lightOn;
    }
}
