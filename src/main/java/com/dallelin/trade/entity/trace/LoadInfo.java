/*
 * Serializable record for one load task: ids, vehicle and tanker numbers, driver and co-driver
 * details, carrier, arrive and out pound numbers with separate App copies, and arrive, end and net
 * values for loading and unloading, plus their end times and an update time. Every value except
 * one boolean is a String that is stored and returned unchanged, so no parsing, range check or
 * format rule is applied here. Accessors only read or assign their own field, so no field is
 * derived from another and setting one never changes another.
 */
package com.dallelin.trade.entity.trace;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the JVM computes one from the class shape; adding,
 * removing or retyping fields changes it and stops instances serialized before the change from
 * being read back.
 */
public class LoadInfo implements Serializable {
    private String taskId;
    private String loadId;
    /**
     * Starts as an empty string rather than null, so getVehicleType returns non-null until a
     * caller explicitly sets null; every other String field starts as null.
     */
    private String vehicleType = "";
    private String truckNo;
    private String driverMobile;
    private String remark;
    private String driverName;
    private String coDriverName;

    private String carrier;
    private String tankerNo;
    private String arrivePoundNo;
    /**
     * Held apart from arrivePoundNo; setting one leaves the other unchanged, and the same holds
     * for outPoundNoApp and outPoundNo.
     */
    private String arrivePoundNoApp;
    private String outPoundNo;
    private String outPoundNoApp;
    private String loadArrive;

    private String loadEnd;
    /**
     * Net amounts are text, so callers that add or compare them must parse first and handle null
     * or non-numeric values themselves.
     */
    private String loadNet;
    private String pressureRegisterNo;
    /**
     * The field is named isZhoushan but its accessors are setZhoushan and isZhoushan, so by
     * JavaBeans rules the property is called zhoushan; a property-based mapper reads and writes it
     * under that name, and it defaults to false.
     */
    private boolean isZhoushan;
    /**
     * Kept separately from loadEnd; nothing links the two, so one can be set while the other stays
     * null.
     */
    private String loadEndTime;
    private String unloadEndTime;
    private String passIslandType;
    private String planArrivalTime;
    private String coDriverIdCard;
    private String coDriverTel;
    /**
     * Driver and co-driver details come in independent pairs (driverIdCard and coDriverIdCard,
     * driverName and coDriverName), and filling one side never fills the other.
     */
    private String driverIdCard;
    private String loadPlan;

    private String unloadNet;
    private String unloadEnd;
    private String unloadArrive;
    /**
     * Also text; no clock is read here, so it changes only when setUpdateTime is called.
     */
    private String updateTime;

    public String getCoDriverIdCard() {
        return coDriverIdCard;
    }

    public void setCoDriverIdCard(String coDriverIdCard) {
        this.coDriverIdCard = coDriverIdCard;
    }

    public String getDriverIdCard() {
        return driverIdCard;
    }

    public void setDriverIdCard(String driverIdCard) {
        this.driverIdCard = driverIdCard;
    }

    public String getPressureRegisterNo() {
        return pressureRegisterNo;
    }

    public void setPressureRegisterNo(String pressureRegisterNo) {
        this.pressureRegisterNo = pressureRegisterNo;
    }

    public String getLoadPlan() {
        return loadPlan;
    }

    public void setLoadPlan(String loadPlan) {
        this.loadPlan = loadPlan;
    }

    public void setZhoushan(boolean zhoushan) {
        isZhoushan = zhoushan;
    }

    public boolean isZhoushan() {
        return isZhoushan;
    }

    public String getOutPoundNoApp() {
        return outPoundNoApp;
    }

    public void setOutPoundNoApp(String outPoundNoApp) {
        this.outPoundNoApp = outPoundNoApp;
    }

    public String getArrivePoundNoApp() {
        return arrivePoundNoApp;
    }

    public void setArrivePoundNoApp(String arrivePoundNoApp) {
        this.arrivePoundNoApp = arrivePoundNoApp;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCoDriverName() {
        return coDriverName;
    }

    public void setCoDriverName(String coDriverName) {
        this.coDriverName = coDriverName;
    }

    public String getCoDriverTel() {
        return coDriverTel;
    }

    public void setCoDriverTel(String coDriverTel) {
        this.coDriverTel = coDriverTel;
    }

    public String getPassIslandType() {
        return passIslandType;
    }

    public void setPassIslandType(String passIslandType) {
        this.passIslandType = passIslandType;
    }

    public String getPlanArrivalTime() {
        return planArrivalTime;
    }

    public void setPlanArrivalTime(String planArrivalTime) {
        this.planArrivalTime = planArrivalTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLoadEndTime() {
        return loadEndTime;
    }

    public void setLoadEndTime(String loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public String getTankerNo() {
        return tankerNo;
    }

    public void setTankerNo(String tankerNo) {
        this.tankerNo = tankerNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getLoadEnd() {
        return loadEnd;
    }

    public void setLoadEnd(String loadEnd) {
        this.loadEnd = loadEnd;
    }

    public String getLoadNet() {
        return loadNet;
    }

    public void setLoadNet(String loadNet) {
        this.loadNet = loadNet;
    }

    public String getLoadArrive() {
        return loadArrive;
    }

    public void setLoadArrive(String loadArrive) {
        this.loadArrive = loadArrive;
    }

    public String getOutPoundNo() {
        return outPoundNo;
    }

    public void setOutPoundNo(String outPoundNo) {
        this.outPoundNo = outPoundNo;
    }

    public String getUnloadEnd() {
        return unloadEnd;
    }

    public void setUnloadEnd(String unloadEnd) {
        this.unloadEnd = unloadEnd;
    }

    public String getUnloadArrive() {
        return unloadArrive;
    }

    public void setUnloadArrive(String unloadArrive) {
        this.unloadArrive = unloadArrive;
    }

    public String getUnloadNet() {
        return unloadNet;
    }

    public void setUnloadNet(String unloadNet) {
        this.unloadNet = unloadNet;
    }

    public String getArrivePoundNo() {
        return arrivePoundNo;
    }

    public void setArrivePoundNo(String arrivePoundNo) {
        this.arrivePoundNo = arrivePoundNo;
    }

    public String getUnloadEndTime() {
        return unloadEndTime;
    }

    public void setUnloadEndTime(String unloadEndTime) {
        this.unloadEndTime = unloadEndTime;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
