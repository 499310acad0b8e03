/*
 * Serializable holder wrapping a single PayDetailedResBean, not a list, under the field name res.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.order.PayDetailedResBean;

import java.io.Serializable;

public class PayDetailedResEntity implements Serializable{

    /**
     * Null until setRes is called.
     */
    private PayDetailedResBean res;


    public PayDetailedResBean getRes() {
        return res;
    }

    public void setRes(PayDetailedResBean res) {
        this.res = res;
    }

}
