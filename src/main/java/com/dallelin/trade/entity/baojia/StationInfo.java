/*
 * Carries one station record as fifteen String fields, each with a plain getter and setter and no
 * parsing or checks, so sumStorages, warnNum and uptime are text that callers must convert. clone
 * copies every field into a new instance through the setters, while toString prints only seven of
 * them.
 */
package com.dallelin.trade.entity.baojia;

import java.io.Serializable;

public class StationInfo implements Serializable,Cloneable{
	private String delId;

	public String getDelId() {
		return delId;
	}

	public void setDelId(String delId) {
		this.delId = delId;
	}

	private String stationId;

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	private String stationMainid;

	public String getStationMainid() {
		return stationMainid;
	}

	public void setStationMainid(String stationMainid) {
		this.stationMainid = stationMainid;
	}

	private String basicType;


	public String getBasicType() {
		return basicType;
	}

	public void setBasicType(String basicType) {
		this.basicType = basicType;
	}

	private String uptime;

	public String getUptime() {
		return uptime;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}


	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private String sumStorages;

	public String getSumStorages() {
		return sumStorages;
	}

	public void setSumStorages(String sumStorages) {
		this.sumStorages = sumStorages;
	}

	private String storages;

	public String getStorages() {
		return storages;
	}

	public void setStorages(String storages) {
		this.storages = storages;
	}

	private String warnNum;

	public String getWarnNum() {
		return warnNum;
	}

	public void setWarnNum(String warnNum) {
		this.warnNum = warnNum;
	}

	private String basicId;

	public String getBasicId() {
		return basicId;
	}

	public void setBasicId(String basicId) {
		this.basicId = basicId;
	}

	/**
	 * basicName starts as a fixed non-null text, so getBasicName returns it until setBasicName
	 * runs, and passing null replaces it with null.
	 */
	private String basicName = "某某加气站";

	public String getBasicName() {
		return basicName;
	}

	public void setBasicName(String basicName) {
		this.basicName = basicName;
	}

	private String stationAddr;

	public String getStationAddr() {
		return stationAddr;
	}

	public void setStationAddr(String stationAddr) {
		this.stationAddr = stationAddr;
	}

	private String stationName;

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	private String basicProvince;

	public String getBasicProvince() {
		return basicProvince;
	}

	public void setBasicProvince(String basicProvince) {
		this.basicProvince = basicProvince;
	}

	private String basicCity;

	public String getBasicCity() {
		return basicCity;
	}

	public void setBasicCity(String basicCity) {
		this.basicCity = basicCity;
	}

	/**
	 * Shows sumStorages, storages, warnNum, basicId, basicName, type and uptime only; ids such as
	 * stationId and delId, station name, address, province and city never appear in it.
	 */
	@Override
	public String toString() {
		return "StationInfo{" +
				"sumStorages='" + sumStorages + '\'' +
				", storages='" + storages + '\'' +
				", warnNum='" + warnNum + '\'' +
				", basicId='" + basicId + '\'' +
				", basicName='" + basicName + '\'' +
				", type='" + type + '\'' +
				", uptime='" + uptime + '\'' +
				'}';
	}

	/**
	 * Protected, so only this package and subclasses can call it; the copy shares the same String
	 * references, which is enough because Strings are immutable. A field added to the class must
	 * be copied here too, or the copy keeps that field's default.
	 */
	@Override
	protected StationInfo clone() throws CloneNotSupportedException {
		// The result of super.clone() is discarded; the call only runs Object's Cloneable check,
		// which passes because the class implements Cloneable.
		super.clone();
		StationInfo si = new StationInfo();
		si.setStorages(storages);
		si.setType(type);
		si.setBasicId(basicId);
		si.setBasicName(basicName);
		si.setSumStorages(sumStorages);
		si.setWarnNum(warnNum);
		si.setUptime(uptime);
		si.setBasicProvince(basicProvince);
		si.setBasicCity(basicCity);
		si.setDelId(delId);
		si.setStationId(stationId);
		si.setStationMainid(stationMainid);
		si.setStationName(stationName);
		si.setStationAddr(stationAddr);
		si.setBasicType(basicType);
		return si;
	}
}
