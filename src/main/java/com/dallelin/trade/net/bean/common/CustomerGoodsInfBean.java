/*
 * Serializable description of one goods item and its gas source. It holds ids linking the quote,
 * the goods, the parent goods and the application records, the source name and type, units and
 * packing data, and gas quality figures such as density, ratio and heat values. Every field is a
 * plain string with its own getter and setter. As a SelectShowEntity it overrides getName to give
 * sourceName and getValue to give this same object.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

/**
 * 询单/气源型品目申请 / 品目详情
 */
public class CustomerGoodsInfBean extends SelectShowEntity implements Serializable {
    /**
     * Placed before its field, which is legal because Java class members may appear in any order;
     * it reads gasSourcesTypeName, declared further down.
     */
    public String getGasSourcesTypeName() {
        return gasSourcesTypeName;
    }

    public void setGasSourcesTypeName(String gasSourcesTypeName) {
        this.gasSourcesTypeName = gasSourcesTypeName;
    }

    /**
     * 报价表id
     */
    private String productId;

    /**
     * 气源类型名称
     */
    private String gasSourcesTypeName;

    /**
     * 省份
     */
    private String provinceCode;


    /**
     * 商品ID
     */
    private String goodsId;

    /**
     * 品目申请表ID
     */
    private String cgoodsId;

    /**
     * Every new instance starts with P10001 here, and setCls_id can overwrite it. It is the only
     * field in the class with a non-null starting value; all the others begin as null.
     */
    private String cls_id = "P10001";

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * provinceCode is only stored and returned; no check of its format happens in this class.
     */
    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * 密度
     */
    private String density;

    /**
     * 气源类别ID
     */
    private String soureceGasType;

    /**
     * 气源类别名称
     */
    private String sourceGasTypeName;

    /**
     * 气源Id
     */
    private String sourceId;

    /**
     * soureceGasType holds the category id and sourceGasTypeName holds its name. The two are set
     * separately and nothing keeps them in step, so a caller that changes one must update the
     * other.
     */
    public String getSoureceGasType() {
        return soureceGasType;
    }

    public void setSoureceGasType(String soureceGasType) {
        this.soureceGasType = soureceGasType;
    }

    public String getSourceGasTypeName() {
        return sourceGasTypeName;
    }

    public void setSourceGasTypeName(String sourceGasTypeName) {
        this.sourceGasTypeName = sourceGasTypeName;
    }

    /**
     * Gives sourceName, not goodsName, as the name for the SelectShowEntity contract. It returns
     * null until setSourceName is called.
     */
    @Override
    public String getName() {
        return sourceName;
    }

    /**
     * Returns this same object, typed as CustomerGoodsInfBean, so a caller holding the base type
     * gets the full bean back without a copy.
     */
    @Override
    public CustomerGoodsInfBean getValue() {
        return this;
    }

    /**
     * 气源名称
     */
    private String sourceName;

    /**
     * 气源产品名称
     */
    private String goodsName;

    /**
     * 父商品Id
     */
    private String pgoodsId;

    /**
     * 规格型号
     */
    private String goodsSpecifications;

    /**
     * 单位
     */
    private String meteringUnit;

    /**
     * 销售单位
     */
    private String packingUnit;

    /**
     * 分属品目分类
     */
    private String gclsId;


    /**
     * 销售单位单价
     */
    private String packingNum;

    //气源类型
    private String gasSourcesType;
    //气源占比
    private String gasSourcesRatio;
    // 低热值
    private String gasLtempValue;
    //高热值
    private String gasHeatValue;
    //热值单位
    private String gasHeatValueUnit;
    //总成分报告文件
    private String gasSourcesReport;
    // 总报告id
    private String reportId;

    /**
     * goodsSpecifications, gclsId, meteringUnit and packingUnit are stored exactly as given and
     * returned unchanged.
     */
    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    public String getGclsId() {
        return gclsId;
    }

    public void setGclsId(String gclsId) {
        this.gclsId = gclsId;
    }

    public String getMeteringUnit() {
        return meteringUnit;
    }

    public void setMeteringUnit(String meteringUnit) {
        this.meteringUnit = meteringUnit;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    /**
     * packingNum holds the price per sales unit as a string. It is not parsed here, so callers
     * must convert it and handle null or non-numeric text themselves.
     */
    public String getPackingNum() {
        return packingNum;
    }

    public void setPackingNum(String packingNum) {
        this.packingNum = packingNum;
    }

    /**
     * cgoodsId points to the application record. It is separate from goodsId and from pgoodsId,
     * the parent goods, and setting one never fills in the others.
     */
    public String getCgoodsId() {
        return cgoodsId;
    }

    public void setCgoodsId(String cgoodsId) {
        this.cgoodsId = cgoodsId;
    }

    /**
     * Density is kept as a string with no unit or range check.
     */
    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getCls_id() {
        return cls_id;
    }

    public void setCls_id(String cls_id) {
        this.cls_id = cls_id;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPgoodsId() {
        return pgoodsId;
    }

    public void setPgoodsId(String pgoodsId) {
        this.pgoodsId = pgoodsId;
    }


    /**
     * gasSourcesType and gasSourcesRatio are separate free strings, and nothing ties a ratio to
     * any particular type.
     */
    public String getGasSourcesType() {
        return gasSourcesType;
    }

    public void setGasSourcesType(String gasSourcesType) {
        this.gasSourcesType = gasSourcesType;
    }

    public String getGasSourcesRatio() {
        return gasSourcesRatio;
    }

    public void setGasSourcesRatio(String gasSourcesRatio) {
        this.gasSourcesRatio = gasSourcesRatio;
    }

    /**
     * The low and high heat values are free strings. Their unit is kept separately in
     * gasHeatValueUnit, so that unit must be read alongside the values.
     */
    public String getGasLtempValue() {
        return gasLtempValue;
    }

    public void setGasLtempValue(String gasLtempValue) {
        this.gasLtempValue = gasLtempValue;
    }

    public String getGasHeatValue() {
        return gasHeatValue;
    }

    public void setGasHeatValue(String gasHeatValue) {
        this.gasHeatValue = gasHeatValue;
    }

    public String getGasHeatValueUnit() {
        return gasHeatValueUnit;
    }

    public void setGasHeatValueUnit(String gasHeatValueUnit) {
        this.gasHeatValueUnit = gasHeatValueUnit;
    }

    /**
     * gasSourcesReport holds the overall composition report file and reportId holds that report's
     * id. They are set independently and are not cross-checked.
     */
    public String getGasSourcesReport() {
        return gasSourcesReport;
    }

    public void setGasSourcesReport(String gasSourcesReport) {
        this.gasSourcesReport = gasSourcesReport;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
