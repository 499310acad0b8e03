// Stand-in for CameraX (androidx.camera), which no registry serves: no frames are recorded; stopping writes the
// (empty) output file and sends Finalize with its Uri, marked as an error when the file can't be written.
package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class Recording {
    private final FileOutputOptions options;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private boolean stopped;

    Recording(FileOutputOptions options, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.options = options;
        this.executor = executor;
        this.listener = listener;
    }

    void send(final VideoRecordEvent event) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.accept(event);
            }
        });
    }

    /**
     * Sends Pause on every call, even when already paused, while CameraX ignores pause on a paused
     * recording.
     */
    public void pause() {
        if (!stopped) {
            send(new VideoRecordEvent.Pause());
        }
    }

    public void resume() {
        if (!stopped) {
            send(new VideoRecordEvent.Resume());
        }
    }

    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        File file = options.getFile();
        boolean hasError = false;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // An existing file stays unchanged and counts as written.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            hasError = true;
        }
        send(new VideoRecordEvent.Finalize(new OutputResults(Uri.fromFile(file)), hasError));
    }
}
