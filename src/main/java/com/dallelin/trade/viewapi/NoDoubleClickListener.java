/*
 * Click listener base that drops a repeat click on a view ID arriving within 800 ms of that ID's
 * last accepted click, and passes accepted clicks to onNoDoubleClick.
 */
package com.dallelin.trade.viewapi;

import android.util.SparseArray;
import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    /**
     * 两次点击按钮之间的点击间隔不能少于800毫秒
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;//0.8秒
    /**
     * Holds the last accepted click time per view ID, so separate views with the same ID share one
     * throttle.
     */
    private SparseArray<Long> lastClickViewArray = new SparseArray<>();

    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // The -1 default makes the first click's interval about the current time, so it passes.
        long lastClickTime = lastClickViewArray.get(v.getId(), -1L);
        long interval = curClickTime - lastClickTime;

        // Dropped clicks keep the old time: clicks at 1000, 1500 and 1900 ms fire at 1000 and
        // 1900, since the gaps are 500 and 900.
        if (interval > MIN_CLICK_DELAY_TIME) {
            lastClickViewArray.put(v.getId(), curClickTime);
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
