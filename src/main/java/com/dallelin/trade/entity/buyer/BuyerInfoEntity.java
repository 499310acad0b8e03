/*
 * Serializable holder for one buyer: company name and address, customer name and phone, and two
 * customer ids. All are strings with plain accessors.
 */
package com.dallelin.trade.entity.buyer;

import java.io.Serializable;

public class BuyerInfoEntity implements Serializable {

    /**
     * companyName and customerName are separate fields, and neither is derived from the other
     * here.
     */
    private String companyName;
    private String customerId;
    /**
     * A second customer id stored beside customerId; nothing in this class checks it or resolves
     * it.
     */
    private String customerParentId;
    private String customerName;
    private String companyAddr;
    /**
     * A string, so the number keeps any leading zero or separator.
     */
    private String customerTel;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerParentId() {
        return customerParentId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }
}
