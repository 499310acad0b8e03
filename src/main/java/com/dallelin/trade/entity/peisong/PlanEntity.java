/*
 * Serializable bean for one distribution plan record: plan and distribution IDs, goods, stations,
 * picking and planned delivery times, linked invoice and agreement IDs, status and several flags.
 * All of its fields are Strings, including those named as lists or maps, stored exactly as set
 * with no parsing or validation. Each getter and setter reads or writes only its own field, so no
 * value is derived from another and callers may fill them in any order.
 */
package com.dallelin.trade.entity.peisong;

import java.io.Serializable;

public class PlanEntity implements Serializable{
    private String orderNum;//金额
    private String goodsId;
    private String invoiceIds;//关联发货ids
    private String supplierFirmName;
    /**
     * stationNameList, stationList, hourPlanList, agreeDelIdList and invoiceIdList are single
     * Strings despite their names; any list inside them is encoded by callers, and this class
     * neither splits nor joins them.
     */
    private String stationNameList;
    private String stationId;
    /**
     * pickingTime and pickingTimeSort, declared further down, are separate fields; pickingTimeSort
     * is not computed from pickingTime, so code that sorts on it must set it explicitly.
     */
    private String pickingTime;
    private String pickingNum;
    private String updateTime;
    private String distributionId;
    private String distributionNo;
    /**
     * orderFirstNum and orderNum are independent Strings; nothing here compares them or totals one
     * from the other.
     */
    private String orderFirstNum;
    /**
     * invoiceIdList, invoiceId and invoiceIds are three separate fields; setting one leaves the
     * others unchanged, so code linking a plan to invoices must keep them consistent itself.
     */
    private String invoiceIdList;
    private String goodsType;
    private String planDeliveryTime;
    /**
     * dayPlanMap and distPlanForDay are also plain Strings, so any per-day or per-hour plan data
     * arrives as text and must be parsed by callers.
     */
    private String dayPlanMap;
    private String agreeId;
    private String invoiceId;
    /**
     * status and statusText are set independently; changing status does not refresh statusText, so
     * both need updating together.
     */
    private String status;
    private String statusText;
    /**
     * isSpecial, ifSeparateUnload and flag are Strings rather than booleans; an unset one reads as
     * null, and no allowed values are enforced.
     */
    private String isSpecial;
    private String agreeDelId;
    private String companyName;
    private String ifSeparateUnload;
    private String flag;
    private String hourPlanList;
    private String distPlanForDay;
    private String supCustomerId;
    /**
     * outSource, sourceId, sourceName and agreeSource are separate text fields with no link to one
     * another in this class.
     */
    private String outSource;
    private String stationName;
    private String stationList;
    private String agreeDelIdList;
    private String sourceName;

    private String goodsName;
    private String agreeSource;
    private String createTime;
    private String sourceId;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInvoiceIds() {
        return invoiceIds;
    }

    public void setInvoiceIds(String invoiceIds) {
        this.invoiceIds = invoiceIds;
    }

    public String getSupplierFirmName() {
        return supplierFirmName;
    }

    public void setSupplierFirmName(String supplierFirmName) {
        this.supplierFirmName = supplierFirmName;
    }

    public String getStationNameList() {
        return stationNameList;
    }

    public void setStationNameList(String stationNameList) {
        this.stationNameList = stationNameList;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getPickingTime() {
        return pickingTime;
    }

    public void setPickingTime(String pickingTime) {
        this.pickingTime = pickingTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPickingNum() {
        return pickingNum;
    }

    public void setPickingNum(String pickingNum) {
        this.pickingNum = pickingNum;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getDistributionNo() {
        return distributionNo;
    }

    public void setDistributionNo(String distributionNo) {
        this.distributionNo = distributionNo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getOrderFirstNum() {
        return orderFirstNum;
    }

    public void setOrderFirstNum(String orderFirstNum) {
        this.orderFirstNum = orderFirstNum;
    }

    public String getInvoiceIdList() {
        return invoiceIdList;
    }

    public void setInvoiceIdList(String invoiceIdList) {
        this.invoiceIdList = invoiceIdList;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getPlanDeliveryTime() {
        return planDeliveryTime;
    }

    public void setPlanDeliveryTime(String planDeliveryTime) {
        this.planDeliveryTime = planDeliveryTime;
    }

    public String getPickingTimeSort() {
        return pickingTimeSort;
    }

    public void setPickingTimeSort(String pickingTimeSort) {
        this.pickingTimeSort = pickingTimeSort;
    }

    /**
     * Declared among the accessors instead of with the other fields; Java lets the methods above
     * use it regardless of position, and like every field here it starts as null.
     */
    private String pickingTimeSort;

    public String getDayPlanMap() {
        return dayPlanMap;
    }

    public void setDayPlanMap(String dayPlanMap) {
        this.dayPlanMap = dayPlanMap;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns a String, so callers test isSpecial by comparing text rather than reading a boolean.
     */
    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getAgreeDelId() {
        return agreeDelId;
    }

    public void setAgreeDelId(String agreeDelId) {
        this.agreeDelId = agreeDelId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIfSeparateUnload() {
        return ifSeparateUnload;
    }

    public void setIfSeparateUnload(String ifSeparateUnload) {
        this.ifSeparateUnload = ifSeparateUnload;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    /**
     * Also declared between accessors; it behaves like any other field and is serialized by
     * default in the same way.
     */
    private String stationAddr;

    public String getHourPlanList() {
        return hourPlanList;
    }

    public void setHourPlanList(String hourPlanList) {
        this.hourPlanList = hourPlanList;
    }

    public String getDistPlanForDay() {
        return distPlanForDay;
    }

    public void setDistPlanForDay(String distPlanForDay) {
        this.distPlanForDay = distPlanForDay;
    }

    public String getSupCustomerId() {
        return supCustomerId;
    }

    public void setSupCustomerId(String supCustomerId) {
        this.supCustomerId = supCustomerId;
    }

    public String getOutSource() {
        return outSource;
    }

    public void setOutSource(String outSource) {
        this.outSource = outSource;
    }

    public String getStationList() {
        return stationList;
    }

    public void setStationList(String stationList) {
        this.stationList = stationList;
    }

    public String getAgreeDelIdList() {
        return agreeDelIdList;
    }

    public void setAgreeDelIdList(String agreeDelIdList) {
        this.agreeDelIdList = agreeDelIdList;
    }

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Like every setter here, it simply replaces the field; passing null clears goodsName.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
