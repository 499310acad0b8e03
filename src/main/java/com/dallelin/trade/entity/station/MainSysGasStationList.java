/*
 * Wraps a list of MainSysGasStationEntity objects, storing and returning the same list reference
 * it is given.
 */
package com.dallelin.trade.entity.station;

import java.io.Serializable;
import java.util.List;

public class MainSysGasStationList implements Serializable {
    private List<MainSysGasStationEntity> list;

    public List<MainSysGasStationEntity> getList() {
        return list;
    }

    public void setList(List<MainSysGasStationEntity> list) {
        this.list = list;
    }
}
