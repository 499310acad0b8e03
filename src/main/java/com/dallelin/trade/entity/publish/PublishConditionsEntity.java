/*
 * Collects the terms of a buyer's purchase requirement, each as a String, together with a list of
 * PublishOrderItemBean line items in delListStr. The constructor presets the bidding type and the
 * partial-quantity flag, and every other field starts null until its setter is called. The
 * accessors only store and return values, with no checks, and toString prints every field,
 * printing the list through its own toString.
 */
package com.dallelin.trade.entity.publish;

import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;

import java.io.Serializable;
import java.util.List;

//	requirementId	否	String(64)	需求ID
//	requirementNo	否	String(64)	需求编号
//	buyerId	否	String(64)	用户ID
//	buyerFirmName	否	String(150)	企业名称
//	buyerName	否	String(50)	联系人
//	deliveryForm	 //否	String(2)	配送方式：00 供方送达、01需方自提  单选
//	requirementNum	 //否	number  需求总量
//	payMethod	 //否	String(2)	付款方式：00 现金、01 月结  单选
//	voteType	 //否	String(2)	允许投标方式：00 整车竞价、01区间竞价


//	isAllowQuotePart	 //否	String(2)	允许投部分量 00允许 01不允许
//	invoice	否	String(2)	票据：00专票 01普票  单选
//	buyEndDate	 //否	String(64)	报名截止
//	remark	 //否	String(500)	备注
//	arrivalEndDate	到达地时间止 ,始末传空，表示即时
//	arrivalStartDate	 //否	String(64)	到达地时间起
//	delListStr	 //否	PublishOrderItemBean 子item
public class PublishConditionsEntity implements Serializable{
    private String requirementId;
    private String requirementNo;
    private String buyerId;
    private String buyerFirmName;
    private String buyerName;
    private String deliveryForm;
    /**
     * The total quantity is held as text even though it is listed above as a number. Nothing here
     * parses it, so an empty or non-numeric value is kept as it is.
     */
    private String requirementNum;
    private String payMethod;

    private String voteType;//允许投标方式：00 整车竞价、01区间竞价
    private String isAllowQuotePart;//允许投部分量 00允许 01不允许
    private String invoice;
    private String buyEndDate;
    private String remark;
    /**
     * Both dates are kept as text, with no check that the start comes before the end.
     */
    private String arrivalEndDate,arrivalStartDate;
    /**
     * Java serialization of an instance also serializes this list. That works only if the list and
     * its PublishOrderItemBean elements are serializable.
     */
    private List<PublishOrderItemBean> delListStr;

    /**
     * Presets voteType to 01 and isAllowQuotePart to 00, which by the field comments means range
     * bidding with partial quantities allowed. A caller that never calls setVoteType or
     * setIsAllowQuotePart sends these values rather than null, and the remaining fields stay null.
     */
    public PublishConditionsEntity(){
        voteType="01";
        isAllowQuotePart="00";
    }
    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getRequirementNo() {
        return requirementNo;
    }

    public void setRequirementNo(String requirementNo) {
        this.requirementNo = requirementNo;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getDeliveryForm() {
        return deliveryForm;
    }

    public void setDeliveryForm(String deliveryForm) {
        this.deliveryForm = deliveryForm;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getBuyEndDate() {
        return buyEndDate;
    }

    public void setBuyEndDate(String buyEndDate) {
        this.buyEndDate = buyEndDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getIsAllowQuotePart() {
        return isAllowQuotePart;
    }

    public void setIsAllowQuotePart(String isAllowQuotePart) {
        this.isAllowQuotePart = isAllowQuotePart;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this entity's
     * list.
     */
    public List<PublishOrderItemBean> getDelListStr() {
        return delListStr;
    }

    /**
     * Keeps the caller's list by reference, not as a copy. Null is accepted, and toString then
     * prints it as null.
     */
    public void setDelListStr(List<PublishOrderItemBean> delListStr) {
        this.delListStr = delListStr;
    }

    /**
     * Appends delListStr without quotes, so its text comes from the list's toString and from each
     * PublishOrderItemBean's toString. A null String field prints as the word null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "PublishConditionsEntity{" +
                "requirementId='" + requirementId + '\'' +
                ", requirementNo='" + requirementNo + '\'' +
                ", buyerId='" + buyerId + '\'' +
                ", buyerFirmName='" + buyerFirmName + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", deliveryForm='" + deliveryForm + '\'' +
                ", requirementNum='" + requirementNum + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", voteType='" + voteType + '\'' +
                ", invoice='" + invoice + '\'' +
                ", buyEndDate='" + buyEndDate + '\'' +
                ", remark='" + remark + '\'' +
                ", arrivalEndDate='" + arrivalEndDate + '\'' +
                ", arrivalStartDate='" + arrivalStartDate + '\'' +
                ", isAllowQuotePart='" + isAllowQuotePart + '\'' +
                ", delListStr=" + delListStr +
                '}';
    }
}
