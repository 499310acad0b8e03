/*
 * Serializable result of a file upload, holding the stored file id, a separate id for the
 * watermarked copy, a URL and the file name, all as strings.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class UploadResBean implements Serializable {

    /**
     * This is separate from fileId, so callers that need the watermarked copy must read this field
     * and not fileId.
     */
    private String fileIdWatermark;
    private String fileId;
    private String url;
    private String fileName;

    public String getFileIdWatermark() {
        return fileIdWatermark;
    }

    public void setFileIdWatermark(String fileIdWatermark) {
        this.fileIdWatermark = fileIdWatermark;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
