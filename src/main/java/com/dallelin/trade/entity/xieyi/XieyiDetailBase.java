/*
 * Wraps one XieyiDetailEntity under a single res property with a plain getter and setter.
 */
package com.dallelin.trade.entity.xieyi;

public class XieyiDetailBase{

    private XieyiDetailEntity res;

    public XieyiDetailEntity getRes() {
        return res;
    }

    public void setRes(XieyiDetailEntity res) {
        this.res = res;
    }
}
