/*
 * Holds a license record as bean properties: licenseId, licenseType, licenseDesc, front and back
 * address strings, and an int licenseStatus. Setters store their arguments unchanged, getters
 * return them, and the whole record is Serializable.
 */
package com.dallelin.trade.entity.auth;

import java.io.Serializable;

public class LicensesEntity implements Serializable {

    /**
     * licenseFrontAddress and licenseBackAddress are independent, so setting one leaves the other
     * null if it was never set.
     */
    private String licenseBackAddress;
    private String licenseId;
    private String licenseFrontAddress;
    /**
     * Reads as 0 until setLicenseStatus runs, and is the only property in this class that does not
     * start as null.
     */
    private int licenseStatus;
    private String licenseType;
    private String licenseDesc;

    public String getLicenseBackAddress() {
        return licenseBackAddress;
    }

    public void setLicenseBackAddress(String licenseBackAddress) {
        this.licenseBackAddress = licenseBackAddress;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getLicenseFrontAddress() {
        return licenseFrontAddress;
    }

    public void setLicenseFrontAddress(String licenseFrontAddress) {
        this.licenseFrontAddress = licenseFrontAddress;
    }

    public int getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseDesc() {
        return licenseDesc;
    }

    public void setLicenseDesc(String licenseDesc) {
        this.licenseDesc = licenseDesc;
    }
}
