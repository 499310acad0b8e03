/*
 * Describes one unloading point offered for an order: receipt and delivery addresses, contact,
 * buyer, supplier and goods fields, all as Strings. It extends SelectShowEntity and overrides
 * getName and getValue. Code that works with that base type therefore gets an address text as the
 * name and this whole object as the value. Apart from these two methods, accessors store and
 * return fields unchanged.
 */
package com.dallelin.trade.entity.station;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.utils.StringUtil;

import java.io.Serializable;

/*下单卸气点*/
public class OrderStationEntity extends SelectShowEntity implements Serializable {
    private String supCustomerId;
    private String gasSourcesRatio;//气源比例
    private String planDeliveryTime;//收货结束时间
    private String goodsInstId;
    private String supplierFirmName;
    private String receiptCustomerName; //联系人名称
    private String receiptAddress; //收货地址
    private String deliveryAddress;//发货地址
    /**
     * The field and accessor names spell goosTempId as written, so callers must use that exact
     * spelling.
     */
    private String goosTempId; //商品模板
    private String receiptAddrId; //收货地址id
    /**
     * deliveryAddr is a separate field from deliveryAddress, and getName reads only
     * deliveryAddress.
     */
    private String deliveryAddr; //发货地址id
    private String buyerId; //卸气点id
    private String receiptAddrDetail; //收货详细地址(/)
    private String goodsName; //商品名称
    private String receiptTel;//收货电话

    public String getGasSourcesRatio() {
        return gasSourcesRatio;
    }

    public void setGasSourcesRatio(String gasSourcesRatio) {
        this.gasSourcesRatio = gasSourcesRatio;
    }

    public String getSupplierFirmName() {
        return supplierFirmName;
    }

    public void setSupplierFirmName(String supplierFirmName) {
        this.supplierFirmName = supplierFirmName;
    }

    public String getPlanDeliveryTime() {
        return planDeliveryTime;
    }

    public void setPlanDeliveryTime(String planDeliveryTime) {
        this.planDeliveryTime = planDeliveryTime;
    }

    public String getSupCustomerId() {
        return supCustomerId;
    }

    public void setSupCustomerId(String supCustomerId) {
        this.supCustomerId = supCustomerId;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    @Override
    public String getName() {
        // Prefers the delivery address and falls back to the receipt address when
        // StringUtil.isEmpty reports deliveryAddress as empty. For example, deliveryAddress "A"
        // with receiptAddress "B" gives "A". With deliveryAddress reported empty the result is
        // "B", even if receiptAddress is itself null or empty.
        return StringUtil.isEmpty(deliveryAddress) ? receiptAddress : deliveryAddress;
    }

    public String getGoosTempId() {
        return goosTempId;
    }

    public void setGoosTempId(String goosTempId) {
        this.goosTempId = goosTempId;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public String getReceiptTel() {
        return receiptTel;
    }

    public void setReceiptTel(String receiptTel) {
        this.receiptTel = receiptTel;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getReceiptCustomerName() {
        return receiptCustomerName;
    }

    public void setReceiptCustomerName(String receiptCustomerName) {
        this.receiptCustomerName = receiptCustomerName;
    }

    public String getReceiptAddrId() {
        return receiptAddrId;
    }

    public void setReceiptAddrId(String receiptAddrId) {
        this.receiptAddrId = receiptAddrId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getReceiptAddrDetail() {
        return receiptAddrDetail;
    }

    public void setReceiptAddrDetail(String receiptAddrDetail) {
        this.receiptAddrDetail = receiptAddrDetail;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * Changing deliveryAddress also changes what getName returns.
     */
    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    public OrderStationEntity getValue() {
        return this;
    }
}
