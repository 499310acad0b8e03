/*
 * A serializable record of one message with plain accessors.
 */
package com.dallelin.hyn.bean;

import java.io.Serializable;

/**
 * Hyn message; isRead 0 means unread.
 */
public class HynMsgBean implements Serializable {
    private String id;
    private String title;
    private String content;
    /**
     * Both times are kept as the strings sent, not parsed, and no format is enforced here.
     */
    private String createTime;
    private String updateTime;
    private String infoUrl;
    /**
     * An int rather than a boolean: 0 means unread and it stays 0 when never set, so a missing
     * value counts as unread.
     */
    private int isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
