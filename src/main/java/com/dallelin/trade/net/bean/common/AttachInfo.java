/*
 * Serializable holder for one attached file, with a file name, an id, a path and a time, all kept
 * as strings and left null until set.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class AttachInfo implements Serializable {

    /**
     * The time is stored as raw text, and no format or parsing is applied here.
     */
    private String time;
    private String fileName;
    private String fileId;
    private String filePath;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
