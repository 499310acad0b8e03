/*
 * Describes one gas station as strings: its name, street and county address, longitude and
 * latitude, an external station id, and province, city and county codes. Getters and setters pass
 * values through unchanged, so fields that are never set stay null.
 */
package com.dallelin.trade.entity.station;

import java.io.Serializable;

public class MainSysGasStationEntity implements Serializable {

    private String stationName;
    private String address;
    private String countyAddress;
    /**
     * The coordinates are text, not numbers; any conversion and range checks are left to the
     * caller.
     */
    private String longitude;
    private String latitude;
    /**
     * Stored alongside the region codes; this class does not tie it to any other field.
     */
    private String extStationId;
    /**
     * The three region codes are independent strings; nothing here checks that the county lies in
     * the city or the city in the province.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountyAddress() {
        return countyAddress;
    }

    public void setCountyAddress(String countyAddress) {
        this.countyAddress = countyAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getExtStationId() {
        return extStationId;
    }

    public void setExtStationId(String extStationId) {
        this.extStationId = extStationId;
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

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }
}
