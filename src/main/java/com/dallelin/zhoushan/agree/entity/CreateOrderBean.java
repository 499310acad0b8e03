/*
 * Gathers what a caller fills in to place an order against an agreement: agreement and station
 * ids, delivery mode, picking quantity and time, contact details, remark, payment method,
 * promotion, freight, unloading price, mileage ids, and two groups of cost totals (regular and
 * unloading), each with a unit, a unit price, a mileage and a mileage source. Every method is a
 * plain accessor; nothing is computed or validated, so whatever combination a caller sets is what
 * gets carried. Two fields differ from Java defaults: limitLoadNum starts as "19" and sort as an
 * int starts at 0, while every other reference stays null until set.
 */
package com.dallelin.zhoushan.agree.entity;

import com.dallelin.trade.net.bean.agree.promotion.AgreePromotionBean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID; Java serialization of an instance also needs the
 * referenced promotion type to be serializable.
 */
public class CreateOrderBean implements Serializable {
    /**
     * Initialised to "19" rather than null, so a fresh instance reports that value until a setter
     * or deserializer replaces it.
     */
    private String limitLoadNum="19";
    /**
     * Defaults to false; no code here ties this flag to limitLoadNum, so both must be set
     * consistently by the caller.
     */
    private boolean limitLoad;

    public boolean isLimitLoad() {
        return limitLoad;
    }

    public void setLimitLoad(boolean limitLoad) {
        this.limitLoad = limitLoad;
    }

    public String getLimitLoadNum() {
        return limitLoadNum;
    }

    public void setLimitLoadNum(String limitLoadNum) {
        this.limitLoadNum = limitLoadNum;
    }

    /**
     * Accessors for freightSituation sit above the field; order of declaration has no effect on
     * behaviour.
     */
    public String getFreightSituation() {
        return freightSituation;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    private String stationName ;

    public void setFreightSituation(String freightSituation) {
        this.freightSituation = freightSituation;
    }

    private String freightSituation;

    //运距
    public String getTransportMileage() {
        return transportMileage;
    }

    public void setTransportMileage(String transportMileage) {
        this.transportMileage = transportMileage;
    }

    private String transportMileage;

    //联系人
    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    private String contact;
    //联系方式
    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    private String contactTel;

    //订单备注
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;
    //支付方式
    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    private String paymentMethod;

    //促销
    public AgreePromotionBean getEntrustOrderPromotion() {
        return entrustOrderPromotion;
    }

    public void setEntrustOrderPromotion(AgreePromotionBean entrustOrderPromotion) {
        this.entrustOrderPromotion = entrustOrderPromotion;
    }

    /**
     * Held by reference, so later changes to the passed promotion object are visible through this
     * bean.
     */
    private AgreePromotionBean entrustOrderPromotion;

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    private String cifcost;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Primitive int, so an unset sort reads 0 and cannot be told apart from an explicit 0.
     */
    private int sort;


    public String getMileageId() {
        return mileageId;
    }

    public void setMileageId(String mileageId) {
        this.mileageId = mileageId;
    }

    /**
     * Separate from fcLogId below; nothing here links the two ids, so the caller must keep them
     * referring to the same record where that matters.
     */
    private String mileageId;


    public String getUnloadingPrice() {
        return unloadingPrice;
    }

    public void setUnloadingPrice(String unloadingPrice) {
        this.unloadingPrice = unloadingPrice;
    }

    private String unloadingPrice;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Freight, unloading price and cifcost are strings; any total built from them must parse each
     * one and handle null.
     */
    private String freight;


    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    private String deliveryMode;

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    private String agreeId;


    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    private String stationId;

    public String getPickingTime() {
        return pickingTime;
    }

    public void setPickingTime(String pickingTime) {
        this.pickingTime = pickingTime;
    }

    public String getPickingNum() {
        return pickingNum;
    }

    public void setPickingNum(String pickingNum) {
        this.pickingNum = pickingNum;
    }

    /**
     * Quantity as a string; no numeric check or comparison against the agreement's remaining
     * quantity happens here.
     */
    private String pickingNum;
    private String pickingTime;


    public String getFcLogId() {
        return fcLogId;
    }

    public void setFcLogId(String fcLogId) {
        this.fcLogId = fcLogId;
    }

    private String fcLogId;//里程记录表ID


    /**
     * 常规费用合计：计量单位
     */
    public String getRegularFareUnit() {
        return regularFareUnit;
    }

    public void setRegularFareUnit(String regularFareUnit) {
        this.regularFareUnit = regularFareUnit;
    }

    /**
     * Regular cost group: unit, unit price, mileage and mileage source are four independent
     * strings, and no total is derived from them in this class.
     */
    private String regularFareUnit;
    /**
     * 常规费用合计：费用单价
     */
    public String getRegularFarePrice() {
        return regularFarePrice;
    }

    public void setRegularFarePrice(String regularFarePrice) {
        this.regularFarePrice = regularFarePrice;
    }
    private String regularFarePrice;

    /**
     * 常规费用合计：里程数
     */
    public String getRegularMileage() {
        return regularMileage;
    }

    public void setRegularMileage(String regularMileage) {
        this.regularMileage = regularMileage;
    }

    private String regularMileage;
    /**
     * 常规费用合计：里程来源
     */
    public String getRegularMileageSource() {
        return regularMileageSource;
    }

    public void setRegularMileageSource(String regularMileageSource) {
        this.regularMileageSource = regularMileageSource;
    }

    private String regularMileageSource;

    /**
     * 卸气费用合计：费用单价
     */
    public String getUnloadFarePrice() {
        return unloadFarePrice;
    }

    public void setUnloadFarePrice(String unloadFarePrice) {
        this.unloadFarePrice = unloadFarePrice;
    }
    /**
     * Unloading cost group mirrors the regular one, but its unit accessor is named unloadUnit
     * rather than following the FareUnit pattern, so mapped keys differ between the two groups.
     */
    private String unloadFarePrice;
    /**
     * 卸气费用合计：里程数
     */
    public String getUnloadMileage() {
        return unloadMileage;
    }

    public void setUnloadMileage(String unloadMileage) {
        this.unloadMileage = unloadMileage;
    }
    private String unloadMileage;
    /**
     * 卸气费用合计：里程来源
     */
    public String getUnloadMileageSource() {
        return unloadMileageSource;
    }

    public void setUnloadMileageSource(String unloadMileageSource) {
        this.unloadMileageSource = unloadMileageSource;
    }
    private String unloadMileageSource;
    /**
     * 卸气费用合计：计量单位
     */
    public String getUnloadUnit() {
        return unloadUnit;
    }

    public void setUnloadUnit(String unloadUnit) {
        this.unloadUnit = unloadUnit;
    }
    private String unloadUnit;
}
