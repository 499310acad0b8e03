/*
 * Holds the details of one agreement: a long run of text fields and a list of GoodsInfo items,
 * with getters and setters that pass each value through unchanged. The one exception is the
 * remark, whose getter returns the result of StringUtil.getDecodeUtf_8 rather than the stored
 * field, so the value set and the value read back may differ. Several fields come in pairs of a
 * code and a matching "Text" field, such as payMethod and payMethodText or trusteeship and
 * trusteeshipText. Nothing here keeps the two in step, so whoever fills the object must set each
 * one.
 */
package com.dallelin.trade.entity.xieyi;

import com.dallelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class XieyiDetailEntity implements Serializable {

    /**
     * All of these fields are Strings, including the dates, prices and phone numbers, so this
     * class does no parsing or range check. Any of them is null until its setter is called.
     */
    private String showFlag;
    private String remark;
    private String quoteStdTime;
    private String agreeSource;
    private String createTime;
    private String arrivalEndDate;
    private String trusteeship;
    private String arrivalStartDate;
    private String delayPrice;
    private String oilheadStdGapText;
    private String quoteStdTimeText;
    private String moneyMethodText;
    private String agreeStatus;
    private String oilheadStdRangeText;
    private String buyerFirmName;
    private String gasheadStdGapText;
    private String agreeNo;
    private String buyerTel;
    private String payMethod;
    private String stdDelayText;
    private String agreeId;
    private String deliveryModeText;
    private String payMethodText;
    private String sellerTel;
    private String sellerFirmName;
    private String gasheadStdRangeText;
    private String voteType;
    private String trusteeshipText;
    /**
     * GoodsInfo has no import, so it comes from this same package. The list is stored and returned
     * by reference, so changes a caller makes to it after setGoodList, or to the list getGoodList
     * returns, show up in this object.
     */
    private List<GoodsInfo> goodList;

    /**
     * The flag is held as text, so any test of it compares strings, not a boolean.
     */
    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    // the stored remark is UTF-8 decoded on read
    public String getRemark() {
        // The decoding runs on every call and is not cached, so the field keeps exactly the text
        // that setRemark was given.
        return StringUtil.getDecodeUtf_8(remark);
    }

    /**
     * No encoding step happens here. A value read through getRemark and passed back in would go
     * through the decode a second time on the next read, so a get-then-set round trip need not
     * leave the remark as it was.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }

    public String getOilheadStdGapText() {
        return oilheadStdGapText;
    }

    public void setOilheadStdGapText(String oilheadStdGapText) {
        this.oilheadStdGapText = oilheadStdGapText;
    }

    public String getQuoteStdTimeText() {
        return quoteStdTimeText;
    }

    public void setQuoteStdTimeText(String quoteStdTimeText) {
        this.quoteStdTimeText = quoteStdTimeText;
    }

    public String getMoneyMethodText() {
        return moneyMethodText;
    }

    public void setMoneyMethodText(String moneyMethodText) {
        this.moneyMethodText = moneyMethodText;
    }

    public String getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(String agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public String getOilheadStdRangeText() {
        return oilheadStdRangeText;
    }

    public void setOilheadStdRangeText(String oilheadStdRangeText) {
        this.oilheadStdRangeText = oilheadStdRangeText;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getGasheadStdGapText() {
        return gasheadStdGapText;
    }

    public void setGasheadStdGapText(String gasheadStdGapText) {
        this.gasheadStdGapText = gasheadStdGapText;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getBuyerTel() {
        return buyerTel;
    }

    public void setBuyerTel(String buyerTel) {
        this.buyerTel = buyerTel;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getStdDelayText() {
        return stdDelayText;
    }

    public void setStdDelayText(String stdDelayText) {
        this.stdDelayText = stdDelayText;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getDeliveryModeText() {
        return deliveryModeText;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public void setSellerTel(String sellerTel) {
        this.sellerTel = sellerTel;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public String getGasheadStdRangeText() {
        return gasheadStdRangeText;
    }

    public void setGasheadStdRangeText(String gasheadStdRangeText) {
        this.gasheadStdRangeText = gasheadStdRangeText;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getTrusteeshipText() {
        return trusteeshipText;
    }

    public void setTrusteeshipText(String trusteeshipText) {
        this.trusteeshipText = trusteeshipText;
    }

    public List<GoodsInfo> getGoodList() {
        return goodList;
    }

    /**
     * A null argument is stored as is, and getGoodList then returns null, so callers that iterate
     * the list must check for it.
     */
    public void setGoodList(List<GoodsInfo> goodList) {
        this.goodList = goodList;
    }

}
