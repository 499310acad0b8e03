/*
 * Leaf of the area tree: one county's code and name as strings, with plain getters and setters and
 * no validation.
 */
package com.dallelin.trade.entity.local.area;

import java.io.Serializable;

public class CountyBean implements Serializable {

    private String countyCode;
    private String countyName;

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }
}
