// Stand-in for CameraX (androidx.camera), which no registry serves: the stand-in device's camera has a flash unit.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * CameraX's CameraInfo also reports zoom and sensor rotation; this one has neither.
 */
public interface CameraInfo {
    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();
}
