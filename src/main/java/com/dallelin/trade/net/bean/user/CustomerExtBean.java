/*
 * Holds one customer's company profile as a flat record: authorization and licence identifiers,
 * audit status and times, region codes, company details, a set of string flags and one integer
 * score. Values pass through plain getter and setter pairs with no checks, parsing or conversion,
 * so whatever a caller or deserializer writes is returned unchanged, including null. Every field
 * is either a String or an int, so the whole object can go through Java serialization. toString
 * builds a one-line text form of the record for logs and debugging.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

public class CustomerExtBean implements Serializable {

    /**
     * These six fields (dutyParagraph, the three authorized fields, licenseNo and orgId) come
     * before the rest, and toString does not print them, so they never appear in that output even
     * when set.
     */
    private String dutyParagraph;
    private String authorizedType;
    private String authorizedName;
    private String authorizedId;
    private String licenseNo;
    private String orgId;
    /**
     * auditStatus and auditTime are kept as raw strings; nothing in this class interprets the
     * status or parses the time, so any format supplied by the source is kept exactly as received.
     */
    private String auditStatus;
    private String auditTime;
    private String cityCode;
    /**
     * Use the name comanyApplyRole exactly as spelled. Under the JavaBeans convention the property
     * name comes from the accessors, so here it is comanyApplyRole. Renaming the field or its
     * accessors changes the key that a bean-based mapper reads or writes.
     */
    private String comanyApplyRole;
    private String companyAddr;
    private String companyInfo;
    private String companyName;
    /**
     * companyScore is the only numeric field. As a primitive int it holds 0 until set, so a score
     * of 0 looks the same as a score that was never supplied.
     */
    private int companyScore;
    private String companyType;
    /**
     * countryCode and countyCode differ by one letter but are separate fields with their own
     * accessors. Setting one never changes the other, so take care to use the right pair when
     * copying region data.
     */
    private String countryCode;
    private String countyCode;
    private String customerId;
    private String faxNo;
    /**
     * isAudit, isEnn, isStock and isZs are Strings, not booleans. Their accessors are named getIsX
     * and setIsX, so a bean mapper sees the property as isAudit rather than audit. Any value, such
     * as an empty string or null, is stored without being checked.
     */
    private String isAudit;
    private String isEnn;
    private String isStock;
    private String isZs;
    private String legalPerson;
    private String provinceCode;
    private String qualifications;
    private String securityLevel;
    /**
     * submitAuditTime and updateTime, like auditTime, are unparsed strings; no ordering between
     * them is enforced here.
     */
    private String submitAuditTime;
    private String telNo;
    private String updateTime;
    /**
     * Each accessor pair below simply returns or assigns its field. They hold no state beyond the
     * fields themselves, and no call order is required.
     */
    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }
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


    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getComanyApplyRole() {
        return comanyApplyRole;
    }

    public void setComanyApplyRole(String comanyApplyRole) {
        this.comanyApplyRole = comanyApplyRole;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCompanyScore() {
        return companyScore;
    }

    public void setCompanyScore(int companyScore) {
        this.companyScore = companyScore;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public String getIsEnn() {
        return isEnn;
    }

    public void setIsEnn(String isEnn) {
        this.isEnn = isEnn;
    }

    public String getIsStock() {
        return isStock;
    }

    public void setIsStock(String isStock) {
        this.isStock = isStock;
    }

    public String getIsZs() {
        return isZs;
    }

    public void setIsZs(String isZs) {
        this.isZs = isZs;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }

    public String getSubmitAuditTime() {
        return submitAuditTime;
    }

    public void setSubmitAuditTime(String submitAuditTime) {
        this.submitAuditTime = submitAuditTime;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Each String is wrapped in single quotes and companyScore is printed bare. For example, a
        // null companyName and an unset score give companyName:'null' and companyScore:0. The
        // output lists 24 of the 30 fields, beginning with auditStatus.
        return "CustomerExtBean{" +
                "auditStatus:'" + auditStatus + '\'' +
                ", auditTime:'" + auditTime + '\'' +
                ", cityCode:'" + cityCode + '\'' +
                ", comanyApplyRole:'" + comanyApplyRole + '\'' +
                ", companyAddr:'" + companyAddr + '\'' +
                ", companyInfo:'" + companyInfo + '\'' +
                ", companyName:'" + companyName + '\'' +
                ", companyScore:" + companyScore +
                ", companyType:'" + companyType + '\'' +
                ", countryCode:'" + countryCode + '\'' +
                ", countyCode:'" + countyCode + '\'' +
                ", customerId:'" + customerId + '\'' +
                ", faxNo:'" + faxNo + '\'' +
                ", isAudit:'" + isAudit + '\'' +
                ", isEnn:'" + isEnn + '\'' +
                ", isStock:'" + isStock + '\'' +
                ", isZs:'" + isZs + '\'' +
                ", legalPerson:'" + legalPerson + '\'' +
                ", provinceCode:'" + provinceCode + '\'' +
                ", qualifications:'" + qualifications + '\'' +
                ", securityLevel:'" + securityLevel + '\'' +
                ", submitAuditTime:'" + submitAuditTime + '\'' +
                ", telNo:'" + telNo + '\'' +
                ", updateTime:'" + updateTime + '\'' +
                '}';
    }


}
