/*
 * Holds the base details of one agreement as plain properties: ids and number, buyer and seller,
 * type, status, source, arrival window, delivery mode, quantities, deposit, and the payment and
 * refund application statuses. Every method is a bare getter or setter with no validation and no
 * derived value, so whatever a caller or deserializer stores is returned unchanged. Most values,
 * quantities and dates included, are strings, while remainingQuantity and
 * userDefinedCarryGasNumber are doubles. Code doing arithmetic or date comparison must therefore
 * parse the string fields itself and decide what to do when they are null or malformed.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape; adding, removing or retyping a field changes that id and stops previously
 * serialized instances from being read back.
 */
public class AgreeBaseInfoBean implements Serializable {
    /**
     * Deposit is kept as a string, not a number, so no rounding or scale is applied here; it is
     * null until set.
     */
    private String agreeDeposit;
    private String payApplyStatus;

    public String getRefundApplyStatus() {
        return refundApplyStatus;
    }

    public void setRefundApplyStatus(String refundApplyStatus) {
        this.refundApplyStatus = refundApplyStatus;
    }

    /**
     * Status strings are stored verbatim and no set of allowed values is enforced, so comparisons
     * elsewhere depend on exactly what the producer sends.
     */
    private String refundApplyStatus;

    public double getUserDefinedCarryGasNumber() {
        return userDefinedCarryGasNumber;
    }

    public void setUserDefinedCarryGasNumber(double userDefinedCarryGasNumber) {
        this.userDefinedCarryGasNumber = userDefinedCarryGasNumber;
    }

    /**
     * Primitive double defaults to 0.0 when never set, so an absent value reads as zero and cannot
     * be told apart from a real zero; a missing key in incoming data leaves it at 0.0, not null.
     */
    private double userDefinedCarryGasNumber;
    /**
     * Numeric, unlike agreeSupplyNum and executedNum, which are strings; nothing here keeps the
     * three consistent, so for example a supply of "100" and executed "40" does not make this 60
     * unless the producer sends 60.
     */
    private double remainingQuantity;//剩余合同量

    public double getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(double remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

    public String getAgreeDeposit() {
        return agreeDeposit;
    }

    public void setAgreeDeposit(String agreeDeposit) {
        this.agreeDeposit = agreeDeposit;
    }

    public String getPayApplyStatus() {
        return payApplyStatus;
    }

    public void setPayApplyStatus(String payApplyStatus) {
        this.payApplyStatus = payApplyStatus;
    }

    public String getOrderedQuantity() {
        return orderedQuantity;
    }

    public void setOrderedQuantity(String orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    /**
     * Ordered quantity is a string while remainingQuantity is a double, so mixing them needs an
     * explicit parse, which throws NumberFormatException on a non-numeric value.
     */
    private String orderedQuantity;


    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    private String orderFrom;


    public String getClsCode() {
        return clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    private String clsCode;//气品编码


    public String getExecutedNum() {
        return executedNum;
    }

    public void setExecutedNum(String executedNum) {
        this.executedNum = executedNum;
    }

    private String executedNum;//已执行量

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    private String agreeId;//合同id

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    private String agreeNo;//合同编号

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    private String agreeSource;//合同来源

    public String getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(String agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    private String agreeStatus;//合同状态

    public String getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(String agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    private String agreeSupplyNum;//合同数量

    public String getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
    }

    private String agreeType;//合同类型

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    /**
     * End and start of the arrival window are independent strings; no check here ensures the start
     * precedes the end or that either parses as a date.
     */
    private String arrivalEndDate;//到货有效期结束日期

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    private String arrivalStartDate;//到货有效期开始日期

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    private String buyerFirmName;//买方名称

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    private String buyerId;//买方id

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Kept as the raw string received, with no parsing or time-zone handling in this class.
     */
    private String createTime;//创建时间

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    private String deliveryMode;//配送方式

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    private String sellerId;//卖方id

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    private String sellerFirmName;//卖方名称
}
