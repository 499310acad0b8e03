/*
 * Carries one promotion entry as a serializable holder of a single boolean flag and twenty-one
 * strings, each reached only through its own getter and setter pair. Nothing here parses, checks
 * or formats a value: price, quantity, times and links come back exactly as they were set, and
 * unset strings stay null. PromotionListBean gathers instances into a list. The class declares no
 * serialVersionUID, so the runtime derives one from the class structure, and adding, removing or
 * retyping a field changes it.
 */
package com.dallelin.trade.net.bean.goods;

import java.io.Serializable;

/**
 * 特惠页面
 */
public class PromotionDetailBean implements Serializable {

    /**
     * Primitive flag, so it reads false until setMultiArea is called; its getter uses the boolean
     * isX form rather than getX.
     */
    private boolean multiArea;
    private String salesStatus;
    private String priceSetting;
    private String title;
    private String goodsInstId;
    private String clsId;
    private String cid;
    /**
     * Price is held as text, not a number, so no rounding or parsing happens here; any arithmetic
     * must convert it first and handle a null or non-numeric value.
     */
    private String goodsPriceText;
    private String goodsPriceUnitName;
    /**
     * Held as a String rather than a boolean, with accessor getIsPopular, so callers compare its
     * text themselves and must handle null.
     */
    private String isPopular;
    private String priceType;
    private String promotionType;
    private String goodsPriceMark;
    private String goodsQuantityText;
    private String goodsQuantityUnitName;
    private String deliveryPointName;
    private String goodsDeliveryName;
    /**
     * Start, end and current time stay as raw strings with no date parsing, so any comparison
     * between them has to parse all three in the same format and cope with a null from any unset
     * field.
     */
    private String proStartTime;
    private String proEndTime;
    private String currTime;
    /**
     * Both link fields are plain strings with no format check, so a null or malformed value
     * reaches whatever consumes it unchanged.
     */
    private String dealUrl;
    private String dealDetailUrl;

    public boolean isMultiArea() {
        return multiArea;
    }

    public void setMultiArea(boolean multiArea) {
        this.multiArea = multiArea;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getPriceSetting() {
        return priceSetting;
    }

    public void setPriceSetting(String priceSetting) {
        this.priceSetting = priceSetting;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getClsId() {
        return clsId;
    }

    public void setClsId(String clsId) {
        this.clsId = clsId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGoodsPriceText() {
        return goodsPriceText;
    }

    public void setGoodsPriceText(String goodsPriceText) {
        this.goodsPriceText = goodsPriceText;
    }

    public String getGoodsPriceUnitName() {
        return goodsPriceUnitName;
    }

    public void setGoodsPriceUnitName(String goodsPriceUnitName) {
        this.goodsPriceUnitName = goodsPriceUnitName;
    }

    public String getIsPopular() {
        return isPopular;
    }

    public void setIsPopular(String isPopular) {
        this.isPopular = isPopular;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getGoodsPriceMark() {
        return goodsPriceMark;
    }

    public void setGoodsPriceMark(String goodsPriceMark) {
        this.goodsPriceMark = goodsPriceMark;
    }

    public String getGoodsQuantityText() {
        return goodsQuantityText;
    }

    public void setGoodsQuantityText(String goodsQuantityText) {
        this.goodsQuantityText = goodsQuantityText;
    }

    public String getGoodsQuantityUnitName() {
        return goodsQuantityUnitName;
    }

    public void setGoodsQuantityUnitName(String goodsQuantityUnitName) {
        this.goodsQuantityUnitName = goodsQuantityUnitName;
    }

    public String getDeliveryPointName() {
        return deliveryPointName;
    }

    public void setDeliveryPointName(String deliveryPointName) {
        this.deliveryPointName = deliveryPointName;
    }

    public String getGoodsDeliveryName() {
        return goodsDeliveryName;
    }

    public void setGoodsDeliveryName(String goodsDeliveryName) {
        this.goodsDeliveryName = goodsDeliveryName;
    }

    public String getProStartTime() {
        return proStartTime;
    }

    public void setProStartTime(String proStartTime) {
        this.proStartTime = proStartTime;
    }

    public String getProEndTime() {
        return proEndTime;
    }

    public void setProEndTime(String proEndTime) {
        this.proEndTime = proEndTime;
    }

    /**
     * Returns the stored text as set; unlike the arrival getters in PurchaseGoodsDetailBean, no
     * reformatting is applied on read.
     */
    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    public String getDealDetailUrl() {
        return dealDetailUrl;
    }

    public void setDealDetailUrl(String dealDetailUrl) {
        this.dealDetailUrl = dealDetailUrl;
    }
}
