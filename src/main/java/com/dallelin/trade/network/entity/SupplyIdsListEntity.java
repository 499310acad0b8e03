/*
 * Serializable holder for one list of SupplyIdsEntity items, named res.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.SupplyIdsEntity;

import java.io.Serializable;
import java.util.List;

public class SupplyIdsListEntity implements Serializable{

    /**
     * Null until setRes is called; getRes returns it as stored.
     */
    private List<SupplyIdsEntity> res;

    public List<SupplyIdsEntity> getRes() {
        return res;
    }

    public void setRes(List<SupplyIdsEntity> res) {
        this.res = res;
    }

}
