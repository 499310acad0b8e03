/*
 * Carries one workbench navigation entry: a display name, a base configuration id, separate iOS
 * and Android link targets, an icon link, two ordering values, a customer id, an authority value
 * and a completion flag. Every field is a String with a plain getter and setter, so nothing is
 * checked or converted and unset fields stay null. The accessors follow JavaBean naming, so
 * reflection-based tools can read and write each property by name.
 */
package com.dallelin.trade.entity.homepage;

import java.io.Serializable;

/**
 * 工作台
 *
 */

public class NavigationBean implements Serializable {
    /**
     * customeOrderNum and orderNum are separate fields with nothing linking them here, so each
     * must be set on its own.
     */
    private String customeOrderNum;//序号
    private String navigationName;//名称
    private String navigationBaseId;//配置表ID
    private String navigationIosUrl;// ios链接
    private String navigationAndroidUrl;// 安卓链接
    private String navigationIconUrl;//ICON链接
    private String customerId;
    private String orderNum;
    private String authority;// 权限  暂时与MainNavigation对比
    /**
     * The completion flag is kept as a String rather than a boolean, so whoever fills it decides
     * which values it may take.
     */
    private String iscomplete;

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * The accessor names use lowercase iscomplete, so the bean property is iscomplete, not
     * isComplete.
     */
    public String getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(String iscomplete) {
        this.iscomplete = iscomplete;
    }

    public String getCustomeOrderNum() {
        return customeOrderNum;
    }

    public void setCustomeOrderNum(String customeOrderNum) {
        this.customeOrderNum = customeOrderNum;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public String getNavigationBaseId() {
        return navigationBaseId;
    }

    public void setNavigationBaseId(String navigationBaseId) {
        this.navigationBaseId = navigationBaseId;
    }

    public String getNavigationIosUrl() {
        return navigationIosUrl;
    }

    public void setNavigationIosUrl(String navigationIosUrl) {
        this.navigationIosUrl = navigationIosUrl;
    }

    public String getNavigationAndroidUrl() {
        return navigationAndroidUrl;
    }

    public void setNavigationAndroidUrl(String navigationAndroidUrl) {
        this.navigationAndroidUrl = navigationAndroidUrl;
    }

    public String getNavigationIconUrl() {
        return navigationIconUrl;
    }

    public void setNavigationIconUrl(String navigationIconUrl) {
        this.navigationIconUrl = navigationIconUrl;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Prints all ten fields, but the completion flag appears under the label isComplete even
     * though the field and property are named iscomplete.
     */
    @Override
    public String toString() {
        return "NavigationBean{" +
                "customeOrderNum='" + customeOrderNum + '\'' +
                ", navigationName='" + navigationName + '\'' +
                ", navigationBaseId='" + navigationBaseId + '\'' +
                ", navigationIosUrl='" + navigationIosUrl + '\'' +
                ", navigationAndroidUrl='" + navigationAndroidUrl + '\'' +
                ", navigationIconUrl='" + navigationIconUrl + '\'' +
                ", customerId='" + customerId + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", authority='" + authority + '\'' +
                ", isComplete='" + iscomplete + '\'' +
                '}';
    }
}
