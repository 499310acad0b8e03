/*
 * Serializable holder for one list of NoticeDetailBean items, named res.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.homepage.NoticeDetailBean;

import java.io.Serializable;
import java.util.List;

public class NoticeDetailResBean implements Serializable {

    /**
     * Null until setRes runs; getRes returns that same list.
     */
    private List<NoticeDetailBean> res;



    public List<NoticeDetailBean> getRes() {
        return res;
    }

    public void setRes(List<NoticeDetailBean> res) {
        this.res = res;
    }



}
