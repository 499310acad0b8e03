/*
 * Describes one goods line within an order: the goods and its source, the receiving station, a
 * contact, quantities, dates and a set of prices and ratios. All values are Strings stored and
 * returned unchanged, so totalAmount is not computed from commodityPrice, freight or
 * unloadingPrice here and must be set consistently by the caller. Instances are collected in
 * EntrustOrderBean's orderGoodsList.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

public class OrderGoodItemBean implements Serializable {

    private String contact; //联系人
    private String contactTel; //联系电话
    private String remark; //备注
    private String ifUnloading; //上浮  canceled（否） 在途插值
    /**
     * unloadingPrice is independent of ifUnloading; setting ifUnloading to a value meaning no does
     * not clear it.
     */
    private String unloadingPrice; //上浮价格
    private String freight; //运费
    private String commodityPrice;
    private String totalAmount; //合计金额
    private String stationId;
    /**
     * agreeSupplyNum also exists on OrderInfoBean; the two are separate fields with no link here.
     */
    private String agreeSupplyNum;
    /**
     * Ids and their display names (goods, source, station) are set separately, and nothing checks
     * that each pair describes the same thing.
     */
    private String goodsId;
    private String goodsName;
    private String sourceId;
    private String sourceName;
    private String stationName;

    /**
     * 是否含税（1：否 2是）
     */
    private String cifcost;
    /**
     * 预留价格/发货价格
     */
    private String compareSourcePrice;
    /**
     * 独家价格
     */
    private String exclusivePrice;
    /**
     * 供气比例
     */
    private String gasSourcesRatio;
    /**
     * 本厂供气比例
     */
    private String gasifRatio;

    /**
     * A pickingNum also exists at order level on EntrustOrderBean; this line-level value is
     * independent of it and of any sum over lines.
     */
    private String pickingNum;
    /**
     * pickingTime, suppDate and deliveryTime are plain strings in whatever format the sender used;
     * no parsing or comparison happens here.
     */
    private String pickingTime;
    private String squarePrice;
    private String suppDate;
    private String deliveryTime;

    /**
     * 运输里程（公里）
     */
    private String transportMileageText;

    /**
     * Mileage is held as text, so numeric use needs parsing, and a non-numeric value is stored
     * without error.
     */
    public String getTransportMileageText() {
        return transportMileageText;
    }

    public void setTransportMileageText(String transportMileageText) {
        this.transportMileageText = transportMileageText;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getUnloadingPrice() {
        return unloadingPrice;
    }

    public void setUnloadingPrice(String unloadingPrice) {
        this.unloadingPrice = unloadingPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPickingNum() {
        return pickingNum;
    }

    public void setPickingNum(String pickingNum) {
        this.pickingNum = pickingNum;
    }

    public String getPickingTime() {
        return pickingTime;
    }

    public void setPickingTime(String pickingTime) {
        this.pickingTime = pickingTime;
    }

    public String getSquarePrice() {
        return squarePrice;
    }

    public void setSquarePrice(String squarePrice) {
        this.squarePrice = squarePrice;
    }

    public String getSuppDate() {
        return suppDate;
    }

    public void setSuppDate(String suppDate) {
        this.suppDate = suppDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(String agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getCompareSourcePrice() {
        return compareSourcePrice;
    }

    public void setCompareSourcePrice(String compareSourcePrice) {
        this.compareSourcePrice = compareSourcePrice;
    }

    public String getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(String exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public String getGasSourcesRatio() {
        return gasSourcesRatio;
    }

    public void setGasSourcesRatio(String gasSourcesRatio) {
        this.gasSourcesRatio = gasSourcesRatio;
    }

    public String getGasifRatio() {
        return gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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
}
