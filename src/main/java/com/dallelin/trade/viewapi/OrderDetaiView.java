/*
 * View contract redrawing an order detail screen from a type code and untyped payload.
 */
package com.dallelin.trade.viewapi;

public interface OrderDetaiView {
    void refushUI(int type,Object obj);
}
