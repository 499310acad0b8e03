// Stand-in for android-zxingLibrary (com.uuzuche.lib_zxing), which no registry serves.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

/**
 * Holds only the callback; the library's CodeUtils also decodes and creates code images.
 */
public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
