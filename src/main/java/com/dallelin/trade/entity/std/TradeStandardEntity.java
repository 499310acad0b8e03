/*
 * Groups lists of StandEntity items for trade attributes such as gas source area, payment method,
 * price steps and ranges, agreement types and policy types, plus a code and a version string, in
 * one serializable object. Each field has a plain getter and setter pair that returns or stores
 * the caller's reference as is, with no copying or validation. A caller that edits a returned list
 * therefore edits what this object holds. Fields never set stay null, and toString prints them as
 * null. No call order is required; any subset of setters may be used.
 */
package com.dallelin.trade.entity.std;

import java.io.Serializable;
import java.util.List;

/**
 * Under Java serialization, every element of a non-null list, and the list class itself, must be
 * serializable too, or writing the object fails with NotSerializableException.
 */
public class TradeStandardEntity implements Serializable {
	private List<StandEntity> gasSourceArea;// 气源区域
	private List<StandEntity> paymentMethod;// 支付方式
	private List<StandEntity> moneyMethod;// 付款方式
	private List<StandEntity> listTimeMethod;// 气量时间方式
	private List<StandEntity> listStdGap;// 出厂价阶梯	
	private List<StandEntity> listStdOilGap;// 原油挂靠价阶梯
	private List<StandEntity> listStdDelay;// 延迟时间
	private List<StandEntity> listStdRange;// 出厂价浮动范围
	private List<StandEntity> listStdOilRange;// 原油挂靠价浮动范围
	private List<StandEntity> deliveryForm;// 交付形式
	private List<StandEntity> voteType;// 票据类型
	private List<StandEntity> trusteeship;// 委托协议
	private List<StandEntity> ifAdjust;
	private List<StandEntity> vehicleType;// 运输类型
	private List<StandEntity> gasLiquidTemperature;// 被挂靠液温
	private List<StandEntity> gasType;// 被挂靠油种
	private List<StandEntity> gashot;// 气热值
	private List<StandEntity> gasRate; // 气比重

	private List<StandEntity> stationType;
	private List<StandEntity> natureCode;
	
	/**
	 * code and version are the only scalar fields; toString wraps them in single quotes, so an
	 * unset one prints as 'null' inside the quotes.
	 */
	private String code;
	private String version;
	
	private List<StandEntity>  gashotRange;//气热值范围
	private List<StandEntity>  gasRateRange;//气比重范围
	private List<StandEntity>  gasLiquidTemperatureRange;//被挂靠液温浮动范围
	private List<StandEntity>  priceRange;//销售价浮动范围
	private List<StandEntity>  passIslandType;//船代协议
	private List<StandEntity>  agreeType;//协议类型
	private List<StandEntity>  ZhouShanAgreeType;//舟山协议类型
	
	private List<StandEntity> policyType;//政策类型
	
	/**
	 * Returns the stored reference itself, or null if it was never set; every getter in this class
	 * works this way.
	 */
	public List<StandEntity> getPolicyType() {
		return policyType;
	}
	/**
	 * Keeps the given list without copying, so later changes made by the caller show up here, and
	 * passing null clears the field; every setter in this class follows the same rule.
	 */
	public void setPolicyType(List<StandEntity> policyType) {
		this.policyType = policyType;
	}
	public List<StandEntity> getPassIslandType() {
		return passIslandType;
	}
	public void setPassIslandType(List<StandEntity> passIslandType) {
		this.passIslandType = passIslandType;
	}
	public List<StandEntity> getAgreeType() {
		return agreeType;
	}
	public void setAgreeType(List<StandEntity> agreeType) {
		this.agreeType = agreeType;
	}
	public List<StandEntity> getZhouShanAgreeType() {
		return ZhouShanAgreeType;
	}
	public void setZhouShanAgreeType(List<StandEntity> zhouShanAgreeType) {
		// The field name starts with a capital letter and differs from the parameter only in case,
		// so the plain assignment targets the field without needing this.
		ZhouShanAgreeType = zhouShanAgreeType;
	}
	public List<StandEntity> getGashotRange() {
		return gashotRange;
	}
	public void setGashotRange(List<StandEntity> gashotRange) {
		this.gashotRange = gashotRange;
	}
	public List<StandEntity> getGasRateRange() {
		return gasRateRange;
	}
	public void setGasRateRange(List<StandEntity> gasRateRange) {
		this.gasRateRange = gasRateRange;
	}
	public List<StandEntity> getGasLiquidTemperatureRange() {
		return gasLiquidTemperatureRange;
	}
	public void setGasLiquidTemperatureRange(List<StandEntity> gasLiquidTemperatureRange) {
		this.gasLiquidTemperatureRange = gasLiquidTemperatureRange;
	}
	public List<StandEntity> getPriceRange() {
		return priceRange;
	}
	public void setPriceRange(List<StandEntity> priceRange) {
		this.priceRange = priceRange;
	}
	public List<StandEntity> getListStdOilRange() {
		return listStdOilRange;
	}
	public void setListStdOilRange(List<StandEntity> listStdOilRange) {
		this.listStdOilRange = listStdOilRange;
	}
	public List<StandEntity> getGashot() {
		return gashot;
	}
	public void setGashot(List<StandEntity> gashot) {
		this.gashot = gashot;
	}
	public List<StandEntity> getGasType() {
		return gasType;
	}
	public void setGasType(List<StandEntity> gasType) {
		this.gasType = gasType;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * From here on the pairs cover the earlier-declared fields and follow the same no-copy,
	 * null-when-unset rule as the pairs above.
	 */
	public List<StandEntity> getGasSourceArea() {
		return gasSourceArea;
	}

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

	/**
	 * ifAdjust carries no label of its own, but it is stored and returned exactly like the other
	 * lists.
	 */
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

	/**
	 * natureCode and stationType, like ifAdjust, are kept unlabeled and unchecked; any list,
	 * including an empty or null one, is accepted.
	 */
	public List<StandEntity> getNatureCode() {
		return natureCode;
	}
	public void setNatureCode(List<StandEntity> natureCode) {
		this.natureCode = natureCode;
	}
	/**
	 * Builds a one-line description of the object, mainly useful for logging and debugging.
	 */
	@Override
	public String toString() {
		// Fields are printed in declaration order from gasSourceArea through priceRange, and
		// passIslandType, agreeType, ZhouShanAgreeType and policyType are not part of the output.
		// A non-null list is rendered by its own toString, so how its items look depends on
		// StandEntity. For example, if only code is set to A1, the text starts
		// TradeStandardEntity{gasSourceArea=null, and later contains code='A1', version='null',
		// because concatenating a null String gives the word null.
		return "TradeStandardEntity{" +
				"gasSourceArea=" + gasSourceArea +
				", paymentMethod=" + paymentMethod +
				", moneyMethod=" + moneyMethod +
				", listTimeMethod=" + listTimeMethod +
				", listStdGap=" + listStdGap +
				", listStdOilGap=" + listStdOilGap +
				", listStdDelay=" + listStdDelay +
				", listStdRange=" + listStdRange +
				", listStdOilRange=" + listStdOilRange +
				", deliveryForm=" + deliveryForm +
				", voteType=" + voteType +
				", trusteeship=" + trusteeship +
				", ifAdjust=" + ifAdjust +
				", vehicleType=" + vehicleType +
				", gasLiquidTemperature=" + gasLiquidTemperature +
				", gasType=" + gasType +
				", gashot=" + gashot +
				", gasRate=" + gasRate +
				", stationType=" + stationType +
				", natureCode=" + natureCode +
				", code='" + code + '\'' +
				", version='" + version + '\'' +
				", gashotRange=" + gashotRange +
				", gasRateRange=" + gasRateRange +
				", gasLiquidTemperatureRange=" + gasLiquidTemperatureRange +
				", priceRange=" + priceRange +
				'}';
	}
}
