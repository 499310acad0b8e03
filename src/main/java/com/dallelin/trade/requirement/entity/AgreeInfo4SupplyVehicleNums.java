/*
 * Serializable holder for one per-station line of an agreed quote. It carries a row id, the
 * quoting unit's source id, a guide price, a station id, a vehicle count, a quoted price and a
 * supply amount. Every value is kept as a raw String, numeric ones included, with no parsing or
 * validation. Callers must convert and check the values themselves. AgreeQuoteInfo carries a list
 * of these objects, one per station line.
 */
package com.dallelin.trade.requirement.entity;

import java.io.Serializable;

public class AgreeInfo4SupplyVehicleNums implements Serializable{
	public String getDelId() {
		return delId;
	}
	public void setDelId(String delId) {
		this.delId = delId;
	}
	private String delId;
	private String qSourceId;//qSourceId(string): 报价单位气源id ,
	private String suggestSalePrice;//suggestSalePrice(string): 指导价 ,
	private String  qStationId;//qStationId(string): 用气电站id ,
	private String supplyVehicleNum;//supplyVehicleNum(string): 用气单位数量
	private String cifcost;//cifcost(string): 报价价格
	private String supplyNum;//supplyNum(string): 供应量
	public String getqSourceId() {
		return qSourceId;
	}
	public void setqSourceId(String qSourceId) {
		this.qSourceId = qSourceId;
	}
	public String getSuggestSalePrice() {
		return suggestSalePrice;
	}
	public void setSuggestSalePrice(String suggestSalePrice) {
		this.suggestSalePrice = suggestSalePrice;
	}
	public String getqStationId() {
		return qStationId;
	}
	public void setqStationId(String qStationId) {
		this.qStationId = qStationId;
	}
	public String getSupplyVehicleNum() {
		return supplyVehicleNum;
	}
	public void setSupplyVehicleNum(String supplyVehicleNum) {
		this.supplyVehicleNum = supplyVehicleNum;
	}
	public String getCifcost() {
		return cifcost;
	}
	public void setCifcost(String cifcost) {
		this.cifcost = cifcost;
	}
	public String getSupplyNum() {
		return supplyNum;
	}
	public void setSupplyNum(String supplyNum) {
		this.supplyNum = supplyNum;
	}
}
