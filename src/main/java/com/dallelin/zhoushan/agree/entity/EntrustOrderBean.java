/*
 * Holds one order under an agreement as a flat Serializable bean: identifiers, buyer and seller,
 * creator, classification codes, delivery settings, a collection account and a list of goods
 * lines. Every scalar value, including prices, quantities, times and codes, is kept as a String
 * with no parsing, so callers convert and validate. Getters and setters only store and return
 * references, and no field is derived from another.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;
import java.util.List;

public class EntrustOrderBean implements Serializable{

    /**
     * A separate ifUnloading exists on each OrderGoodItemBean line; neither value is copied into
     * the other here.
     */
    private String ifUnloading; //上浮  canceled（否） 在途插值

    private String intermediary;
    /**
     * 提示信息
     */
    private String warnTips; //提示信息


    /**
     * orderType and orderFrom are free strings with no enum behind them, so a code outside those
     * listed is stored without error and readers must compare by string equality.
     */
    private String orderType; //比价，外采 compareGas（比价） externalGas（外采）
    private String orderFrom; //订单来源 INTERNET（互联网） buyer（客户）
    private String clsCode;
    private AccountNo collAccountNo;
    /**
     * createTime is a String, not a date; its format is whatever the producer sent, and nothing
     * here parses or orders it.
     */
    private String createTime;
    private String creator;
    private String creatorParentId;
    private DeliveryDescBean deliveryDesc;
    private String deliveryMode;
    private DeliverySettleMode deliverySettleMode;
    /**
     * orderId and orderNum are independent fields; setting one does not fill or check the other.
     */
    private String orderId;
    private String orderNum;
    private String orderSource;
    private String pickingNum;
    private String sellerFirmName;
    private String sellerId;
    private String status;
    /**
     * Holds the per-goods lines of this order; it stays null until set, and no count or total is
     * kept in step with it.
     */
    private List<OrderGoodItemBean> orderGoodsList;
    private String agreeId;

    //合同类型 SUPPLY（供气） PURCHASE（采购） INTERMEDIARY（中介） PICKUP_SALES（提货分销）
    // DELIVERY_SALES（配送分销）RECYCLING（回收） ONE_BELT（一带一路）
    private String agreeType;
    private String buyerFirmName;
    private String buyerId;

    /**
     * 是否含税（1：否 2是）
     */
    private String cifcost;
    private String purchaseType;
    private String squarePrice;

    /**
     * These two parent ids are not linked in code to creatorParentId or to any other id field.
     */
    private String bCustomerParentId;
    private String sCustomerParentId;

    /**
     * 采购来源
     *
     * @return
     */
    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getSquarePrice() {
        return squarePrice;
    }

    public void setSquarePrice(String squarePrice) {
        this.squarePrice = squarePrice;
    }

    /**
     * The lowercase letter after "get" keeps the JavaBeans property name exactly
     * "bCustomerParentId"; renaming to getBCustomerParentId would make it "BCustomerParentId",
     * because names beginning with two capitals are not decapitalized.
     */
    public String getbCustomerParentId() {
        return bCustomerParentId;
    }

    public void setbCustomerParentId(String bCustomerParentId) {
        this.bCustomerParentId = bCustomerParentId;
    }

    /**
     * Same naming rule as getbCustomerParentId: the accessor spelling fixes the property name as
     * "sCustomerParentId".
     */
    public String getsCustomerParentId() {
        return sCustomerParentId;
    }

    public void setsCustomerParentId(String sCustomerParentId) {
        this.sCustomerParentId = sCustomerParentId;
    }

    public String getIntermediary() {
        return intermediary;
    }

    public void setIntermediary(String intermediary) {
        this.intermediary = intermediary;
    }

    public String getWarnTips() {
        return warnTips;
    }

    public void setWarnTips(String warnTips) {
        this.warnTips = warnTips;
    }

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getClsCode() {
        return clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorParentId() {
        return creatorParentId;
    }

    public void setCreatorParentId(String creatorParentId) {
        this.creatorParentId = creatorParentId;
    }

    /**
     * Returns the same list object held in the field, so adding or removing lines through it
     * changes this bean.
     */
    public List<OrderGoodItemBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoodItemBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    /**
     * Nested objects such as the account, delivery description and settle mode are returned by
     * reference and are null until set.
     */
    public AccountNo getCollAccountNo() {
        return collAccountNo;
    }

    public void setCollAccountNo(AccountNo collAccountNo) {
        this.collAccountNo = collAccountNo;
    }

    public DeliveryDescBean getDeliveryDesc() {
        return deliveryDesc;
    }

    public void setDeliveryDesc(DeliveryDescBean deliveryDesc) {
        this.deliveryDesc = deliveryDesc;
    }


    public DeliverySettleMode getDeliverySettleMode() {
        return deliverySettleMode;
    }

    public void setDeliverySettleMode(DeliverySettleMode deliverySettleMode) {
        this.deliverySettleMode = deliverySettleMode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getPickingNum() {
        return pickingNum;
    }

    public void setPickingNum(String pickingNum) {
        this.pickingNum = pickingNum;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status is stored as given; no transition between values is checked here.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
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

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }




}
