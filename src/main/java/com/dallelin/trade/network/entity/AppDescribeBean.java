/*
 * Serializable wrapper around a single AppVersionInfo, which stays null until set, so callers must
 * check it before reading version data.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.AppVersionInfo;
import java.io.Serializable;

public class AppDescribeBean implements Serializable {

    private AppVersionInfo appVersionInfo;

    public AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }

    public void setAppVersionInfo(AppVersionInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }
}
