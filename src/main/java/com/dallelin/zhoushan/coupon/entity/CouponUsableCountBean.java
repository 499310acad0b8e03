/*
 * Serializable holder of a single int count, which reads 0 when never set, so zero and absent look
 * the same.
 */
package com.dallelin.zhoushan.coupon.entity;

import java.io.Serializable;

/**
 * How many coupons can be used now.
 */
public class CouponUsableCountBean implements Serializable {
    private int usableCount;

    public int getUsableCount() {
        return usableCount;
    }

    public void setUsableCount(int usableCount) {
        this.usableCount = usableCount;
    }
}
