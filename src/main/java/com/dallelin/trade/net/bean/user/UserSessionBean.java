/*
 * Holds the state of one logged-in session: app and session ids, the customer record, role list,
 * function code and menu sort lists, and three boolean flags. Accessors only store and return
 * values; the lists are returned as the same references that were set, so callers that change them
 * change the session's lists. toString prints every field.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;
import java.util.List;

public class UserSessionBean implements Serializable {
    /**
     * CustomerBean and RoleInfosBean are used without an import, so they resolve to types in this
     * same package.
     */
    private String    appId;
    private CustomerBean customer;
    private boolean             needModifyPassword;
    private List<RoleInfosBean> roleInfos;
    private String              sessionId;
    /**
     * isAerated is read through isAerated() and written through setAerated(). Under JavaBeans
     * naming the property is therefore aerated, while the field is named isAerated, so field-based
     * and accessor-based mappers see different names.
     */
    private boolean isAerated;

    public boolean isFactoryMember() {
        return factoryMember;
    }

    public void setFactoryMember(boolean factoryMember) {
        this.factoryMember = factoryMember;
    }

    /**
     * factoryMember is declared after its own accessors. Field order does not matter in Java, and
     * the flag is false until set.
     */
    private boolean factoryMember;

    /**
     * funcCodeList and menuSortList are null until set; no copy is made on either set or get.
     */
    private List<String> funcCodeList;
    private List<String> menuSortList;



    private String xgResourceCustomerType;
    public List<String> getMenuSortList() {
        return menuSortList;
    }

    public void setMenuSortList(List<String> menuSortList) {
        this.menuSortList = menuSortList;
    }

    public List<String> getFuncCodeList() {
        return funcCodeList;
    }

    public void setFuncCodeList(List<String> funcCodeList) {
        this.funcCodeList = funcCodeList;
    }

    public boolean isAerated() {
        return isAerated;
    }

    /**
     * The parameter is named aerated, so the field can be assigned without this.
     */
    public void setAerated(boolean aerated) {
        isAerated = aerated;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }


    public boolean isNeedModifyPassword() {
        return needModifyPassword;
    }

    public void setNeedModifyPassword(boolean needModifyPassword) {
        this.needModifyPassword = needModifyPassword;
    }

    public List<RoleInfosBean> getRoleInfos() {
        return roleInfos;
    }

    public void setRoleInfos(List<RoleInfosBean> roleInfos) {
        this.roleInfos = roleInfos;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getXgResourceCustomerType() {
        return xgResourceCustomerType;
    }

    public void setXgResourceCustomerType(String xgResourceCustomerType) {
        this.xgResourceCustomerType = xgResourceCustomerType;
    }





    /**
     * customer and roleInfos are printed through their own toString, so what appears for them
     * depends on those types. String ids are wrapped in single quotes, while booleans and lists
     * appear bare.
     */
    @Override
    public String toString() {
        return "UserSessionBean{" +
                "appId='" + appId + '\'' +
                ", customer=" + customer +
                ", needModifyPassword=" + needModifyPassword +
                ", roleInfos=" + roleInfos +
                ", sessionId='" + sessionId + '\'' +
                ", isAerated=" + isAerated +
                ", factoryMember=" + factoryMember +
                ", funcCodeList=" + funcCodeList +
                ", menuSortList=" + menuSortList +
                ", xgResourceCustomerType='" + xgResourceCustomerType + '\'' +
                '}';
    }


}
