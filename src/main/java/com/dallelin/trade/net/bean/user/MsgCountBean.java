/*
 * Serializable single int counter that reads zero when the field is absent from the data.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MsgCountBean implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
