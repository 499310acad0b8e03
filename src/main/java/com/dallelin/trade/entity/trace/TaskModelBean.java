/*
 * Serializable holder for a vehicle task: vehicle and tanker numbers, carrier name and id, main
 * driver and co-driver details, planned load, planned arrival time, passIslandType, remark and an
 * order number. Two fields start with preset codes and all others start as null. Accessors assign
 * and return without checks. No toString is declared, so printing an instance shows only the class
 * name and hash.
 */
package com.dallelin.trade.entity.trace;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the computed one shifts whenever fields change and
 * older serialized instances can no longer be read back.
 */
public class TaskModelBean implements Serializable{
	private String pressureRegisterNo; // 承运车辆注册证书号
	private String driverIdCard; // 司机身份证
	private String coDriverIdCard; // 副司机身份证
	
    private String remark; // 备注
    /**
     * setReleasemode stores its argument as is, so null or any other value replaces the preset,
     * while an instance that is never set keeps returning it; the same holds for suppExtraType.
     */
    private String releasemode="0"; // 发货方式，默认是0
    private String suppExtraType="01"; // 加收费用方式，默认值为01
    private String planArrivalTime; // 预计到岛时间
    private String taskId;
    private String vehicleType;
    private String truckNo;
    private String tankerNo;
    private String carrier; // 企业名称
    /**
     * Main driver's name; the phone is in telNo and the ID card in driverIdCard, while the
     * co-driver has its own three fields.
     */
    private String driver;
    /**
     * Kept separately from carrier; neither is filled from the other.
     */
    private String carrierId;
    
    private String coDriverName; // 副司机名称
    /**
     * The planned amount is text and must be parsed before any arithmetic.
     */
    private String loadPlan; // 计划装车量
    private String coDriverTel; // 副司机电话
    private String passIslandType; // 过岛方式
    private String telNo; // 司机电话
    private String tOrderNum;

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

    public String getDriverIdCard() {
        return driverIdCard;
    }

    public void setDriverIdCard(String driverIdCard) {
        this.driverIdCard = driverIdCard;
    }

    public String getCoDriverIdCard() {
        return coDriverIdCard;
    }

    public void setCoDriverIdCard(String coDriverIdCard) {
        this.coDriverIdCard = coDriverIdCard;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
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

    public String getReleasemode() {
        return releasemode;
    }

    public void setReleasemode(String releasemode) {
        this.releasemode = releasemode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSuppExtraType() {
        return suppExtraType;
    }

    public void setSuppExtraType(String suppExtraType) {
        this.suppExtraType = suppExtraType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public String getTankerNo() {
        return tankerNo;
    }

    public void setTankerNo(String tankerNo) {
        this.tankerNo = tankerNo;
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

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    /**
     * The accessors keep the field's lowercase t after get and set, so callers must use
     * gettOrderNum and settOrderNum.
     */
    public String gettOrderNum() {
        return tOrderNum;
    }

    public void settOrderNum(String tOrderNum) {
        this.tOrderNum = tOrderNum;
    }
}
