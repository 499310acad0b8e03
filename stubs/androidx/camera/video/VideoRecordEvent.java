// Stand-in for CameraX (androidx.camera), which no registry serves.
package androidx.camera.video;

/**
 * Only Start, Pause, Resume and Finalize occur here, while CameraX also sends periodic Status
 * events.
 */
public abstract class VideoRecordEvent {
    VideoRecordEvent() {
    }

    public static final class Start extends VideoRecordEvent {
    }

    public static final class Pause extends VideoRecordEvent {
    }

    public static final class Resume extends VideoRecordEvent {
    }

    public static final class Finalize extends VideoRecordEvent {
        private final OutputResults outputResults;
        private final boolean hasError;

        Finalize(OutputResults outputResults, boolean hasError) {
            this.outputResults = outputResults;
            this.hasError = hasError;
        }

        public boolean hasError() {
            return hasError;
        }

        public OutputResults getOutputResults() {
            return outputResults;
        }
    }
}
