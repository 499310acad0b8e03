/*
 * Serializable price payload holding a station's address and its today price, both kept as strings
 * as received, with no parsing.
 */
package com.dallelin.lngstation.net.request.price;

import java.io.Serializable;

public class GasPriceBean implements Serializable {
    private String stationAddress;
    private String todayPrice;

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }
}
