/*
 * Holds how an order is settled and delivered: payment method, disbursement type, vote type,
 * delivery mode and pay method, each as a code with a matching display text, plus an invoice
 * company name. Plain accessors only, with no mapping from code to text. paymentMethod and
 * payMethod are two separate properties, so setting one leaves the other unchanged and readers
 * must know which one the producer fills.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

public class DeliverySettleMode implements Serializable {
    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Code value; its label lives in paymentMethodText and is not derived from it.
     */
    private String paymentMethod ;

    public String getPaymentMethodText() {
        return paymentMethodText;
    }

    public void setPaymentMethodText(String paymentMethodText) {
        this.paymentMethodText = paymentMethodText;
    }

    private String paymentMethodText ;

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }

    /**
     * Single free-text name with no link to any id.
     */
    private String invoiceCompanyName;

    public String getDisburseType() {
        return disburseType;
    }

    public void setDisburseType(String disburseType) {
        this.disburseType = disburseType;
    }

    private String disburseType;

    public String getDisburseTypeText() {
        return disburseTypeText;
    }

    public void setDisburseTypeText(String disburseTypeText) {
        this.disburseTypeText = disburseTypeText;
    }

    private String disburseTypeText;
    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    private String voteType;

    public String getVoteTypeText() {
        return voteTypeText;
    }

    public void setVoteTypeText(String voteTypeText) {
        this.voteTypeText = voteTypeText;
    }

    private String voteTypeText;

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    private String deliveryMode;

    public String getDeliveryModeText() {
        return deliveryModeText;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    private String deliveryModeText;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    /**
     * Separate from paymentMethod above; the two are never synchronised by this class.
     */
    private String payMethod;//付款方式
    private String payMethodText;//付款方式名称
}
