// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves: a picked or taken file.
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * Keeps only path, MIME type and uri; the library's item also holds size, duration and time.
 */
public class ImageItem implements Serializable {
    private String path;
    private String mimeType;
    private String uriPath;

    public ImageItem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public Uri getUri() {
        if (uriPath != null) {
            return Uri.parse(uriPath);
        }
        return path == null ? null : Uri.fromFile(new File(path));
    }
}
