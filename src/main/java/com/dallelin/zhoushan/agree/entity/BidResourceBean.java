/*
 * Describes one bid resource for display and bidding: names and ids, status, round, goods and
 * class ids, lowest starting price, total amount, deposit, decimal places, deal links, delivery
 * points, and begin/end pairs for the interval and delivery times plus the current system time.
 * All methods are plain accessors with no checks. Every time value is a string, so any comparison
 * between systemTime and the interval or delivery times has to be done by the caller after
 * parsing. The numeric fields minStartingPrice and totalNum are primitive doubles and read 0.0
 * when the source omits them.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed id changes whenever fields change and old
 * serialized forms no longer load.
 */
public class BidResourceBean implements Serializable {
    private String resourceTypeText;//标的类型

    public String getResourceTypeText() {
        return resourceTypeText;
    }

    public void setResourceTypeText(String resourceTypeText) {
        this.resourceTypeText = resourceTypeText;
    }

    public double getMinStartingPrice() {
        return minStartingPrice;
    }

    public void setMinStartingPrice(double minStartingPrice) {
        this.minStartingPrice = minStartingPrice;
    }

    /**
     * Primitive, so an omitted price becomes 0.0 rather than null; display code cannot distinguish
     * "no floor" from a floor of zero.
     */
    private double minStartingPrice;//最低起拍价



    public String getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(String intervalType) {
        this.intervalType = intervalType;
    }

    private String intervalType;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Status is free text here; no allowed values are enforced.
     */
    private String status;

    public String getIntervalTimeBeg() {
        return intervalTimeBeg;
    }

    public void setIntervalTimeBeg(String intervalTimeBeg) {
        this.intervalTimeBeg = intervalTimeBeg;
    }

    public String getIntervalTimeEnd() {
        return intervalTimeEnd;
    }

    public void setIntervalTimeEnd(String intervalTimeEnd) {
        this.intervalTimeEnd = intervalTimeEnd;
    }

    /**
     * Begin and end are independent strings; nothing here checks their order or format.
     */
    private String intervalTimeBeg;
    private String intervalTimeEnd;

    public double getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(double totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Total is a double while roundNum below is a string, so the two need different handling when
     * compared or shown.
     */
    private double totalNum;

    public String getRoundNum() {
        return roundNum;
    }

    public void setRoundNum(String roundNum) {
        this.roundNum = roundNum;
    }

    private String roundNum;

    public String getDeporsit() {
        return deporsit;
    }

    public void setDeporsit(String deporsit) {
        this.deporsit = deporsit;
    }

    private String deporsit;//保证金


    public String getBidNo() {
        return bidNo;
    }

    public void setBidNo(String bidNo) {
        this.bidNo = bidNo;
    }

    private String bidNo;

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    private String activityTime;

    public String getBidName() {
        return bidName;
    }

    public void setBidName(String bidName) {
        this.bidName = bidName;
    }

    private String bidName;

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    private String bidId;

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    private String systemTime;//系统时间

    public String getDealDetailUrl() {
        return dealDetailUrl;
    }

    public void setDealDetailUrl(String dealDetailUrl) {
        this.dealDetailUrl = dealDetailUrl;
    }

    private String dealDetailUrl;

    public String getDealUrl() {
        return dealUrl;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    private String dealUrl;

    /**
     * The accessor pair exposes the property as deliveryPointName while the backing field is
     * deliveryPointNames, so field-based mapping and getter/setter-based mapping see different
     * keys for the same value.
     */
    public String getDeliveryPointName() {
        return deliveryPointNames;
    }

    public void setDeliveryPointName(String deliveryPointNames) {
        this.deliveryPointNames = deliveryPointNames;
    }

    /**
     * Single string even though the name is plural; any splitting into separate points is up to
     * the reader.
     */
    private String deliveryPointNames;

    public String getDeliveryTimeBeg() {
        return deliveryTimeBeg;
    }

    public void setDeliveryTimeBeg(String deliveryTimeBeg) {
        this.deliveryTimeBeg = deliveryTimeBeg;
    }

    public String getDeliveryTimeEnd() {
        return deliveryTimeEnd;
    }

    public void setDeliveryTimeEnd(String deliveryTimeEnd) {
        this.deliveryTimeEnd = deliveryTimeEnd;
    }

    private String deliveryTimeBeg;
    private String deliveryTimeEnd;

    public String getAdmissionDepositType() {
        return admissionDepositType;
    }

    public void setAdmissionDepositType(String admissionDepositType) {
        this.admissionDepositType = admissionDepositType;
    }

    private String admissionDepositType;

    public String getGoodsPriceDecimalPlaces() {
        return goodsPriceDecimalPlaces;
    }

    public void setGoodsPriceDecimalPlaces(String goodsPriceDecimalPlaces) {
        this.goodsPriceDecimalPlaces = goodsPriceDecimalPlaces;
    }

    /**
     * Stored as a string, so code formatting prices must parse it to an integer first; null when
     * unset, which a formatter has to handle.
     */
    private String goodsPriceDecimalPlaces;//标的小数位

    /**
     * The accessor keeps the field's lowercase leading letter after get/set, so the property name
     * derived from it stays gClsId.
     */
    public String getgClsId() {
        return gClsId;
    }

    public void setgClsId(String gClsId) {
        this.gClsId = gClsId;
    }

    private String gClsId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private String goodsName;
}
