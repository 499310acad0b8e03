/*
 * Serializable pair of an image URL and a license id, both plain strings that stay null until set,
 * with no check that either is present.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class LicenseCommitBean implements Serializable {

    private String imgUrl;
    private String licenseId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }
}
