/*
 * Serializable sort settings for an order list query: a numeric sortNum, a sortfield name and a
 * sort string. When unset, sortNum is zero and the strings are null.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class OrderListQueryBean implements Serializable {

    private int sortNum;
    private String sortfield;
    private String sort;

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getSortfield() {
        return sortfield;
    }

    public void setSortfield(String sortfield) {
        this.sortfield = sortfield;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
