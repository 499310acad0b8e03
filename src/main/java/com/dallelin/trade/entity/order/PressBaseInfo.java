/*
 * Holds a set of unloading, agreed-time and delay-related text values plus the seller's and
 * buyer's messages. All of them are plain strings behind simple accessors.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the derived id changes if fields are added or
 * renamed.
 */
public class PressBaseInfo implements Serializable{

    /**
     * Every field starts null and the setters accept any string. Callers displaying these values
     * must handle missing ones.
     */
    private String unloadArrive;
    private String unloadEndTime;
    private String agreePressTimeText;
    private String delayPriceText;
    private String stdDelayText;
    private String sellerMessage;
    /**
     * The field is the plural buyerMessages, unlike the singular sellerMessage. The accessor names
     * follow the fields, so code binding by property name must use each form as written.
     */
    private String buyerMessages;


    public String getUnloadArrive() {
        return unloadArrive;
    }

    public void setUnloadArrive(String unloadArrive) {
        this.unloadArrive = unloadArrive;
    }

    public String getUnloadEndTime() {
        return unloadEndTime;
    }

    public void setUnloadEndTime(String unloadEndTime) {
        this.unloadEndTime = unloadEndTime;
    }

    public String getAgreePressTimeText() {
        return agreePressTimeText;
    }

    public void setAgreePressTimeText(String agreePressTimeText) {
        this.agreePressTimeText = agreePressTimeText;
    }

    public String getStdDelayText() {
        return stdDelayText;
    }

    public void setStdDelayText(String stdDelayText) {
        this.stdDelayText = stdDelayText;
    }

    public String getDelayPriceText() {
        return delayPriceText;
    }

    public void setDelayPriceText(String delayPriceText) {
        this.delayPriceText = delayPriceText;
    }

    public String getSellerMessage() {
        return sellerMessage;
    }

    public void setSellerMessage(String sellerMessage) {
        this.sellerMessage = sellerMessage;
    }

    public String getBuyerMessages() {
        return buyerMessages;
    }

    public void setBuyerMessages(String buyerMessages) {
        this.buyerMessages = buyerMessages;
    }
}
