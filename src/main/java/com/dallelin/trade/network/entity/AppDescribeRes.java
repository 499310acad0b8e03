/*
 * Serializable holder for one list of AppDescribeBean entries.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;
import java.util.List;

public class AppDescribeRes implements Serializable {

    /**
     * Null until setRes stores a list; getRes returns it unchanged.
     */
    private List<AppDescribeBean> res;

    public List<AppDescribeBean> getRes() {
        return res;
    }

    public void setRes(List<AppDescribeBean> res) {
        this.res = res;
    }

}
