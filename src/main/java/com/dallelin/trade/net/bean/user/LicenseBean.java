/*
 * Holds one licence record for a customer: identifiers, number, description, expiry and post
 * times, two image addresses, an integer status and type, and a type display name. Accessors store
 * and return values unchanged with no validation. toString prints every field.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

public class LicenseBean implements Serializable {

    private String customerId;
    private String licenseDesc;
    /**
     * licenseExpiryDate and licensePostTime are plain strings; nothing here parses or compares
     * them as dates, so their format is whatever the source supplied.
     */
    private String licenseExpiryDate;
    /**
     * The plain address and its Watermark variant are stored independently. Setting one never
     * fills in or clears the other.
     */
    private String licenseFrontAddress;
    private String licenseFrontAddressWatermark;
    private String licenseId;
    private String licenseNo;
    private String licensePostTime;
    /**
     * licenseStatus and licenseType are primitive ints, so both read 0 when never set.
     * licenseTypeName is a separate string that is not derived from licenseType, so the two can
     * disagree if only one of them is assigned.
     */
    private int licenseStatus;
    private int licenseType;
    private String licenseTypeName;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLicenseDesc() {
        return licenseDesc;
    }

    public void setLicenseDesc(String licenseDesc) {
        this.licenseDesc = licenseDesc;
    }

    public String getLicenseExpiryDate() {
        return licenseExpiryDate;
    }

    public void setLicenseExpiryDate(String licenseExpiryDate) {
        this.licenseExpiryDate = licenseExpiryDate;
    }

    public String getLicenseFrontAddress() {
        return licenseFrontAddress;
    }

    public void setLicenseFrontAddress(String licenseFrontAddress) {
        this.licenseFrontAddress = licenseFrontAddress;
    }

    public String getLicenseFrontAddressWatermark() {
        return licenseFrontAddressWatermark;
    }

    public void setLicenseFrontAddressWatermark(String licenseFrontAddressWatermark) {
        this.licenseFrontAddressWatermark = licenseFrontAddressWatermark;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicensePostTime() {
        return licensePostTime;
    }

    public void setLicensePostTime(String licensePostTime) {
        this.licensePostTime = licensePostTime;
    }

    public int getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public int getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseTypeName() {
        return licenseTypeName;
    }

    public void setLicenseTypeName(String licenseTypeName) {
        this.licenseTypeName = licenseTypeName;
    }

    /**
     * All eleven fields are printed. Strings appear in single quotes and the two ints appear bare,
     * so an unset record shows licenseStatus:0, licenseType:0 and text fields as 'null'.
     */
    @Override
    public String toString() {
        return "LicenseBean{" +
                "customerId:'" + customerId + '\'' +
                ", licenseDesc:'" + licenseDesc + '\'' +
                ", licenseExpiryDate:'" + licenseExpiryDate + '\'' +
                ", licenseFrontAddress:'" + licenseFrontAddress + '\'' +
                ", licenseFrontAddressWatermark:'" + licenseFrontAddressWatermark + '\'' +
                ", licenseId:'" + licenseId + '\'' +
                ", licenseNo:'" + licenseNo + '\'' +
                ", licensePostTime:'" + licensePostTime + '\'' +
                ", licenseStatus:" + licenseStatus +
                ", licenseType:" + licenseType +
                ", licenseTypeName:'" + licenseTypeName + '\'' +
                '}';
    }
}
