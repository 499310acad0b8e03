/*
 * Carries one gas source or gas station record as twenty-seven String fields, each behind a plain
 * getter and setter with no parsing, validation or defaults. SoucreForHelpListEntity and
 * StationForHelpListEntity both use it as their element type, so source and station records share
 * one field set, and any field never set stays null.
 */
package com.dallelin.trade.entity.gashelp;

public class GasSourceForHelpEntity {
    /**
     * JAVA_OBJECT_STREAM_MAGIC and AMBER_OBJECT_STREAM_MAGIC are ordinary per-instance fields
     * despite their upper-case names: not static, not final, and null until set.
     */
    private String JAVA_OBJECT_STREAM_MAGIC;
    private String AMBER_OBJECT_STREAM_MAGIC;
    private String sourceId;
    /**
     * countyCode and countryCode are separate fields one letter apart; setting one leaves the
     * other unchanged, so use the accessor with the exact spelling.
     */
    private String countyCode;
    /**
     * data holds a single String; nothing here reads any structure from it.
     */
    private String data;
    private String cityCode;
    private String provinceCode;
    private String sourceName;
    private String sourceType;
    /**
     * storCap and sourceStorCap are independent; neither is derived from or checked against the
     * other.
     */
    private String storCap;
    private String expLoadTime;
    private String rawGPipe;
    private String attachedStatus;
    /**
     * The spelling soureceGasType is kept in the field and its accessors, so a mapper that matches
     * by name fills it only from that exact key.
     */
    private String soureceGasType;
    private String sourceCategory;
    /**
     * Longitude and latitude are kept as text; no numeric conversion or range check happens here.
     */
    private String sourceLongitude;
    private String sourceLatitude;
    private String sourceAddr;
    private String loadNum;
    /**
     * sourceBegDate and sourceEndDate are plain Strings with no format or ordering check, so an
     * end before the beginning is accepted.
     */
    private String sourceBegDate;
    private String countryCode;

    private String sourceEndDate;
    private String sourceParkSize;
    private String stdRegionCode;

    private String sourceStorCap;
    /**
     * 变更时间
     */
    private String updateTime;
    /**
     * No fixed set of values is enforced for status, and attachedStatus is a separate field.
     */
    private String status;


    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getSoureceGasType() {
        return soureceGasType;
    }

    public void setSoureceGasType(String soureceGasType) {
        this.soureceGasType = soureceGasType;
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

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSourceLongitude() {
        return sourceLongitude;
    }

    public void setSourceLongitude(String sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    public String getSourceBegDate() {
        return sourceBegDate;
    }

    public void setSourceBegDate(String sourceBegDate) {
        this.sourceBegDate = sourceBegDate;
    }

    public String getAttachedStatus() {
        return attachedStatus;
    }

    public void setAttachedStatus(String attachedStatus) {
        this.attachedStatus = attachedStatus;
    }

    public String getRawGPipe() {
        return rawGPipe;
    }

    public void setRawGPipe(String rawGPipe) {
        this.rawGPipe = rawGPipe;
    }

    public String getExpLoadTime() {
        return expLoadTime;
    }

    public void setExpLoadTime(String expLoadTime) {
        this.expLoadTime = expLoadTime;
    }

    /**
     * Under the JavaBeans rule the property name stays JAVA_OBJECT_STREAM_MAGIC, because its first
     * two letters are upper case.
     */
    public String getJAVA_OBJECT_STREAM_MAGIC() {
        return JAVA_OBJECT_STREAM_MAGIC;
    }

    public void setJAVA_OBJECT_STREAM_MAGIC(String JAVA_OBJECT_STREAM_MAGIC) {
        this.JAVA_OBJECT_STREAM_MAGIC = JAVA_OBJECT_STREAM_MAGIC;
    }

    public String getSourceParkSize() {
        return sourceParkSize;
    }

    public void setSourceParkSize(String sourceParkSize) {
        this.sourceParkSize = sourceParkSize;
    }

    public String getStorCap() {
        return storCap;
    }

    public void setStorCap(String storCap) {
        this.storCap = storCap;
    }

    public String getSourceStorCap() {
        return sourceStorCap;
    }

    public void setSourceStorCap(String sourceStorCap) {
        this.sourceStorCap = sourceStorCap;
    }

    public String getSourceLatitude() {
        return sourceLatitude;
    }

    public void setSourceLatitude(String sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSourceAddr() {
        return sourceAddr;
    }

    public void setSourceAddr(String sourceAddr) {
        this.sourceAddr = sourceAddr;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getAMBER_OBJECT_STREAM_MAGIC() {
        return AMBER_OBJECT_STREAM_MAGIC;
    }

    public void setAMBER_OBJECT_STREAM_MAGIC(String AMBER_OBJECT_STREAM_MAGIC) {
        this.AMBER_OBJECT_STREAM_MAGIC = AMBER_OBJECT_STREAM_MAGIC;
    }

    public String getSourceEndDate() {
        return sourceEndDate;
    }

    public void setSourceEndDate(String sourceEndDate) {
        this.sourceEndDate = sourceEndDate;
    }

    public String getLoadNum() {
        return loadNum;
    }

    public void setLoadNum(String loadNum) {
        this.loadNum = loadNum;
    }

    /**
     * stdRegionCode sits beside the province, city, county and country codes with no link between
     * them; none is filled from the others.
     */
    public String getStdRegionCode() {
        return stdRegionCode;
    }

    public void setStdRegionCode(String stdRegionCode) {
        this.stdRegionCode = stdRegionCode;
    }
}
