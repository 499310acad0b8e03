/*
 * Carries agreement-level data: contract and tender identifiers, buyer and seller, delivery and
 * pick-up date windows, sales areas, pricing settings, picked, remaining and minimum quantities,
 * and the payment methods supported. Values are Strings except limitLoad, and nothing is
 * validated, converted or derived. The nested PayMethodBean adapts a payment-method code and label
 * to SelectShowEntity, so a list of them can feed code that works with that type.
 */
package com.dallelin.zhoushan.agree.entity;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {

    private String agreeId;
    private String agreeSupplyNum;
    private String deliveryMode;
    /**
     * Arrival start and end are separate strings; nothing checks that start precedes end, and
     * either may be null.
     */
    private String arrivalStartDate;
    private String arrivalEndDate;
    private String sellerFirmName; //卖方
    private String sellerId; //卖方
    private String bidId; //招标编号
    private String periodId; //招标期次
    private String goodsName; //货物名称
    private String purchaseType;  //采购来源
    private String agreeType; //合同类型
    private String buyerFirmName;
    private String factoryCustomerId;
    /**
     * The pick-up window is kept apart from the arrival window above; setting one does not affect
     * the other.
     */
    private String pickUpArrivalStartDate;
    private String pickUpArrivalEndDate;
    private String clsCode;
    private String stationRequired;
    private String stationSaleScope;
    /**
     * 招标商品id
     */
    private String goodsInstId;
    /**
     * 是否含税（1：否 2是）
     */
    private String cifcost;
    private String agreeSource;
    /**
     * 定价方式（订单随商品，就不定义了）
     */
    private String pricingMode;

    /**
     * 提货分销可销售区域
     */
    private String pickUpSalesArea;

    /**
     * 配送分销可销售区域
     */
    private String distributionSalesArea;

    /**
     * 录入来源的分销订单需要此参数
     */
    private String buyerId;

    /**
     * Each element is a PayMethodBean, an inner-class instance bound to some OrderInfoBean; the
     * list is stored and returned by reference.
     */
    private List<PayMethodBean> supportPayMethods;
    /**
     * priceType and pricingMode are two unrelated fields here; neither is derived from or checked
     * against the other.
     */
    private String priceType;
    /**
     * 已提货总量
     */
    private String sumPickNum;

    /**
     * 起订量 【一带一路独有字段】
     */
    private String minPurchase;

    /**
     * 剩余吨数 【一带一路独有字段】
     */
    private String remainingNum;

    /**
     * 所提地址
     */
    private String sourcesName;
    /**
     * sourcesId is set separately from sourcesName, and nothing keeps the two consistent.
     */
    private String sourcesId;
    /**
     * 采用的运输标准
     */
    private String transportStandard;

    /**
     * 订单是否设置限流
     */
    private boolean limitLoad;

    /**
     * limitLoad is a primitive boolean, so it reads false until set and cannot be null, unlike
     * every other field; the "is" prefix is the JavaBeans accessor form for a boolean property.
     */
    public boolean isLimitLoad() {
        return limitLoad;
    }

    public void setLimitLoad(boolean limitLoad) {
        this.limitLoad = limitLoad;
    }

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    public String getClsCode() {
        return clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    public String getPickUpArrivalStartDate() {
        return pickUpArrivalStartDate;
    }

    public void setPickUpArrivalStartDate(String pickUpArrivalStartDate) {
        this.pickUpArrivalStartDate = pickUpArrivalStartDate;
    }

    public String getPickUpArrivalEndDate() {
        return pickUpArrivalEndDate;
    }

    public void setPickUpArrivalEndDate(String pickUpArrivalEndDate) {
        this.pickUpArrivalEndDate = pickUpArrivalEndDate;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getFactoryCustomerId() {
        return factoryCustomerId;
    }

    public void setFactoryCustomerId(String factoryCustomerId) {
        this.factoryCustomerId = factoryCustomerId;
    }

    public String getStationRequired() {
        return stationRequired;
    }

    public void setStationRequired(String stationRequired) {
        this.stationRequired = stationRequired;
    }

    public String getStationSaleScope() {
        return stationSaleScope;
    }

    public void setStationSaleScope(String stationSaleScope) {
        this.stationSaleScope = stationSaleScope;
    }

    public String getPickUpSalesArea() {
        return pickUpSalesArea;
    }

    public void setPickUpSalesArea(String pickUpSalesArea) {
        this.pickUpSalesArea = pickUpSalesArea;
    }

    public String getDistributionSalesArea() {
        return distributionSalesArea;
    }

    public void setDistributionSalesArea(String distributionSalesArea) {
        this.distributionSalesArea = distributionSalesArea;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public List<PayMethodBean> getSupportPayMethods() {
        return supportPayMethods;
    }

    public void setSupportPayMethods(List<PayMethodBean> supportPayMethods) {
        this.supportPayMethods = supportPayMethods;
    }

    /**
     * bidId and periodId are independent strings; nothing checks that a period belongs to the
     * given tender.
     */
    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(String pricingMode) {
        this.pricingMode = pricingMode;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getSourcesId() {
        return sourcesId;
    }

    public void setSourcesId(String sourcesId) {
        this.sourcesId = sourcesId;
    }


    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
    }

    /**
     * sumPickNum is stored as given; it is not computed from goods lines or from agreeSupplyNum
     * here.
     */
    public String getSumPickNum() {
        return sumPickNum;
    }

    public void setSumPickNum(String sumPickNum) {
        this.sumPickNum = sumPickNum;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(String agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    /**
     * minPurchase and remainingNum are strings, and nothing checks that the remaining amount is at
     * least the minimum order quantity.
     */
    public String getMinPurchase() {
        return minPurchase;
    }

    public void setMinPurchase(String minPurchase) {
        this.minPurchase = minPurchase;
    }

    public String getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(String remainingNum) {
        this.remainingNum = remainingNum;
    }

    public String getSourcesName() {
        return sourcesName;
    }

    public void setSourcesName(String sourcesName) {
        this.sourcesName = sourcesName;
    }

    public String getTransportStandard() {
        return transportStandard;
    }

    public void setTransportStandard(String transportStandard) {
        this.transportStandard = transportStandard;
    }

    /**
     * As a non-static inner class, each PayMethodBean holds a hidden reference to an enclosing
     * OrderInfoBean and is created through one, as in outer.new PayMethodBean(); code that builds
     * instances must supply that enclosing object.
     */
    public class PayMethodBean extends SelectShowEntity {

        /**
         * "payMethodCode": "01",
         * "payMethodValue": "现金"
         */
        private String payMethodCode;
        private String payMethodValue;

        public String getPayMethodCode() {
            return payMethodCode;
        }

        public void setPayMethodCode(String payMethodCode) {
            this.payMethodCode = payMethodCode;
        }

        public String getPayMethodValue() {
            return payMethodValue;
        }

        public void setPayMethodValue(String payMethodValue) {
            this.payMethodValue = payMethodValue;
        }

        /**
         * getName returns the label and getValue the code: for an entry with code "01" and value
         * "现金", getName() gives "现金" and getValue() gives "01". Swapping them would show codes
         * where labels are read.
         */
        @Override
        public String getName() {
            return payMethodValue;
        }

        /**
         * Declared as Object but always returns the String code, so callers comparing values
         * should use equals on strings.
         */
        @Override
        public Object getValue() {
            return payMethodCode;
        }
    }


}
