/*
 * Serializable holder for a list of OrderChangBean pairs, named res.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;
import java.util.List;

public class OrderChangResBean implements Serializable {

    /**
     * Null until setRes is called.
     */
    private List<OrderChangBean> res;

    public List<OrderChangBean> getRes() {
        return res;
    }

    public void setRes(List<OrderChangBean> res) {
        this.res = res;
    }

}
