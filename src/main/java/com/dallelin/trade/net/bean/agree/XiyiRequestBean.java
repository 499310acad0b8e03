/*
 * Holds filter and identity values for an agreement request as twenty String fields with matching
 * getters and setters. Only fromType starts with a value; every other field is null until set, so
 * a fresh instance carries just that one value. No method validates, trims or combines fields, so
 * any consistency between related fields rests on whoever fills the bean.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;

public class XiyiRequestBean implements Serializable {
    private String deliveryMode;//提货方式
    private String clsCode;//气品种代码
    private String goodsName;//商品名
    private String goodsInstCode;//商品明细号
    private String agreeType;//协议类型
    private String buyerId;//买方ID
    private String agreeSource;//协议来源
    private String agreeNo;//协议号
    private String reqNo;//申请单号(调运计划中的申请单号)
    /**
     * Set to "2" when the object is created; setFromType can overwrite it with any value, null
     * included.
     */
    private String fromType = "2";
    private String status;//状态
    /**
     * Held apart from beginTime and endTime; setting the range does not update those two fields,
     * and setting them does not update the range.
     */
    private String createTimeRange;//创建日期区间
    /**
     * Times are plain strings, so there is no ordering check: an endTime earlier than beginTime is
     * stored as is.
     */
    private String beginTime;//开始时间
    private String endTime;//结束时间
    private String sellerName;//卖方名称
    private String buyerName;//买方名称
    private String sourceName;//气源名称
    private String stationName;//站点名称
    /**
     * This pair has no inline comments and is independent of beginTime and endTime; filling one
     * pair leaves the other pair null.
     */
    private String beginArrivalTime;
    private String endArrivalTime;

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

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getCreateTimeRange() {
        return createTimeRange;
    }

    public void setCreateTimeRange(String createTimeRange) {
        this.createTimeRange = createTimeRange;
    }

    public String getClsCode() {
        return clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsInstCode() {
        return goodsInstCode;
    }

    public void setGoodsInstCode(String goodsInstCode) {
        this.goodsInstCode = goodsInstCode;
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

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
