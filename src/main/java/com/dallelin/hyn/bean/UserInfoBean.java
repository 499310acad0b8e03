/*
 * Carries the account record of the hyn user-info reply as plain strings, with one getter and
 * setter per field and no checks or conversion. It sits inside UserInfoResponse as its data and is
 * Serializable, so it can be passed whole between screens. Any field the reply omits stays null.
 */
package com.dallelin.hyn.bean;

import java.io.Serializable;

/**
 * Hyn user info: bound customer (bp), login name, review status ("1" approved, "2" waiting).
 */
public class UserInfoBean implements Serializable {
    private String id;
    /**
     * Stored exactly as received; nothing here checks it against customerName, companyCode or
     * creditCode.
     */
    private String bp;
    private String username;
    private String userType;
    private String customerName;
    private String companyCode;
    private String creditCode;
    /**
     * A String, not a number, so tests must compare it with the strings "1" or "2"; any other
     * value is stored unchanged.
     */
    private String reviewStatus;
    private String masterUsername;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getMasterUsername() {
        return masterUsername;
    }

    public void setMasterUsername(String masterUsername) {
        this.masterUsername = masterUsername;
    }
}
