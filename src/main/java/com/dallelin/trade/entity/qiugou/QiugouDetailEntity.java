/*
 * Carries one purchase requirement's detail as String fields: buyer, quantity, dates, delivery,
 * payment, invoice and bidding terms, plus a list of XieQidianEntity receiving companies. Six
 * settings appear twice, as a code and as a matching Text field: deliveryForm, payMethod,
 * moneyMethod, voteType, trusteeship and ifAdjust. Each pair is set independently, and nothing
 * here keeps the two in step. Every accessor except getRemark simply stores or returns its field;
 * getRemark runs the stored text through StringUtil.getDecodeUtf_8 on each read.
 */
package com.dallelin.trade.entity.qiugou;

import com.dallelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also serializes subInfoList, so it succeeds only if that list and its
 * XieQidianEntity elements are serializable; all other fields are Strings.
 */
public class QiugouDetailEntity implements Serializable {
    private String areaTownName;//	到达地 行政区
    /**
     * This pair is separate from arrivalStartDate and arrivalEndDate below, and no method here
     * copies values between the two pairs.
     */
    private String createEndTime;//	到达地截至时间
    private String createStartTime;//	到达地起始时间
    /**
     * Times are kept as the text received, and nothing here parses or validates them. Any ordering
     * or arithmetic on them needs parsing outside this class.
     */
    private String createTime;//	创建时间
    private String deliveryForm;//	配送方式（00：供方送达，01：需方到供方处自提，02：代办托运）
    private String endDate;//	报名截至时间
    private String buyerFirmName;//	采购企业
    private String buyerId;//	用户id （用户需求时使用）
    private String buyerName;//	用户名称
    private String moneyMethod;//	报价单位（00元/NM³，01：2.99元/NM³）
    private String payMethod;//	付款方式-文字（00、按供应商约定付款，01、LT30D-上提后30天，02、50%-上提后支付50%，余款签收后支付，03、50%-签收后30天支付50%，余款签收后30天支付，04、VMI-开票后支付，争议排除后，一次性支付，05、货到付款：开票后评审支付货款，06、门到门付款：车到达目的地后，收货前支付，07、其他：上提后 天付现）
    private String remark;//	其他信息
    private String requirementId;//	需求id
    private String requirementNo;//	需求编号
    /**
     * The quantity is held as text, so summing or comparing amounts needs an explicit numeric
     * parse. An empty or non-numeric value is not rejected here.
     */
    private String requirementNum;//	需求量
    private String sourceName;//	供应源（码头，工厂，加工厂）
    private String status;
    private String invoiceCode;//发票类型  00专票,01普票

    private String customerTel;
    private String trusteeship;
    private String arrivalStartDate;
    private String c;

    private String arrivalEndDate;
    private String voteType;//	允许投标方式
    /**
     * The unit price is also text; this class does no rounding or unit conversion.
     */
    private String goodprice;//	商品的单价
    private String ifAdjust;//                调控
    private String ifClose;//	是否可报名  00（可报名）

    /**
     * These are display texts for the code fields above. Setting a code such as voteType does not
     * change its text, so the two agree only if both are filled from the same source.
     */
    private String voteTypeText;//	允许投标方式
    private String trusteeshipText;//	托运方式
    private String ifAdjustText;//                调控
    private String payMethodText;//	付款方式
    private String moneyMethodText;//	报价单位
    private String updateTime;
    private String mySupplierIds;//是否投标加密

    /**
     * Holds a ready-made prompt string rather than a time value; this class computes no countdown
     * from endDate.
     */
    private String countDownTime;//	倒计时提示语
    private String deliveryFormText;//	配送方式-文字（00：供方送达，01：需方到供方处自提，02：代办托运）
    /**
     * This field is separate from arrivalStartDate, arrivalEndDate, createStartTime and
     * createEndTime, and no method here derives it from them.
     */
    private String arrivalDate;

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    public String getIfAdjustText() {
        return ifAdjustText;
    }

    public void setIfAdjustText(String ifAdjustText) {
        this.ifAdjustText = ifAdjustText;
    }

    public String getDeliveryFormText() {
        return deliveryFormText;
    }

    public void setDeliveryFormText(String deliveryFormText) {
        this.deliveryFormText = deliveryFormText;
    }

    public String getMoneyMethodText() {
        return moneyMethodText;
    }

    public void setMoneyMethodText(String moneyMethodText) {
        this.moneyMethodText = moneyMethodText;
    }

    public String getGoodprice() {
        return goodprice;
    }

    public void setGoodprice(String goodprice) {
        this.goodprice = goodprice;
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

    public String getVoteTypeText() {
        return voteTypeText;
    }

    public void setVoteTypeText(String voteTypeText) {
        this.voteTypeText = voteTypeText;
    }

    /**
     * Unlike setRemark, which stores its argument as given, this getter returns the stored text
     * after passing it through StringUtil.getDecodeUtf_8, on every call. A remark read here and
     * written to another instance through setRemark goes through that call again on the next read.
     */
    public String getRemark() {
        return StringUtil.getDecodeUtf_8(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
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

    public String getRequirementNo() {
        return requirementNo;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setRequirementNo(String requirementNo) {
        this.requirementNo = requirementNo;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    public String getMoneyMethod() {
        return moneyMethod;
    }

    public void setMoneyMethod(String moneyMethod) {
        this.moneyMethod = moneyMethod;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getMySupplierIds() {
        return mySupplierIds;
    }

    public void setMySupplierIds(String mySupplierIds) {
        this.mySupplierIds = mySupplierIds;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getDeliveryForm() {
        return deliveryForm;
    }

    public void setDeliveryForm(String deliveryForm) {
        this.deliveryForm = deliveryForm;
    }

    public String getIfClose() {
        return ifClose;
    }

    public void setIfClose(String ifClose) {
        this.ifClose = ifClose;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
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

    public String getIfAdjust() {
        return ifAdjust;
    }

    public void setIfAdjust(String ifAdjust) {
        this.ifAdjust = ifAdjust;
    }

    /**
     * Declared apart from the other fields and starts null. Code that iterates the result of
     * getSubInfoList has to handle null when the field was never set.
     */
    private List<XieQidianEntity> subInfoList;
    //	subInfoList	收货企业列表。详见收货企业对象属性

    public List<XieQidianEntity> getSubInfoList() {
        // Returns the list itself, not a copy, so changes a caller makes to it show up in this
        // entity.
        return subInfoList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list are
     * visible here too.
     */
    public void setSubInfoList(List<XieQidianEntity> subInfoList) {
        this.subInfoList = subInfoList;
    }
}
