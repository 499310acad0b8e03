/*
 * Serializable record that pairs a province name with a latitude and a longitude.
 */
package com.dallelin.trade.entity.local;

import java.io.Serializable;

public class ProvinceLocalBean implements Serializable {

    private String provincename;
    /**
     * The coordinates are strings, so a caller must parse them before any map or distance use, and
     * both are null if never set.
     */
    private String latitude;
    private String longitude;

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
