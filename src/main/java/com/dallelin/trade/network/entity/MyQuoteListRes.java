/*
 * Serializable holder wrapping one MyQuoteListEntity under the field name res.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class MyQuoteListRes implements Serializable {
    /**
     * Null until setRes is called.
     */
    private MyQuoteListEntity res;

    public MyQuoteListEntity getRes() {
        return res;
    }

    public void setRes(MyQuoteListEntity res) {
        this.res = res;
    }

}
