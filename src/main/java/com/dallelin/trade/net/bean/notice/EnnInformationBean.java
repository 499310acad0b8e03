/*
 * Holds one information entry as plain text fields, each read and written through its own getter
 * and setter, with no logic linking any two of them. Every field, including the counts and times,
 * is a String, so callers must parse values before any arithmetic or date handling. It does not
 * implement Serializable, so it cannot be passed where a Serializable is required.
 */
package com.dallelin.trade.net.bean.notice;

public class EnnInformationBean {

    /**
     * infoPubTimeStr is stored apart from infoPubTime; setting one never updates the other, so a
     * caller showing a time must know which field the source filled.
     */
    public String getInfoPubTimeStr() {
        return infoPubTimeStr;
    }

    public void setInfoPubTimeStr(String infoPubTimeStr) {
        this.infoPubTimeStr = infoPubTimeStr;
    }

    private String infoPubTimeStr;

    private String infoId;
    /**
     * A new instance starts with category id "07", and only setInfoCategoryId replaces it; if that
     * setter is never called, the getter returns "07" rather than null.
     */
    private String infoCategoryId = "07";
    private String infoCategoryName;
    private String infoPubTime;
    private String infoAbstract;
    private String infoText;
    private String infoIsPub;
    private String infoPosition;
    /**
     * The thumb counts, visitor count and comment count are text, so "12" stays a string; a caller
     * adding one must parse it first, and Integer.parseInt throws on empty or non-numeric text.
     */
    private String infoThumbUp;
    private String infoThumbDown;
    private String infoTitle;
    private String infoVistorNum;
    private String infoFrom;
    private String infoCommentNum;
    private String infoType;
    /**
     * attachPath is kept exactly as given; nothing here checks or resolves it.
     */
    private String attachPath;

    public String getInfoVistorNum() {
        return infoVistorNum;
    }

    public void setInfoVistorNum(String infoVistorNum) {
        this.infoVistorNum = infoVistorNum;
    }

    public String getInfoFrom() {
        return infoFrom;
    }

    public void setInfoFrom(String infoFrom) {
        this.infoFrom = infoFrom;
    }

    public String getInfoCommentNum() {
        return infoCommentNum;
    }

    public void setInfoCommentNum(String infoCommentNum) {
        this.infoCommentNum = infoCommentNum;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoCategoryId() {
        return infoCategoryId;
    }

    public void setInfoCategoryId(String infoCategoryId) {
        this.infoCategoryId = infoCategoryId;
    }

    public String getInfoCategoryName() {
        return infoCategoryName;
    }

    public void setInfoCategoryName(String infoCategoryName) {
        this.infoCategoryName = infoCategoryName;
    }

    public String getInfoPubTime() {
        return infoPubTime;
    }

    public void setInfoPubTime(String infoPubTime) {
        this.infoPubTime = infoPubTime;
    }

    public String getInfoAbstract() {
        return infoAbstract;
    }

    public void setInfoAbstract(String infoAbstract) {
        this.infoAbstract = infoAbstract;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getInfoIsPub() {
        return infoIsPub;
    }

    public void setInfoIsPub(String infoIsPub) {
        this.infoIsPub = infoIsPub;
    }

    public String getInfoPosition() {
        return infoPosition;
    }

    public void setInfoPosition(String infoPosition) {
        this.infoPosition = infoPosition;
    }

    public String getInfoThumbUp() {
        return infoThumbUp;
    }

    public void setInfoThumbUp(String infoThumbUp) {
        this.infoThumbUp = infoThumbUp;
    }

    public String getInfoThumbDown() {
        return infoThumbDown;
    }

    public void setInfoThumbDown(String infoThumbDown) {
        this.infoThumbDown = infoThumbDown;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }
}
