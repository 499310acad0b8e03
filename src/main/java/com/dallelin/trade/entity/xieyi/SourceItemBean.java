/*
 * Holds one source listing row as thirteen text fields, each read and written through a plain
 * getter and setter pair with no checks or conversions. Values go in exactly as given, including
 * null, and come back unchanged. The class keeps no rules linking one field to another. Any
 * meaning carried by prices, quantities or dates depends on whoever fills the object and whoever
 * reads it.
 */
package com.dallelin.trade.entity.xieyi;

import java.io.Serializable;

public class SourceItemBean implements Serializable {

    /**
     * Every field is a String, even those named for prices, amounts and dates, so numbers and
     * dates are kept as text. Nothing here parses them, and a caller that needs arithmetic must
     * convert them and handle bad or null text itself.
     */
    private String sourceId;
    private String listPrice;
    private String supplyNum;
    private String playDayStart;
    private String turnoverPrice;
    private String supplierFirmName;
    private String supplyCustomerID;
    private String cifcost;
    private String goodsId;
    private String supplyDate;
    private String sourceName;
    private String goodsName;
    private String goodsType;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getPlayDayStart() {
        return playDayStart;
    }

    public void setPlayDayStart(String playDayStart) {
        this.playDayStart = playDayStart;
    }

    public String getTurnoverPrice() {
        return turnoverPrice;
    }

    public void setTurnoverPrice(String turnoverPrice) {
        this.turnoverPrice = turnoverPrice;
    }

    public String getSupplierFirmName() {
        return supplierFirmName;
    }

    public void setSupplierFirmName(String supplierFirmName) {
        this.supplierFirmName = supplierFirmName;
    }

    /**
     * This accessor pair ends in "ID" in capitals, so JavaBeans-style naming that derives the
     * property from the method gives supplyCustomerID. That differs from the lower-case "Id" in
     * sourceId and goodsId.
     */
    public String getSupplyCustomerID() {
        return supplyCustomerID;
    }

    public void setSupplyCustomerID(String supplyCustomerID) {
        this.supplyCustomerID = supplyCustomerID;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSupplyDate() {
        return supplyDate;
    }

    public void setSupplyDate(String supplyDate) {
        this.supplyDate = supplyDate;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
