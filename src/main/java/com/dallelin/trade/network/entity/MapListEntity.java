/*
 * Serializable holder for one list of MapItemEntity items under the field name data.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.map.MapItemEntity;

import java.io.Serializable;
import java.util.List;

public class MapListEntity implements Serializable{

    /**
     * Null until setData is called.
     */
    private List<MapItemEntity> data;

    public List<MapItemEntity> getData() {
        return data;
    }

    public void setData(List<MapItemEntity> data) {
        this.data = data;
    }

}
