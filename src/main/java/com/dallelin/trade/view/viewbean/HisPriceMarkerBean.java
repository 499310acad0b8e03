/*
 * Plain mutable holder with no checks: date stays null and value 0 until the setters run, and
 * being Serializable it can travel in a Bundle or Intent.
 */
package com.dallelin.trade.view.viewbean;

import java.io.Serializable;

/**
 * Data of one point of the price history chart: the day label and the price.
 */
public class HisPriceMarkerBean implements Serializable {

    private String date;
    private float value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
