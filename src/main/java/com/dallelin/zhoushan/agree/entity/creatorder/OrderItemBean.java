/*
 * Serializable record of one order's orderId, agreeNo and orderNum strings, each null until set
 * and stored with no format checks. OrderNumListBean carries a list of these as its resultList.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import java.io.Serializable;

public class OrderItemBean implements Serializable {
    private String orderId;
    private String agreeNo;
    private String orderNum;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
