package com.dallelin.trade.entity.publish;

import com.dallelin.trade.entity.gasSource.GasPlaceEntity;

import java.io.Serializable;

//	sourceType	源类型：01 码头 02 LNG工厂   不传默认为LNG   否   String(2)  06 CNG加工   单选
//	provinceCode	省级区域码    否  String(50)	山东省、陕西省等
//	soureceGasType	气源类型：01 LNG   02 CNG  不传默认为LNG   否   String(1)  01 LNG   02 CNG
//	gasifRatio	 气化率(动力工厂需要)  否  Number  本数无回车
//	heatValue	 热值(动力工厂需要)    否  Number  本数无回车
//	liquitTemperature	液位高度(动力工厂需要)  否  Number  本数无回车

public class GasResouceEntity extends GasPlaceEntity implements Serializable{
    /**
     * Every value is kept as a String, including the numeric ratio, heat value and level fields.
     */
    private String gasifRatio,heatValue,liquitTemperature,sourceType,provinceCode,soureceGasType;

    public String getSoureceGasType() {
        return soureceGasType;
    }

    public void setSoureceGasType(String soureceGasType) {
        this.soureceGasType = soureceGasType;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
    /**
     * Every field starts as an empty string, not null, so callers can read any of them without a
     * null check.
     */
    public GasResouceEntity(){
        gasifRatio="";heatValue="";liquitTemperature="";
        sourceType="";provinceCode="";soureceGasType="";
    }
    public String getGasifRatio() {
        return gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
    }

    public String getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(String heatValue) {
        this.heatValue = heatValue;
    }

    public String getLiquitTemperature() {
        return liquitTemperature;
    }

    public void setLiquitTemperature(String liquitTemperature) {
        this.liquitTemperature = liquitTemperature;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns this same instance, not a copy, so changes made through the result change this
     * object.
     */
    @Override
    public GasResouceEntity getValue() {
        return this;
    }
}
