/*
 * Serializable holder for a list of QueryBillInfoBean pairs, named res.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;
import java.util.List;

public class QueryBillInfoResBean implements Serializable {

    /**
     * Null until setRes is called.
     */
    private List<QueryBillInfoBean> res;



    public List<QueryBillInfoBean> getRes() {
        return res;
    }

    public void setRes(List<QueryBillInfoBean> res) {
        this.res = res;
    }


}
