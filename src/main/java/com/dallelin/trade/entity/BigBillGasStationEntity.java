/*
 * Plain Serializable holder for one station record: identifiers, province and city codes, name,
 * address, begin and end times, store capacity, status, phone and customer name. Each field has a
 * getter and a setter, and nothing is checked.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class BigBillGasStationEntity implements Serializable {

    private String custStationId;
    private String provinceCode;
    private String cityCode;
    private String stationName;
    private String stationAddr;
    /**
     * An int, so it reads 0 when never set; nothing here tells an unset value from a real 0.
     */
    private int stationLoadometer;
    /**
     * The begin and end times are kept as unparsed strings; nothing here checks their format or
     * that begin comes before end.
     */
    private String stationBegTime;
    private String stationEndTime;
    /**
     * Kept as a string, so any numeric check or arithmetic is left to the caller.
     */
    private String stationStoreCap;
    /**
     * The status codes are not defined here, and an unset status reads 0.
     */
    private int stationStatus;
    /**
     * A string, so leading zeros and separators in the number are kept as given.
     */
    private String stationTel;
    private String customerName;

    public String getCustStationId() {
        return custStationId;
    }

    public void setCustStationId(String custStationId) {
        this.custStationId = custStationId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public int getStationLoadometer() {
        return stationLoadometer;
    }

    public void setStationLoadometer(int stationLoadometer) {
        this.stationLoadometer = stationLoadometer;
    }

    public String getStationBegTime() {
        return stationBegTime;
    }

    public void setStationBegTime(String stationBegTime) {
        this.stationBegTime = stationBegTime;
    }

    public String getStationEndTime() {
        return stationEndTime;
    }

    public void setStationEndTime(String stationEndTime) {
        this.stationEndTime = stationEndTime;
    }

    public String getStationStoreCap() {
        return stationStoreCap;
    }

    public void setStationStoreCap(String stationStoreCap) {
        this.stationStoreCap = stationStoreCap;
    }

    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
    }

    public String getStationTel() {
        return stationTel;
    }

    public void setStationTel(String stationTel) {
        this.stationTel = stationTel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
