// Stand-in for CameraX (androidx.camera), which no registry serves.
package androidx.camera.video;

import androidx.camera.core.UseCase;

/**
 * Keeps the output; CameraX also streams it frames.
 */
public final class VideoCapture<T> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        return new VideoCapture<>(output);
    }

    public T getOutput() {
        return output;
    }
}
