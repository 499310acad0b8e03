// Stand-in for CameraX (androidx.camera), which no registry serves: the preview use case; no frames are produced.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private final int targetAspectRatio;
    private SurfaceProvider surfaceProvider;

    private Preview(int targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    /**
     * The provider is only stored and never called; CameraX asks it for a surface.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        private int targetAspectRatio = AspectRatio.RATIO_DEFAULT;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public Preview build() {
            return new Preview(targetAspectRatio);
        }
    }
}
