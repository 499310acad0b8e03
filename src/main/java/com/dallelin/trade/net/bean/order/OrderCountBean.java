/*
 * Holds two order counts as ints, pressOrderCount and suttleOrderCount; both start at 0, so an
 * unset count reads as zero rather than as missing.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class OrderCountBean implements Serializable {

    private int pressOrderCount;
    private int suttleOrderCount;

    public int getPressOrderCount() {
        return pressOrderCount;
    }

    public void setPressOrderCount(int pressOrderCount) {
        this.pressOrderCount = pressOrderCount;
    }

    public int getSuttleOrderCount() {
        return suttleOrderCount;
    }

    public void setSuttleOrderCount(int suttleOrderCount) {
        this.suttleOrderCount = suttleOrderCount;
    }
}
