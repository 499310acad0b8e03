/*
 * Holds one supply-source entry of a planned purchase as a flat set of String fields: ids, names,
 * quantities, prices, gas figures and status codes. Each field is reached only through its own
 * getter and setter, which store and return the value unchanged with no checks. Every field is
 * therefore null until it is set, and numeric text such as allNum, gasifRatio or cifcost must be
 * parsed by whoever reads it. XieQidianEntity keeps a list of these objects in its sourceInfo
 * field, and since every field is a String, instances can go through Java serialization as the
 * class declares.
 */
package com.dallelin.trade.entity.qiugou;

import java.io.Serializable;

/*拟采购信息 来源信息*/
public class SourceInfo implements Serializable {
    private String allNum;    //全部数量
    private String agreeSupply;   //是否为供气协议的指定供应商
    private String sourceId;   //来源id
    private String delId;    //母站ID
    private String gasifRatio; //气化率
    private String cifcost;   //CIF成本
    private String areaName;    //站点所在区
    private String sourceName;   //供气站点
    private String delIdF;     //子站id
    private String sellerId;    //供应商id
    private String qSourceId;    //站点id
    private String sourceMainId;   //大气id
    /**
     * No rule here links surplusNum to allNum; both are free text, so a remaining count such as
     * "12" beside a total of "10" is stored as given.
     */
    private String surplusNum;     //剩余批次数量
    private String goodsName;    //气的名称
    /**
     * The setter accepts any string, not only the codes listed, and there is no default, so an
     * unset type reads as null.
     */
    private String type;     //order-下单 pregnoticeI-成品气预报 sign-已签合同气
    private String sellerName;    //特别注明—此字段只有保价单使用
    private String goodsId;    //气的id
    private String status;    //yes-显示 no-不显示
    /**
     * The codes are strings such as "1" and "2", so compare with "1".equals(...) rather than
     * against a number.
     */
    private String sourcesType;     //1--系统自动；2--人工
    /**
     * Kept as text rather than a boolean: only the exact string "true" is described as needing
     * trusteeship, while a case-insensitive reading such as Boolean.parseBoolean would also accept
     * "TRUE".
     */
    private String trusteeship;   //true--需要托管 还有其他值 不需要托管
    private String heatValue; //热值
    /**
     * supply_num and supplyNum are two separate fields with their own accessors, getSupply_num and
     * getSupplyNum; writing one leaves the other unchanged.
     */
    private String supply_num;
    private String liquitTemperature;//液化温度
    private String subPrice;//递减价格
    private String squareCost;//综合成本
    private String supplyNum;//站供批次

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSourceMainId() {
        return sourceMainId;
    }

    public void setSourceMainId(String sourceMainId) {
        this.sourceMainId = sourceMainId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSourcesType() {
        return sourcesType;
    }

    public void setSourcesType(String sourcesType) {
        this.sourcesType = sourcesType;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getAgreeSupply() {
        return agreeSupply;
    }

    public void setAgreeSupply(String agreeSupply) {
        this.agreeSupply = agreeSupply;
    }

    /**
     * sellerName and sellerFirmName are independent fields; neither setter copies its value into
     * the other.
     */
    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getDelId() {
        return delId;
    }

    public void setDelId(String delId) {
        this.delId = delId;
    }

    /**
     * Returned exactly as stored, for example "0.95"; turning it into a number, and handling null
     * or non-numeric text, is left to the caller.
     */
    public String getGasifRatio() {
        return gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getDelIdF() {
        return delIdF;
    }

    public void setDelIdF(String delIdF) {
        this.delIdF = delIdF;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * The accessor names keep the field's lowercase q as written, getqSourceId and setqSourceId,
     * so callers must use this exact spelling.
     */
    public String getqSourceId() {
        return qSourceId;
    }

    public void setqSourceId(String qSourceId) {
        this.qSourceId = qSourceId;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    /**
     * Declared below its accessors, which Java allows because field position does not affect
     * access; it stays null until setSellerFirmName is called.
     */
    private String sellerFirmName;

    public String getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(String heatValue) {
        this.heatValue = heatValue;
    }

    public String getSupply_num() {
        return supply_num;
    }

    public void setSupply_num(String supply_num) {
        this.supply_num = supply_num;
    }

    public String getLiquitTemperature() {
        return liquitTemperature;
    }

    public void setLiquitTemperature(String liquitTemperature) {
        this.liquitTemperature = liquitTemperature;
    }

    public String getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public String getSquareCost() {
        return squareCost;
    }

    public void setSquareCost(String squareCost) {
        this.squareCost = squareCost;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }
}
