/*
 * Collects company, region, address, authorization and licence details into one serializable
 * object, with every field held as a String. Accessors only store and return values, with no
 * checks. There is no toString override, so printing an instance uses Object's default form.
 * Several names match fields in CustomerExtBean and LicenseBean, but here licenseType and
 * licenseStatus are Strings rather than ints.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

public class SuppLicenseCheckAssignBean implements Serializable {

    /**
     * authorizedType, authorizedName, authorizedId, dutyParagraph and licenseNo share names with
     * fields in CustomerExtBean. Copying between the two classes has to be done field by field,
     * because neither class refers to the other.
     */
    private String authorizedType;
    private String authorizedName;
    private String authorizedId;
    private String dutyParagraph;
    private String licenseNo;
    /**
     * checkRemark is also the only field of checkAssignBean. The two classes are unrelated types,
     * so a value set in one does not appear in the other.
     */
    private String checkRemark;
    private String companyName;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * cmpyAddr and companyAddr are two separate address fields. Nothing copies or reconciles them,
     * so a reader must choose which one it fills and reads.
     */
    private String cmpyAddr;
    /**
     * companyTel holds the phone number here, while CustomerExtBean uses telNo for its phone
     * field.
     */
    private String companyTel;
    private String companyType;
    private String certificateType;
    /**
     * licenseType and licenseStatus are Strings here. Filling them from LicenseBean's ints needs
     * an explicit conversion; for example, an int type of 2 must be stored as "2".
     */
    private String licenseType;
    private String licenseStatus;
    private String back;
    /**
     * licenseIds is a single String despite its plural name. This class does no joining or
     * splitting, so any separator format is set by the callers.
     */
    private String licenseIds;
    private String role;
    private String companyAddr;
    private String customerName;

    public String getAuthorizedType() {
        return authorizedType;
    }

    public void setAuthorizedType(String authorizedType) {
        this.authorizedType = authorizedType;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public void setAuthorizedName(String authorizedName) {
        this.authorizedName = authorizedName;
    }

    public String getAuthorizedId() {
        return authorizedId;
    }

    public void setAuthorizedId(String authorizedId) {
        this.authorizedId = authorizedId;
    }

    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCmpyAddr() {
        return cmpyAddr;
    }

    public void setCmpyAddr(String cmpyAddr) {
        this.cmpyAddr = cmpyAddr;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getLicenseIds() {
        return licenseIds;
    }

    public void setLicenseIds(String licenseIds) {
        this.licenseIds = licenseIds;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

}
