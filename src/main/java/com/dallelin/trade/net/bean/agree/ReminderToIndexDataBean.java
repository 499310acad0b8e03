/*
 * Wraps a single ReminderToIndexBean under the field data; the getter returns null until setData
 * is called.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;

public class ReminderToIndexDataBean implements Serializable {
    private ReminderToIndexBean data;

    public ReminderToIndexBean getData() {
        return data;
    }

    public void setData(ReminderToIndexBean data) {
        this.data = data;
    }
}
