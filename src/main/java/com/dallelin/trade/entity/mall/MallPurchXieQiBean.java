/*
 * Holds one purchase route selection: a starting province and a destination town, each as an id
 * and a name, plus the chosen stations and sources. Stations and sources are each kept both as a
 * list and as separate id and name strings. Every field has a plain getter and setter with no
 * checks, and lists are kept by reference. The lists and their id and name strings are
 * independent, so a caller that changes one must update the other itself.
 */
package com.dallelin.trade.entity.mall;

import java.io.Serializable;
import java.util.List;

public class MallPurchXieQiBean implements Serializable {


    /**
     * 起送地区id
     */
    private String areaProvince;

    /**
     * 起送地区名
     */
    private String areaProvinceName;
    /**
     * 目的地id
     */
    private  String areaTown;

    /**
     * 目的地名称
     */
    private  String areaTownName;
    /**
     * 气源点名称
     */
    private List<MallPurchaseStationBean> stationInfo;
    /**
     * stationIds and stationNames are not derived from stationInfo, so keeping them in step with
     * the list is up to the caller.
     */
    private  String stationIds;

    private String stationNames;

    /**
     * sourceInfo holds plain Strings, while stationInfo holds station beans.
     */
    private List<String> sourceInfo;
    private String sourceIds;
    private String sourceNames;

    public String getAreaProvince() {
        return areaProvince;
    }

    public void setAreaProvince(String areaProvince) {
        this.areaProvince = areaProvince;
    }

    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        this.areaProvinceName = areaProvinceName;
    }

    public String getAreaTown() {
        return areaTown;
    }

    public void setAreaTown(String areaTown) {
        this.areaTown = areaTown;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    public List<MallPurchaseStationBean> getStationInfo() {
        return stationInfo;
    }

    public void setStationInfo(List<MallPurchaseStationBean> stationInfo) {
        this.stationInfo = stationInfo;
    }

    public String getStationIds() {
        return stationIds;
    }

    public void setStationIds(String stationIds) {
        this.stationIds = stationIds;
    }

    public String getStationNames() {
        return stationNames;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }

    public List<String> getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(List<String> sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(String sourceIds) {
        this.sourceIds = sourceIds;
    }

    public String getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(String sourceNames) {
        this.sourceNames = sourceNames;
    }
}
