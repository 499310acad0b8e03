/*
 * ennStdGasSourceList carries GasSourceForHelpEntity records; the setter keeps the given list
 * itself and the getter returns it, null until set.
 */
package com.dallelin.trade.entity.gashelp;

import java.util.List;

//json 集合第一层
public class SoucreForHelpListEntity {
    private List<GasSourceForHelpEntity> ennStdGasSourceList;

    public List<GasSourceForHelpEntity> getEnnStdGasSourceList() {
        return ennStdGasSourceList;
    }

    public void setEnnStdGasSourceList(List<GasSourceForHelpEntity> ennStdGasSourceList) {
        this.ennStdGasSourceList = ennStdGasSourceList;
    }
}
