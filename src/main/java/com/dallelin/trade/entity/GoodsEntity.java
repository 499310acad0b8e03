/*
 * Describes one goods record as a flat set of string fields with plain accessors, plus a checked
 * flag for selection. It plugs into SelectShowEntity by returning goodsName from getName and
 * itself from getValue, so a list built from these records can show names and hand back the whole
 * record. No field is parsed, validated or derived from another; every getter returns exactly what
 * was last set, or null for strings and false for the flag when nothing was.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class GoodsEntity extends SelectShowEntity implements Serializable, Cloneable {

    /**
     * Every descriptive field is a String, so no conversion happens here; callers parse whatever
     * they need.
     */
    private String cifcost;
    private String cGoodsCode;
    private String cgoodsId;
    private String cityCode;
    private String createTime;
    private String customerId;
    private String gasHeatValue;
    private String gasHeatValueUnit;
    private String gasHeatValueUnitName;
    private String gasLtempValue;
    private String gasSourcesRatio;
    private String gasSourcesReport;
    private String gasSourcesType;
    private String gasSourcesTypeName;
    private String gcomments;
    private String goodsName;
    private String pgoodsId;
    private String productId;
    private String sourceId;
    private String sourceName;
    private String supplyNum;
    private String updateTime;

    private String reportId;

    private String className;
    private String density;

    /**
     * Selection state is held on the record itself, so the same instance shown in two lists shares
     * one checked value.
     */
    private boolean isChecked;


    /**
     * The display name comes from goodsName; getName and getGoodsName read the same field, so
     * setGoodsName changes what a selection list shows.
     */
    @Override
    public String getName() {
        return goodsName;
    }

    /**
     * With the is prefix dropped from the accessors, bean tools see a property named checked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    /**
     * The accessor names keep the lower-case c, so the bean property derived from getcGoodsCode is
     * cGoodsCode, matching the field; renaming these methods changes that property name.
     */
    public String getcGoodsCode() {
        return cGoodsCode;
    }

    public void setcGoodsCode(String cGoodsCode) {
        this.cGoodsCode = cGoodsCode;
    }

    /**
     * cgoodsId is a separate field from cGoodsCode, and pgoodsId further down is separate again,
     * each with its own accessor pair.
     */
    public String getCgoodsId() {
        return cgoodsId;
    }

    public void setCgoodsId(String cgoodsId) {
        this.cgoodsId = cgoodsId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getGasHeatValue() {
        return gasHeatValue;
    }

    public void setGasHeatValue(String gasHeatValue) {
        this.gasHeatValue = gasHeatValue;
    }

    public String getGasHeatValueUnit() {
        return gasHeatValueUnit;
    }

    public void setGasHeatValueUnit(String gasHeatValueUnit) {
        this.gasHeatValueUnit = gasHeatValueUnit;
    }

    public String getGasHeatValueUnitName() {
        return gasHeatValueUnitName;
    }

    public void setGasHeatValueUnitName(String gasHeatValueUnitName) {
        this.gasHeatValueUnitName = gasHeatValueUnitName;
    }

    public String getGasLtempValue() {
        return gasLtempValue;
    }

    public void setGasLtempValue(String gasLtempValue) {
        this.gasLtempValue = gasLtempValue;
    }

    public String getGasSourcesRatio() {
        return gasSourcesRatio;
    }

    public void setGasSourcesRatio(String gasSourcesRatio) {
        this.gasSourcesRatio = gasSourcesRatio;
    }

    public String getGasSourcesReport() {
        return gasSourcesReport;
    }

    public void setGasSourcesReport(String gasSourcesReport) {
        this.gasSourcesReport = gasSourcesReport;
    }

    public String getGasSourcesType() {
        return gasSourcesType;
    }

    public void setGasSourcesType(String gasSourcesType) {
        this.gasSourcesType = gasSourcesType;
    }

    public String getGasSourcesTypeName() {
        return gasSourcesTypeName;
    }

    public void setGasSourcesTypeName(String gasSourcesTypeName) {
        this.gasSourcesTypeName = gasSourcesTypeName;
    }

    public String getGcomments() {
        return gcomments;
    }

    public void setGcomments(String gcomments) {
        this.gcomments = gcomments;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPgoodsId() {
        return pgoodsId;
    }

    public void setPgoodsId(String pgoodsId) {
        this.pgoodsId = pgoodsId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * reportId is independent of gasSourcesReport; setting one does not touch the other.
     */
    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    /**
     * The covariant return type lets callers take the value as a GoodsEntity without a cast; since
     * it is this object and not a copy, changes made through it land on the record itself.
     */
    @Override
    public GoodsEntity getValue() {
        return this;
    }
}
