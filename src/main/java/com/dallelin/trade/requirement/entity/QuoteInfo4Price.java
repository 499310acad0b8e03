/*
 * Serializable view model for one quoting station's price. It holds the price, station and source
 * names, station id, supply amount and three flags. The flags are plain booleans that default to
 * false, so an instance marks nothing as quoted, dealt or lowest until a caller sets it. The flag
 * accessors follow the bean convention isX and setX, so the setters drop the "is" prefix.
 */
package com.dallelin.trade.requirement.entity;

import java.io.Serializable;

public class QuoteInfo4Price implements Serializable{

	private String cifcost;
	private String stationName;//报价单位名称
	private String sourceName;//供应气源名称
	private String stationId;
	private boolean isQuoted;//是否是最新报价单位 数据里面有  显示 最新报价但未确认 不能选择
	private boolean isDeal;//是否是最近报价的电站   提供给外部的最近报价的选中
	private boolean isLowest;//是否是最低

	public String getSupplyNum() {
		return supplyNum;
	}

	public void setSupplyNum(String supplyNum) {
		this.supplyNum = supplyNum;
	}

	/**
	 * Declared below its accessors but handled like the other String fields; it is null until set.
	 */
	private String supplyNum;


	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public boolean isDeal() {
		return isDeal;
	}

	public void setDeal(boolean deal) {
		isDeal = deal;
	}

	public boolean isQuoted() {
		return isQuoted;
	}

	public void setQuoted(boolean quoted) {
		isQuoted = quoted;
	}

	public String getCifcost() {
		return cifcost;
	}
	public void setCifcost(String cifcost) {
		this.cifcost = cifcost;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public boolean isLowest() {
		return isLowest;
	}

	public void setLowest(boolean lowest) {
		isLowest = lowest;
	}

}
