/*
 * Carries the data for showing an order change next to the original order, with one boolean per
 * field saying whether it changed. The values are the changed goods name, quantity, price and
 * reason, plus the original cost, arrival time and addresses. Callers fill the flags and values
 * separately. Nothing here compares old and new values, so a flag is only as accurate as whoever
 * set it.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so changing the set of fields alters the
 * derived id.
 */
public class OrderChangeViewBean implements Serializable{
    private String goodsName;//委托商品名称
    private String goodsCountNum;//订单变更提气量
    /**
     * The field and its accessors spell applyreason in lower case, so the bean property is
     * applyreason, not the applyReason used by OrderChangeEntity.
     */
    private String applyreason;//申请原因

    private String orderCost;//订单原费用
    private String goodPrice;//订单变更价款

    private String arriveDatetime;//原订单到站时间
    private String receiptAddrDetail;//原订单收货人地址的详细
    private String receiptAddress;//原订单收货人地址
    /**
     * The change flags are primitives and start false. A newly built bean therefore reports no
     * change for any field until the matching setter is called.
     */
    private boolean isGoodsCountChange;//提气量是否改变
    private boolean isGoodPriceChange;//价款是否改变
    private boolean isArriveDatetimeChange;//到站时间是否改变
    private boolean isReceiptAddressChange;//收货人地址是否改变
    private boolean isGoodsNameChange;//商品名称是否改变
    private boolean isOrderCancle;
    private boolean isReceiptAddrDetailChange;//收货地址详细是否改变
    /**
     * The boolean fields carry an is prefix, but the accessors are isGoodsNameChange and
     * setGoodsNameChange. The derived bean property is therefore goodsNameChange, not
     * isGoodsNameChange. The same holds for every flag, so any mapping keyed on property names
     * uses the shorter form.
     */
    public boolean isGoodsNameChange() {
        return isGoodsNameChange;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }

    public boolean isOrderCancle() {
        return isOrderCancle;
    }

    public void setOrderCancle(boolean orderCancle) {
        isOrderCancle = orderCancle;
    }

    public void setGoodsNameChange(boolean goodsNameChange) {
        isGoodsNameChange = goodsNameChange;
    }

    public String getApplyreason() {
        return applyreason;
    }

    public void setApplyreason(String applyreason) {
        this.applyreason = applyreason;
    }

    public String getGoodsCountNum() {
        return goodsCountNum;
    }

    public void setGoodsCountNum(String goodsCountNum) {
        this.goodsCountNum = goodsCountNum;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }



    public String getArriveDatetime() {
        return arriveDatetime;
    }

    public void setArriveDatetime(String arriveDatetime) {
        this.arriveDatetime = arriveDatetime;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }



    public boolean isGoodsCountChange() {
        return isGoodsCountChange;
    }

    public void setGoodsCountChange(boolean goodsCountChange) {
        isGoodsCountChange = goodsCountChange;
    }

    public boolean isGoodPriceChange() {
        return isGoodPriceChange;
    }

    public void setGoodPriceChange(boolean goodPriceChange) {
        isGoodPriceChange = goodPriceChange;
    }

    public boolean isArriveDatetimeChange() {
        return isArriveDatetimeChange;
    }

    public void setArriveDatetimeChange(boolean arriveDatetimeChange) {
        isArriveDatetimeChange = arriveDatetimeChange;
    }

    public boolean isReceiptAddressChange() {
        return isReceiptAddressChange;
    }

    public void setReceiptAddressChange(boolean receiptAddressChange) {
        isReceiptAddressChange = receiptAddressChange;
    }

    public String getReceiptAddrDetail() {
        return receiptAddrDetail;
    }

    public void setReceiptAddrDetail(String receiptAddrDetail) {
        this.receiptAddrDetail = receiptAddrDetail;
    }

    public boolean isReceiptAddrDetailChange() {
        return isReceiptAddrDetailChange;
    }

    public void setReceiptAddrDetailChange(boolean receiptAddrDetailChange) {
        isReceiptAddrDetailChange = receiptAddrDetailChange;
    }
}
