/*
 * Serializable wrapper that carries a list of GoodsSourceEntity items; the list is null until set,
 * which is distinct from an empty list.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.GoodsSourceEntity;
import java.io.Serializable;
import java.util.List;

public class GoodsSourceList implements Serializable {

    private List<GoodsSourceEntity> list;

    public List<GoodsSourceEntity> getList() {
        return list;
    }

    public void setList(List<GoodsSourceEntity> list) {
        this.list = list;
    }
}
