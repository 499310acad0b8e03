/*
 * Bundles one page of agreement order rows with paging data and the agreement's base info, so a
 * single response carries both the list and its header. Only accessors exist; the list and nested
 * beans are stored and returned by reference, so changes a caller makes to the returned list show
 * up in this object.
 */
package com.dallelin.zhoushan.agree.entity;

import com.dallelin.trade.net.bean.common.PageBean;

import java.io.Serializable;
import java.util.List;

public class AgreeOrderListBean implements Serializable {

    public double getUserDefinedCarryGasNumber() {
        return userDefinedCarryGasNumber;
    }

    public void setUserDefinedCarryGasNumber(double userDefinedCarryGasNumber) {
        this.userDefinedCarryGasNumber = userDefinedCarryGasNumber;
    }

    /**
     * Separate from the same-named field on AgreeBaseInfoBean; setting one does not update the
     * other, and this primitive reads 0.0 when absent.
     */
    private double userDefinedCarryGasNumber;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    private PageBean page;


    public List<AgreeOrderListItemBean> getList() {
        return list;
    }

    public void setList(List<AgreeOrderListItemBean> list) {
        this.list = list;
    }

    /**
     * Null until set; an empty page and an unset list are different states that callers must check
     * separately.
     */
    private List<AgreeOrderListItemBean> list;


    public AgreeBaseInfoBean getAgreeInfo() {
        return agreeInfo;
    }

    public void setAgreeInfo(AgreeBaseInfoBean agreeInfo) {
        this.agreeInfo = agreeInfo;
    }

    private AgreeBaseInfoBean agreeInfo;//agreeinfo
}
