/*
 * Carries six string fields for a reminder, with plain getters and setters that store and return
 * values unchanged. There is no toString, so printing an instance shows only the default Object
 * form rather than its fields.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;

public class ReminderToIndexBean implements Serializable {
    /**
     * agreeNo and agreeId are kept as separate fields; nothing here keeps them consistent with
     * each other.
     */
    private String agreeNo;
    private String clsCode;//气品种代码
    private String title;
    private String agreeId;
    /**
     * orderGoodsInstId and goodsInstId are likewise stored independently, and either may stay
     * null.
     */
    private String orderGoodsInstId;
    private String goodsInstId;

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getClsCode() {
        return clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getOrderGoodsInstId() {
        return orderGoodsInstId;
    }

    public void setOrderGoodsInstId(String orderGoodsInstId) {
        this.orderGoodsInstId = orderGoodsInstId;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }
}
