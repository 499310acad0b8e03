/*
 * Summarizes one agreement: ids, number, source and status, buyer, seller and customer names,
 * goods, invoice data, transport standard, source, delivery mode and several counts. The class is
 * pure storage with no toString and no checks. Strings start as null and the int fields start at
 * 0, so an unset count reads as zero. agreeDelId, agreeId and several other names match fields in
 * AgreeDetailInfoBean.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;

public class AgreeDetailMap implements Serializable{

    private String agreeDelId;
    private String agreeId;//合同ID
    private String agreeNo;//合同编号
    private String agreeSource;//合同来源


    /**
     * Status as text; no allowed set of values is enforced here.
     */
    private String agreeStatus;
    private int agreeSupplyNum;//合同关联的配送信息数量累加，可能存在多条记录。
    /**
     * Both arrival dates are Strings with no parsing, and nothing checks that the start comes
     * before the end.
     */
    private String arrivalStartDate;
    private String arrivalEndDate;
    /**
     * An independent int from confirmed; setting one leaves the other unchanged, and nothing here
     * keeps them in step.
     */
    private int beconfirmed;       // 正常确认
    private int confirmed;              //前端确认状态
    private String buyerFirmName;
    private String customerName;//用气单位
    private String goodsId;
    private String goodsName;
    private String invoiceCode;
    private String invoiceCompanyName;
    private String sellerFirmName;
    /**
     * An int, so it holds only whole values. A price with a fraction cannot be stored here, unlike
     * the double listingPrice in AgreeDetailInfoBean.
     */
    private int turnoverPrice;
    /**
     * Kept as a String, so leading zeros or a plus sign survive as given.
     */
    private String customerMobile;
    private String transportStandard;
    private String sourceName;
    private String sourceId;
    /**
     * Delivery mode as free text; nothing here maps it to a fixed set of modes.
     */
    private String deliveryMode;
    /**
     * Same name and type as CommitPlanRequest.tobeCommitNum, and 0 until set.
     */
    private int tobeCommitNum;


    /**
     * Accessors appear in a different order than the fields. Each pair is independent, so that
     * order carries no meaning.
     */
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getAgreeDelId() {
        return agreeDelId;
    }

    public void setAgreeDelId(String agreeDelId) {
        this.agreeDelId = agreeDelId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public int getTobeCommitNum() {
        return tobeCommitNum;
    }

    public void setTobeCommitNum(int tobeCommitNum) {
        this.tobeCommitNum = tobeCommitNum;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getTurnoverPrice() {
        return turnoverPrice;
    }

    public void setTurnoverPrice(int turnoverPrice) {
        this.turnoverPrice = turnoverPrice;
    }

    public int getBeconfirmed() {
        return beconfirmed;
    }

    public void setBeconfirmed(int beconfirmed) {
        this.beconfirmed = beconfirmed;
    }

    public int getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(int agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTransportStandard() {
        return transportStandard;
    }

    public void setTransportStandard(String transportStandard) {
        this.transportStandard = transportStandard;
    }

    public String getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(String agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }
}
