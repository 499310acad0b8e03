/*
 * A serializable pair of name and creditCode, read by CompanyListAdapter for each suggestion row.
 */
package com.dallelin.hyn.bean;

import java.io.Serializable;

/**
 * Company name and tax number of an enterprise search result.
 */
public class CompanyTaxBean implements Serializable {
    private String name;
    /**
     * Shown as the tax number in the suggestion row.
     */
    private String creditCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }
}
