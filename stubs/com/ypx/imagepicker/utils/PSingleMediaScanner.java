// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves: asks the media scanner to take in a file.
package com.ypx.imagepicker.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class PSingleMediaScanner {
    public interface ScanListener {
        void onScanFinish();
    }

    public static void refresh(Context context, String path, final ScanListener listener) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String p, Uri uri) {
                        if (listener != null) {
                            listener.onScanFinish();
                        }
                    }
                });
    }
}
