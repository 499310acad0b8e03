/*
 * Serializable holder for one list of SysMsgEntity items, named res.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.SysMsgEntity;

import java.io.Serializable;
import java.util.List;

public class PriceMsgResEntity implements Serializable{

    /**
     * Null until setRes is called.
     */
    private List<SysMsgEntity> res;


    public List<SysMsgEntity> getRes() {
        return res;
    }

    public void setRes(List<SysMsgEntity> res) {
        this.res = res;
    }

}
