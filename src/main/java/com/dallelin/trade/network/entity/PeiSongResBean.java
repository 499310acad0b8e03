/*
 * Serializable holder for one list of PeiSongBean items, named res.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.PeiSongBean;

import java.io.Serializable;
import java.util.List;

public class PeiSongResBean implements Serializable{

    /**
     * Null until setRes is called.
     */
    private List<PeiSongBean> res;


    public List<PeiSongBean> getRes() {
        return res;
    }

    public void setRes(List<PeiSongBean> res) {
        this.res = res;
    }

}
