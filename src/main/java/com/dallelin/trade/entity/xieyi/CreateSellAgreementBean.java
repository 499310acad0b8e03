/*
 * Carries the data for building a sell agreement request: party ids and names, payment, settlement
 * and delivery codes, heat-value terms, a remark and a list of per-goods source details. Every
 * member is a plain getter or setter without validation, so values are stored exactly as given,
 * including null. A few fields start with defaults that stay until a setter replaces them: isNew
 * "1", voteType "01", agreeId "zero" and agreeNo "". All other fields start null.
 */
package com.dallelin.trade.entity.xieyi;

import java.io.Serializable;
import java.util.List;

public class CreateSellAgreementBean  implements Serializable {

    /**
     * 0：新建4：再来一单
     */
    private String isNew = "1";
    /**
     * Payment and money methods are held as code strings; this class does not check them against
     * any list of allowed codes.
     */
    private String payMethod;
    private String moneyMethod;
    private String oilheadStdRange;
    private String gasheadStdGap;//(string,必传):液化天然气热值下限及考核方式 含义页面上的是热值下限（88）及考核方式（加赠/扣减）请求中要变更这两个字段,用逗号（,）将两部分连接,如04,加赠
    private String gasheadStdRange;
    private String quoteStdTime;
    /**
     * Price kept as a String, so no number format is enforced here and any arithmetic needs
     * parsing by the caller.
     */
    private String delayPrice;
    private String stdDelay;
    private String oilheadStdGap;
    private String deliveryMode;
    /**
     * Defaults to "01", so a request built without calling setVoteType still carries that code.
     */
    private String voteType = "01";
    private String trusteeship;
    private String typeInfo;
    /**
     * Starts as "zero" rather than null, so a non-null id is present even for a new agreement
     * until setAgreeId stores a real one.
     */
    private String agreeId = "zero";//	协议编号, 只有修改协议的时候才有，协议编号====》agreeId
    /**
     * Defaults to "" rather than null, so getAgreeNo returns an empty string when no number was
     * set.
     */
    private String agreeNo = "";//	协议编号, 只有修改协议的时候才有

    private String sellerId;//卖方公司id
    private String buyerFirmName;
    private String isEnn;
    private String buyerId;//买方公司id
    private String sellerFirmName;
    private String buyerName;
    private String sellerName;
    private String bparentId;
    private String scustomerParentId;
    private String remark;

    /**
     * Returns the default "1" unless setIsNew has stored another code such as "0" or "4".
     */
    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getMoneyMethod() {
        return moneyMethod;
    }

    public void setMoneyMethod(String moneyMethod) {
        this.moneyMethod = moneyMethod;
    }

    public String getOilheadStdRange() {
        return oilheadStdRange;
    }

    public void setOilheadStdRange(String oilheadStdRange) {
        this.oilheadStdRange = oilheadStdRange;
    }

    /**
     * Returns whatever combined value was set. The threshold-plus-method joining described on the
     * field is done by the caller, not here.
     */
    public String getGasheadStdGap() {
        return gasheadStdGap;
    }

    public void setGasheadStdGap(String gasheadStdGap) {
        this.gasheadStdGap = gasheadStdGap;
    }

    public String getGasheadStdRange() {
        return gasheadStdRange;
    }

    public void setGasheadStdRange(String gasheadStdRange) {
        this.gasheadStdRange = gasheadStdRange;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }

    public String getStdDelay() {
        return stdDelay;
    }

    public void setStdDelay(String stdDelay) {
        this.stdDelay = stdDelay;
    }

    public String getOilheadStdGap() {
        return oilheadStdGap;
    }

    public void setOilheadStdGap(String oilheadStdGap) {
        this.oilheadStdGap = oilheadStdGap;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }
    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getIsEnn() {
        return isEnn;
    }

    public void setIsEnn(String isEnn) {
        this.isEnn = isEnn;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getBparentId() {
        return bparentId;
    }

    public void setBparentId(String bparentId) {
        this.bparentId = bparentId;
    }

    public String getScustomerParentId() {
        return scustomerParentId;
    }

    public void setScustomerParentId(String scustomerParentId) {
        this.scustomerParentId = scustomerParentId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * Per-goods detail entries. The setter keeps the caller's list reference, so later changes to
     * that list show through here. Serializing this bean also serializes the list and each
     * SourceInfoListBean in it.
     */
    private List<SourceInfoListBean> quoteInfoDetail;

    public List<SourceInfoListBean> getQuoteInfoDetail() {
        return quoteInfoDetail;
    }

    public void setQuoteInfoDetail(List<SourceInfoListBean> quoteInfoDetail) {
        this.quoteInfoDetail = quoteInfoDetail;
    }


    /**
     * Kept as text like the other numeric-looking fields in this class, so any arithmetic needs
     * parsing by the caller first.
     */
    private String agreeSupplyNum;

    public String getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(String agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }
}
