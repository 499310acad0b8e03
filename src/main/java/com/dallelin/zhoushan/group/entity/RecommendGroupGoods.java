/*
 * Holds one recommended group-buy goods entry as a serializable bean of thirty String fields
 * covering identifiers, sales and delivery dates, quantities, prices, grouping conditions, area
 * strings and two URLs. Each getter and setter only reads or writes its own field. Nothing is
 * derived, validated or defaulted, so unset values read back as null, and numeric or date values
 * stay as text for the caller to parse.
 */
package com.dallelin.zhoushan.group.entity;

import java.io.Serializable;

/**
 * Serialization covers every field because all thirty are Strings; a field of a non-serializable
 * type would make serializing an instance fail at runtime.
 */
public class RecommendGroupGoods implements Serializable {
    /**
     * goodsInstId and goodsId are separate fields; setting one never fills in the other.
     */
    private String goodsInstId;
    private String goodsState;
    private String goodsName;
    /**
     * Sales start and end are plain text, so their order is not checked; an end earlier than the
     * start is stored as given.
     */
    private String salesStartdatetime;
    /**
     * areas1 and areas are unrelated fields as far as this class goes, and setting one leaves the
     * other unchanged.
     */
    private String areas1;
    private String salesEnddatetime;
    private String groupType;
    private String groupCond;
    /**
     * Stored text, not a live clock reading; it holds whatever value was last passed to
     * setSystemTime.
     */
    private String systemTime;
    private String goodsId;
    private String priceType;
    /**
     * Total and remaining quantity are independent strings; the class neither decreases
     * remainQuantity nor checks that it stays at or below goodsQuantity, so "10" and "12" are both
     * accepted as they stand.
     */
    private String goodsQuantity;
    private String remainQuantity;
    private String goodsGuidingPrice;
    private String pricingMethod;
    /**
     * groupNum and count are stored as text with no link to each other or to the quantity fields.
     */
    private String groupNum;
    private String maxDiscount;
    /**
     * seckillPrice, goodsGuidingPrice and maxDiscount are all text, so comparing prices needs
     * parsing first; for example, string comparison ranks "9.5" above "10".
     */
    private String seckillPrice;
    private String companyName;
    private String areas;
    /**
     * The delivery code and delivery begin and end dates are stored as given, and nothing here
     * parses them or checks their order.
     */
    private String goodsDeliveryCode;
    private String goodsDeliveryBegdate;
    private String goodsDeliveryEnddate;
    private String goodsType;
    private String count;
    private String remark;
    private String proId;
    private String proTitle;
    /**
     * dealUrl and dealDetailUrl are kept as separate strings; neither is built from the other or
     * from the identifiers.
     */
    private String dealUrl;
    private String dealDetailUrl;

    public String getGoodsGuidingPrice() {
        return goodsGuidingPrice;
    }

    public void setGoodsGuidingPrice(String goodsGuidingPrice) {
        this.goodsGuidingPrice = goodsGuidingPrice;
    }

    public String getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(String pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getAreas1() {
        return areas1;
    }

    public void setAreas1(String areas1) {
        this.areas1 = areas1;
    }

    public String getGoodsDeliveryBegdate() {
        return goodsDeliveryBegdate;
    }

    public void setGoodsDeliveryBegdate(String goodsDeliveryBegdate) {
        this.goodsDeliveryBegdate = goodsDeliveryBegdate;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public String getGoodsQuantity() {
        return goodsQuantity;
    }

    public void setGoodsQuantity(String goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public String getSalesEnddatetime() {
        return salesEnddatetime;
    }

    public void setSalesEnddatetime(String salesEnddatetime) {
        this.salesEnddatetime = salesEnddatetime;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getGroupCond() {
        return groupCond;
    }

    public void setGroupCond(String groupCond) {
        this.groupCond = groupCond;
    }

    public String getSalesStartdatetime() {
        return salesStartdatetime;
    }

    public void setSalesStartdatetime(String salesStartdatetime) {
        this.salesStartdatetime = salesStartdatetime;
    }

    public String getGoodsDeliveryCode() {
        return goodsDeliveryCode;
    }

    public void setGoodsDeliveryCode(String goodsDeliveryCode) {
        this.goodsDeliveryCode = goodsDeliveryCode;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getGoodsDeliveryEnddate() {
        return goodsDeliveryEnddate;
    }

    public void setGoodsDeliveryEnddate(String goodsDeliveryEnddate) {
        this.goodsDeliveryEnddate = goodsDeliveryEnddate;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public String getDealDetailUrl() {
        return dealDetailUrl;
    }

    public void setDealDetailUrl(String dealDetailUrl) {
        this.dealDetailUrl = dealDetailUrl;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }
}
