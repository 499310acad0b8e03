/*
 * Holds payment and delivery choices for a published requirement: entry time, quantity,
 * peak-regulation flag, arrival window, consignment choice, invoice holder and payment details.
 * Payment appears in two forms, a SelectShowEntity in paymentEntity and a String code in
 * payMethod. The two are stored separately, and nothing here keeps them in step. All fields start
 * null.
 */
package com.dallelin.trade.entity.publish;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

public class PublishPaymendFatcorEntity implements Serializable{
    /**
     * requirementNum is held as text, with no numeric check.
     */
    private String entTimeStr,requirementNum;//进场时间
    private String ifAdjust;//000不调峰 01 调峰

    /**
     * voiceId and companyName have getters but no separate setters; setInvoiceEntity assigns both
     * at once.
     */
    private String  voiceId;
    private String    companyName;
    private String arrivalEndDate,arrivalStartDate;

    private String trusteeship; //是否托运  00代办托运、01非代办托运

    /**
     * Java serialization of this entity also serializes paymentEntity and ticketEntity, so it
     * succeeds only if SelectShowEntity is serializable.
     */
    private SelectShowEntity paymentEntity;//付款方式
    private SelectShowEntity ticketEntity;//票据类型
    private String payMethod;//付款方式
    private String moneyMethod;

    public PublishPaymendFatcorEntity(){

    }

    public SelectShowEntity getPaymentEntity() {
        return paymentEntity;
    }

    public void setPaymentEntity(SelectShowEntity paymentEntity) {
        this.paymentEntity = paymentEntity;
    }

    public SelectShowEntity getTicketEntity() {
        return ticketEntity;
    }

    public void setTicketEntity(SelectShowEntity ticketEntity) {
        this.ticketEntity = ticketEntity;
    }

    public String getEntTimeStr() {
        return entTimeStr;
    }

    public void setEntTimeStr(String entTimeStr) {
        this.entTimeStr = entTimeStr;
    }

    /**
     * Overwrites both values in one call, so updating only one of them means passing the current
     * value of the other again.
     */
    public void setInvoiceEntity(String  voiceId, String    companyName) {
        this.voiceId = voiceId ;
        this.companyName = companyName ;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getIfAdjust() {
        return ifAdjust;
    }

    public void setIfAdjust(String ifAdjust) {
        this.ifAdjust = ifAdjust;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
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

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getMoneyMethod() {
        return moneyMethod;
    }

    public void setMoneyMethod(String moneyMethod) {
        this.moneyMethod = moneyMethod;
    }
}
