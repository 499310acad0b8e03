/*
 * Three lifecycle states an order can be in: progressing, cancelled or complete.
 */
package com.dallelin.trade.entity.order;

public enum OrderState {
    /**
     * 进行中
     */
    PROGRESS,
    /**
     * 已取消
     */
    CANCELLED,

    /**
     * 已完成
     */
    COMPLETE
}
