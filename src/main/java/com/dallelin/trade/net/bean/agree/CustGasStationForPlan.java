/*
 * Describes one customer gas station. It holds the owning customer and station ids; province, city
 * and county codes; address, contact person and phone numbers; an opening time window;
 * coordinates; status, type and capacity; and a reason text. Each field has a setter followed by
 * its getter and no other logic, so values are kept exactly as given. String fields start as null
 * and the two int fields start at 0.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;

public class CustGasStationForPlan implements Serializable {
    /**
     * Region codes are Strings, so leading zeros are kept; nothing here checks that city and
     * county belong to the stated province.
     */
    private String cityCode;
    private String countyCode;
    private String custStationId;
    private String customerId;
    private String provinceCode;
    /**
     * Free text with no tie to stationStatus; either can be set without the other.
     */
    private String reason;
    private String stationAddr;
    /**
     * Both bounds of the time window are plain text, and nothing checks their format or that the
     * start comes before the end.
     */
    private String stationBegTime;
    private String stationEndTime;
    /**
     * Coordinates are Strings with no range check, so a caller must parse them before any distance
     * or map use and handle null or malformed text.
     */
    private String stationLatitude;
    /**
     * An int that reads 0 both when unset and when truly zero.
     */
    private int stationLoadometer;
    private String stationLongitude;
    private String stationMobile;
    private String stationName;
    private String stationPerson;
    /**
     * Status code as an int; an unset status reads as 0 and cannot be told apart from a status
     * coded 0.
     */
    private int stationStatus;
    private String stationStoreCap;
    private String stationTel;
    /**
     * Type as text; no allowed set of values is enforced here.
     */
    private String stationType;
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
    public String getCityCode() {
        return cityCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }
    public String getCountyCode() {
        return countyCode;
    }

    public void setCustStationId(String custStationId) {
        this.custStationId = custStationId;
    }
    public String getCustStationId() {
        return custStationId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    public String getCustomerId() {
        return customerId;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
    public String getProvinceCode() {
        return provinceCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getReason() {
        return reason;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }
    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationBegTime(String stationBegTime) {
        this.stationBegTime = stationBegTime;
    }
    public String getStationBegTime() {
        return stationBegTime;
    }

    public void setStationEndTime(String stationEndTime) {
        this.stationEndTime = stationEndTime;
    }
    public String getStationEndTime() {
        return stationEndTime;
    }

    public void setStationLatitude(String stationLatitude) {
        this.stationLatitude = stationLatitude;
    }
    public String getStationLatitude() {
        return stationLatitude;
    }

    public void setStationLoadometer(int stationLoadometer) {
        this.stationLoadometer = stationLoadometer;
    }
    public int getStationLoadometer() {
        return stationLoadometer;
    }

    public void setStationLongitude(String stationLongitude) {
        this.stationLongitude = stationLongitude;
    }
    public String getStationLongitude() {
        return stationLongitude;
    }

    public void setStationMobile(String stationMobile) {
        this.stationMobile = stationMobile;
    }
    public String getStationMobile() {
        return stationMobile;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
    public String getStationName() {
        return stationName;
    }

    public void setStationPerson(String stationPerson) {
        this.stationPerson = stationPerson;
    }
    public String getStationPerson() {
        return stationPerson;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
    }
    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStoreCap(String stationStoreCap) {
        this.stationStoreCap = stationStoreCap;
    }
    public String getStationStoreCap() {
        return stationStoreCap;
    }

    public void setStationTel(String stationTel) {
        this.stationTel = stationTel;
    }
    public String getStationTel() {
        return stationTel;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }
    public String getStationType() {
        return stationType;
    }

}
