/*
 * Holds one purchase requirement record as a serializable set of strings and two int counters,
 * mostly with pass-through accessors. The exception is the arrival start and end dates. Their
 * setters store the raw text, and their getters run it through getStringToDate, which reads the
 * full date-time pattern and returns a shorter month-day hour:minute form. Other time fields, such
 * as createTime, endDate and currTime, come back untouched. PurchaseGoodsListBean collects these
 * records into a list.
 */
package com.dallelin.trade.net.bean.goods;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PurchaseGoodsDetailBean implements Serializable {

    private String areaTownNames;
    private String arrivalEndDate;
    private String arrivalStartDate;
    private String buyerFirmName;
    private String buyerId;
    /**
     * Primitive counters read 0 until set, while quoteNum below is a String that stays null until
     * set, so the two kinds need different empty checks.
     */
    private int confirmQuoteNum;
    private String createTime;
    private String goodsType;
    private String ifUnloading;
    private int myQuoteNum;
    private String quotationId;
    private String quoteNum;
    private String quoteNumStatus;
    private String requirementId;
    private String requirementNum;
    private String stationNames;
    private String currTime;
    private String indexUrl;
    private String endDate;
    private String title;
    private String sourceNames;

    public String getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(String sourceNames) {
        this.sourceNames = sourceNames;
    }

    /**
     * Reformats a stored date-time string for display. It returns "" for null or empty input and
     * for text the source pattern cannot parse, so the arrival getters never return null.
     */
    private String getStringToDate(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        // Both formatters are built fresh on each call and use the device's default time zone, so
        // parsing then formatting keeps the same wall-clock time. The year and seconds are
        // dropped; for example, a time part of 08:30:45 shows as 08:30.
        SimpleDateFormat src = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dst = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date();
        try {
            // parse(String) reads from the start of the text and ignores anything after a match,
            // and the formatter is lenient, so an out-of-range field such as month 13 rolls into
            // the next year instead of failing.
            date = src.parse(data);
            return dst.format(date);
        } catch (Exception e) {
            // A parse failure is only printed as a stack trace; the method then falls through and
            // returns an empty string.
            e.printStackTrace();
        }
        return "";
    }

    public int getMyQuoteNum() {
        return myQuoteNum;
    }

    public void setMyQuoteNum(int myQuoteNum) {
        this.myQuoteNum = myQuoteNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAreaTownNames() {
        return areaTownNames;
    }

    public void setAreaTownNames(String areaTownNames) {
        this.areaTownNames = areaTownNames;
    }

    /**
     * Returns the shortened form, not the stored value. Passing it back to the setter makes the
     * next read return "", because the short text no longer matches the source pattern.
     */
    public String getArrivalEndDate() {
        return getStringToDate(arrivalEndDate);
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getArrivalStartDate() {
        return getStringToDate(arrivalStartDate);
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public int getConfirmQuoteNum() {
        return confirmQuoteNum;
    }

    public void setConfirmQuoteNum(int confirmQuoteNum) {
        this.confirmQuoteNum = confirmQuoteNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuoteNum() {
        return quoteNum;
    }

    public void setQuoteNum(String quoteNum) {
        this.quoteNum = quoteNum;
    }

    public String getQuoteNumStatus() {
        return quoteNumStatus;
    }

    public void setQuoteNumStatus(String quoteNumStatus) {
        this.quoteNumStatus = quoteNumStatus;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getStationNames() {
        return stationNames;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }
}
