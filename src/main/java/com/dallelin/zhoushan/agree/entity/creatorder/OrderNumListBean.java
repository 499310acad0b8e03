/*
 * Serializable result pairing a list of OrderItemBean entries with a rightsCoupon string. The list
 * is kept by reference, so edits to it after setResultList show through getResultList.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import java.io.Serializable;
import java.util.List;

public class OrderNumListBean implements Serializable {
    private List<OrderItemBean> resultList;

    private String rightsCoupon;

    public String getRightsCoupon() {
        return rightsCoupon;
    }

    public void setRightsCoupon(String rightsCoupon) {
        this.rightsCoupon = rightsCoupon;
    }

    public List<OrderItemBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<OrderItemBean> resultList) {
        this.resultList = resultList;
    }
}
