/*
 * Holds one gas-fill record as plain string fields with getters and setters. It is Serializable,
 * so FillGasHistoryAdapter can place a whole record in a Bundle with putSerializable when opening
 * the result screen. Numbers and times stay as text and are parsed by callers when needed.
 */
package com.dallelin.lngstation.entity;

import java.io.Serializable;

public class FillGasHistoryEntity implements Serializable {
    private String orderNo; // 订单ID
    private String enterprise;// 企业单位
    private String todayPrice; // 当日价格
    private String stationName;//加液站名称


    /**
     * Joined with truckDriverName in history rows as the row's main label.
     */
    private String truckNo; // 车牌号
    private String truckDriverName; // 司机姓名
    private String gasAmount; // 加液量
    private String gasStationId; // 加液站ID
    /**
     * Text form of a time value; FillGasHistoryAdapter passes it through StringUtil.toLong before
     * formatting it for display.
     */
    private String createTime; // 时间戳
    /**
     * Shown raw as a format argument in history rows, and parsed to a double there to choose the
     * text color.
     */
    private String gasWeight; //本次加注量


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getTruckDriverName() {
        return truckDriverName;
    }

    public void setTruckDriverName(String truckDriverName) {
        this.truckDriverName = truckDriverName;
    }



    public String getGasAmount() {
        return gasAmount;
    }

    public void setGasAmount(String gasAmount) {
        this.gasAmount = gasAmount;
    }

    public String getGasStationId() {
        return gasStationId;
    }

    public void setGasStationId(String gasStationId) {
        this.gasStationId = gasStationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGasWeight() {
        return gasWeight;
    }

    public void setGasWeight(String gasWeight) {
        this.gasWeight = gasWeight;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
