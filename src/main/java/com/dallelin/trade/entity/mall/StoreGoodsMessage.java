/*
 * Holds one store listing's data as a serializable bean. Every property is a String reached
 * through a plain getter and setter pair, with no conversion, validation or derived values.
 * Nothing in the class links one field to another, so the code that fills an instance decides
 * whether related fields agree, such as delivery begin and end dates, or a restricted-area code
 * and its name. Setters and getters can be called in any order, and a field that was never set
 * reads as null.
 */
package com.dallelin.trade.entity.mall;

import java.io.Serializable;

public class StoreGoodsMessage implements Serializable {

	/**
	 * Fixed version id for Java serialization. Changing it makes streams written with the old
	 * value fail to deserialize with an InvalidClassException, so keep it unless the serialized
	 * form is meant to break.
	 */
	private static final long serialVersionUID = 6217360242461500838L;

	/**
	 * Identity fields for the listing and its owning customer. Like every field here, they start
	 * as null and change only through their setters.
	 */
	private String goodsInstId;

	private String goodsInstName;

	private String customerId;

	private String companyName;

	private String gasSourcesId;

	private String gasSourcesName;

	private String gasSourcesType;

	/**
	 * Quantities are held as text rather than numbers, so a value such as "12.5" is stored and
	 * returned verbatim. Any arithmetic needs the caller to parse it first.
	 */
	private String goodsSurplyQuantity;

	private String goodsApplyType;

	/**
	 * The bounds of the delivery window are two separate strings with no format or ordering check.
	 * Setting one leaves the other untouched, so an end date earlier than the begin date is stored
	 * as given.
	 */
	private String goodsDeliveryBegdate;

	private String goodsDeliveryEnddate;

	private String goodsDeliveryCode;

	/**
	 * Prices, like quantities, are plain strings. No rounding, scale or currency handling happens
	 * on the way in or out.
	 */
	private String goodsGuidingPrice;

	/**
	 * Kept apart from goodsRestrictedAreaName further down. Setting one never updates the other,
	 * so both must be set for the code and the name to match.
	 */
	private String goodsRestrictedArea;

	private String gasSourcesRatio;

	private String gasHeatValue;

	private String gasLtempValue;

	private String density;

	private String methaneContent;

	private String gasSourcesReport;
	
	private String goodsQuantity;
	
	private String poorGasHead;
	
	private String poorOilHead;
	
	private String gasHeadDeal;
	
	private String oilHeadDeal;
	
	private String contractDeal;
	
	private String neededDeal;
	
	/**
	 * Delivery coordinates are two independent strings. Turning them into a map position needs
	 * both to be set and parsed by the caller.
	 */
	private String deliveAddrLongitude;
	
	private String deliveAddrLatitude;
	
	private String freightTemplate;
	
	private String goodsName;
	
	private String cifPrice;
	
	private String billType;
	
	private String paytype;
	
	private String companyType;
	
	private String disburseType;
	
	private String goodsId;
	
	private String goodsState;
	
	private String countyCode;
	
	private String goodsRestrictedAreaName;
	
	private String isOfficialAccount;
	
	private String remark;
	
	/**
	 * psRestrictedArea and ztRestrictedArea sit beside goodsRestrictedArea as separate values. The
	 * class never combines, compares or falls back between them.
	 */
	private String psRestrictedArea;

	private String ztRestrictedArea;
	
	private String customerMobile;
	
	/**
	 * Flag-like fields such as this one, trusteeship and isOfficialAccount are strings too. Tests
	 * on them must use string equality, for example "1".equals(getTrusteeship()), rather than a
	 * boolean check.
	 */
	private String unlimit;
	
	private String salesStatus;
	
	private String priceSetting;
	
	private String payMethod;

	/**
	 * The accessors follow JavaBean naming, which reflection-based mappers and serializers use to
	 * match property names to these fields. Renaming a getter or setter changes the property name
	 * those tools see, even though the field name stays the same.
	 */
	public String getPriceSetting() {
		return priceSetting;
	}

	public void setPriceSetting(String priceSetting) {
		this.priceSetting = priceSetting;
	}

	public String getSalesStatus() {
		return salesStatus;
	}

	public void setSalesStatus(String salesStatus) {
		this.salesStatus = salesStatus;
	}

	public String getUnlimit() {
		return unlimit;
	}

	public void setUnlimit(String unlimit) {
		this.unlimit = unlimit;
	}

	public String getZtRestrictedArea() {
		return ztRestrictedArea;
	}

	public void setZtRestrictedArea(String ztRestrictedArea) {
		this.ztRestrictedArea = ztRestrictedArea;
	}

	public String getPsRestrictedArea() {
		return psRestrictedArea;
	}

	public void setPsRestrictedArea(String psRestrictedArea) {
		this.psRestrictedArea = psRestrictedArea;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getGoodsRestrictedAreaName() {
		return goodsRestrictedAreaName;
	}

	public void setGoodsRestrictedAreaName(String goodsRestrictedAreaName) {
		this.goodsRestrictedAreaName = goodsRestrictedAreaName;
	}

	/**
	 * Fields declared here, after some of the accessors, behave exactly like those above. Where a
	 * field sits in the class body has no effect on access or default initialization.
	 */
	private String quoteStdTime;
	
	//交易模块跳转H5的url
	private String dealUrl;
	//挂牌详情页跳转H5的url
	private String dealDetailUrl;
	//是否委托(集团)代理签署(1表示是)
	private String trusteeship;
	
	/**
	 * Stored separately from customerId. Nothing in the class derives one from the other or checks
	 * that they belong together.
	 */
	private String customerSonId;

	public String getDealUrl() {
		return dealUrl;
	}

	public void setDealUrl(String dealUrl) {
		this.dealUrl = dealUrl;
	}

	public String getDealDetailUrl() {
		return dealDetailUrl;
	}

	public void setDealDetailUrl(String dealDetailUrl) {
		this.dealDetailUrl = dealDetailUrl;
	}

	public String getTrusteeship() {
		return trusteeship;
	}

	public void setTrusteeship(String trusteeship) {
		this.trusteeship = trusteeship;
	}
	
	public String getQuoteStdTime() {
		return quoteStdTime;
	}

	public void setQuoteStdTime(String quoteStdTime) {
		this.quoteStdTime = quoteStdTime;
	}

	public String getCustomerSonId() {
		return customerSonId;
	}

	public void setCustomerSonId(String customerSonId) {
		this.customerSonId = customerSonId;
	}

	/**
	 * Each setter stores the reference it is given, including null, and replaces any earlier
	 * value.
	 */
	public void setGoodsInstId(String goodsInstId) {
		this.goodsInstId = goodsInstId;
	}

	public void setGoodsInstName(String goodsInstName) {
		this.goodsInstName = goodsInstName;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setGasSourcesId(String gasSourcesId) {
		this.gasSourcesId = gasSourcesId;
	}

	public void setGasSourcesName(String gasSourcesName) {
		this.gasSourcesName = gasSourcesName;
	}

	public void setGasSourcesType(String gasSourcesType) {
		this.gasSourcesType = gasSourcesType;
	}

	public void setGoodsSurplyQuantity(String goodsSurplyQuantity) {
		this.goodsSurplyQuantity = goodsSurplyQuantity;
	}

	public void setGoodsApplyType(String goodsApplyType) {
		this.goodsApplyType = goodsApplyType;
	}

	public void setGoodsDeliveryBegdate(String goodsDeliveryBegdate) {
		this.goodsDeliveryBegdate = goodsDeliveryBegdate;
	}

	public void setGoodsDeliveryEnddate(String goodsDeliveryEnddate) {
		this.goodsDeliveryEnddate = goodsDeliveryEnddate;
	}

	public void setGoodsDeliveryCode(String goodsDeliveryCode) {
		this.goodsDeliveryCode = goodsDeliveryCode;
	}

	public void setGoodsGuidingPrice(String goodsGuidingPrice) {
		this.goodsGuidingPrice = goodsGuidingPrice;
	}

	public String getGoodsInstId() {
		return goodsInstId;
	}

	public String getGoodsInstName() {
		return goodsInstName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getGasSourcesId() {
		return gasSourcesId;
	}

	public String getGasSourcesName() {
		return gasSourcesName;
	}

	public String getGasSourcesType() {
		return gasSourcesType;
	}

	public String getGoodsSurplyQuantity() {
		return goodsSurplyQuantity;
	}

	public String getGoodsApplyType() {
		return goodsApplyType;
	}

	public String getGoodsDeliveryBegdate() {
		return goodsDeliveryBegdate;
	}

	public String getGoodsDeliveryEnddate() {
		return goodsDeliveryEnddate;
	}

	public String getGoodsDeliveryCode() {
		return goodsDeliveryCode;
	}

	public String getGoodsGuidingPrice() {
		return goodsGuidingPrice;
	}

	public String getGoodsRestrictedArea() {
		return goodsRestrictedArea;
	}

	public void setGoodsRestrictedArea(String goodsRestrictedArea) {
		this.goodsRestrictedArea = goodsRestrictedArea;
	}

	public String getGasSourcesRatio() {
		return gasSourcesRatio;
	}

	public void setGasSourcesRatio(String gasSourcesRatio) {
		this.gasSourcesRatio = gasSourcesRatio;
	}

	public String getGasHeatValue() {
		return gasHeatValue;
	}

	public void setGasHeatValue(String gasHeatValue) {
		this.gasHeatValue = gasHeatValue;
	}

	public String getGasLtempValue() {
		return gasLtempValue;
	}

	public void setGasLtempValue(String gasLtempValue) {
		this.gasLtempValue = gasLtempValue;
	}

	public String getDensity() {
		return density;
	}

	public void setDensity(String density) {
		this.density = density;
	}

	public String getMethaneContent() {
		return methaneContent;
	}

	public void setMethaneContent(String methaneContent) {
		this.methaneContent = methaneContent;
	}

	public String getGasSourcesReport() {
		return gasSourcesReport;
	}

	public void setGasSourcesReport(String gasSourcesReport) {
		this.gasSourcesReport = gasSourcesReport;
	}

	public String getGoodsQuantity() {
		return goodsQuantity;
	}

	public void setGoodsQuantity(String goodsQuantity) {
		this.goodsQuantity = goodsQuantity;
	}

	public String getPoorGasHead() {
		return poorGasHead;
	}

	public void setPoorGasHead(String poorGasHead) {
		this.poorGasHead = poorGasHead;
	}

	public String getPoorOilHead() {
		return poorOilHead;
	}

	public void setPoorOilHead(String poorOilHead) {
		this.poorOilHead = poorOilHead;
	}

	public String getGasHeadDeal() {
		return gasHeadDeal;
	}

	public void setGasHeadDeal(String gasHeadDeal) {
		this.gasHeadDeal = gasHeadDeal;
	}

	public String getOilHeadDeal() {
		return oilHeadDeal;
	}

	public void setOilHeadDeal(String oilHeadDeal) {
		this.oilHeadDeal = oilHeadDeal;
	}

	public String getContractDeal() {
		return contractDeal;
	}

	public void setContractDeal(String contractDeal) {
		this.contractDeal = contractDeal;
	}

	public String getNeededDeal() {
		return neededDeal;
	}

	public void setNeededDeal(String neededDeal) {
		this.neededDeal = neededDeal;
	}

	public String getDeliveAddrLongitude() {
		return deliveAddrLongitude;
	}

	public void setDeliveAddrLongitude(String deliveAddrLongitude) {
		this.deliveAddrLongitude = deliveAddrLongitude;
	}

	public String getDeliveAddrLatitude() {
		return deliveAddrLatitude;
	}

	public void setDeliveAddrLatitude(String deliveAddrLatitude) {
		this.deliveAddrLatitude = deliveAddrLatitude;
	}

	public String getFreightTemplate() {
		return freightTemplate;
	}

	public void setFreightTemplate(String freightTemplate) {
		this.freightTemplate = freightTemplate;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * Returns the stored cifPrice text unchanged, with no formatting or fallback when it is null.
	 */
	public String getCifPrice() {
		
		return cifPrice;
	}

	public void setCifPrice(String cifPrice) {
		this.cifPrice = cifPrice;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	public String getDisburseType() {
		return disburseType;
	}

	public void setDisburseType(String disburseType) {
		this.disburseType = disburseType;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsState() {
		return goodsState;
	}

	public void setGoodsState(String goodsState) {
		this.goodsState = goodsState;
	}

	public String getCountyCode() {
		return countyCode;
	}

	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}

	/**
	 * Despite the "is" prefix, this getter returns the String field. Bean tools therefore see a
	 * String property named isOfficialAccount, not a boolean property named officialAccount.
	 */
	public String getIsOfficialAccount() {
		return isOfficialAccount;
	}

	public void setIsOfficialAccount(String isOfficialAccount) {
		this.isOfficialAccount = isOfficialAccount;
	}

	/**
	 * Returns the mobile number exactly as it was set, with no masking or normalization.
	 */
	public String getCustomerMobile() {
		return customerMobile;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}
}
