/*
 * Describes one station with its id, name, address, default marker, loadometer value and status,
 * plus a local isChecked flag. The ints default to 0 and isChecked defaults to false. An instance
 * that was never filled therefore reads as unchecked, with zero numbers and null strings.
 */
package com.dallelin.trade.entity.publish;

import java.io.Serializable;

public class StationDetailEntity implements Serializable{
    /**
     * The accessors for this field are isChecked() and setChecked(), so tools that go by accessor
     * names see a boolean property called checked.
     */
    private boolean isChecked=false;
    private String isDeafault;
    private String stationAddr;

    private String stationId;
    private int stationLoadometer;
    private String stationName;
    private int stationStatus;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getIsDeafault() {
        return isDeafault;
    }

    public void setIsDeafault(String isDeafault) {
        this.isDeafault = isDeafault;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getStationLoadometer() {
        return stationLoadometer;
    }

    public void setStationLoadometer(int stationLoadometer) {
        this.stationLoadometer = stationLoadometer;
    }

    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
    }

    /**
     * Prints the int fields stationLoadometer and stationStatus inside quotes like the string
     * fields, so the output does not show which values are numbers.
     */
    @Override
    public String toString() {
        return "StationDetailEntity{" +
                "isChecked=" + isChecked +
                ", isDeafault='" + isDeafault + '\'' +
                ", stationAddr='" + stationAddr + '\'' +
                ", stationId='" + stationId + '\'' +
                ", stationLoadometer='" + stationLoadometer + '\'' +
                ", stationName='" + stationName + '\'' +
                ", stationStatus='" + stationStatus + '\'' +
                '}';
    }
}
