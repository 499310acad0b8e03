/*
 * Carries a user's identity check result: audit flags, license lists, role names and codes, extra
 * customer data and the assigned checker. Fields are set and read as is, with no link between them
 * kept here.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * 实名认证信息
 */
public class AuthInfoBean  implements Serializable {
        /**
         * isAudit and isAuditFail are separate flags; nothing here stops both being true or both
         * false.
         */
        private boolean isAudit;
        private List<LicenseBean> licenseList;
        private CustomerExtBean cCustomerExt;
        private List<String> roleNames;
        /**
         * Same element type as licenseList but a separate list; setting one leaves the other
         * unchanged.
         */
        private List<LicenseBean> checkList;
        //认证分配人
        private SuppLicenseCheckAssignBean checkAssign;
        //审核失败
        private boolean isAuditFail;
        //认证角色
       private List<String> roleCodes;


       public List<String> getRoleCodes() {
        return roleCodes;
    }

    public void setRoleCodes(List<String> roleCodes) {
        this.roleCodes = roleCodes;
    }

    public SuppLicenseCheckAssignBean getCheckAssign() {
        return checkAssign;
    }

    public boolean isAuditFail() {
        return isAuditFail;
    }

    public void setAuditFail(boolean auditFail) {
        isAuditFail = auditFail;
    }

    public void setCheckAssign(SuppLicenseCheckAssignBean checkAssign) {
        this.checkAssign = checkAssign;
    }

    public List<LicenseBean> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<LicenseBean> checkList) {
        this.checkList = checkList;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    public List<LicenseBean> getLicenseList() {
        return licenseList;
    }

    public void setLicenseList(List<LicenseBean> licenseList) {
        this.licenseList = licenseList;
    }

    /**
     * The lower-case c after get matches the field name cCustomerExt.
     */
    public CustomerExtBean getcCustomerExt() {
        return cCustomerExt;
    }

    public void setcCustomerExt(CustomerExtBean cCustomerExt) {
        this.cCustomerExt = cCustomerExt;
    }

    public List<String> getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(List<String> roleNames) {
        this.roleNames = roleNames;
    }

    /**
     * Prints only isAudit, licenseList, cCustomerExt and roleNames; checkList, checkAssign,
     * isAuditFail and roleCodes are left out.
     */
    @Override
    public String toString() {
        return "AuthInfoBean{" +
                "isAudit=" + isAudit +
                ", licenseList=" + licenseList +
                ", cCustomerExt=" + cCustomerExt +
                ", roleNames=" + roleNames +
                '}';
    }
}
