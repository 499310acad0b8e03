// Stand-in for CameraX (androidx.camera), which no registry serves.
package androidx.camera.core;

public abstract class UseCase {
}
