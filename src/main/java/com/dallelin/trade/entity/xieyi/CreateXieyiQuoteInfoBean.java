/*
 * Groups five strings: an invote id with its title text, and a station's name, address and id.
 * Each has a plain getter and setter, with no checks.
 */
package com.dallelin.trade.entity.xieyi;

import java.io.Serializable;

public class CreateXieyiQuoteInfoBean implements Serializable {

    private String invoteId;
    private String invoteTitleStr;
    private String stationName;
    private String stationAddress;
    /**
     * The station id is stored apart from the name and address; nothing here keeps the three
     * consistent with each other.
     */
    private String stationId;

    public String getInvoteId() {
        return invoteId;
    }

    public void setInvoteId(String invoteId) {
        this.invoteId = invoteId;
    }

    public String getInvoteTitleStr() {
        return invoteTitleStr;
    }

    public void setInvoteTitleStr(String invoteTitleStr) {
        this.invoteTitleStr = invoteTitleStr;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
