/*
 * Holds one gas source product entry as sixteen String fields and plugs it into SelectShowEntity,
 * shown by goodsName with the entry itself as its value. GasSourceAddrEntityFadd exposes a list of
 * these as its child list, and GasSourceBeanFadd holds them as a list of lists. No field is parsed
 * or checked, and code and text pairs such as sourceGasType and sourceGasTypeName are set
 * independently.
 */
package com.dallelin.trade.entity.gasSource;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

public class GasResouceEntityFadd extends SelectShowEntity implements Serializable {
    private String areaCode;
    private String areaName;
    private String gasifRatio;
    private String goodsId;
    private String goodsName;
    private String heatValue;
    private String liquitTemperature;
    /**
     * The accessors getPAreaCode and setPAreaCode give the JavaBeans property name PAreaCode,
     * because a name whose first two letters are upper case is not decapitalized; a mapper that
     * goes by accessors and one that goes by fields therefore see different names, PAreaCode
     * versus pAreaCode.
     */
    private String pAreaCode;
    private String productId;
    private String qdw;
    private String qdwUnit;
    /**
     * qdwUnitText is stored apart from qdwUnit; setting one never updates the other, so callers
     * keep the pair consistent.
     */
    private String qdwUnitText;
    private String sourceGasType;
    private String sourceGasTypeName;
    private String sourceId;
    private String status;

    /**
     * Shows goodsName, so an entry without a goods name shows null; goodsId plays no part in the
     * shown text.
     */
    @Override
    public String getName() {
        return goodsName;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getGasifRatio() {
        return this.gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getHeatValue() {
        return this.heatValue;
    }

    public void setHeatValue(String heatValue) {
        this.heatValue = heatValue;
    }

    public String getLiquitTemperature() {
        return this.liquitTemperature;
    }

    public void setLiquitTemperature(String liquitTemperature) {
        this.liquitTemperature = liquitTemperature;
    }

    public String getPAreaCode() {
        return this.pAreaCode;
    }

    public void setPAreaCode(String pAreaCode) {
        this.pAreaCode = pAreaCode;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQdw() {
        return this.qdw;
    }

    public void setQdw(String qdw) {
        this.qdw = qdw;
    }

    public String getQdwUnit() {
        return this.qdwUnit;
    }

    public void setQdwUnit(String qdwUnit) {
        this.qdwUnit = qdwUnit;
    }

    public String getQdwUnitText() {
        return this.qdwUnitText;
    }

    public void setQdwUnitText(String qdwUnitText) {
        this.qdwUnitText = qdwUnitText;
    }

    public String getSourceGasType() {
        return this.sourceGasType;
    }

    public void setSourceGasType(String sourceGasType) {
        this.sourceGasType = sourceGasType;
    }

    public String getSourceGasTypeName() {
        return this.sourceGasTypeName;
    }

    public void setSourceGasTypeName(String sourceGasTypeName) {
        this.sourceGasTypeName = sourceGasTypeName;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns this instance, not a copy, so changes made through the returned value alter the
     * entry itself.
     */
    @Override
    public GasResouceEntityFadd getValue() {
        return this;
    }

}
