/*
 * Holds a certificate record as bean properties certificateId, certificateSrc, certificateType,
 * licenseNo, changeName and an int certificateStatus. Each setter stores its argument unchanged
 * and each getter returns it. No call order matters, and the whole record is Serializable.
 */
package com.dallelin.trade.entity.auth;

import java.io.Serializable;

public class CertificatesEntity implements Serializable {

    private String certificateId;
    private String certificateSrc;
    /**
     * An int, so it reads as 0 until set, and an unset status cannot be told apart from a stored
     * 0.
     */
    private int certificateStatus;
    private String certificateType;

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    /**
     * licenseNo and changeName are declared below their accessors; field order in a class body
     * does not limit where methods use them.
     */
    private String licenseNo;

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateSrc() {
        return certificateSrc;
    }

    public void setCertificateSrc(String certificateSrc) {
        this.certificateSrc = certificateSrc;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public int getCertificateStatus() {
        return certificateStatus;
    }

    public void setCertificateStatus(int certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    public String getChangeName() {
        return changeName;
    }

    public void setChangeName(String changeName) {
        this.changeName = changeName;
    }

    private String changeName;
}
