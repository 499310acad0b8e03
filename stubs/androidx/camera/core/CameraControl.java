// Stand-in for CameraX (androidx.camera), which no registry serves.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    /**
     * CameraX's CameraControl also offers zoom and focus; only the torch is here.
     */
    ListenableFuture<Void> enableTorch(boolean torch);
}
