/*
 * Serializable set of coupon counters, one int per category plus a total, with plain getters and
 * setters and no logic.
 */
package com.dallelin.zhoushan.coupon.entity;

import java.io.Serializable;

public class CouponCountBean implements Serializable {

    /**
     * Stored on its own; nothing here sums the category counters into it, so all need not equal
     * their sum, and unset counters read 0 like a real zero count.
     */
    private int all;

    private int cashCoupon;

    private int freightCoupon;

    private int discountCoupon;

    private int isUsedCount;

    private int expiredCount;

    private int unitPriceCoupon;

    public int getUnitPriceCoupon() {
        return unitPriceCoupon;
    }

    public void setUnitPriceCoupon(int unitPriceCoupon) {
        this.unitPriceCoupon = unitPriceCoupon;
    }

    /**
     * The accessor is getIsUsedCount, so bean-based tools name the property isUsedCount, matching
     * the field.
     */
    public int getIsUsedCount() {
        return isUsedCount;
    }

    public void setIsUsedCount(int isUsedCount) {
        this.isUsedCount = isUsedCount;
    }

    public int getExpiredCount() {
        return expiredCount;
    }

    public void setExpiredCount(int expiredCount) {
        this.expiredCount = expiredCount;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getCashCoupon() {
        return cashCoupon;
    }

    public void setCashCoupon(int cashCoupon) {
        this.cashCoupon = cashCoupon;
    }

    public int getFreightCoupon() {
        return freightCoupon;
    }

    public void setFreightCoupon(int freightCoupon) {
        this.freightCoupon = freightCoupon;
    }

    public int getDiscountCoupon() {
        return discountCoupon;
    }

    public void setDiscountCoupon(int discountCoupon) {
        this.discountCoupon = discountCoupon;
    }
}
