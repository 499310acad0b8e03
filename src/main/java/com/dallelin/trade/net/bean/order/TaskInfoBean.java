/*
 * Describes one transport task: drivers, truck and trailer, carrier, load and unload weights and
 * delays, timing and task state. Each field is set and read only through plain accessors with no
 * validation, so values arrive exactly as given. String fields start null and int fields start 0,
 * so an unset weight or delay reads as zero and cannot be told apart from a real zero.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class TaskInfoBean implements Serializable {


    /**
     * Identity and phone numbers are kept as strings, which keeps leading zeros and any letters
     * intact.
     */
    private String coDriverIdCard;//副驾驶身份证号
    private String driverIdCard;//驾驶员身份证号
    private String pressureRegisterNo;//施压登记号
    private String coDriverName;//副驾驶名字
    private String coDriverTel;//副驾驶电话
    /**
     * A free string; no allowed values are checked here.
     */
    private String passIslandType;//传岛申请类型
    private String planArrivalTime;// 计划到达时间
    private String remark;//备注


    private String carrier;//运输单位
    private String driver;//驾驶员名字
    /**
     * Delay and weight fields are int, so fractional values cannot be stored.
     */
    private int loadDelay;//装货滞期
    /**
     * With a default of 0, an unset gap reads the same as no gap.
     */
    private int loadGap;//装货亏吨   负数是多装  小于0则不会显示
    /**
     * loadNet and unloadNet are both int, so any difference a caller computes stays in int
     * arithmetic.
     */
    private int loadNet;//装货净重
    private String loadPlan;//装货时间
    private String receiptTime;//接单时间
    /**
     * Any int is accepted; nothing here limits it to the two listed modes.
     */
    private int releasemode;//1：使用客户充值金额  2： 使用交割金额
    private String suppExtraType;//结算规则:传岛，超时超速....
    private String tankerNo;//罐箱号

    /**
     * taskId and taskNo are separate values; neither is derived from the other here.
     */
    private String taskId;//任务id
    private String taskNo;//任务号
    /**
     * Held as a string, so a caller must match the exact text of a code; "033" and "33" are
     * different values.
     */
    private String taskState;//当前任务状态 10：已受理；20：在途；25：到港；30：结束；033：滞期；50：事故处理结束；55：事故处理中
    private String telNo;//司机电话

    /**
     * A string, so checks against the listed codes compare text; writing "0".equals(vehicleType)
     * keeps a null type from throwing.
     */
    private String vehicleType;//车辆类型  0,1,4表示罐箱   是否出现切茶/压车/施压


    private String trailerNo;//挂车牌
    private String truckNo;//车牌号

    private int unloadDelay;//卸车滞期
    private int unloadNet;//卸车净重
    /**
     * updateTime, loadPlan, receiptTime and planArrivalTime are strings; no format or time zone is
     * fixed here.
     */
    private String updateTime;//更新时间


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


    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public int getLoadDelay() {
        return loadDelay;
    }

    public void setLoadDelay(int loadDelay) {
        this.loadDelay = loadDelay;
    }

    public int getLoadGap() {
        return loadGap;
    }

    public void setLoadGap(int loadGap) {
        this.loadGap = loadGap;
    }

    public int getLoadNet() {
        return loadNet;
    }

    public void setLoadNet(int loadNet) {
        this.loadNet = loadNet;
    }

    public String getLoadPlan() {
        return loadPlan;
    }

    public void setLoadPlan(String loadPlan) {
        this.loadPlan = loadPlan;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public int getReleasemode() {
        return releasemode;
    }

    public void setReleasemode(int releasemode) {
        this.releasemode = releasemode;
    }

    public String getSuppExtraType() {
        return suppExtraType;
    }

    public void setSuppExtraType(String suppExtraType) {
        this.suppExtraType = suppExtraType;
    }

    public String getTankerNo() {
        return tankerNo;
    }

    public void setTankerNo(String tankerNo) {
        this.tankerNo = tankerNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public int getUnloadDelay() {
        return unloadDelay;
    }

    public void setUnloadDelay(int unloadDelay) {
        this.unloadDelay = unloadDelay;
    }

    public int getUnloadNet() {
        return unloadNet;
    }

    public void setUnloadNet(int unloadNet) {
        this.unloadNet = unloadNet;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
