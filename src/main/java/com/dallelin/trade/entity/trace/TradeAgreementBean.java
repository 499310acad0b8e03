/*
 * Serializable holder of eight String values, from deliveryMode to priceTime, each stored and
 * returned unchanged and null until set.
 */
package com.dallelin.trade.entity.trace;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the computed one shifts when fields change and
 * older serialized instances can no longer be read back.
 */
public class TradeAgreementBean implements Serializable {
    private String deliveryMode;
    private String gasHeadDeal;
    private String oilHeadDeal;
    /**
     * poorGasHead and poorOilHead are stored independently of gasHeadDeal and oilHeadDeal, and
     * nothing here relates them.
     */
    private String poorGasHead;
    private String poorOilHead;
    private String contractDeal;


    private String neededDeal;
    /**
     * Text, so any time format, or null, is kept as supplied.
     */
    private String priceTime;

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getGasHeadDeal() {
        return gasHeadDeal;
    }

    public void setGasHeadDeal(String gasHeadDeal) {
        this.gasHeadDeal = gasHeadDeal;
    }

    public String getOilHeadDeal() {
        return oilHeadDeal;
    }

    public void setOilHeadDeal(String oilHeadDeal) {
        this.oilHeadDeal = oilHeadDeal;
    }

    public String getPoorGasHead() {
        return poorGasHead;
    }

    public void setPoorGasHead(String poorGasHead) {
        this.poorGasHead = poorGasHead;
    }

    public String getPoorOilHead() {
        return poorOilHead;
    }

    public void setPoorOilHead(String poorOilHead) {
        this.poorOilHead = poorOilHead;
    }

    public String getContractDeal() {
        return contractDeal;
    }

    public void setContractDeal(String contractDeal) {
        this.contractDeal = contractDeal;
    }

    public String getNeededDeal() {
        return neededDeal;
    }

    public void setNeededDeal(String neededDeal) {
        this.neededDeal = neededDeal;
    }

    public String getPriceTime() {
        return priceTime;
    }

    public void setPriceTime(String priceTime) {
        this.priceTime = priceTime;
    }
}
