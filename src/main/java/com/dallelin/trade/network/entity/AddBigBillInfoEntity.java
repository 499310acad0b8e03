package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.publish.StationDetailEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Carries one large-order request, pairing comma style id strings with their name strings and the
 * detailed lists for stations and gas sources.
 */
public class AddBigBillInfoEntity implements Serializable{

	/**
	 * Fixed serial id keeps previously serialized instances readable; changing it breaks
	 * deserialization of stored or passed copies.
	 */
	private static final long serialVersionUID = 3801338271047602272L;
	/** 省id  ***/
    private String areaProvince;
    
    /** 省名称  ***/
    private String areaProvinceName;
    
    /** 城镇id  ***/
    private String areaTown;
    
    /** 城市名称  ***/
    private String areaTownName;
    
    /** 需求量 ***/
    private String requirementNum;
    
    /** 站点 **/
    private String stationIds;
    /**
     * Names for the stations in stationIds; nothing here keeps the two strings in step, so callers
     * must update both together.
     */
    private String stationNames;
    /** 供气 **/
    private String sourceIds;
    /**
     * Names for the sources in sourceIds; like the station pair, the ids and names are set
     * independently and may disagree.
     */
    private String sourceNames;
    /**  备注 ***/
    private String remarkVal;
    /** 站点信息 ***/
	private List<StationDetailEntity> stationInfo;
    /**  气源 ***/
	private List<GasResouceForNetEntity> sourceInfo;
	/**
	 * @return the areaProvince
	 */
	public String getAreaProvince() {
		// All fields start null, unlike the gas source entity whose fields start as empty strings.
		return areaProvince;
	}
	/**
	 * @param areaProvince the areaProvince to set
	 */
	public void setAreaProvince(String areaProvince) {
		this.areaProvince = areaProvince;
	}
	/**
	 * @return the areaProvinceName
	 */
	public String getAreaProvinceName() {
		return areaProvinceName;
	}
	/**
	 * @param areaProvinceName the areaProvinceName to set
	 */
	public void setAreaProvinceName(String areaProvinceName) {
		this.areaProvinceName = areaProvinceName;
	}
	/**
	 * @return the areaTown
	 */
	public String getAreaTown() {
		return areaTown;
	}
	/**
	 * @param areaTown the areaTown to set
	 */
	public void setAreaTown(String areaTown) {
		this.areaTown = areaTown;
	}
	/**
	 * @return the areaTownName
	 */
	public String getAreaTownName() {
		return areaTownName;
	}
	/**
	 * @param areaTownName the areaTownName to set
	 */
	public void setAreaTownName(String areaTownName) {
		this.areaTownName = areaTownName;
	}
	/**
	 * @return the requirementNum
	 */
	public String getRequirementNum() {
		return requirementNum;
	}
	/**
	 * @param requirementNum the requirementNum to set
	 */
	public void setRequirementNum(String requirementNum) {
		this.requirementNum = requirementNum;
	}
	/**
	 * @return the stationIds
	 */
	public String getStationIds() {
		return stationIds;
	}
	/**
	 * @param stationIds the stationIds to set
	 */
	public void setStationIds(String stationIds) {
		this.stationIds = stationIds;
	}
	/**
	 * @return the stationNames
	 */
	public String getStationNames() {
		return stationNames;
	}
	/**
	 * @param stationNames the stationNames to set
	 */
	public void setStationNames(String stationNames) {
		this.stationNames = stationNames;
	}
	/**
	 * @return the sourceIds
	 */
	public String getSourceIds() {
		return sourceIds;
	}
	/**
	 * @param sourceIds the sourceIds to set
	 */
	public void setSourceIds(String sourceIds) {
		this.sourceIds = sourceIds;
	}
	/**
	 * @return the sourceNames
	 */
	public String getSourceNames() {
		return sourceNames;
	}
	/**
	 * @param sourceNames the sourceNames to set
	 */
	public void setSourceNames(String sourceNames) {
		this.sourceNames = sourceNames;
	}
	/**
	 * @return the remarkVal
	 */
	public String getRemarkVal() {
		return remarkVal;
	}
	/**
	 * @param remarkVal the remarkVal to set
	 */
	public void setRemarkVal(String remarkVal) {
		this.remarkVal = remarkVal;
	}
	/**
	 * @return the stationInfo
	 */
	public List<StationDetailEntity> getStationInfo() {
		// Returns the stored list itself, so changes by the caller show up in this entity.
		return stationInfo;
	}
	/**
	 * @param stationInfo the stationInfo to set
	 */
	public void setStationInfo(List<StationDetailEntity> stationInfo) {
		this.stationInfo = stationInfo;
	}
	/**
	 * @return the sourceInfo
	 */
	public List<GasResouceForNetEntity> getSourceInfo() {
		// Returns the stored list itself; the caller shares it with this entity.
		return sourceInfo;
	}
	/**
	 * @param sourceInfo the sourceInfo to set
	 */
	public void setSourceInfo(List<GasResouceForNetEntity> sourceInfo) {
		this.sourceInfo = sourceInfo;
	}
	@Override
	public String toString() {
		// Prints every field including both lists, so the output grows with the number of stations
		// and sources.
		return "AddBigBillInfoEntity [areaProvince=" + areaProvince
				+ ", areaProvinceName=" + areaProvinceName + ", areaTown="
				+ areaTown + ", areaTownName=" + areaTownName
				+ ", requirementNum=" + requirementNum + ", stationIds="
				+ stationIds + ", stationNames=" + stationNames + ", sourceIds="
				+ sourceIds + ", sourceNames=" + sourceNames + ", remarkVal="
				+ remarkVal + ", stationInfo=" + stationInfo + ", sourceInfo="
				+ sourceInfo + "]";
	}
    
    
}
