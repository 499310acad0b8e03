/*
 * Holds a customer's account record as plain fields, with one derived getter: getCustomerIconPath
 * turns a stored relative icon path into a full URL through modifuUrl. The raw path stays in the
 * field, so setCustomerIconPath followed by getCustomerIconPath does not return the same string
 * when the path is relative. Ints default to 0 and booleans to false when never set.
 */
package com.dallelin.trade.net.bean.user;

import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.Serializable;

public class CustomerBean implements Serializable{
    private int customerAccountType;
    private String customerCreatetime;
    private String customerEmail;
    private int customerEnable;
    /**
     * Nested extension record; kept as one reference, and toString prints it through its own
     * toString.
     */
    private CustomerExtBean customerExt;
    private String customerIconPath;
    private String customerId;
    private String customerMobile;
    private String customerName;
    private String customerParentId;
    private String customerPassword;
    private String customerPersonalName;
    private boolean customerSecCaEnable;
    private boolean customerSecControlEnable;
    private String customerSecEmail;
    private String customerSecMobile;
    private boolean customerSecQaEnable;
    private int customerSex;
    private int customerState;
    private String updateTime;
    private String ennUserId;
    private String customerTitle;

    public String getEnnUserId() {
        return ennUserId;
    }

    public void setEnnUserId(String ennUserId) {
        this.ennUserId = ennUserId;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
    }

    public String getCustomerParentId() {
        return customerParentId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    public int getCustomerAccountType() {
        return customerAccountType;
    }

    public void setCustomerAccountType(int customerAccountType) {
        this.customerAccountType = customerAccountType;
    }

    public String getCustomerCreatetime() {
        return customerCreatetime;
    }

    public void setCustomerCreatetime(String customerCreatetime) {
        this.customerCreatetime = customerCreatetime;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public int getCustomerEnable() {
        return customerEnable;
    }

    public void setCustomerEnable(int customerEnable) {
        this.customerEnable = customerEnable;
    }

    public CustomerExtBean getCustomerExt() {
        return customerExt;
    }

    public void setCustomerExt(CustomerExtBean customerExt) {
        this.customerExt = customerExt;
    }

    /**
     * 获取用户头像
     */
    public String getCustomerIconPath() {
        // Recomputed on every call from the raw field; for example a stored "a.png" comes back as
        // NetApiConfig.SERVERADDRS + "a.png".
        String path = modifuUrl(customerIconPath);
        // Logs the computed path through LogUtil each time the getter runs.
        LogUtil.e("path ="+path);
        return path;
    }

    public void setCustomerIconPath(String customerIconPath) {
        this.customerIconPath = customerIconPath;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPassword() {
        return customerPassword;
    }

    public void setCustomerPassword(String customerPassword) {
        this.customerPassword = customerPassword;
    }

    public String getCustomerPersonalName() {
        return customerPersonalName;
    }

    public void setCustomerPersonalName(String customerPersonalName) {
        this.customerPersonalName = customerPersonalName;
    }

    public boolean isCustomerSecCaEnable() {
        return customerSecCaEnable;
    }

    public void setCustomerSecCaEnable(boolean customerSecCaEnable) {
        this.customerSecCaEnable = customerSecCaEnable;
    }

    public boolean isCustomerSecControlEnable() {
        return customerSecControlEnable;
    }

    public void setCustomerSecControlEnable(boolean customerSecControlEnable) {
        this.customerSecControlEnable = customerSecControlEnable;
    }

    public String getCustomerSecEmail() {
        return customerSecEmail;
    }

    public void setCustomerSecEmail(String customerSecEmail) {
        this.customerSecEmail = customerSecEmail;
    }

    public String getCustomerSecMobile() {
        return customerSecMobile;
    }

    public void setCustomerSecMobile(String customerSecMobile) {
        this.customerSecMobile = customerSecMobile;
    }

    public boolean isCustomerSecQaEnable() {
        return customerSecQaEnable;
    }

    public void setCustomerSecQaEnable(boolean customerSecQaEnable) {
        this.customerSecQaEnable = customerSecQaEnable;
    }

    public int getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(int customerSex) {
        this.customerSex = customerSex;
    }

    public int getCustomerState() {
        return customerState;
    }

    public void setCustomerState(int customerState) {
        this.customerState = customerState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Builds the full icon URL; when StringUtil.isNotEmpty rejects the input, it is returned
     * unchanged, so null stays null.
     */
    private String modifuUrl(String url){
        if (StringUtil.isNotEmpty(url)){
            if (!url.contains("http") && !url.contains("https") && !url.contains("file://")){
                if (url.startsWith("/")){
                    // A leading slash gets the base URL plus "new": "/img/a.png" becomes
                    // NetApiConfig.BASEURL + "new/img/a.png".
                    return NetApiConfig.BASEURL +"new"+url;
                }else {
                    // Paths without a leading slash are appended directly to
                    // NetApiConfig.SERVERADDRS, with no separator added.
                    return NetApiConfig.SERVERADDRS +url;
                }
            }
        }
        return url;
    }

    /**
     * Prints the raw customerIconPath field, not the converted URL, and leaves out
     * customerParentId, ennUserId and customerTitle.
     */
    @Override
    public String toString() {
        return "CustomerBean{" +
                "customerAccountType=" + customerAccountType +
                ", customerCreatetime='" + customerCreatetime + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", customerEnable=" + customerEnable +
                ", customerExt=" + customerExt +
                ", customerIconPath='" + customerIconPath + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerPassword='" + customerPassword + '\'' +
                ", customerPersonalName='" + customerPersonalName + '\'' +
                ", customerSecCaEnable=" + customerSecCaEnable +
                ", customerSecControlEnable=" + customerSecControlEnable +
                ", customerSecEmail='" + customerSecEmail + '\'' +
                ", customerSecMobile='" + customerSecMobile + '\'' +
                ", customerSecQaEnable=" + customerSecQaEnable +
                ", customerSex=" + customerSex +
                ", customerState=" + customerState +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
