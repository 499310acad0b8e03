/*
 * Serializable holder of two separate lists of the same element type, list and rightCouponList;
 * each is stored and returned by reference, may be null until set, and nothing here ties or merges
 * the two.
 */
package com.dallelin.zhoushan.coupon.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons of the coupon centre: activity coupons and rights coupons.
 */
public class MainCouponListResponse implements Serializable {
    private List<CouponDetailBean> list;
    private List<CouponDetailBean> rightCouponList;

    public List<CouponDetailBean> getList() {
        return list;
    }

    public void setList(List<CouponDetailBean> list) {
        this.list = list;
    }

    public List<CouponDetailBean> getRightCouponList() {
        return rightCouponList;
    }

    public void setRightCouponList(List<CouponDetailBean> rightCouponList) {
        this.rightCouponList = rightCouponList;
    }
}
