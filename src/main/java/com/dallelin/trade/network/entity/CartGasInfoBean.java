/*
 * Serializable holder for one list of CartGasInfoEntity records, held in infoList.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.trace.CartGasInfoEntity;

import java.io.Serializable;
import java.util.List;

public class CartGasInfoBean implements Serializable{

    /**
     * Null until setInfoList runs; getInfoList returns the stored reference itself.
     */
    private List<CartGasInfoEntity> infoList;


    public List<CartGasInfoEntity> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<CartGasInfoEntity> infoList) {
        this.infoList = infoList;
    }



}
