/*
 * Holds the data for one order change application as String fields with plain getters and setters.
 * Most values come in pairs: an orderChange-prefixed field beside an order-prefixed field of the
 * same kind, covering goods name, price, counts, totals, delivery address and supply datetime. The
 * bean never compares or copies one member of a pair into the other. It has no toString override,
 * so printing an instance shows only the class name and hash code. It is Serializable for standard
 * Java serialization.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or renaming a field changes the derived one and
 * breaks reading instances serialized under the old field set.
 */
public class OrderChangeApplyRequestBean implements Serializable {

    /**
     * Independent of orderChangStatus; the bean permits any combination of the two.
     */
    private String applyStatus;
    private String applyReason;//修改原因
    /**
     * orderChangeSupplyDatetime and orderChangeSupplyDatetimeStr are separate fields; neither is
     * formatted or parsed from the other, so a caller must keep them in step itself.
     */
    private String orderChangeSupplyDatetime;//变更供气日期
    private String orderChangeGoodsCounts;
    /**
     * The id and the address text are kept apart, and setting one does not look up or clear the
     * other.
     */
    private String orderChangeReceiptAddrId;



    private String orderChangeReceiptAddress;
    private String orderChangeGoodsName;
    /**
     * The spelling orderChang is used in the field name and in getOrderChangId and
     * setOrderChangId, and the same holds for orderChangStatus. Renaming any of them changes the
     * bean property name.
     */
    private String orderChangId;
    private String applyDatetime;//变更申请日期
    /**
     * Stored as text with no link to orderChangeGoodsCounts or orderGoodsCounts.
     */
    private String applySquare;
    private String customerId;
    private String orderChangStatus;//审核状态
    /**
     * Addr and Address are two distinct fields, both for the change and for the order, which gives
     * four delivery-address values in all, each set on its own.
     */
    private String orderChangeDeliveryAddr;
    private String orderChangeDeliveryAddress;
    /**
     * orderChangeTotals is not worked out from this price and orderChangeGoodsCounts. For example,
     * a price of 3 and counts of 10 leave the totals at whatever value was last set.
     */
    private String orderChangeGoodsPrice;
    /**
     * Separate from orderNum; the bean does not match or check one against the other.
     */
    private String orderChangeNum;

    private String orderChangeSupplyDatetimeStr;
    private String orderChangeTotals;
    private String orderDeliveryAddr;
    private String orderDeliveryAddress;
    private String orderGoodsCounts;
    private String orderGoodsName;
    /**
     * orderGoodsPrice and orderTotals are also kept as text with no arithmetic between them.
     */
    private String orderGoodsPrice;
    private String orderNum;
    private String orderSupplyDatetime;
    private String orderTotals;

    /**
     * Each getter returns the stored reference, which is null until its setter is called.
     */
    public String getApplyStatus() {
        return applyStatus;
    }

    /**
     * Each setter stores the value as given, with no null, format or range check.
     */
    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public String getOrderChangeSupplyDatetime() {
        return orderChangeSupplyDatetime;
    }

    public void setOrderChangeSupplyDatetime(String orderChangeSupplyDatetime) {
        this.orderChangeSupplyDatetime = orderChangeSupplyDatetime;
    }

    public String getOrderChangeGoodsCounts() {
        return orderChangeGoodsCounts;
    }

    public void setOrderChangeGoodsCounts(String orderChangeGoodsCounts) {
        this.orderChangeGoodsCounts = orderChangeGoodsCounts;
    }

    public String getOrderChangeReceiptAddrId() {
        return orderChangeReceiptAddrId;
    }

    public void setOrderChangeReceiptAddrId(String orderChangeReceiptAddrId) {
        this.orderChangeReceiptAddrId = orderChangeReceiptAddrId;
    }

    public String getOrderChangeReceiptAddress() {
        return orderChangeReceiptAddress;
    }

    public void setOrderChangeReceiptAddress(String orderChangeReceiptAddress) {
        this.orderChangeReceiptAddress = orderChangeReceiptAddress;
    }

    public String getOrderChangeGoodsName() {
        return orderChangeGoodsName;
    }

    public void setOrderChangeGoodsName(String orderChangeGoodsName) {
        this.orderChangeGoodsName = orderChangeGoodsName;
    }

    public String getOrderChangId() {
        return orderChangId;
    }

    public void setOrderChangId(String orderChangId) {
        this.orderChangId = orderChangId;
    }

    public String getApplyDatetime() {
        return applyDatetime;
    }

    public void setApplyDatetime(String applyDatetime) {
        this.applyDatetime = applyDatetime;
    }

    public String getApplySquare() {
        return applySquare;
    }

    public void setApplySquare(String applySquare) {
        this.applySquare = applySquare;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOrderChangStatus() {
        return orderChangStatus;
    }

    public void setOrderChangStatus(String orderChangStatus) {
        this.orderChangStatus = orderChangStatus;
    }

    public String getOrderChangeDeliveryAddr() {
        return orderChangeDeliveryAddr;
    }

    public void setOrderChangeDeliveryAddr(String orderChangeDeliveryAddr) {
        this.orderChangeDeliveryAddr = orderChangeDeliveryAddr;
    }

    public String getOrderChangeDeliveryAddress() {
        return orderChangeDeliveryAddress;
    }

    public void setOrderChangeDeliveryAddress(String orderChangeDeliveryAddress) {
        this.orderChangeDeliveryAddress = orderChangeDeliveryAddress;
    }

    public String getOrderChangeGoodsPrice() {
        return orderChangeGoodsPrice;
    }

    public void setOrderChangeGoodsPrice(String orderChangeGoodsPrice) {
        this.orderChangeGoodsPrice = orderChangeGoodsPrice;
    }

    public String getOrderChangeNum() {
        return orderChangeNum;
    }

    public void setOrderChangeNum(String orderChangeNum) {
        this.orderChangeNum = orderChangeNum;
    }

    public String getOrderChangeSupplyDatetimeStr() {
        return orderChangeSupplyDatetimeStr;
    }

    public void setOrderChangeSupplyDatetimeStr(String orderChangeSupplyDatetimeStr) {
        this.orderChangeSupplyDatetimeStr = orderChangeSupplyDatetimeStr;
    }

    public String getOrderChangeTotals() {
        return orderChangeTotals;
    }

    public void setOrderChangeTotals(String orderChangeTotals) {
        this.orderChangeTotals = orderChangeTotals;
    }

    public String getOrderDeliveryAddr() {
        return orderDeliveryAddr;
    }

    public void setOrderDeliveryAddr(String orderDeliveryAddr) {
        this.orderDeliveryAddr = orderDeliveryAddr;
    }

    public String getOrderDeliveryAddress() {
        return orderDeliveryAddress;
    }

    public void setOrderDeliveryAddress(String orderDeliveryAddress) {
        this.orderDeliveryAddress = orderDeliveryAddress;
    }

    public String getOrderGoodsCounts() {
        return orderGoodsCounts;
    }

    public void setOrderGoodsCounts(String orderGoodsCounts) {
        this.orderGoodsCounts = orderGoodsCounts;
    }

    public String getOrderGoodsName() {
        return orderGoodsName;
    }

    public void setOrderGoodsName(String orderGoodsName) {
        this.orderGoodsName = orderGoodsName;
    }

    public String getOrderGoodsPrice() {
        return orderGoodsPrice;
    }

    public void setOrderGoodsPrice(String orderGoodsPrice) {
        this.orderGoodsPrice = orderGoodsPrice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderSupplyDatetime() {
        return orderSupplyDatetime;
    }

    public void setOrderSupplyDatetime(String orderSupplyDatetime) {
        this.orderSupplyDatetime = orderSupplyDatetime;
    }

    public String getOrderTotals() {
        return orderTotals;
    }

    public void setOrderTotals(String orderTotals) {
        this.orderTotals = orderTotals;
    }
}
