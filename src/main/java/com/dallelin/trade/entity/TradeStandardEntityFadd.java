/*
 * Holds the same filter option lists as TradeStandardEntity, without vehicleType. The location
 * list is typed GasSourceAddrEntityFadd instead of GasSourceAddrEntity. The six GasEntity lists
 * and the location list are plain references behind accessor pairs, and any list that is never set
 * stays null.
 */
package com.dallelin.trade.entity;

import com.dallelin.trade.entity.gasSource.GasSourceAddrEntityFadd;

import java.io.Serializable;
import java.util.List;

/**
 * 竞价广场 所有的筛选 标准
 */
public class TradeStandardEntityFadd implements Serializable {

    //创建气源地点
    private List<GasSourceAddrEntityFadd> gasSourceArea;
    //气源类型
    private List<GasEntity> gasType;
    //支付方式
    private List<GasEntity> paymentMethod;
    //币种
    private List<GasEntity> moneyMethod;
    //气源温度
    private List<GasEntity> gasLiquidTemperature;
    //气源热值
    private List<GasEntity> gashot;
    //气源汇率
    private List<GasEntity> gasRate;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<GasSourceAddrEntityFadd> getGasSourceArea() {
        return gasSourceArea;
    }

    /**
     * Keeps the caller's list by reference; null is accepted.
     */
    public void setGasSourceArea(List<GasSourceAddrEntityFadd> gasSourceArea) {
        this.gasSourceArea = gasSourceArea;
    }

    /**
     * Every GasEntity accessor in this class stores and returns the list it is given, unchanged.
     */
    public List<GasEntity> getGasType() {
        return gasType;
    }

    public void setGasType(List<GasEntity> gasType) {
        this.gasType = gasType;
    }

    public List<GasEntity> getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(List<GasEntity> paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<GasEntity> getMoneyMethod() {
        return moneyMethod;
    }

    public void setMoneyMethod(List<GasEntity> moneyMethod) {
        this.moneyMethod = moneyMethod;
    }

    public List<GasEntity> getGasLiquidTemperature() {
        return gasLiquidTemperature;
    }

    public void setGasLiquidTemperature(List<GasEntity> gasLiquidTemperature) {
        this.gasLiquidTemperature = gasLiquidTemperature;
    }

    public List<GasEntity> getGashot() {
        return gashot;
    }

    public void setGashot(List<GasEntity> gashot) {
        this.gashot = gashot;
    }

    public List<GasEntity> getGasRate() {
        return gasRate;
    }

    public void setGasRate(List<GasEntity> gasRate) {
        this.gasRate = gasRate;
    }
}
