/*
 * Serializable, flat view of one task with truck and task numbers, vehicle type in both code and
 * text form, two pound numbers, load and unload arrive, end and net values, loadTruck, unloadTruck
 * and the two totals. All sixteen fields are Strings stored unchanged by plain accessors, and
 * toString renders each one as name='value'.
 */
package com.dallelin.trade.entity.trace;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the JVM computes one from the fields; changing them
 * changes it and stops older serialized instances from being read back.
 */
public class TaskInfoBean implements Serializable {
    private String loadEnd;
    /**
     * Totals are text, not numbers; nothing here checks that loadTotal matches loadTruck or any
     * sum, so consistency depends on whoever fills the object.
     */
    private String loadTotal;
    private String unloadTruck;
    private String unloadTotal;
    private String arrivePoundNo;
    private String unloadNet;
    private String truckNo;
    private String loadNet;
    private String unloadArrive;
    /**
     * Stored apart from vehicleType and not looked up from it, so both must be set for both to be
     * filled.
     */
    private String vehicleTypeText;
    private String loadTruck;
    private String unloadEnd;
    private String vehicleType;//车型
    private String taskNo;//任务单号
    private String loadArrive;
    /**
     * The property is spelled oudPoundNo in the field, its accessors and toString, so mapped data
     * must use that exact key to reach it.
     */
    private String oudPoundNo;

    public String getLoadEnd() {
        return loadEnd;
    }

    public void setLoadEnd(String loadEnd) {
        this.loadEnd = loadEnd;
    }

    public String getOudPoundNo() {
        return oudPoundNo;
    }

    public void setOudPoundNo(String oudPoundNo) {
        this.oudPoundNo = oudPoundNo;
    }

    public String getLoadTotal() {
        return loadTotal;
    }

    public void setLoadTotal(String loadTotal) {
        this.loadTotal = loadTotal;
    }

    public String getUnloadTruck() {
        return unloadTruck;
    }

    public void setUnloadTruck(String unloadTruck) {
        this.unloadTruck = unloadTruck;
    }

    public String getUnloadTotal() {
        return unloadTotal;
    }

    public void setUnloadTotal(String unloadTotal) {
        this.unloadTotal = unloadTotal;
    }

    public String getArrivePoundNo() {
        return arrivePoundNo;
    }

    public void setArrivePoundNo(String arrivePoundNo) {
        this.arrivePoundNo = arrivePoundNo;
    }

    public String getUnloadNet() {
        return unloadNet;
    }

    public void setUnloadNet(String unloadNet) {
        this.unloadNet = unloadNet;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getLoadNet() {
        return loadNet;
    }

    public void setLoadNet(String loadNet) {
        this.loadNet = loadNet;
    }

    public String getUnloadArrive() {
        return unloadArrive;
    }

    public void setUnloadArrive(String unloadArrive) {
        this.unloadArrive = unloadArrive;
    }

    public String getVehicleTypeText() {
        return vehicleTypeText;
    }

    public void setVehicleTypeText(String vehicleTypeText) {
        this.vehicleTypeText = vehicleTypeText;
    }

    public String getLoadTruck() {
        return loadTruck;
    }

    public void setLoadTruck(String loadTruck) {
        this.loadTruck = loadTruck;
    }

    public String getUnloadEnd() {
        return unloadEnd;
    }

    public void setUnloadEnd(String unloadEnd) {
        this.unloadEnd = unloadEnd;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getLoadArrive() {
        return loadArrive;
    }

    public void setLoadArrive(String loadArrive) {
        this.loadArrive = loadArrive;
    }

    @Override
    public String toString() {
        // Lists loadEnd and oudPoundNo first, then the rest in declaration order, quoting each
        // value; a null prints inside quotes, for example loadEnd='null', which looks the same as
        // the literal text null.
        return "TaskInfoBean{" +
                "loadEnd='" + loadEnd + '\'' +
                ", oudPoundNo='" + oudPoundNo + '\'' +
                ", loadTotal='" + loadTotal + '\'' +
                ", unloadTruck='" + unloadTruck + '\'' +
                ", unloadTotal='" + unloadTotal + '\'' +
                ", arrivePoundNo='" + arrivePoundNo + '\'' +
                ", unloadNet='" + unloadNet + '\'' +
                ", truckNo='" + truckNo + '\'' +
                ", loadNet='" + loadNet + '\'' +
                ", unloadArrive='" + unloadArrive + '\'' +
                ", vehicleTypeText='" + vehicleTypeText + '\'' +
                ", loadTruck='" + loadTruck + '\'' +
                ", unloadEnd='" + unloadEnd + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", taskNo='" + taskNo + '\'' +
                ", loadArrive='" + loadArrive + '\'' +
                '}';
    }
}
