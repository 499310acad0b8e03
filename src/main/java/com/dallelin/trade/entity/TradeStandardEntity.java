/*
 * Groups the option lists used by the trade filters. gasSourceArea holds one GasSourceAddrEntity
 * list for locations, and seven GasEntity lists cover the other criteria. Each field is a plain
 * reference read and written through its own accessor pair. There are no defaults, so any list
 * that is never set stays null.
 */
package com.dallelin.trade.entity;

import com.dallelin.trade.entity.gasSource.GasSourceAddrEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 竞价广场 所有的筛选 标准
 */
public class TradeStandardEntity implements Serializable {
    //创建气源车型
    private List<GasEntity> vehicleType;
    //创建气源地点
    private List<GasSourceAddrEntity> gasSourceArea;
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
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<GasEntity> getVehicleType() {
        return vehicleType;
    }

    /**
     * Keeps the caller's list by reference. Null is accepted and later returned as is.
     */
    public void setVehicleType(List<GasEntity> vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * The only list here typed with GasSourceAddrEntity rather than GasEntity.
     */
    public List<GasSourceAddrEntity> getGasSourceArea() {
        return gasSourceArea;
    }

    /**
     * Stored by reference like the other lists; no copy or null check is made.
     */
    public void setGasSourceArea(List<GasSourceAddrEntity> gasSourceArea) {
        this.gasSourceArea = gasSourceArea;
    }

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

    /**
     * Same reference behavior: the getter hands out the stored list, or null if it was never set.
     */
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
