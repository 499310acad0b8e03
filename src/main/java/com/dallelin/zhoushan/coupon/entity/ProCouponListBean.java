/*
 * Serializable page of product coupons: a list of ProCouponItemBean plus a PageBean for paging,
 * both kept by reference and null until their setters run.
 */
package com.dallelin.zhoushan.coupon.entity;

import com.dallelin.trade.net.bean.common.PageBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of my product coupons.
 */
public class ProCouponListBean implements Serializable {
    private List<ProCouponItemBean> list;
    private PageBean page;

    public List<ProCouponItemBean> getList() {
        return list;
    }

    public void setList(List<ProCouponItemBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
