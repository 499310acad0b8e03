/*
 * Holds one request to change an order as plain string fields. The fields cover the change status
 * and cost, the changed quantity, price, arrival time and address, and the consignor and
 * receiving-party details. Each field is set and read through its own accessor with no checks, so
 * it stays null until set. Only the apply-reason getter transforms data: it passes the stored text
 * through a UTF-8 decode helper, while toString prints the raw fields.
 */
package com.dallelin.trade.entity.order;

import com.dallelin.utils.StringUtil;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the JVM derives the id from the class shape.
 * Adding or renaming a field changes that id and stops previously serialized instances from being
 * read.
 */
public class OrderChangeEntity implements Serializable{
	private String orderChangStatus;//委托状态
	private String orderChangStatus1;//委托状态
	/**
	 * Quantity, cost, price and volume fields are kept as strings. Any arithmetic or comparison on
	 * them needs parsing by the caller, and an empty or malformed value is not rejected here.
	 */
	private String applySquare;//委托合约量
	private String orderNum;//租户委托单号
	private String orderChangeCost;//委托费用
	//变更状态
	private String applyStatus;//状态
	private String arriveDatetime;//到场时间
	private String goodsCounts;//提气量
	private String applyReason;//委托原因
	private String turnoverPrice;//成交价
	private String totals;//成交量
	private String goodsName;//商品名称
	private String deliveryAddress;//收货地址
	private String orderChangId;//委托变更ID
	//委托方信息
	private String trusteeship;//委托方
	private String trusteeshipText;//委托方
	private String receiptAddress;//收货地址
	private String receiptCustomerName;//收货方名称
	private String receiptTel;//收货方联系电话
	private String receiptAddrId;
	private String receiptAddrDetail;

	public String getOrderChangStatus() {
		return orderChangStatus;
	}
	public void setOrderChangStatus(String orderChangStatus) {
		this.orderChangStatus = orderChangStatus;
	}

    /**
     * A second status field kept beside orderChangStatus. The two are independent strings, and
     * nothing in this class keeps them consistent.
     */
    public String getOrderChangStatus1() {
        return orderChangStatus1;
    }

    public void setOrderChangStatus1(String orderChangStatus1) {
        this.orderChangStatus1 = orderChangStatus1;
    }

    public String getApplySquare() {
		return applySquare;
	}
	public void setApplySquare(String applySquare) {
		this.applySquare = applySquare;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public String getOrderChangeCost() {
		return orderChangeCost;
	}
	public void setOrderChangeCost(String orderChangeCost) {
		this.orderChangeCost = orderChangeCost;
	}
	public String getApplyStatus() {
		return applyStatus;
	}
	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}
	public String getArriveDatetime() {
		return arriveDatetime;
	}
	public void setArriveDatetime(String arriveDatetime) {
		this.arriveDatetime = arriveDatetime;
	}
	public String getGoodsCounts() {
		return goodsCounts;
	}
	public void setGoodsCounts(String goodsCounts) {
		this.goodsCounts = goodsCounts;
	}
	public String getApplyReason() {
		// Returns the stored reason passed through StringUtil.getDecodeUtf_8 rather than the raw
		// value. The setter stores its argument unchanged, so the decode runs on every read, and
		// the text read back can differ from what was set.
		return StringUtil.getDecodeUtf_8(applyReason);
	}
	public void setApplyReason(String applyReason) {
		this.applyReason = applyReason;
	}
	public String getTurnoverPrice() {
		return turnoverPrice;
	}
	public void setTurnoverPrice(String turnoverPrice) {
		this.turnoverPrice = turnoverPrice;
	}
	public String getTotals() {
		return totals;
	}
	public void setTotals(String totals) {
		this.totals = totals;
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
	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
	public String getOrderChangId() {
		return orderChangId;
	}
	public void setOrderChangId(String orderChangId) {
		this.orderChangId = orderChangId;
	}
	public String getTrusteeship() {
		return trusteeship;
	}
	public void setTrusteeship(String trusteeship) {
		this.trusteeship = trusteeship;
	}
	public String getTrusteeshipText() {
		return trusteeshipText;
	}
	public void setTrusteeshipText(String trusteeshipText) {
		this.trusteeshipText = trusteeshipText;
	}
	public String getReceiptAddress() {
		return receiptAddress;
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
	public String getReceiptTel() {
		return receiptTel;
	}
	public void setReceiptTel(String receiptTel) {
		this.receiptTel = receiptTel;
	}
	public String getReceiptAddrId() {
		return receiptAddrId;
	}
	public void setReceiptAddrId(String receiptAddrId) {
		this.receiptAddrId = receiptAddrId;
	}

    public String getReceiptAddrDetail() {
        return receiptAddrDetail;
    }

    public void setReceiptAddrDetail(String receiptAddrDetail) {
        this.receiptAddrDetail = receiptAddrDetail;
    }

    @Override
	public String toString() {
		// Prints fields only up to orderChangId, so the trusteeship and receipt fields do not
		// appear. applyReason is printed as stored, not in the decoded form the getter returns.
		return "OrderChangeEntity{" +
				"orderChangStatus='" + orderChangStatus + '\'' +
				", orderChangStatus1='" + orderChangStatus1 + '\'' +
				", applySquare='" + applySquare + '\'' +
				", orderNum='" + orderNum + '\'' +
				", orderChangeCost='" + orderChangeCost + '\'' +
				", applyStatus='" + applyStatus + '\'' +
				", arriveDatetime='" + arriveDatetime + '\'' +
				", goodsCounts='" + goodsCounts + '\'' +
				", applyReason='" + applyReason + '\'' +
				", turnoverPrice='" + turnoverPrice + '\'' +
				", totals='" + totals + '\'' +
				", goodsName='" + goodsName + '\'' +
				", deliveryAddress='" + deliveryAddress + '\'' +
				", orderChangId='" + orderChangId + '\'' +
				'}';
	}

}
