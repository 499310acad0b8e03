/*
 * Holds the data of one gas supply station as String fields: location codes, coordinates, address,
 * station head details, contacts, capacity and ids. Values pass through getters and setters
 * unchanged, with one default: stationLoadometer starts as "1". toString builds a readable text of
 * every field except extStationId. GasStationList wraps a list of these objects.
 */
package com.dallelin.trade.entity.station;

import java.io.Serializable;

/*供气站点数据*/
public class GasStationEntity implements Serializable {
    /*市ID*/
    private String cityCode;
    /*县ID*/
    private String countyCode;
    /*省ID*/
    private String provinceCode;
    /*纬度*/
    private String stationLatitude;
    /*经度*/
    private String stationLongitude;
    /*是否装卸气计量*/
    private String stationLoadometer = "1";
     /*供气站地址*/
    private String stationAddr;
    /*站长开始就职时间*/
    private String stationBegTime;
    /*站长离职时间*/
    private String stationEndTime;
    /*变更原因*/
    private String reason;
    /*站名*/
    private String stationName;
    /*建站性质*/
    private String stationType;
    /*站容*/
    private String stationStoreCap;
    /*站长*/
    private String stationPerson;
    /*站电话*/
    private String stationTel;

    /**
     * The extStationId accessors sit above the field they use, which is declared just below them;
     * Java permits this.
     */
    public String getExtStationId() {
        return extStationId;
    }

    public void setExtStationId(String extStationId) {
        this.extStationId = extStationId;
    }

    /*三方站id*/
    private String extStationId;
    /*执法人员*/
    private String enforcement;
    /*服务覆盖面积*/
    private String stationArea;
    /*站ID*/
    private String stationId;
    /*站点手机*/
    private String stationMobile;

    public String getEnforcement() {
        return enforcement;
    }

    public void setEnforcement(String enforcement) {
        this.enforcement = enforcement;
    }

    public String getStationArea() {
        return stationArea;
    }

    public void setStationArea(String stationArea) {
        this.stationArea = stationArea;
    }

    /**
     * stationId and extStationId are separate ids; neither is filled from the other.
     */
    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationMobile() {
        return stationMobile;
    }

    public void setStationMobile(String stationMobile) {
        this.stationMobile = stationMobile;
    }

    /**
     * Latitude and longitude are kept as text, for example "31.23"; any distance or map math must
     * parse them first, and nothing checks their range.
     */
    public String getStationLatitude() {
        return stationLatitude;
    }

    public void setStationLatitude(String stationLatitude) {
        this.stationLatitude = stationLatitude;
    }

    public String getStationLongitude() {
        return stationLongitude;
    }

    public void setStationLongitude(String stationLongitude) {
        this.stationLongitude = stationLongitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * A new object returns "1" here before any setter call, because of the field's initial value;
     * calling setStationLoadometer(null) replaces that default with null.
     */
    public String getStationLoadometer() {
        return stationLoadometer;
    }

    public void setStationLoadometer(String stationLoadometer) {
        this.stationLoadometer = stationLoadometer;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    /**
     * Start and end times are plain strings with no enforced format, so ordering them as dates
     * needs the caller to parse them; nothing checks that the end follows the start.
     */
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    /**
     * Capacity is text such as "50"; the class stores no unit and performs no numeric check.
     */
    public String getStationStoreCap() {
        return stationStoreCap;
    }

    public void setStationStoreCap(String stationStoreCap) {
        this.stationStoreCap = stationStoreCap;
    }

    public String getStationPerson() {
        return stationPerson;
    }

    public void setStationPerson(String stationPerson) {
        this.stationPerson = stationPerson;
    }

    public String getStationTel() {
        return stationTel;
    }

    public void setStationTel(String stationTel) {
        this.stationTel = stationTel;
    }

    /**
     * Lists the fields in declaration order, each as name='value', leaving out extStationId. A
     * null field prints as 'null' inside quotes, for example stationName='null', so the text
     * cannot tell null from the string "null".
     */
    @Override
    public String toString() {
        return "GasStationEntity{" +
                "cityCode='" + cityCode + '\'' +
                ", countyCode='" + countyCode + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", stationLatitude='" + stationLatitude + '\'' +
                ", stationLongitude='" + stationLongitude + '\'' +
                ", stationLoadometer='" + stationLoadometer + '\'' +
                ", stationAddr='" + stationAddr + '\'' +
                ", stationBegTime='" + stationBegTime + '\'' +
                ", stationEndTime='" + stationEndTime + '\'' +
                ", reason='" + reason + '\'' +
                ", stationName='" + stationName + '\'' +
                ", stationType='" + stationType + '\'' +
                ", stationStoreCap='" + stationStoreCap + '\'' +
                ", stationPerson='" + stationPerson + '\'' +
                ", stationTel='" + stationTel + '\'' +
                ", enforcement='" + enforcement + '\'' +
                ", stationArea='" + stationArea + '\'' +
                ", stationId='" + stationId + '\'' +
                ", stationMobile='" + stationMobile + '\'' +
                '}';
    }
}
