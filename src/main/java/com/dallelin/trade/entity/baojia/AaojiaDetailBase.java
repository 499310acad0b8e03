/*
 * Wraps a single BaojiaDetailRes under res, which reads as null until setRes is called.
 */
package com.dallelin.trade.entity.baojia;

/**
 * Description: <报价详情><br>
 */
public class AaojiaDetailBase {

    private BaojiaDetailRes res;

    public BaojiaDetailRes getRes() {
        return res;
    }

    public void setRes(BaojiaDetailRes res) {
        this.res = res;
    }

}
