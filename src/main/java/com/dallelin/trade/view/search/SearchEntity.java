/*
 * Holds the filter values for fuzzy searches as a plain mutable bean. Every field is a String that
 * stays null until its setter runs, each setter stores its argument unchanged, and each getter
 * returns that same value with no parsing, trimming or validation. A caller fills only the fields
 * a given search needs, so code that reads this object has to handle null for any field that was
 * never set.
 */
package com.dallelin.trade.view.search;

/**
 * 模糊查询的Entity
 */
public class SearchEntity {
    /**
     * Kept as text, so no numeric or format check applies to the identifier.
     */
    private String id;
    /**
     * The start and end values are independent Strings: nothing checks that they parse as dates or
     * that the start comes before the end.
     */
    private String startdate; // 起始日期
    private String enddate; // 结束日期

    /**
     * A second start/end pair, stored separately from startdate and enddate; setting one pair
     * never changes the other.
     */
    private String startdate2;
    private String enddate2;

    //-------------------------售货易参数------------------
    private String qiyuan; // 车队企业
    private String xieqi; // 卸气站
    /**
     * Fields from here to city sit under one heading but are stored and read no differently from
     * the rest of the class.
     */
    private String username;
    private String taskNo;
    private String truckNo;
    private String deliveryMode;//配送方式
    private String agreeNo;//合同编号
    private String province;
    private String city;

    //---------------------合同表参数----------------------
    private String numberType; //合同状态
    private String numberStr;
    private String agreeType;//合同类型
    private String agreeSource;//合同来源
    /**
     * Stored apart from factoryBuyerName below, so nothing keeps the id and the name referring to
     * the same customer.
     */
    private String factoryBuyerId;//工业客户

    //----------------------订单表参数---------------------
    private String arriveDatetimeBegin; // 要求起始到货时间
    private String arriveDatetimeEnd; // 要求截至到货时间
    /**
     * This range is separate from the required-arrival pair above; a search can set either range,
     * both or neither.
     */
    private String beginArrivalTime; // 预计起始到货时间
    private String endArrivalTime; // 预计截至到货时间
    private String orderDetailStatus;
    /**
     * Despite the plural names, orderSources, orderTypes and orderTags each hold one String, and
     * this class never splits it into parts.
     */
    private String orderSources;//订单来源
    private String orderTypes;//订单类型
    private String orderTags;//订单标识

    //-----------------------任务与订单参数--------------------
    private String factoryBuyerName;
    private String reqNo;
    /**
     * Unlike the other ranges, which use a begin field and an end field, the whole creation range
     * is kept in one String exactly as the caller supplied it.
     */
    private String createTimeRange; // 创建日期范围

    //------------------------过泊上岛参数-------------------
    private String lowerIslandTimeBegin; // 泊位上岛起始时间
    private String lowerIslandTimeEnd; // 泊位上岛截至时间

    //-------------------------公用参数-------------------
    private String buyerName;
    private String stationName;
    private String goodsName;
    private String goodsInstCode;
    private String clsCode;
    private String sellerName;

    //定价模式
    private String lockPriceStatus;

    public String getLowerIslandTimeBegin() {
        return lowerIslandTimeBegin;
    }

    /**
     * Storing the caller's reference directly is harmless because String is immutable, so later
     * changes elsewhere can't alter the stored value.
     */
    public void setLowerIslandTimeBegin(String lowerIslandTimeBegin) {
        this.lowerIslandTimeBegin = lowerIslandTimeBegin;
    }

    public String getLowerIslandTimeEnd() {
        return lowerIslandTimeEnd;
    }

    public void setLowerIslandTimeEnd(String lowerIslandTimeEnd) {
        this.lowerIslandTimeEnd = lowerIslandTimeEnd;
    }

    public String getOrderTags() {
        return orderTags;
    }

    public void setOrderTags(String orderTags) {
        this.orderTags = orderTags;
    }

    public String getArriveDatetimeBegin() {
        return arriveDatetimeBegin;
    }

    public void setArriveDatetimeBegin(String arriveDatetimeBegin) {
        this.arriveDatetimeBegin = arriveDatetimeBegin;
    }

    public String getArriveDatetimeEnd() {
        return arriveDatetimeEnd;
    }

    public void setArriveDatetimeEnd(String arriveDatetimeEnd) {
        this.arriveDatetimeEnd = arriveDatetimeEnd;
    }

    public String getNumberStr() {
        return numberStr;
    }

    /**
     * Stores the value independently of numberType; setting one leaves the other untouched.
     */
    public void setNumberStr(String numberStr) {
        this.numberStr = numberStr;
    }

    public String getNumberType() {
        return numberType;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    public String getBeginArrivalTime() {
        return beginArrivalTime;
    }

    public void setBeginArrivalTime(String beginArrivalTime) {
        this.beginArrivalTime = beginArrivalTime;
    }

    public String getEndArrivalTime() {
        return endArrivalTime;
    }

    public void setEndArrivalTime(String endArrivalTime) {
        this.endArrivalTime = endArrivalTime;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getClsCode() {
        return clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }


    public String getGoodsInstCode() {
        return goodsInstCode;
    }

    public void setGoodsInstCode(String goodsInstCode) {
        this.goodsInstCode = goodsInstCode;
    }


    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getCreateTimeRange() {
        return createTimeRange;
    }

    /**
     * Whatever text the caller passes, including null or an empty string, is kept as is and handed
     * back unchanged by getCreateTimeRange.
     */
    public void setCreateTimeRange(String createTimeRange) {
        this.createTimeRange = createTimeRange;
    }

    public String getOrderDetailStatus() {
        return orderDetailStatus;
    }

    public void setOrderDetailStatus(String orderDetailStatus) {
        this.orderDetailStatus = orderDetailStatus;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public String getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
    }

    public String getOrderSources() {
        return orderSources;
    }

    public void setOrderSources(String orderSources) {
        this.orderSources = orderSources;
    }

    public String getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(String orderTypes) {
        this.orderTypes = orderTypes;
    }

    public String getFactoryBuyerName() {
        return factoryBuyerName;
    }

    public void setFactoryBuyerName(String factoryBuyerName) {
        this.factoryBuyerName = factoryBuyerName;
    }

    public String getFactoryBuyerId() {
        return factoryBuyerId;
    }

    /**
     * Nothing here updates factoryBuyerName, so after setting a new id the stored name may still
     * describe an earlier customer.
     */
    public void setFactoryBuyerId(String factoryBuyerId) {
        this.factoryBuyerId = factoryBuyerId;
    }

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    public String getId() {
        return id;
    }

    /**
     * Passing null clears the id, so getId then returns null again.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getStartdate() {
        return startdate;
    }

    /**
     * No check against enddate: for example, calling setStartdate after setEnddate leaves enddate
     * exactly as it was, even if the new start is later.
     */
    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getStartdate2() {
        return startdate2;
    }

    public void setStartdate2(String startdate2) {
        this.startdate2 = startdate2;
    }

    public String getEnddate2() {
        return enddate2;
    }

    public void setEnddate2(String enddate2) {
        this.enddate2 = enddate2;
    }

    public String getQiyuan() {
        return qiyuan;
    }

    /**
     * qiyuan and xieqi are set and read on their own; changing one never resets the other.
     */
    public void setQiyuan(String qiyuan) {
        this.qiyuan = qiyuan;
    }

    public String getXieqi() {
        return xieqi;
    }

    public void setXieqi(String xieqi) {
        this.xieqi = xieqi;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    /**
     * province and city are stored apart, so nothing checks that the city belongs to the stored
     * province.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getLockPriceStatus() {
        return lockPriceStatus;
    }

    /**
     * Last of the setters and the same as the rest: it stores the argument as given, and null
     * means this filter is unset.
     */
    public void setLockPriceStatus(String lockPriceStatus) {
        this.lockPriceStatus = lockPriceStatus;
    }
}
