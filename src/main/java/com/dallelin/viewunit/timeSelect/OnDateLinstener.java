/*
 * Callback that reports a chosen time as three separate strings.
 */
package com.dallelin.viewunit.timeSelect;

/**
 * Told the time picked, as hour, minute and second strings.
 */
public interface OnDateLinstener {
    void onChangeDate(String hour, String minute, String second);
}
