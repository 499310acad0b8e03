/*
 * Groups one AMap LatLng position with the list of MapItemEntity items placed there. Both are
 * plain references set and read through accessors, and either can be null until it is set.
 */
package com.dallelin.trade.entity.map;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class MapItemListEntity implements Serializable{
    
    private LatLng latLng;
    
    private List<MapItemEntity> mapItemList;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public List<MapItemEntity> getMapItemList() {
        return mapItemList;
    }

    public void setMapItemList(List<MapItemEntity> mapItemList) {
        this.mapItemList = mapItemList;
    }
}
