// Stand-in for CameraX (androidx.camera), which no registry serves.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    private final FileOutputOptions options;
    private boolean audioEnabled;

    PendingRecording(FileOutputOptions options) {
        this.options = options;
    }

    /**
     * Only sets a flag that nothing reads, so this stub captures no audio.
     */
    public PendingRecording withAudioEnabled() {
        audioEnabled = true;
        return this;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        Recording recording = new Recording(options, executor, listener);
        recording.send(new VideoRecordEvent.Start());
        return recording;
    }
}
