/*
 * Serializable record for one system message: body, time, code, uri, ids, read flag and type. All
 * are strings with plain accessors.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class SysMsgEntity implements Serializable {

    private String msgBody;
    /**
     * Kept as an unparsed string, so any sorting or formatting by time is left to the caller.
     */
    private String time;
    private String msgCode;
    private String msgUri;
    private String msgId;
    /**
     * A string rather than a boolean; the values it can take are not defined here.
     */
    private String readFlag;
    private String relId;
    /**
     * msgType and msgCode are separate fields, and this class does not relate one to the other.
     */
    private String msgType;

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgUri() {
        return msgUri;
    }

    public void setMsgUri(String msgUri) {
        this.msgUri = msgUri;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
