/*
 * Serializable holder for one list of OrderEntity records, named myOrderData.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.order.OrderEntity;

import java.io.Serializable;
import java.util.List;

public class MyOrderDataBean implements Serializable{

    /**
     * Null until setMyOrderData runs; getMyOrderData returns the stored list itself.
     */
    private List<OrderEntity> myOrderData;

    public List<OrderEntity> getMyOrderData() {
        return myOrderData;
    }

    public void setMyOrderData(List<OrderEntity> myOrderData) {
        this.myOrderData = myOrderData;
    }

}
