/*
 * Serializable bean for one order bill's price and settlement figures: bill and detail IDs,
 * agreed, actual and settled values, press prices and times, weights, goods and other prices,
 * totals, a seller remark and a load-limit switch with its adjustment mode and float price. Apart
 * from freight (an int) and limitLoad (a boolean), every value is a String kept exactly as set,
 * with no parsing, validation or derived total. Each getter and setter only reads or writes its
 * own field, so fields can be filled in any order and are read back unchanged.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

public class PriceBaseInfo implements Serializable{
	/**
	 * The fields from here to subtotal are Strings that this class never parses or checks, so a
	 * value like billTotal may be null, empty or non-numeric and must be converted by the caller
	 * before any arithmetic.
	 */
	private String actualPoorGas;
	private String 	agreePoorGas;
	private String 	agreePressTime;
	private String	billDetailsId;
	private String 	billTotal;
	private String 	orderBillId;
	private String 	otherPrice;
	private String 	pressPrice;
	private String 	realGoodsPrice;
	private String 	realSettleSuttle;
	private String 	remarkSeller;
	private String 	settlePoorGas;
	private String 	settlePressTime;
	private String 	settleSuttle;
	private String 	subtotal;
	
	
	/**
	 * These five are also independent Strings; for instance pressAmount is not computed from
	 * settlePressPrice or the press times, so each must be set on its own.
	 */
	private String pressAmount;// 压车费
	private String settlePressPrice;// 压车单价
	private String settleGasPrice;//CNG单价
	private String loadSuttle;//装货重量
	private String unloadSuttle;//卸货重量
	
	/**
	 * Unlike the price fields, freight is a primitive int: it starts at 0 rather than null, so an
	 * unset freight reads as zero, and it holds whole numbers only.
	 */
	private int freight;// 运费
	/**
	 * Primitive boolean, false until set; limitLoadResult and limitLoadFloatPrice are stored
	 * whether or not this switch is on, since nothing here ties them together.
	 */
	private boolean limitLoad;    //限载超限开关
	private String limitLoadResult;//限载调价的方式
	private String limitLoadFloatPrice;//限载上浮价格
	
	
	/**
	 * Named isLimitLoad rather than getLimitLoad, following the JavaBeans rule for primitive
	 * boolean getters, so the derived property name is limitLoad.
	 */
	public boolean isLimitLoad() {
		return limitLoad;
	}
	public void setLimitLoad(boolean limitLoad) {
		this.limitLoad = limitLoad;
	}
	public String getLimitLoadResult() {
		return limitLoadResult;
	}
	public void setLimitLoadResult(String limitLoadResult) {
		this.limitLoadResult = limitLoadResult;
	}
	public String getLimitLoadFloatPrice() {
		return limitLoadFloatPrice;
	}
	public void setLimitLoadFloatPrice(String limitLoadFloatPrice) {
		this.limitLoadFloatPrice = limitLoadFloatPrice;
	}
	public int getFreight() {
		return freight;
	}
	/**
	 * Takes an int, so a fractional freight must be rounded or truncated by the caller before it
	 * is set here.
	 */
	public void setFreight(int freight) {
		this.freight = freight;
	}
	public String getPressAmount() {
		return pressAmount;
	}
	public void setPressAmount(String pressAmount) {
		this.pressAmount = pressAmount;
	}
	public String getSettlePressPrice() {
		return settlePressPrice;
	}
	public void setSettlePressPrice(String settlePressPrice) {
		this.settlePressPrice = settlePressPrice;
	}
	public String getSettleGasPrice() {
		return settleGasPrice;
	}
	public void setSettleGasPrice(String settleGasPrice) {
		this.settleGasPrice = settleGasPrice;
	}
	public String getLoadSuttle() {
		return loadSuttle;
	}
	public void setLoadSuttle(String loadSuttle) {
		this.loadSuttle = loadSuttle;
	}
	public String getUnloadSuttle() {
		return unloadSuttle;
	}
	public void setUnloadSuttle(String unloadSuttle) {
		this.unloadSuttle = unloadSuttle;
	}
	public String getActualPoorGas() {
		return actualPoorGas;
	}
	public void setActualPoorGas(String actualPoorGas) {
		this.actualPoorGas = actualPoorGas;
	}
	public String getAgreePoorGas() {
		return agreePoorGas;
	}
	public void setAgreePoorGas(String agreePoorGas) {
		this.agreePoorGas = agreePoorGas;
	}
	public String getAgreePressTime() {
		return agreePressTime;
	}
	public void setAgreePressTime(String agreePressTime) {
		this.agreePressTime = agreePressTime;
	}
	public String getBillDetailsId() {
		return billDetailsId;
	}
	public void setBillDetailsId(String billDetailsId) {
		this.billDetailsId = billDetailsId;
	}
	public String getBillTotal() {
		return billTotal;
	}
	public void setBillTotal(String billTotal) {
		this.billTotal = billTotal;
	}
	public String getOrderBillId() {
		return orderBillId;
	}
	public void setOrderBillId(String orderBillId) {
		this.orderBillId = orderBillId;
	}
	public String getOtherPrice() {
		return otherPrice;
	}
	public void setOtherPrice(String otherPrice) {
		this.otherPrice = otherPrice;
	}
	public String getPressPrice() {
		return pressPrice;
	}
	public void setPressPrice(String pressPrice) {
		this.pressPrice = pressPrice;
	}
	public String getRealGoodsPrice() {
		return realGoodsPrice;
	}
	public void setRealGoodsPrice(String realGoodsPrice) {
		this.realGoodsPrice = realGoodsPrice;
	}
	public String getRealSettleSuttle() {
		return realSettleSuttle;
	}
	public void setRealSettleSuttle(String realSettleSuttle) {
		this.realSettleSuttle = realSettleSuttle;
	}
	public String getRemarkSeller() {
		return remarkSeller;
	}
	public void setRemarkSeller(String remarkSeller) {
		this.remarkSeller = remarkSeller;
	}
	public String getSettlePoorGas() {
		return settlePoorGas;
	}
	public void setSettlePoorGas(String settlePoorGas) {
		this.settlePoorGas = settlePoorGas;
	}
	public String getSettlePressTime() {
		return settlePressTime;
	}
	public void setSettlePressTime(String settlePressTime) {
		this.settlePressTime = settlePressTime;
	}
	public String getSettleSuttle() {
		return settleSuttle;
	}
	public void setSettleSuttle(String settleSuttle) {
		this.settleSuttle = settleSuttle;
	}
	public String getSubtotal() {
		return subtotal;
	}
	/**
	 * As with every other total here, subtotal is stored as given and never recomputed from the
	 * bill's prices or weights.
	 */
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}
	
	
	

	
	
}
