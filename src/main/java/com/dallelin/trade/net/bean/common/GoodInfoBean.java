/*
 * Serializable description of a goods source that can be offered as a SelectShowEntity choice.
 * Alongside plain string fields for the source, its gas type, temperature, heat value, ratio and
 * report, it overrides getName and getValue. The label shown is then the source name, and the
 * chosen value is this bean itself.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.SelectShowEntity;
import java.io.Serializable;

public class GoodInfoBean extends SelectShowEntity implements Serializable {

    private String sourceId;
    private String sourceName;
    /**
     * The field is spelled soureceGasType, unlike the other source fields, and its accessors use
     * the same spelling, so any mapping by property name must use that spelling too.
     */
    private String soureceGasType;
    private String sourceGasTypeName;
    private String goodsId;
    /**
     * Measured values are kept as text, so numeric use needs parsing by the caller.
     */
    private String liquitTemperature;
    private String heatValue;
    private String gasifRatio;
    private String reportAttachAddr;
    private String reportId;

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

    public String getSoureceGasType() {
        return soureceGasType;
    }

    public void setSoureceGasType(String soureceGasType) {
        this.soureceGasType = soureceGasType;
    }

    public String getSourceGasTypeName() {
        return sourceGasTypeName;
    }

    public void setSourceGasTypeName(String sourceGasTypeName) {
        this.sourceGasTypeName = sourceGasTypeName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getLiquitTemperature() {
        return liquitTemperature;
    }

    public void setLiquitTemperature(String liquitTemperature) {
        this.liquitTemperature = liquitTemperature;
    }

    public String getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(String heatValue) {
        this.heatValue = heatValue;
    }

    public String getGasifRatio() {
        return gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
    }

    public String getReportAttachAddr() {
        return reportAttachAddr;
    }

    public void setReportAttachAddr(String reportAttachAddr) {
        this.reportAttachAddr = reportAttachAddr;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    @Override
    public String getName() {
        // The label for this entry is the source name, which is null if sourceName was never set.
        return sourceName;
    }

    @Override
    public GoodInfoBean getValue() {
        // Returns the bean itself with a narrowed return type, so a caller that reads the value
        // gets every field rather than a single id.
        return this;
    }
}
