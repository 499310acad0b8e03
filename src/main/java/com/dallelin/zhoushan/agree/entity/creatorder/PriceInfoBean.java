/*
 * Serializable price result holding a fcLogId, regular and unload fare prices with their units,
 * mileages and mileage sources, a transport mileage, the fare, FxFeeItemBean entries, a cifcost, a
 * discount sum and promotion lines. Each amount is kept as a String exactly as set, with no
 * parsing or arithmetic, so numeric form and rounding are whatever the caller supplies.
 * CreateOrderViewItemBean declares fxFeeList, cifcost, discountAmountSum and promotionLineList
 * with the same names and types, but nothing here moves values between the two.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import com.dallelin.trade.net.bean.agree.promotion.PromotionInfoLines;

import java.io.Serializable;
import java.util.List;

public class PriceInfoBean implements Serializable {
    private String fcLogId;
    /**
     * The regular fields form one group and the unload fields another. Each group has its own
     * price, mileage, mileage source and unit, and nothing ties their values to each other or to
     * transportMileage.
     */
    private String regularFareUnit;
    private String regularFarePrice;
    private String regularMileage;
    private String regularMileageSource;
    private String unloadFarePrice;
    private String unloadMileage;
    private String unloadMileageSource;
    private String unloadUnit;
    private String transportMileage;
    /**
     * Stored apart from the price and mileage fields above and never derived from them, so a
     * caller that changes one must set the others itself.
     */
    private String fare;
    /**
     * Kept by reference, as is promotionLineList; the getter returns the same list, so adding to
     * it changes this bean's contents.
     */
    private List<FxFeeItemBean> fxFeeList;
    private String cifcost;
    private String discountAmountSum;
    private List<PromotionInfoLines> promotionLineList;

    public String getFcLogId() {
        return fcLogId;
    }

    public void setFcLogId(String fcLogId) {
        this.fcLogId = fcLogId;
    }

    public String getRegularFareUnit() {
        return regularFareUnit;
    }

    public void setRegularFareUnit(String regularFareUnit) {
        this.regularFareUnit = regularFareUnit;
    }

    public String getRegularFarePrice() {
        return regularFarePrice;
    }

    public void setRegularFarePrice(String regularFarePrice) {
        this.regularFarePrice = regularFarePrice;
    }

    public String getRegularMileage() {
        return regularMileage;
    }

    public void setRegularMileage(String regularMileage) {
        this.regularMileage = regularMileage;
    }

    public String getRegularMileageSource() {
        return regularMileageSource;
    }

    public void setRegularMileageSource(String regularMileageSource) {
        this.regularMileageSource = regularMileageSource;
    }

    public String getUnloadFarePrice() {
        return unloadFarePrice;
    }

    public void setUnloadFarePrice(String unloadFarePrice) {
        this.unloadFarePrice = unloadFarePrice;
    }

    public String getUnloadMileage() {
        return unloadMileage;
    }

    public void setUnloadMileage(String unloadMileage) {
        this.unloadMileage = unloadMileage;
    }

    public String getUnloadMileageSource() {
        return unloadMileageSource;
    }

    public void setUnloadMileageSource(String unloadMileageSource) {
        this.unloadMileageSource = unloadMileageSource;
    }

    public String getUnloadUnit() {
        return unloadUnit;
    }

    public void setUnloadUnit(String unloadUnit) {
        this.unloadUnit = unloadUnit;
    }

    public String getTransportMileage() {
        return transportMileage;
    }

    public void setTransportMileage(String transportMileage) {
        this.transportMileage = transportMileage;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public List<FxFeeItemBean> getFxFeeList() {
        return fxFeeList;
    }

    public void setFxFeeList(List<FxFeeItemBean> fxFeeList) {
        this.fxFeeList = fxFeeList;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getDiscountAmountSum() {
        return discountAmountSum;
    }

    public void setDiscountAmountSum(String discountAmountSum) {
        this.discountAmountSum = discountAmountSum;
    }

    public List<PromotionInfoLines> getPromotionLineList() {
        return promotionLineList;
    }

    public void setPromotionLineList(List<PromotionInfoLines> promotionLineList) {
        this.promotionLineList = promotionLineList;
    }
}
