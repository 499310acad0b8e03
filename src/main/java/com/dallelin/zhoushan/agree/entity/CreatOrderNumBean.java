/*
 * Serializable pair of strings, orderNum and agreeNo, for a newly created order. There are no
 * checks, so either may be null until set.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

/**
 * Number of an order created for a market-benchmark agreement.
 */
public class CreatOrderNumBean implements Serializable {
    private String orderNum;
    private String agreeNo;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }
}
