/*
 * Bundles what is needed to draw one map marker: a title, a detail flag and an AMap MarkerOptions,
 * plus an optional single MapItemEntity and an optional MapItemListEntity for grouped items. The
 * class stores these references side by side and never checks them against each other.
 */
package com.dallelin.trade.entity.map;

import com.amap.api.maps.model.MarkerOptions;

import java.io.Serializable;

public class TradeMapMarkerOptions implements Serializable{
    private String title;
    
    /**
     * Defaults to false. The isDetail and setDetail pair exposes it as a bean property named
     * detail.
     */
    private boolean isDetail=false;
    
    /**
     * Starts as a fresh MarkerOptions, so the getter never returns null unless setMarkerOptions is
     * given null. Callers can configure the returned instance in place.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    
    private MapItemEntity entity;
    
    private MapItemListEntity listEntity;

    public MapItemListEntity getListEntity() {
        return listEntity;
    }

    public void setListEntity(MapItemListEntity listEntity) {
        this.listEntity = listEntity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public void setMarkerOptions(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    public MapItemEntity getEntity() {
        return entity;
    }

    public void setEntity(MapItemEntity entity) {
        this.entity = entity;
    }
}
