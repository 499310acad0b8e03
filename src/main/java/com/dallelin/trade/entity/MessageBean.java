/*
 * Holds one message entry as plain string fields with getters and setters. It implements
 * Serializable, and because every field is a String, all of them are written by default Java
 * serialization.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class MessageBean implements Serializable {

    /**
     * timeView : 03-12 11:42
     * id : 2
     * msgCodeView : bulletin
     */

    private String timeView;
    private String contentView;
    private String id;
    private String msgCodeView;


    /**
     * msgType : 1
     * relId : 736
     * readFlag : 00
     */

    private String msgType;
    private String relId;
    /**
     * readFlag and msgType stay as text. This class derives no read state or message kind from
     * them.
     */
    private String readFlag;
    /**
     * Fields that are never set stay null, and their getters return null rather than empty text.
     */
    private String urlView;
    private String styleView;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getUrlView() {
        return urlView;
    }

    public void setUrlView(String urlView) {
        this.urlView = urlView;
    }

    public String getStyleView() {
        return styleView;
    }

    public void setStyleView(String styleView) {
        this.styleView = styleView;
    }

    public String getTimeView() {
        return timeView;
    }

    public void setTimeView(String timeView) {
        this.timeView = timeView;
    }

    public String getContentView() {
        return contentView;
    }

    public void setContentView(String contentView) {
        this.contentView = contentView;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgCodeView() {
        return msgCodeView;
    }

    public void setMsgCodeView(String msgCodeView) {
        this.msgCodeView = msgCodeView;
    }
}
