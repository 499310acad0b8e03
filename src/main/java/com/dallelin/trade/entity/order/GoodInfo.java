/*
 * Holds one goods entry as fourteen String fields, each with a plain getter and setter. Nothing is
 * parsed or validated: numeric-looking values are kept as text, and any unset field reads as null.
 * toString prints every field for logging, and the class is Serializable for standard Java
 * serialization.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one and breaks
 * reading older serialized data.
 */
public class GoodInfo implements Serializable {


    private String supplyNum;
    /**
     * goodsId, sourceId, quoSourceId and delId are separate ids; no method copies or checks one
     * against another.
     */
    private String goodsId;
    /**
     * Separate from sourceName and sourceId; the bean keeps no rule tying these values together.
     */
    private String sourcesType;
    private String sourceId;
    private String delId;
    private String gasifRatio;
    /**
     * cifcost and squareCost are kept as text, so a caller must parse them before any arithmetic
     * and must handle null.
     */
    private String cifcost;
    private String sourceName;
    private String heatValue;
    /**
     * The accessor pair for this field uses the same casing, getQuoSourceId and setQuoSourceId, so
     * the bean property stays quoSourceId.
     */
    private String quoSourceId;
    private String liquitTemperature;
    private String stationName;
    private String squareCost;
    private String goodsName;

    /**
     * Getters return the stored reference as is, and setters store whatever is passed, including
     * null.
     */
    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSourcesType() {
        return sourcesType;
    }

    public void setSourcesType(String sourcesType) {
        this.sourcesType = sourcesType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getDelId() {
        return delId;
    }

    public void setDelId(String delId) {
        this.delId = delId;
    }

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

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(String heatValue) {
        this.heatValue = heatValue;
    }

    public String getQuoSourceId() {
        return quoSourceId;
    }

    public void setQuoSourceId(String quoSourceId) {
        this.quoSourceId = quoSourceId;
    }

    public String getLiquitTemperature() {
        return liquitTemperature;
    }

    public void setLiquitTemperature(String liquitTemperature) {
        this.liquitTemperature = liquitTemperature;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getSquareCost() {
        return squareCost;
    }

    public void setSquareCost(String squareCost) {
        this.squareCost = squareCost;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Quotes each value, so an unset field prints as 'null' in the output. For example,
     * goodsName='null' appears when setGoodsName was never called.
     */
    @Override
    public String toString() {
        return "GoodInfo{" +
                "supplyNum='" + supplyNum + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", sourcesType='" + sourcesType + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", delId='" + delId + '\'' +
                ", gasifRatio='" + gasifRatio + '\'' +
                ", cifcost='" + cifcost + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", heatValue='" + heatValue + '\'' +
                ", quoSourceId='" + quoSourceId + '\'' +
                ", liquitTemperature='" + liquitTemperature + '\'' +
                ", stationName='" + stationName + '\'' +
                ", squareCost='" + squareCost + '\'' +
                ", goodsName='" + goodsName + '\'' +
                '}';
    }
}
