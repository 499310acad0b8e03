/*
 * Callback that reports countdown status changes, plus three constants that name the statuses.
 */
package com.dallelin.trade.subview.mainitem;

public interface CountDownStatusChangeListener {
    String UNBEGIN = "unbegin";
    String DOING = "doing";
    String END = "end";

    void statusChange(String currentStatue,String countTypeStr);
}
