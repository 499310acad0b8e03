/*
 * Wraps one list of ProvinceLocalBean behind a getter and setter. The list is held by reference
 * and is null until it is set.
 */
package com.dallelin.trade.entity.local;

import java.io.Serializable;
import java.util.List;

/**
 * 获取省
 */

public class ProvinceListBean implements Serializable {
    private List<ProvinceLocalBean> list;

    public List<ProvinceLocalBean> getList() {
        return list;
    }

    public void setList(List<ProvinceLocalBean> list) {
        this.list = list;
    }
}
