/*
 * Serializable data holder for one pre-sale goods listing. Every attribute, including prices,
 * quantities, status codes and timestamps, is kept as an unparsed String with a plain getter and
 * setter. No accessor validates, converts or links fields, so callers parse numbers and dates
 * themselves and must choose among several similarly named fields. Two accessor pairs share the
 * salesStatus field, while unLimit and unlimit are distinct fields.
 */
package com.dallelin.trade.entity.goods;

import java.io.Serializable;

/**
 *
 * <pre>
 *     desc   :
        deposit: "保证金",
        gClsId: "81_1-1-1-15",
        goodsDeliveryBegin: "交收开始日期",
        goodsDeliveryEnd: "交收结束日期",
        goodsGuidingPrice: "指导价格",
        goodsName: "天然气-上海",
        goodsQuantity: "销售数量（千方）",
        minPrice: "最小日均指导价格,
        maxPrice: "最大日均指导价格,
        priceDecimalPlaces: "价格保留小位数",
        proTitle: "82",
        salesStatus: "销售状态：0：未开始; 1:即将开始；2:正在进行; 3:已结束; 4:流拍; 5:已成交; 6:承兑审核;  7:待结算; 8: 结算完成",
        title: "分组",
        unLimit: "是否不限"
 * </pre>
 */
public class PreGoodsEntity implements Serializable {
    /**
     * Every field starts null, and any getter returns null until its setter runs, so callers must
     * null-check before parsing. No serialVersionUID is declared, so Java derives one from the
     * class shape; adding or removing a field changes it, which matters for instances serialized
     * before the change.
     */
    private String admissionDeposit;
    private String admissionDepositExplain;
    /**
     * salesEnddatetime and salesStartdatetime sit alongside separate startTime and endTime fields;
     * nothing here copies one pair into the other, so each must be set on its own.
     */
    private String salesEnddatetime;
    private String salesStartdatetime;
    /**
     * goodsDeliveryEnddate and goodsDeliveryBegdate are independent of goodsDeliveryEnd and
     * goodsDeliveryBegin; setting one pair leaves the other pair null or unchanged.
     */
    private String goodsDeliveryEnddate;
    private String endTime;
    /**
     * Its accessors are named getgClsId and setgClsId, keeping the field's lowercase first letter
     * right after get and set.
     */
    private String gClsId;
    private String deposit;
    private String goodsName;
    /**
     * Held as text in the unit given by the class comment, so "12" stands for 12 thousand cubic
     * meters, that is 12,000; parse it before doing arithmetic.
     */
    private String goodsQuantity;
    private String goodsGuidingPrice;
    private String goodsDeliveryBegin;
    private String title;
    /**
     * Both getSalesStatus and getSalesstatus read this one field. The status codes arrive as
     * strings, so test with "2".equals(salesStatus) rather than a numeric compare; null or an
     * unlisted code matches none of them.
     */
    private String salesStatus;
    private String startTime;
    private String maxPurchase;
    private String pricingRule;
    private String pricingMode;
    private String systemTime;
    /**
     * Parse to an int before using it as a scale: with "2", a price of 3.5 is formatted as 3.50. A
     * null or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String priceDecimalPlaces;
    /**
     * maxPrice and minPrice are strings, so a plain string compare puts "9" above "10"; convert
     * both to numbers before checking that a price lies between them.
     */
    private String maxPrice;
    private String minPrice;
    private String goodsNameArea;
    /**
     * unLimit and unlimit differ only in letter case but are two separate fields with their own
     * accessors; a value stored through one pair is not visible through the other.
     */
    private String unLimit;
    private String unlimit;
    private String proTitle;
    private String depositExplain;
    private String goodsRestrictedArea;
    private String extractDemand;
    private String containsFreight;
    private String admissionDepositType;
    private String seckillPrice;
    private String goodsState;
    private String goodsRestrictedAreaCode;
    private String companyName;
    /**
     * goodsRestrictedAreaZT, goodsRestrictedAreaPS, goodsRestrictedAreaName and
     * goodsRestrictedAreaCode are each stored independently of goodsRestrictedArea; none is
     * derived from another.
     */
    private String goodsRestrictedAreaZT;
    private String goodsRestrictedAreaPS;
    private String goodsRestrictedAreaName;
    private String goodsInstId;
    private String dealDetailUrl;
    private String remainQuantity;
    private String dealUrl;
    private String goodsDeliveryEnd;
    private String goodsDeliveryCode;
    private String deliveryPointName;
    private String goodsDeliveryBegdate;
    private String resourceTypeText;


    public String getResourceTypeText() {
        return resourceTypeText;
    }

    public void setResourceTypeText(String resourceTypeText) {
        this.resourceTypeText = resourceTypeText;
    }

    public String getGoodsRestrictedAreaZT() {
        return goodsRestrictedAreaZT;
    }

    public void setGoodsRestrictedAreaZT(String goodsRestrictedAreaZT) {
        this.goodsRestrictedAreaZT = goodsRestrictedAreaZT;
    }

    public String getGoodsRestrictedAreaPS() {
        return goodsRestrictedAreaPS;
    }

    public void setGoodsRestrictedAreaPS(String goodsRestrictedAreaPS) {
        this.goodsRestrictedAreaPS = goodsRestrictedAreaPS;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getMaxPurchase() {
        return maxPurchase;
    }

    public void setMaxPurchase(String maxPurchase) {
        this.maxPurchase = maxPurchase;
    }

    public String getPricingRule() {
        return pricingRule;
    }

    public void setPricingRule(String pricingRule) {
        this.pricingRule = pricingRule;
    }

    public String getDealDetailUrl() {
        return dealDetailUrl;
    }

    public void setDealDetailUrl(String dealDetailUrl) {
        this.dealDetailUrl = dealDetailUrl;
    }

    public String getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(String pricingMode) {
        this.pricingMode = pricingMode;
    }

    public String getGoodsRestrictedAreaName() {
        return goodsRestrictedAreaName;
    }

    public void setGoodsRestrictedAreaName(String goodsRestrictedAreaName) {
        this.goodsRestrictedAreaName = goodsRestrictedAreaName;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    /**
     * Returned as raw text exactly as set; nothing here rounds it to priceDecimalPlaces or checks
     * it against minPrice and maxPrice.
     */
    public String getGoodsGuidingPrice() {
        return goodsGuidingPrice;
    }

    public void setGoodsGuidingPrice(String goodsGuidingPrice) {
        this.goodsGuidingPrice = goodsGuidingPrice;
    }

    public String getExtractDemand() {
        return extractDemand;
    }

    public void setExtractDemand(String extractDemand) {
        this.extractDemand = extractDemand;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepositExplain() {
        return depositExplain;
    }

    public void setDepositExplain(String depositExplain) {
        this.depositExplain = depositExplain;
    }

    public String getAdmissionDeposit() {
        return admissionDeposit;
    }

    public void setAdmissionDeposit(String admissionDeposit) {
        this.admissionDeposit = admissionDeposit;
    }

    public String getGoodsRestrictedArea() {
        return goodsRestrictedArea;
    }

    public void setGoodsRestrictedArea(String goodsRestrictedArea) {
        this.goodsRestrictedArea = goodsRestrictedArea;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getGoodsDeliveryBegdate() {
        return goodsDeliveryBegdate;
    }

    public void setGoodsDeliveryBegdate(String goodsDeliveryBegdate) {
        this.goodsDeliveryBegdate = goodsDeliveryBegdate;
    }

    public String getGoodsRestrictedAreaCode() {
        return goodsRestrictedAreaCode;
    }

    public void setGoodsRestrictedAreaCode(String goodsRestrictedAreaCode) {
        this.goodsRestrictedAreaCode = goodsRestrictedAreaCode;
    }

    public String getAdmissionDepositExplain() {
        return admissionDepositExplain;
    }

    public void setAdmissionDepositExplain(String admissionDepositExplain) {
        this.admissionDepositExplain = admissionDepositExplain;
    }

    public String getSalesStartdatetime() {
        return salesStartdatetime;
    }

    public void setSalesStartdatetime(String salesStartdatetime) {
        this.salesStartdatetime = salesStartdatetime;
    }

    public String getGoodsNameArea() {
        return goodsNameArea;
    }

    public void setGoodsNameArea(String goodsNameArea) {
        this.goodsNameArea = goodsNameArea;
    }

    /**
     * Reads the lowercase unlimit field, not the unLimit field described in the class comment.
     */
    public String getUnlimit() {
        return unlimit;
    }

    public void setUnlimit(String unlimit) {
        this.unlimit = unlimit;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public String getGoodsDeliveryEnddate() {
        return goodsDeliveryEnddate;
    }

    public void setGoodsDeliveryEnddate(String goodsDeliveryEnddate) {
        this.goodsDeliveryEnddate = goodsDeliveryEnddate;
    }

    public String getGoodsDeliveryCode() {
        return goodsDeliveryCode;
    }

    public void setGoodsDeliveryCode(String goodsDeliveryCode) {
        this.goodsDeliveryCode = goodsDeliveryCode;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getGoodsQuantity() {
        return goodsQuantity;
    }

    public void setGoodsQuantity(String goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getSalesEnddatetime() {
        return salesEnddatetime;
    }

    public void setSalesEnddatetime(String salesEnddatetime) {
        this.salesEnddatetime = salesEnddatetime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Reads the same field as getSalesStatus, so the two getters always return the same value.
     */
    public String getSalesstatus() {
        return salesStatus;
    }

    /**
     * Writes the same field as setSalesStatus; whichever of the two setters runs last decides the
     * stored status.
     */
    public void setSalesstatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Reads unLimit only; a value set through setUnlimit does not appear here.
     */
    public String getUnLimit() {
        return unLimit;
    }

    public void setUnLimit(String unLimit) {
        this.unLimit = unLimit;
    }

    public String getDeliveryPointName() {
        return deliveryPointName;
    }

    public void setDeliveryPointName(String deliveryPointName) {
        this.deliveryPointName = deliveryPointName;
    }

    /**
     * These delivery dates are the ones the class comment documents; goodsDeliveryBegdate and
     * goodsDeliveryEnddate are separate fields.
     */
    public String getGoodsDeliveryBegin() {
        return goodsDeliveryBegin;
    }

    public void setGoodsDeliveryBegin(String goodsDeliveryBegin) {
        this.goodsDeliveryBegin = goodsDeliveryBegin;
    }

    public String getGoodsDeliveryEnd() {
        return goodsDeliveryEnd;
    }

    public void setGoodsDeliveryEnd(String goodsDeliveryEnd) {
        this.goodsDeliveryEnd = goodsDeliveryEnd;
    }

    public String getContainsFreight() {
        return containsFreight;
    }

    public void setContainsFreight(String containsFreight) {
        this.containsFreight = containsFreight;
    }

    public String getAdmissionDepositType() {
        return admissionDepositType;
    }

    public void setAdmissionDepositType(String admissionDepositType) {
        this.admissionDepositType = admissionDepositType;
    }

    public String getPriceDecimalPlaces() {
        return priceDecimalPlaces;
    }

    /**
     * Stored as given with no check, so an empty or non-numeric string is only detected when a
     * caller parses it.
     */
    public void setPriceDecimalPlaces(String priceDecimalPlaces) {
        this.priceDecimalPlaces = priceDecimalPlaces;
    }

    public String getgClsId() {
        return gClsId;
    }

    public void setgClsId(String gClsId) {
        this.gClsId = gClsId;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }
}
