/*
 * Serializable holder of a system time kept as raw text, with no parsing or format applied.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class SystermBean implements Serializable {

    private String systemTime;

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }
}
