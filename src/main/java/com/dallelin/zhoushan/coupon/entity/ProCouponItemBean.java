/*
 * Serializable data holder for one product coupon with plain accessors and no logic. Every field,
 * including the times, the period and the remaining and used counts, is a String, so no format or
 * range is enforced here and callers parse numbers or dates themselves; fields stay null until
 * set.
 */
package com.dallelin.zhoushan.coupon.entity;

import java.io.Serializable;

/**
 * A product coupon of mine.
 */
public class ProCouponItemBean implements Serializable {
    private String activityId;
    private String couponName;
    private String couponType;
    /**
     * couponType and types are two distinct string fields; nothing in this class relates one to
     * the other, so each is set from its own source.
     */
    private String types;
    private String denomination;
    private String startTime;
    private String endTime;
    private String period;
    /**
     * Counts are strings, so "0", "" and null are all possible and distinct; parse with that in
     * mind before showing or summing them.
     */
    private String couponRemainingNum;
    private String couponUsedTotalNum;
    private String remark;
    /**
     * The url is stored as given, without any check of its form.
     */
    private String url;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCouponRemainingNum() {
        return couponRemainingNum;
    }

    public void setCouponRemainingNum(String couponRemainingNum) {
        this.couponRemainingNum = couponRemainingNum;
    }

    public String getCouponUsedTotalNum() {
        return couponUsedTotalNum;
    }

    public void setCouponUsedTotalNum(String couponUsedTotalNum) {
        this.couponUsedTotalNum = couponUsedTotalNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
