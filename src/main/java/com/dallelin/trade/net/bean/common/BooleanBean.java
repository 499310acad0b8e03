/*
 * Holds one boolean flag from a response; setData stores it and hasPermission reads it back, and
 * it is false until set.
 */
package com.dallelin.trade.net.bean.common;

/**
 * 封装相应
 */

public class BooleanBean {

    private boolean data;

    public boolean hasPermission() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
