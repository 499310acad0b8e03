/*
 * Serializable wrapper around a single fare held as a String, null until set.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import java.io.Serializable;

public class FareBean implements Serializable {

    private String fare;

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }
}
