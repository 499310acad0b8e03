/*
 * Holds the detail values of one group entry as plain Strings: supply quantity, delivery time and
 * mode, goods name, station name and address, and price, with no validation or derived values.
 */
package com.dallelin.zhoushan.group.entity;

import java.io.Serializable;

public class GroupDetailInfoBean implements Serializable {

    /**
     * Supply number and price are text like the rest, so totals or comparisons need parsing by the
     * caller, and anything never set reads back as null.
     */
    private String supplyNum;//供应数量
    private String deliveryTime;//交付时间
    private String deliveryMode;//交付方式

    private String goodsName;
    /**
     * Station name and address are set independently, and nothing here keeps them consistent with
     * each other.
     */
    private String stationName;
    private String price;
    private String stationAddr;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }
}
