/*
 * Holds ennStdGasStationList, whose elements are GasSourceForHelpEntity, the same type the source
 * list uses, so station records share its fields.
 */
package com.dallelin.trade.entity.gashelp;

import java.util.List;

public class StationForHelpListEntity {
    private List<GasSourceForHelpEntity> ennStdGasStationList;

    public List<GasSourceForHelpEntity> getEnnStdGasStationList() {
        return this.ennStdGasStationList;
    }

    public void setEnnStdGasStationList(List<GasSourceForHelpEntity> ennStdGasStationList) {
        this.ennStdGasStationList = ennStdGasStationList;
    }
}
