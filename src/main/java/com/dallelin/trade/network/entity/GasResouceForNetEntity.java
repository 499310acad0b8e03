package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class GasResouceForNetEntity implements Serializable{
	/**
	 * Every field starts as an empty string, so getters return "" rather than null when nothing
	 * was set, unless a setter stores null.
	 */
	private String gasifRatio ="";
    /**
     * Numeric looking values such as heat value are held as text, so callers parse them and handle
     * bad input.
     */
    private String heatValue ="";
    private String liquitTemperature ="";
    private String sourcesType ="";
    private String sourceName ="";
    /**
     * Source id and name are set separately; nothing keeps them matched.
     */
    private String sourceId ="";
	/**
	 * @return the gasifRatio
	 */
	public String getGasifRatio() {
		return gasifRatio;
	}
	/**
	 * @param gasifRatio the gasifRatio to set
	 */
	public void setGasifRatio(String gasifRatio) {
		this.gasifRatio = gasifRatio;
	}
	/**
	 * @return the heatValue
	 */
	public String getHeatValue() {
		return heatValue;
	}
	/**
	 * @param heatValue the heatValue to set
	 */
	public void setHeatValue(String heatValue) {
		this.heatValue = heatValue;
	}
	/**
	 * @return the liquitTemperature
	 */
	public String getLiquitTemperature() {
		return liquitTemperature;
	}
	/**
	 * @param liquitTemperature the liquitTemperature to set
	 */
	public void setLiquitTemperature(String liquitTemperature) {
		this.liquitTemperature = liquitTemperature;
	}
	/**
	 * @return the sourcesType
	 */
	public String getSourcesType() {
		return sourcesType;
	}
	/**
	 * @param sourcesType the sourcesType to set
	 */
	public void setSourcesType(String sourcesType) {
		this.sourcesType = sourcesType;
	}
	/**
	 * @return the sourceName
	 */
	public String getSourceName() {
		return sourceName;
	}
	/**
	 * @param sourceName the sourceName to set
	 */
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	/**
	 * @return the sourceId
	 */
	public String getSourceId() {
		return sourceId;
	}
	/**
	 * @param sourceId the sourceId to set
	 */
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
    
    
}
