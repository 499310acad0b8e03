/*
 * Holds a smaller group of StandEntity lists for trade attributes, from gas source area and
 * payment method through station type and nature code, as a serializable value object. Its
 * seventeen list fields match the fields of TradeStandardEntity that share their names. It has no
 * listStdOilRange, gasType, gashot, code or version, and none of the fields declared after version
 * in that class. Each getter returns the stored reference and each setter keeps the caller's list
 * as is. Moving values between the two classes through their setters therefore shares the same
 * list objects rather than copying them.
 */
package com.dallelin.trade.entity.std;

import java.io.Serializable;
import java.util.List;

/**
 * No toString is declared, so printing an instance gives the default class name and hash form
 * rather than the field contents. Serializing it needs the list elements to be serializable.
 */
public class TradeStandeEntity implements Serializable {
	private List<StandEntity> gasSourceArea;// 气源区域
	private List<StandEntity> paymentMethod;// 支付方式
	private List<StandEntity> moneyMethod;// 付款方式
	private List<StandEntity> listTimeMethod;// 气量时间方式
	private List<StandEntity> listStdGap;// 出厂价阶梯	
	private List<StandEntity> listStdOilGap;// 原油挂靠价阶梯
	private List<StandEntity> listStdDelay;// 延迟时间
	private List<StandEntity> listStdRange;// 出厂价浮动范围
	private List<StandEntity> deliveryForm;// 交付形式
	private List<StandEntity> voteType;// 票据类型
	private List<StandEntity> trusteeship;// 委托协议
	/**
	 * ifAdjust, stationType and natureCode have no label but are stored and exposed the same way
	 * as the other lists.
	 */
	private List<StandEntity> ifAdjust;
	private List<StandEntity> vehicleType;// 运输类型
	private List<StandEntity> gasLiquidTemperature;// 被挂靠液温
	private List<StandEntity> gasRate; // 气比重

	private List<StandEntity> stationType;
	private List<StandEntity> natureCode;
	
	/**
	 * Returns the stored reference itself, or null when unset; every getter here behaves the same
	 * way.
	 */
	public List<StandEntity> getGasSourceArea() {
		return gasSourceArea;
	}

	/**
	 * Stores the list without a copy or a null check; every setter below does the same, so passing
	 * null clears the field.
	 */
	public void setGasSourceArea(List<StandEntity> gasSourceArea) {
		this.gasSourceArea = gasSourceArea;
	}

	public List<StandEntity> getGasLiquidTemperature() {
		return gasLiquidTemperature;
	}

	public void setGasLiquidTemperature(List<StandEntity> gasLiquidTemperature) {
		this.gasLiquidTemperature = gasLiquidTemperature;
	}

	public List<StandEntity> getGasRate() {
		return gasRate;
	}

	public void setGasRate(List<StandEntity> gasRate) {
		this.gasRate = gasRate;
	}

	public List<StandEntity> getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(List<StandEntity> paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public List<StandEntity> getMoneyMethod() {
		return moneyMethod;
	}

	public void setMoneyMethod(List<StandEntity> moneyMethod) {
		this.moneyMethod = moneyMethod;
	}

	public List<StandEntity> getListTimeMethod() {
		return listTimeMethod;
	}

	public void setListTimeMethod(List<StandEntity> listTimeMethod) {
		this.listTimeMethod = listTimeMethod;
	}

	public List<StandEntity> getListStdGap() {
		return listStdGap;
	}
	
	public void setListStdGap(List<StandEntity> listStdGap) {
		this.listStdGap = listStdGap;
	}

	public List<StandEntity> getListStdOilGap() {
		return listStdOilGap;
	}

	public void setListStdOilGap(List<StandEntity> listStdOilGap) {
		this.listStdOilGap = listStdOilGap;
	}

	public List<StandEntity> getListStdDelay() {
		return listStdDelay;
	}

	public void setListStdDelay(List<StandEntity> listStdDelay) {
		this.listStdDelay = listStdDelay;
	}

	public List<StandEntity> getListStdRange() {
		return listStdRange;
	}

	public void setListStdRange(List<StandEntity> listStdRange) {
		this.listStdRange = listStdRange;
	}

	public List<StandEntity> getDeliveryForm() {
		return deliveryForm;
	}

	public void setDeliveryForm(List<StandEntity> deliveryForm) {
		this.deliveryForm = deliveryForm;
	}

	public List<StandEntity> getVoteType() {
		return voteType;
	}

	public void setVoteType(List<StandEntity> voteType) {
		this.voteType = voteType;
	}

	public List<StandEntity> getTrusteeship() {
		return trusteeship;
	}

	public void setTrusteeship(List<StandEntity> trusteeship) {
		this.trusteeship = trusteeship;
	}

	public List<StandEntity> getIfAdjust() {
		return ifAdjust;
	}

	public void setIfAdjust(List<StandEntity> ifAdjust) {
		this.ifAdjust = ifAdjust;
	}

	public List<StandEntity> getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(List<StandEntity> vehicleType) {
		this.vehicleType = vehicleType;
	}

	public List<StandEntity> getStationType() {
		return stationType;
	}

	public void setStationType(List<StandEntity> stationType) {
		this.stationType = stationType;
	}

	public List<StandEntity> getNatureCode() {
		return natureCode;
	}
	/**
	 * As with the other setters, the caller keeps ownership of the list, and any later change to
	 * it is visible through getNatureCode.
	 */
	public void setNatureCode(List<StandEntity> natureCode) {
		this.natureCode = natureCode;
	}
}
