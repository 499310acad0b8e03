/*
 * Serializable pair of OrderChangeEntity objects, oldOrder and changeOrder, set and read
 * independently with no link between them.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.order.OrderChangeEntity;

import java.io.Serializable;

public class OrderChangBean implements Serializable{

    /**
     * Both start null; setting one never touches the other.
     */
    private OrderChangeEntity oldOrder;
    private OrderChangeEntity changeOrder;
    public OrderChangeEntity getOldOrder() {
        return oldOrder;
    }

    public void setOldOrder(OrderChangeEntity oldOrder) {
        this.oldOrder = oldOrder;
    }

    public OrderChangeEntity getChangeOrder() {
        return changeOrder;
    }

    public void setChangeOrder(OrderChangeEntity changeOrder) {
        this.changeOrder = changeOrder;
    }

}
