/*
 * Serializable page of coupon results: a list of CouponDetailBean entries and PageBean paging data
 * side by side, both stored by reference and null until set.
 */
package com.dallelin.zhoushan.coupon.entity;

import com.dallelin.trade.net.bean.common.PageBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of coupons (coupon/getCouponList).
 */
public class CouponListBean implements Serializable {
    private List<CouponDetailBean> list;
    private PageBean page;

    public List<CouponDetailBean> getList() {
        return list;
    }

    public void setList(List<CouponDetailBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
