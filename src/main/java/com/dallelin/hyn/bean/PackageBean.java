/*
 * Describes a product package whose time fields arrive as text and are turned into epoch
 * milliseconds by their getters, so the sale window can be checked by plain number comparison.
 * isPublishing and getStatus both compare the stored currentTime, not the device clock, against
 * those parsed times.
 */
package com.dallelin.hyn.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PackageBean {
    private String currentTime;
    private String PROFILES;
    private String proIntroduction;
    private String updateTime;
    private String proStartDate;
    private Boolean isRelationAgreement;
    private String proTitle;
    private String isAuth;
    private String hotEndDate;
    private String goodsState;
    private Double price;
    private String goodsInstId;
    private String proFilesName;
    private String proEndDate;
    private String hotStartDate;

    public long getCurrentTime() {
        return getStringToDate(currentTime);
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getPROFILES() {
        return PROFILES;
    }

    public void setPROFILES(String PROFILES) {
        this.PROFILES = PROFILES;
    }

    public String getProIntroduction() {
        return proIntroduction;
    }

    public void setProIntroduction(String proIntroduction) {
        this.proIntroduction = proIntroduction;
    }

    public long getUpdateTime() {
        return getStringToDate(updateTime);
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getProStartDate() {
        return getStringToDate(proStartDate);
    }

    public void setProStartDate(String proStartDate) {
        this.proStartDate = proStartDate;
    }

    public Boolean getIsRelationAgreement() {
        return isRelationAgreement;
    }

    public void setIsRelationAgreement(Boolean isRelationAgreement) {
        this.isRelationAgreement = isRelationAgreement;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    /**
     * Only the exact string 1 yields true; null, empty or any other value yields false.
     */
    public Boolean getIsAuth() {
        return "1".equals(isAuth);
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public long getHotEndDate() {
        return getStringToDate(hotEndDate);
    }

    public void setHotEndDate(String hotEndDate) {
        this.hotEndDate = hotEndDate;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getProFilesName() {
        return proFilesName;
    }

    public void setProFilesName(String proFilesName) {
        this.proFilesName = proFilesName;
    }

    public long getProEndDate() {
        return getStringToDate(proEndDate);
    }

    public void setProEndDate(String proEndDate) {
        this.proEndDate = proEndDate;
    }

    public long getHotStartDate() {
        return getStringToDate(hotStartDate);
    }

    public void setHotStartDate(String hotStartDate) {
        this.hotStartDate = hotStartDate;
    }

    /**
     * Parses text in the pattern yyyy-MM-dd HH:mm:ss in the default time zone. Null or empty input
     * gives 0, while text that fails to parse leaves d as the moment of the call, so a malformed
     * field reads as now rather than as zero. A new formatter is built on each call because
     * SimpleDateFormat holds mutable state and must not be shared across threads.
     */
    private long getStringToDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        try {
            d = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    //是否是发售中的 包包
    public boolean isPublishing() {
        // True only when goodsState is exactly 02 and currentTime lies strictly between
        // hotStartDate and proEndDate; an empty hotStartDate parses to 0, so that lower bound is
        // met by any currentTime after the epoch.
        return "02".equals(goodsState) && getCurrentTime() > getHotStartDate() && getCurrentTime() < getProEndDate();
    }
    /**
     * Picks one of three labels from currentTime: before hotEndDate gives the first, between
     * hotEndDate and proEndDate gives the second, otherwise the third. An empty currentTime reads
     * as 0, so any later hotEndDate makes the first label win.
     */
    public String getStatus(){
        if (getCurrentTime() < getHotEndDate()) {
            return "预热中";
        } else if (getCurrentTime() > getHotEndDate() && getCurrentTime() < getProEndDate()) {
            return "发售中";
        }else {
            return "已结束";
        }
    }

}
