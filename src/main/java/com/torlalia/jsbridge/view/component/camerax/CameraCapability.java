/*
 * Holds one camera selector together with a list of video qualities, both stored exactly as passed
 * to the constructor.
 */
package com.torlalia.jsbridge.view.component.camerax;

import androidx.camera.core.CameraSelector;
import androidx.camera.video.Quality;

import java.util.List;

public class CameraCapability {
    CameraSelector camSelector;
    List<Quality> qualities;

    public CameraCapability(CameraSelector camSelector, List<Quality> qualities) {
        this.camSelector = camSelector;
        this.qualities = qualities;
    }
}
