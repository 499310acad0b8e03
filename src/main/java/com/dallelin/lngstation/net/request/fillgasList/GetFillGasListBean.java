/*
 * Serializable holder for the list of fill records returned by the fill-history call.
 */
package com.dallelin.lngstation.net.request.fillgasList;

import com.dallelin.lngstation.entity.FillGasHistoryEntity;

import java.io.Serializable;
import java.util.List;

public class GetFillGasListBean implements Serializable {

    /**
     * Stays null until set or filled from a response.
     */
    private List<FillGasHistoryEntity> list;

    public List<FillGasHistoryEntity> getList() {
        return list;
    }

    public void setList(List<FillGasHistoryEntity> list) {
        this.list = list;
    }
}
