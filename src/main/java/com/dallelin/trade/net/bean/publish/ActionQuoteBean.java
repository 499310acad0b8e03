/*
 * Holds the single agreement number sent with a quote action, read and written through one plain
 * getter and setter.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class ActionQuoteBean implements Serializable {
    private String agreeNo ;
    // 订单编号
    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }
}
