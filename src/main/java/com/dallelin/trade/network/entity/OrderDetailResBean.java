/*
 * Serializable holder for one list of OrderDetailEntity records, named res.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.order.OrderDetailEntity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailResBean implements Serializable{

    /**
     * Null until setRes runs; getRes returns the stored list.
     */
    private List<OrderDetailEntity> res;

    public List<OrderDetailEntity> getRes() {
        return res;
    }

    public void setRes(List<OrderDetailEntity> res) {
        this.res = res;
    }

}
