/*
 * Station record that serves both as a choice in selection dialogs and as a set of station
 * details. As a SelectShowEntity it returns value as the choice's value and name as its label.
 * That pair is what a selection list shows and hands back, while the station fields serve views
 * that show contact and address details.
 */
package com.dallelin.zhoushan.agree.entity;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

/**
 * A gas station that can be chosen for an order: id (value), name, its default remark (reason),
 * contact person and phone, and its station id, name and address as shown in payment views.
 */
public class StationInfoBean extends SelectShowEntity implements Serializable {
    private String value;
    private String name;
    /**
     * reason, the contact fields and the station fields are plain text, with no checks or
     * defaults.
     */
    private String reason;
    private String stationPerson;
    private String stationTel;
    /**
     * stationId and stationName are stored apart from value and name. Nothing here keeps the two
     * pairs in step, so each caller reads the pair its view needs.
     */
    private String stationId;
    private String stationName;
    private String stationAddr;

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }
}
