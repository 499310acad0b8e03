/*
 * Serializable holder for a list of gas station city entities, read and replaced as a whole
 * through its getter and setter.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.publish.BigBillGasStationCityEntity;

import java.io.Serializable;
import java.util.List;

// 加气站列表
public class GasStationBean implements Serializable {

    private List<BigBillGasStationCityEntity> ennGasStationList; //加气站列表

    /**
     * Returns the stored reference rather than a copy; it is null until setEnnGasStationList is
     * called.
     */
    public List<BigBillGasStationCityEntity> getEnnGasStationList() {
        return ennGasStationList;
    }

    public void setEnnGasStationList(List<BigBillGasStationCityEntity> ennGasStationList) {
        this.ennGasStationList = ennGasStationList;
    }
}
