/*
 * Holds the detail view of one announcement: title, id, full text, abstract, creation and
 * publication time strings and a type, plus rows and infoPubTimeStart. Every field is a String
 * with a plain getter and setter and no checks, so unset values stay null. There is no toString
 * override, so printing an instance shows only the class name and hash code from Object.
 */
package com.dallelin.trade.entity.homepage;

import java.io.Serializable;

/**
 * 公告详情
 *
 */

public class NoticeDetailBean implements Serializable {
    private String infoTitle;
    private String infoId;
    private String infoText;
    private String infoAbstract;
    /**
     * infoCreateTimeStr and infoPubTime are stored separately, and neither is derived from the
     * other.
     */
    private String infoCreateTimeStr;//发布时间
    private String putType;//公告类型
    private String infoPubTime;
    /**
     * rows is kept as text like every other field, so any numeric use needs parsing by the caller.
     */
    private String rows;
    private String infoPubTimeStart;


    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getInfoAbstract() {
        return infoAbstract;
    }

    public void setInfoAbstract(String infoAbstract) {
        this.infoAbstract = infoAbstract;
    }

    public String getInfoPubTime() {
        return infoPubTime;
    }

    public void setInfoPubTime(String infoPubTime) {
        this.infoPubTime = infoPubTime;
    }


    public String getInfoCreateTimeStr() {
        return infoCreateTimeStr;
    }

    public void setInfoCreateTimeStr(String infoCreateTimeStr) {
        this.infoCreateTimeStr = infoCreateTimeStr;
    }

    public String getPutType() {
        return putType;
    }

    public void setPutType(String putType) {
        this.putType = putType;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoPubTimeStart() {
        return infoPubTimeStart;
    }

    public void setInfoPubTimeStart(String infoPubTimeStart) {
        this.infoPubTimeStart = infoPubTimeStart;
    }
}
