/*
 * Serializable holder wrapping one SysMsgResEntity under the field name res.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class SysMsgResBean implements Serializable{

    /**
     * Null until setRes is called.
     */
    private SysMsgResEntity res;


    public SysMsgResEntity getRes() {
        return res;
    }

    public void setRes(SysMsgResEntity res) {
        this.res = res;
    }

}
