/*
 * Wraps a list of QuanYiJuanDetailEntity items under the property list; it is null until set and
 * the getter returns it uncopied.
 */
package com.dallelin.trade.net.bean.order;

import com.dallelin.trade.entity.order.QuanYiJuanDetailEntity;

import java.io.Serializable;
import java.util.List;

public class QuanYiJuanListBean implements Serializable {

    private List<QuanYiJuanDetailEntity> list;

    public List<QuanYiJuanDetailEntity> getList() {
        return list;
    }

    public void setList(List<QuanYiJuanDetailEntity> list) {
        this.list = list;
    }
}
