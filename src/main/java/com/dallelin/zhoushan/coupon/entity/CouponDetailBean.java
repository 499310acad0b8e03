/*
 * Serializable data holder for one coupon entry, with plain getters and setters and no logic;
 * every field keeps its Java default (null strings, 0 ints, false booleans) until a setter runs.
 * Amounts and the denomination are strings, so any arithmetic needs parsing by the caller. The
 * three boolean fields have getters named isReceive, isHave and isNum but setters named
 * setIsReceive, setIsHave and setIsNum.
 */
package com.dallelin.zhoushan.coupon.entity;

import java.io.Serializable;

/**
 * A coupon of the home-page and coupon-centre lists (activity or rights coupon).
 */
public class CouponDetailBean implements Serializable {
    private String activityId;
    private String rightsCouponId;
    private String rightsCouponName;
    private String shopName;
    private String couponAmount;
    private String denomination;
    private String denominationType;
    private String showState;
    /**
     * isStart and margin are plain ints whose meaning this class does not fix; both read 0 when
     * never set, the same as an explicit zero.
     */
    private int isStart;
    private int margin;
    /**
     * By JavaBeans naming the getter isReceive() yields property "receive" while setIsReceive
     * yields "isReceive", so tools that map by accessor name can see two properties; check any
     * such mapping before renaming these members.
     */
    private boolean isReceive;
    private boolean isHave;
    private boolean isNum;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRightsCouponId() {
        return rightsCouponId;
    }

    public void setRightsCouponId(String rightsCouponId) {
        this.rightsCouponId = rightsCouponId;
    }

    public String getRightsCouponName() {
        return rightsCouponName;
    }

    public void setRightsCouponName(String rightsCouponName) {
        this.rightsCouponName = rightsCouponName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDenominationType() {
        return denominationType;
    }

    public void setDenominationType(String denominationType) {
        this.denominationType = denominationType;
    }

    public String getShowState() {
        return showState;
    }

    public void setShowState(String showState) {
        this.showState = showState;
    }

    public int getIsStart() {
        return isStart;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setIsReceive(boolean isReceive) {
        this.isReceive = isReceive;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setIsHave(boolean isHave) {
        this.isHave = isHave;
    }

    public boolean isNum() {
        return isNum;
    }

    public void setIsNum(boolean isNum) {
        this.isNum = isNum;
    }
}
