/*
 * View contract asking an order list screen to redraw itself.
 */
package com.dallelin.trade.viewapi;

public interface OrderListView {
    void refushUI();
}
