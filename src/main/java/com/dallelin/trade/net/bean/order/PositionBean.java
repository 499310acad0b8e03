/*
 * Serializable coordinate pair with latitude and longitude kept as strings, so callers must parse
 * them before doing any arithmetic on them.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class PositionBean implements Serializable {

    private String latitude;
    private String longitude;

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
