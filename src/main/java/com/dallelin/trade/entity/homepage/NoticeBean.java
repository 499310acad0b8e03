/*
 * Holds one home-page announcement or information item: ids, title, abstract, full text,
 * publication time in two forms, a visitor count, an attachment path, a source and several
 * classification strings. All values are Strings except notice, a boolean that starts as true, so
 * a new instance reports isNotice() as true until setNotice(false) is called. Getters and setters
 * pass values in and out without checks.
 */
package com.dallelin.trade.entity.homepage;

import java.io.Serializable;

/**
 * 首页公告
 *
 */

public class NoticeBean implements Serializable {
    private String infoId;
    private String infoAbstract;
    /**
     * infoPubTime and infoPubTimeStr are independent, and setting one does not fill the other, so
     * a caller that needs the display string must set infoPubTimeStr itself.
     */
    private String infoPubTime;
    private String infoTitle;
    private String infoText;
    private String infoVistorNum;//阅读人数
    private String attachPath;//附件地址
    private String infoPubTimeStr; //发布时间
    private String infoFrom ;//信息来源
    private String type;//咨询重要信息分类
    private String title;// 公告分类 固定
    private String category;// 安全分类
    private String infoTime;// 置顶分类
    /**
     * Starts as true when the object is built, while every other field starts as null.
     */
    private boolean notice=true;
    /**
     * The pinning state is kept as text, and nothing in this class interprets it.
     */
    private String infoPinned;
    public String getInfoPinned() {
        return infoPinned;
    }

    public void setInfoPinned(String infoPinned) {
        this.infoPinned = infoPinned;
    }

    /**
     * The boolean getter uses the is prefix, so the bean property is named notice.
     */
    public boolean isNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfoFrom() {
        return infoFrom;
    }

    public void setInfoFrom(String infoFrom) {
        this.infoFrom = infoFrom;
    }

    public String getInfoPubTimeStr() {
        return infoPubTimeStr;
    }

    public void setInfoPubTimeStr(String infoPubTimeStr) {
        this.infoPubTimeStr = infoPubTimeStr;
    }

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getInfoVistorNum() {
        return infoVistorNum;
    }

    public void setInfoVistorNum(String infoVistorNum) {
        this.infoVistorNum = infoVistorNum;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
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

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    /**
     * Prints only infoId, infoAbstract, infoPubTime, infoTitle and infoText. The other ten fields,
     * notice among them, do not appear, so log output alone does not show their values.
     */
    @Override
    public String toString() {
        return "NoticeBean{" +
                "infoId='" + infoId + '\'' +
                ", infoAbstract='" + infoAbstract + '\'' +
                ", infoPubTime='" + infoPubTime + '\'' +
                ", infoTitle='" + infoTitle + '\'' +
                ", infoText='" + infoText + '\'' +
                '}';
    }
}
