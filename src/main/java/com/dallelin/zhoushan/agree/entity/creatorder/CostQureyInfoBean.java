/*
 * Serializable holder of parameters for a cost query: a periodId, a nested OrderPlanInfo, a query
 * string, and bid, station, source, goods, delivery and pricingMode strings. Values are kept with
 * no parsing, checking or default, so an unset field reads back as null and each setter replaces
 * the value outright.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import java.io.Serializable;

public class CostQureyInfoBean implements Serializable {

    // 预估费用相关参数
    private String periodId;
    /**
     * Held by reference: setOrderPlanInfo stores the same object it is given, so later edits to
     * that OrderPlanInfo show through getOrderPlanInfo.
     */
    private OrderPlanInfo orderPlanInfo;
    private String query;


    /**
     * These fields are separate from the nested OrderPlanInfo, which keeps its own sourceId;
     * setting one sourceId leaves the other unchanged.
     */
    private String bidId;
    private String stationId;
    private String sourceId;
    private String goodsName;
    private String goodsInstId;
    private String deliveryMode;
    private String deliveryTime;

    private String pricingMode;

    public OrderPlanInfo getOrderPlanInfo() {
        return orderPlanInfo;
    }

    public void setOrderPlanInfo(OrderPlanInfo orderPlanInfo) {
        this.orderPlanInfo = orderPlanInfo;
    }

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

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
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

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(String pricingMode) {
        this.pricingMode = pricingMode;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
