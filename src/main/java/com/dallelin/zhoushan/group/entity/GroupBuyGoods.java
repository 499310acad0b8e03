/*
 * Holds one group-buy goods record as a serializable bean. Every field is a String, so prices,
 * quantities, discounts and times stay in whatever text form the setter received, and any
 * arithmetic or date comparison must parse them first. The getters and setters only read and write
 * the matching field, with no checks, defaults or derived values, so a field that was never set
 * reads back as null.
 */
package com.dallelin.zhoushan.group.entity;

import java.io.Serializable;

/**
 * Serialization works field by field here because every field is a String; adding a field of a
 * non-serializable type would make serializing an instance fail at runtime.
 */
public class GroupBuyGoods implements Serializable{
    /**
     * Identifiers such as activityNo, groupId and proId are text, so two records match only
     * through String.equals; for example "007" and "7" are different values.
     */
    private String activityNo;
    /**
     * A caller that needs this price as a number must parse it and handle null or non-numeric text
     * itself, because the setter accepts any string.
     */
    private String seckillPrice;
    /**
     * The sales window's end and start are raw strings, so nothing here checks that the start
     * comes before the end.
     */
    private String salesEnddatetime;
    private String salesStartdatetime;
    private String groupId;

    /**
     * Any string is accepted; the class defines no set of allowed status values.
     */
    private String status;
    private String proTitle;
    private String proId;

    private String companyName;
    private String goodsName;
    /**
     * Quantity, guiding price, maximum discount and pricing method are independent text fields,
     * and none is computed from the others, so changing one leaves the rest untouched.
     */
    private String totalSupplyNum;
    private String goodsGuidingPrice;
    private String maxDiscount;
    private String pricingMethod;
    private String joinTime;


    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getTotalSupplyNum() {
        return totalSupplyNum;
    }

    public void setTotalSupplyNum(String totalSupplyNum) {
        this.totalSupplyNum = totalSupplyNum;
    }

    public String getGoodsGuidingPrice() {
        return goodsGuidingPrice;
    }

    public void setGoodsGuidingPrice(String goodsGuidingPrice) {
        this.goodsGuidingPrice = goodsGuidingPrice;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public String getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(String pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSalesStartdatetime() {
        return salesStartdatetime;
    }

    public void setSalesStartdatetime(String salesStartdatetime) {
        this.salesStartdatetime = salesStartdatetime;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    /**
     * 当前系统时间
     */
    private String systimeStr;
    /**
     * 成团时间
     */
    private String groupEndTime;
    /**
     * 专享价
     */
    private String exclusivePrice;
    /**
     * 链接
     */
    private String detailUrl;

    public String getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(String exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    /**
     * Returns the stored text, not a fresh clock reading, so the value changes only when
     * setSystimeStr is called again.
     */
    public String getSystimeStr() {
        return systimeStr;
    }

    public void setSystimeStr(String systimeStr) {
        this.systimeStr = systimeStr;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
