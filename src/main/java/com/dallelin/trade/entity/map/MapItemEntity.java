/*
 * Carries one map point as plain strings: province, city and area names, a source name, today's
 * and tomorrow's prices, a floats value, a creation time and an X/Y location. Every field is a
 * String with a matching getter and setter, so callers must parse any number themselves, and
 * fields that are never set stay null.
 */
package com.dallelin.trade.entity.map;

import java.io.Serializable;

public class MapItemEntity implements Serializable {

    private String provinceName;
    private String sourceName;
    private String areaName;
    private String todayPrice;
    private String cityName;
    private String createTime;
    /**
     * Held as text like the prices; no parsing, sign handling or rounding happens here.
     */
    private String floats;
    /**
     * The Y and X coordinates are separate strings; this class never parses them or checks their
     * range.
     */
    private String locationY;
    private String locationX;
    /**
     * The field and its accessors are spelled tommorrow, and any mapping by name to this class
     * must use that exact spelling.
     */
    private String tommorrowPrice;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFloats() {
        return floats;
    }

    public void setFloats(String floats) {
        this.floats = floats;
    }

    public String getLocationY() {
        return locationY;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public String getLocationX() {
        return locationX;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public String getTommorrowPrice() {
        return tommorrowPrice;
    }

    public void setTommorrowPrice(String tommorrowPrice) {
        this.tommorrowPrice = tommorrowPrice;
    }
}
