/*
 * Holds eight string values for a buy-now preview, each with a plain getter and setter. No value
 * is converted or checked here, and unset fields are null.
 */
package com.dallelin.trade.net.bean.mall;

import java.io.Serializable;

/**
 * 电子商城_立即购买预览信息
 */
public class PreviewAgreeForMallBean implements Serializable {

    /**
     * Arrival dates are returned exactly as stored, unlike PurchaseGoodsDetailBean, whose arrival
     * getters reformat their text, so any display formatting has to happen at the caller.
     */
    private String arrivalStartDate;
    private String arrivalEndDate;
    private String goodsInstId;
    private String deliveryMode;
    private String payMethod;
    /**
     * Price and quantity are strings, so arithmetic such as a total has to parse both and handle
     * null or non-numeric text first.
     */
    private String applyPrice;
    private String goodsNum;
    private String stationName;

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getApplyPrice() {
        return applyPrice;
    }

    public void setApplyPrice(String applyPrice) {
        this.applyPrice = applyPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
