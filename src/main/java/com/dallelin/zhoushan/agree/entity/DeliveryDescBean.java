/*
 * Describes delivery standards as pairs of a code-like value and its display text for range, gap
 * and delay, plus a delay price. Plain accessors only; nothing keeps a value and its text in step,
 * so callers should set both of each pair together.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

public class DeliveryDescBean implements Serializable {
    public String getStdRange() {
        return stdRange;
    }

    public void setStdRange(String stdRange) {
        this.stdRange = stdRange;
    }

    /**
     * Raw value paired with stdRangeText below; neither is parsed or checked here.
     */
    private String stdRange;
    public String getStdRangeText() {
        return stdRangeText;
    }

    public void setStdRangeText(String stdRangeText) {
        this.stdRangeText = stdRangeText;
    }

    private String stdRangeText;

    public String getStdGap() {
        return stdGap;
    }

    public void setStdGap(String stdGap) {
        this.stdGap = stdGap;
    }

    private String stdGap;

    public String getStdGapText() {
        return stdGapText;
    }

    public void setStdGapText(String stdGapText) {
        this.stdGapText = stdGapText;
    }

    private String stdGapText;

    public String getStdDelay() {
        return stdDelay;
    }

    public void setStdDelay(String stdDelay) {
        this.stdDelay = stdDelay;
    }

    private String stdDelay;

    public String getStdDelayText() {
        return stdDelayText;
    }

    public void setStdDelayText(String stdDelayText) {
        this.stdDelayText = stdDelayText;
    }

    private String stdDelayText;
    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }

    /**
     * Price stored as a string with no scale or currency handling.
     */
    private String delayPrice;
}
