/*
 * Holds one requirement row from the list of requirements open for quoting, all as flat String
 * fields. The fields cover ids and number, buyer details, delivery, payment and settlement codes
 * with their display text, time limits, areas, status and the unloading flag. Codes and their
 * readable text are stored side by side, as in deliveryForm and deliveryFormText, and payMethod
 * and payMethodText. So when a row is built by hand, both must be filled. Nothing is parsed or
 * validated, and each getter returns exactly what was set, or null when unset. These rows are the
 * elements returned by PublishOrderForQuoteListMapBean.PublishOrderForQuote.getData.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

//我发布的订单 可报价需求订单信息
public class PublishOrderForQuoteListItemBean implements Serializable {
    /**
     * reqType is kept as free text. MyPublishOrderItemBean holds a field of the same name.
     */
    private String reqType;

    /**
     * The note on the line below belongs to indexUrl, not to the field after it.
     */
    private String indexUrl;
    // 供应试图 内容详情地址

    /**
     * 配送时间
     */
    private String deliveryTime;
    /**
     * 到货开始时间
     */
    private String arrivalDate;
    /**
     * This field has no note of its own, because the note above belongs to arrivalDate.
     * arrivalDate, arrivalStartDate and arrivalEndDate are independent fields, and nothing here
     * checks that the start comes before the end.
     */
    private String arrivalStartDate;
    /**
     * 到货结束时间
     */
    private String arrivalEndDate;

    /**
     * 拍卖方式
     */
    private String auctionNum;
    /**
     * 采买会员公司名字
     */
    private String buyerFirmName;
    //采购人Id
    private String buyerId;
    //采购人名称
    private String buyerName;
    //采购人电话
    private String buyerTelNo;
    //交货方式
    private String deliveryForm;
    /**
     * 交货方式名字
     */
    private String deliveryFormText;
    //结束时间
    private String endDate;
    /**
     * 时间控制方式
     */
    private String endDateType;
    //结算方式
    private String moneyMethod;
    //付款方式 1全款； 2-定金； 3-担保
    private String payMethod;
    //支付方式名字
    private String payMethodText;
    //需求ID
    private String requirementId;
    //需求编号
    private String requirementNum;
    //供气区域
    private String sourceAreas;
    //拿气区域
    private String stationAreas;
    //需求状态
    private String status;

    /**
     * 是否包含卸货 0否 1是
     */
    private String ifUnloading;

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * arrivalDate is separate from the start and end pair. Setting it leaves both of them
     * unchanged.
     */
    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getAuctionNum() {
        return auctionNum;
    }

    public void setAuctionNum(String auctionNum) {
        this.auctionNum = auctionNum;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerTelNo() {
        return buyerTelNo;
    }

    public void setBuyerTelNo(String buyerTelNo) {
        this.buyerTelNo = buyerTelNo;
    }

    /**
     * Returns the raw code. The matching display text comes from getDeliveryFormText and is not
     * derived from this value.
     */
    public String getDeliveryForm() {
        return deliveryForm;
    }

    public void setDeliveryForm(String deliveryForm) {
        this.deliveryForm = deliveryForm;
    }

    public String getDeliveryFormText() {
        return deliveryFormText;
    }

    public void setDeliveryFormText(String deliveryFormText) {
        this.deliveryFormText = deliveryFormText;
    }

    /**
     * endDate is paired with endDateType, but the bean interprets neither one.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDateType() {
        return endDateType;
    }

    public void setEndDateType(String endDateType) {
        this.endDateType = endDateType;
    }

    /**
     * moneyMethod is distinct from payMethod. Both are stored, and neither setter updates the
     * other.
     */
    public String getMoneyMethod() {
        return moneyMethod;
    }

    public void setMoneyMethod(String moneyMethod) {
        this.moneyMethod = moneyMethod;
    }

    /**
     * The code is returned as text, for example "2" rather than 2, so comparisons must use
     * strings.
     */
    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * This text is not computed from payMethod. It holds whatever was last set.
     */
    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    /**
     * requirementId and requirementNum are different fields, and either one may be null
     * independently of the other.
     */
    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getSourceAreas() {
        return sourceAreas;
    }

    public void setSourceAreas(String sourceAreas) {
        this.sourceAreas = sourceAreas;
    }

    public String getStationAreas() {
        return stationAreas;
    }

    public void setStationAreas(String stationAreas) {
        this.stationAreas = stationAreas;
    }

    /**
     * Returns the raw status text. No fixed set of values is enforced here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
