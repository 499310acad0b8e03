/*
 * Holds the earliest and latest selectable picking times as epoch milliseconds, plus a flag.
 * CreatOrderModel fills it, using a maxDate of 0 for no upper bound and setting canSelectTime to
 * false when the window is empty.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import java.io.Serializable;

/**
 * Window of picking dates (milliseconds) for one delivery mode, and whether a time may be picked at all.
 */
public class DateLimitInfoBean implements Serializable {
    private long minDate;
    private long maxDate;
    private boolean canSelectTime;

    public long getMinDate() {
        return minDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public long getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public boolean isCanSelectTime() {
        return canSelectTime;
    }

    public void setCanSelectTime(boolean canSelectTime) {
        this.canSelectTime = canSelectTime;
    }
}
