/*
 * Holds one quote row as plain string fields: buyer firm, requirement type and id, quotation id,
 * status, station and town names, delivery mode and time, arrival start and end dates, an
 * unloading flag, vehicle and supply counts, and a creation time. Each getter and setter only
 * reads or writes its field, with no parsing, defaults or checks. Fields that are never set stay
 * null, and counts and dates remain text.
 */
package com.dallelin.trade.entity.quote;

import java.io.Serializable;

public class MyQuoteItemEntity implements Serializable {

    private String buyerFirmName;
    private String reqType;
    /**
     * The arrival window is two separate strings; nothing here checks that the start comes before
     * arrivalEndDate.
     */
    private String arrivalStartDate;
    private String deliveryMode;
    private String areaTownName;
    private String arrivalEndDate;
    private String stationName;
    /**
     * A flag held as text; this class does not define or check the values it may take.
     */
    private String ifUnloading;
    private String deliveryTime;
    private String createTime;
    /**
     * Both counts are text; callers must parse them, and empty or non-numeric values reach callers
     * unchanged.
     */
    private String requirementVehicleNum;
    private String supplyNum;
    private String status;
    /**
     * The quotation id and the requirement id are independent strings; this class never checks one
     * against the other.
     */
    private String quotationId;
    private String requirementId;

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRequirementVehicleNum() {
        return requirementVehicleNum;
    }

    public void setRequirementVehicleNum(String requirementVehicleNum) {
        this.requirementVehicleNum = requirementVehicleNum;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }
}
