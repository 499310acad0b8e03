/*
 * Holds the form data for placing sub-orders under one agreement: unloading and delivery choices,
 * truck count, freight and capital limits, payment method, and two lists of order rows. Every
 * field is a plain property with a getter and setter. No value is parsed or checked. toString
 * prints every field so that a filled bean can be logged whole. The class is Serializable, so it
 * can be passed wherever Java serialization is used.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import com.dallelin.zhoushan.agree.entity.CreateOrderBean;

import java.io.Serializable;
import java.util.List;

public class ZhouShanCreatOrderBean implements Serializable {


    /**
     * Identifier of the agreement the sub-orders belong to. It is stored as given, and nothing
     * here checks it.
     */
    private String agreeId;
    // 允许卸车   01允许卸车 02不允许卸车
    private String ifUnloading;
    // 配送方式   01自提 02配送
    private String deliveryMode;
    // 提货车总数
    private String sumPickingNum;
    // 最大带气量
    private String maxFreight;
    // 最大资金占用
    private String maxCifcost;
    //支付方式 全款 非全款
    private String paymentMethod;

    /**
     * Rows of type CreateOrderBean, kept apart from ordeList. Both lists stay null until their
     * setters run, so callers must handle null rather than an empty list.
     */
    private  List<CreateOrderBean> orderDelList;

    /**
     * 子订单下单
     */
    private List<CreateOrderViewItemBean> ordeList;

    /**
     * psDateLimitInfo and ztDateLimitInfo are two independent DateLimitInfoBean holders. Each
     * stays null until it is set, and toString then prints the word null for it.
     */
    private DateLimitInfoBean psDateLimitInfo;

    private DateLimitInfoBean ztDateLimitInfo;



    /**
     * 限车 是否限车
     */
    private  boolean limitLoad;
    /**
     * 限几辆车
     */
    private  String limitLoadNum = "19";

    /**
     * limitLoad starts false and limitLoadNum starts as the string "19". The two are independent:
     * setting limitLoad to false does not clear the count, and a count can exist while no limit
     * applies.
     */
    public boolean isLimitLoad() {
        return limitLoad;
    }

    public void setLimitLoad(boolean limitLoad) {
        this.limitLoad = limitLoad;
    }

    public String getLimitLoadNum() {
        return limitLoadNum;
    }

    public void setLimitLoadNum(String limitLoadNum) {
        this.limitLoadNum = limitLoadNum;
    }

    /**
     * Any string is accepted here; nothing restricts it to the two choices named in the field
     * comment.
     */
    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public DateLimitInfoBean getPsDateLimitInfo() {
        return psDateLimitInfo;
    }

    public void setPsDateLimitInfo(DateLimitInfoBean psDateLimitInfo) {
        this.psDateLimitInfo = psDateLimitInfo;
    }

    public DateLimitInfoBean getZtDateLimitInfo() {
        return ztDateLimitInfo;
    }

    public void setZtDateLimitInfo(DateLimitInfoBean ztDateLimitInfo) {
        this.ztDateLimitInfo = ztDateLimitInfo;
    }

    /**
     * maxCifcost, maxFreight and sumPickingNum are kept as strings, so callers must convert them
     * before doing arithmetic.
     */
    public String getMaxCifcost() {
        return maxCifcost;
    }

    public void setMaxCifcost(String maxCifcost) {
        this.maxCifcost = maxCifcost;
    }

    public String getMaxFreight() {
        return maxFreight;
    }

    public void setMaxFreight(String maxFreight) {
        this.maxFreight = maxFreight;
    }

    public List<CreateOrderViewItemBean> getOrdeList() {
        return ordeList;
    }

    public void setOrdeList(List<CreateOrderViewItemBean> ordeList) {
        this.ordeList = ordeList;
    }

    public List<CreateOrderBean> getOrderDelList() {
        return orderDelList;
    }

    public void setOrderDelList(List<CreateOrderBean> orderDelList) {
        this.orderDelList = orderDelList;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getSumPickingNum() {
        return sumPickingNum;
    }

    public void setSumPickingNum(String sumPickingNum) {
        this.sumPickingNum = sumPickingNum;
    }

    /**
     * String fields are wrapped in single quotes, while lists and nested beans use their own
     * toString. A null field shows as the word null, so an unset agreeId prints as agreeId='null'.
     */
    @Override
    public String toString() {
        return "ZhouShanCreatOrderBean{" +
                "agreeId='" + agreeId + '\'' +
                ", ifUnloading='" + ifUnloading + '\'' +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", sumPickingNum='" + sumPickingNum + '\'' +
                ", maxFreight='" + maxFreight + '\'' +
                ", maxCifcost='" + maxCifcost + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", orderDelList=" + orderDelList +
                ", ordeList=" + ordeList +
                ", psDateLimitInfo=" + psDateLimitInfo +
                ", ztDateLimitInfo=" + ztDateLimitInfo +
                ", limitLoad=" + limitLoad +
                ", limitLoadNum='" + limitLoadNum + '\'' +
                '}';
    }
}
