// Stand-in for CameraX (androidx.camera), which no registry serves.
package androidx.camera.video;

import android.net.Uri;

public final class OutputResults {
    private final Uri outputUri;

    OutputResults(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }
}
