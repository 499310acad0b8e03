// Stand-in for Huawei ScanKit (com.huawei.hms), which no registry serves: there is no decoder here, so a picture yields no code.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return new HmsScan[0];
    }
}
