/*
 * Serializable wrapper around a list of WayBillItemBean entries; the list is stored and returned
 * as given, never copied.
 */
package com.dallelin.trade.logistics.bean;

import java.io.Serializable;
import java.util.List;

public class WayBillListBean implements Serializable {
    private List<WayBillItemBean> list;

    public List<WayBillItemBean> getList() {
        return list;
    }

    public void setList(List<WayBillItemBean> list) {
        this.list = list;
    }
}
