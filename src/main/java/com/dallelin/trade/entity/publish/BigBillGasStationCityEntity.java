/*
 * Wraps a single list of BigBillGasStationEntity items in a serializable value; the getter and
 * setter pass the list reference through unchanged.
 */
package com.dallelin.trade.entity.publish;

import com.dallelin.trade.entity.BigBillGasStationEntity;
import java.io.Serializable;
import java.util.List;

public class BigBillGasStationCityEntity implements Serializable {

    private List<BigBillGasStationEntity> list;

    public List<BigBillGasStationEntity> getList() {
        return list;
    }

    public void setList(List<BigBillGasStationEntity> list) {
        this.list = list;
    }
}
