/*
 * Holds one distribution-plan record as a plain Serializable value object: ten private fields,
 * each reached through a matching getter and setter, plus a toString that prints all of them. No
 * method checks or transforms its input, so setters accept null strings and any int value, and
 * getters return exactly what was last set. Nothing is shared between instances and no call order
 * is required.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;

/**
 * <p>title: 调运计划</p>
 * <p>Package: com.dallelin.trade.net.bean.agree</p>
 */

public class DistributionPlanBean implements Serializable {
    /**
     * An int, so it holds whole numbers only and reads 0 when never set; a fractional amount would
     * have to be rounded before it is stored here.
     */
    private int cifcost;
    private String distributionId;
    /**
     * Also an int defaulting to 0, unlike the string identifiers around it.
     */
    private int pickingNum;
    /**
     * Kept as a raw String; no date parsing or format check happens in this class.
     */
    private String pickingTime;
    private String sourceId;
    private String sourceName;
    /**
     * A String rather than a number, so leading zeros or non-digit characters are kept unchanged.
     */
    private String orderNum;
    private String stationId;
    private String stationName;

    /**
     * 状态
     */
    private String status;

    public int getCifcost() {
        return cifcost;
    }

    public void setCifcost(int cifcost) {
        this.cifcost = cifcost;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public int getPickingNum() {
        return pickingNum;
    }

    public void setPickingNum(int pickingNum) {
        this.pickingNum = pickingNum;
    }

    public String getPickingTime() {
        return pickingTime;
    }

    public void setPickingTime(String pickingTime) {
        this.pickingTime = pickingTime;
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

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, so an unset string prints as
        // 'null'; a bean with only pickingNum set to 3 prints cifcost=0, distributionId='null',
        // pickingNum=3 and so on.
        return "DistributionPlanBean{" +
                "cifcost=" + cifcost +
                ", distributionId='" + distributionId + '\'' +
                ", pickingNum=" + pickingNum +
                ", pickingTime='" + pickingTime + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
