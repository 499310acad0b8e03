/*
 * Serializable holder for one row of the sub-order list, filled from the server and read by list
 * views. Every field is a string, including prices, quantities and times, so whoever reads them
 * must parse them and handle empty or malformed text. A field the server leaves out stays null. No
 * method does more than get or set its field, and none validates, converts or defaults a value.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

/**
 * One sub-order of an agreement in the sub-order list; prices in cents per ton.
 */
public class AgreeOrderListItemBean implements Serializable {
    /**
     * Identity and classification of the sub-order. orderSource, agreeType and status are kept as
     * raw codes and are never interpreted here.
     */
    private String orderId;
    private String orderNum;
    private String orderSource;
    private String agreeType;
    private String status;
    private String proTitle;
    private String goodsName;
    /**
     * Names of the two firms, kept as display text.
     */
    private String buyerFirmName;
    private String sellerFirmName;
    /**
     * The price fields are text in the unit the class comment gives. Nothing here checks that a
     * value is numeric, so converting it, and deciding what an empty value means, is up to the
     * reader.
     */
    private String cifcost;
    private String preSaleCifCost;
    /**
     * purchaseType and deliveryMode are raw codes like status, with no fixed set of values
     * enforced by this class.
     */
    private String purchaseType;
    private String squarePrice;
    private String compareSourcePrice;
    private String deliveryMode;
    /**
     * The picking quantity and time are text too, with no format enforced, so a list view shows
     * whatever the server sent.
     */
    private String pickingNum;
    private String pickingTime;
    private String stationName;
    /**
     * Creator and party parent ids, stored exactly as received; nothing here links them to the
     * firm names above.
     */
    private String creator;
    private String creatorParentId;
    private String intermediary;
    private String bCustomerParentId;
    private String sCustomerParentId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getPreSaleCifCost() {
        return preSaleCifCost;
    }

    public void setPreSaleCifCost(String preSaleCifCost) {
        this.preSaleCifCost = preSaleCifCost;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getSquarePrice() {
        return squarePrice;
    }

    public void setSquarePrice(String squarePrice) {
        this.squarePrice = squarePrice;
    }

    public String getCompareSourcePrice() {
        return compareSourcePrice;
    }

    public void setCompareSourcePrice(String compareSourcePrice) {
        this.compareSourcePrice = compareSourcePrice;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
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

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorParentId() {
        return creatorParentId;
    }

    public void setCreatorParentId(String creatorParentId) {
        this.creatorParentId = creatorParentId;
    }

    public String getIntermediary() {
        return intermediary;
    }

    public void setIntermediary(String intermediary) {
        this.intermediary = intermediary;
    }

    /**
     * This getter is named with a lowercase b while its setter uses an uppercase B; the same holds
     * for the s pair below, so callers must use these exact names.
     */
    public String getbCustomerParentId() {
        return bCustomerParentId;
    }

    public void setBCustomerParentId(String bCustomerParentId) {
        this.bCustomerParentId = bCustomerParentId;
    }

    public String getsCustomerParentId() {
        return sCustomerParentId;
    }

    public void setSCustomerParentId(String sCustomerParentId) {
        this.sCustomerParentId = sCustomerParentId;
    }
}
