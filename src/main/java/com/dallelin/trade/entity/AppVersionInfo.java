/*
 * Holds the fields of an app version record as strings, with plain accessors except for one getter
 * that falls back to another field.
 */
package com.dallelin.trade.entity;

import com.dallelin.utils.StringUtil;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {

    private String lastVersionNo;

    private String appCheckNo;

    private String appVersionNo;

    private String remark;

    private String appName;

    private String updateLevel;

    private String appDownloadLink;


    /**
     * When StringUtil.isEmpty reports lastVersionNo empty, appVersionNo is returned instead; for
     * example, lastVersionNo null and appVersionNo set to v gives v. The setter stores the raw
     * value, so setting an empty string later brings the fallback back. Neither field is compared
     * or parsed here.
     */
    public String getLastVersionNo() {
        return StringUtil.isEmpty(lastVersionNo)?appVersionNo:lastVersionNo;
    }

    public void setLastVersionNo(String lastVersionNo) {
        this.lastVersionNo = lastVersionNo;
    }

    public String getAppCheckNo() {
        return appCheckNo;
    }

    public void setAppCheckNo(String appCheckNo) {
        this.appCheckNo = appCheckNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUpdateLevel() {
        return updateLevel;
    }

    public void setUpdateLevel(String updateLevel) {
        this.updateLevel = updateLevel;
    }

    public String getAppDownloadLink() {
        return appDownloadLink;
    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public String getAppVersionNo() {
        return appVersionNo;
    }

    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

}
