/*
 * Holds one station record as plain String fields with a getter and setter for each, so counts,
 * coordinates, prices and ids all stay text and are never parsed, trimmed or checked here. It
 * implements Serializable, so a whole record can be written out and read back, and any code that
 * needs a number from it must convert the String itself and handle null or non-numeric text.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class StationInfoBean implements Serializable{

    private String status;
    private String requirementNum;
    private String stationSupplyNum;
    private String sellerSupplyNum;
    /**
     * QSourceId and QStationId keep their capital Q, and QStationId is a different field from
     * qStationId below: getQStationId and setQStationId reach this one, getqStationId and
     * setqStationId reach the other, and setting one never changes the other.
     */
    private String QSourceId;
    private String QStationId;
    private String sourceId;
    private String sourceName;
    /**
     * Kept as text exactly as set, with no rounding or format applied, so a caller comparing or
     * adding prices must parse it first.
     */
    private String suggestSalePrice;
    private String stationDistrict;
    /**
     * Longitude and latitude are Strings as well; nothing here checks that they are numbers or
     * within any range.
     */
    private String stationLongitude;
    private String stationLatitude;
    /**
     * cifcostText and cifcost are filled independently; neither is derived from the other in this
     * class, so both must be set if both are read.
     */
    private String cifcostText;
    /**
     * sort and stationSort are two independent values; setting one leaves the other as it was.
     */
    private String sort;
    private String stationVehicleNum;
    private String stationSort;
    private String cifcost;
    private String supplyVehicleNum;
    private String supplyNum;
    private String delId;
    /**
     * Lower-case q twin of QStationId, kept in its own field and read only through getqStationId.
     */
    private String qStationId;
    private String stationAddr;
    private String stationId;
    private String stationName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getStationSupplyNum() {
        return stationSupplyNum;
    }

    public void setStationSupplyNum(String stationSupplyNum) {
        this.stationSupplyNum = stationSupplyNum;
    }

    public String getSellerSupplyNum() {
        return sellerSupplyNum;
    }

    public void setSellerSupplyNum(String sellerSupplyNum) {
        this.sellerSupplyNum = sellerSupplyNum;
    }

    public String getQSourceId() {
        return QSourceId;
    }

    public void setQSourceId(String QSourceId) {
        this.QSourceId = QSourceId;
    }

    public String getQStationId() {
        return QStationId;
    }

    public void setQStationId(String QStationId) {
        this.QStationId = QStationId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSuggestSalePrice() {
        return suggestSalePrice;
    }

    public void setSuggestSalePrice(String suggestSalePrice) {
        this.suggestSalePrice = suggestSalePrice;
    }

    public String getStationDistrict() {
        return stationDistrict;
    }

    public void setStationDistrict(String stationDistrict) {
        this.stationDistrict = stationDistrict;
    }

    public String getStationLongitude() {
        return stationLongitude;
    }

    public void setStationLongitude(String stationLongitude) {
        this.stationLongitude = stationLongitude;
    }

    public String getStationLatitude() {
        return stationLatitude;
    }

    public void setStationLatitude(String stationLatitude) {
        this.stationLatitude = stationLatitude;
    }

    public String getCifcostText() {
        return cifcostText;
    }

    public void setCifcostText(String cifcostText) {
        this.cifcostText = cifcostText;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStationVehicleNum() {
        return stationVehicleNum;
    }

    public void setStationVehicleNum(String stationVehicleNum) {
        this.stationVehicleNum = stationVehicleNum;
    }

    public String getStationSort() {
        return stationSort;
    }

    public void setStationSort(String stationSort) {
        this.stationSort = stationSort;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getSupplyVehicleNum() {
        return supplyVehicleNum;
    }

    public void setSupplyVehicleNum(String supplyVehicleNum) {
        this.supplyVehicleNum = supplyVehicleNum;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getDelId() {
        return delId;
    }

    public void setDelId(String delId) {
        this.delId = delId;
    }

    /**
     * Returns the lower-case qStationId field, not QStationId; the two getters differ only in the
     * case of the q.
     */
    public String getqStationId() {
        return qStationId;
    }

    public void setqStationId(String qStationId) {
        this.qStationId = qStationId;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
