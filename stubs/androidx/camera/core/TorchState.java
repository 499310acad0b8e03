// Stand-in for CameraX (androidx.camera), which no registry serves.
package androidx.camera.core;

public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;
}
