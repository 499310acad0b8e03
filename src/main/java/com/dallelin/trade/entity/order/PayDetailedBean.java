/*
 * Describes one payment record of a bill, with every value held as a string. The fields are the
 * channel, date, amount, payer and payee names, payment type and voucher, and the disbursement and
 * fund types with their display texts. There are only accessors, so every field is null until set
 * and nothing parses the date or amount.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

public class PayDetailedBean implements Serializable{

    private String channel;//渠道
    private String paydate;//支付时间
    /**
     * The amount is kept as text, so summing several records needs parsing first.
     */
    private String payamt;//金额
    private String recmemFirmName;//收款方名称
    private String paymemFirmName;//付款方名称
    private String paytype;
    private String payvoucher;
    private String disburseTypeText;
    /**
     * Each type code (fundtype, disburseType) has a separate display-text field. Setting one does
     * not fill the other, so callers set both.
     */
    private String fundtype;
    
    private String disburseType;
    private String fundtypeText;
    
    
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public String getPayvoucher() {
		return payvoucher;
	}
	public void setPayvoucher(String payvoucher) {
		this.payvoucher = payvoucher;
	}
	public String getDisburseTypeText() {
		return disburseTypeText;
	}
	public void setDisburseTypeText(String disburseTypeText) {
		this.disburseTypeText = disburseTypeText;
	}
	public String getFundtype() {
		return fundtype;
	}
	public void setFundtype(String fundtype) {
		this.fundtype = fundtype;
	}
	public String getDisburseType() {
		return disburseType;
	}
	public void setDisburseType(String disburseType) {
		this.disburseType = disburseType;
	}
	public String getFundtypeText() {
		return fundtypeText;
	}
	public void setFundtypeText(String fundtypeText) {
		this.fundtypeText = fundtypeText;
	}
	public String getPaydate() {
		return paydate;
	}
	public void setPaydate(String paydate) {
		this.paydate = paydate;
	}
	public String getPayamt() {
		return payamt;
	}
	public void setPayamt(String payamt) {
		this.payamt = payamt;
	}
	public String getRecmemFirmName() {
		return recmemFirmName;
	}
	public void setRecmemFirmName(String recmemFirmName) {
		this.recmemFirmName = recmemFirmName;
	}
	public String getPaymemFirmName() {
		return paymemFirmName;
	}
	public void setPaymemFirmName(String paymemFirmName) {
		this.paymemFirmName = paymemFirmName;
	}

}
