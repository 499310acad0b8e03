/*
 * Wraps a list of GasStationEntity objects; the setter keeps the given list reference, and the
 * getter returns that same reference.
 */
package com.dallelin.trade.entity.station;

import java.io.Serializable;
import java.util.List;

public class GasStationList implements Serializable {
    private List<GasStationEntity> list;

    public List<GasStationEntity> getList() {
        return list;
    }

    public void setList(List<GasStationEntity> list) {
        this.list = list;
    }
}
