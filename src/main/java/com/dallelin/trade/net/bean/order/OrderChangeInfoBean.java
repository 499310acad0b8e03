/*
 * Wraps a single OrderChangeApplyRequestBean in tOrderChange, read and written through
 * gettOrderChange and settOrderChange, which keep the field's lowercase t prefix.
 */
package com.dallelin.trade.net.bean.order;

import com.dallelin.trade.entity.order.OrderChangeApplyRequestBean;

import java.io.Serializable;

public class OrderChangeInfoBean implements Serializable {

    private OrderChangeApplyRequestBean tOrderChange;

    public OrderChangeApplyRequestBean gettOrderChange() {
        return tOrderChange;
    }

    public void settOrderChange(OrderChangeApplyRequestBean tOrderChange) {
        this.tOrderChange = tOrderChange;
    }
}
