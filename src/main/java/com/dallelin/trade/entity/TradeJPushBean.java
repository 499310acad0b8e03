/*
 * A Serializable bean with one private string field, type, and no methods.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class TradeJPushBean implements Serializable {
    private String type;
}
