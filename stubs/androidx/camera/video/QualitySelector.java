// Stand-in for CameraX (androidx.camera), which no registry serves: the stand-in camera records in HD and SD.
package androidx.camera.video;

import androidx.camera.core.CameraInfo;

import java.util.Arrays;
import java.util.List;

public final class QualitySelector {
    private final Quality quality;

    private QualitySelector(Quality quality) {
        this.quality = quality;
    }

    public static QualitySelector from(Quality quality) {
        return new QualitySelector(quality);
    }

    public static List<Quality> getSupportedQualities(CameraInfo cameraInfo) {
        // Ignores the camera and always gives HD, then SD, while CameraX asks the device.
        return Arrays.asList(Quality.HD, Quality.SD);
    }
}
