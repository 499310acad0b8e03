/*
 * Holds three view helpers: a process-wide click throttle built on one shared timestamp, a pass
 * that measures one cell per grid row and writes the sum as the grid's height, and an unchecked
 * generic cast around findViewById.
 */
package com.dallelin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * View helpers: a click debounce, a grid sized to its rows, and a typed findViewById.
 */
public class ViewUtils {
    /** Two clicks closer than this (ms) count as one. */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller, so a click accepted on one view blocks clicks on all other views for
     * the next second.
     */
    private static long lastClickTime = 0;

    /** true when the last accepted click is at least MIN_CLICK_DELAY_TIME ago. */
    public static synchronized boolean isCanClick() {
        long now = System.currentTimeMillis();
        // e.g. accepted at 5000 ms, a call at 5600 returns false and leaves the stored time
        // unchanged, so one at 6000 returns true; rejected calls do not extend the wait.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /** Sets the grid's height to the sum of its rows' heights (numColumns items a row). */
    public static void setListViewHeightBasedOnChildren(GridView gridView, int numColumns) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        // Only the first item of each row is measured, so all cells in a row are taken as equally
        // tall; 7 items in 3 columns visit 0, 3 and 6, i.e. 3 rows. Vertical spacing and padding
        // are not added.
        for (int i = 0; i < count; i += numColumns) {
            View listItem = listAdapter.getView(i, null, gridView);
            // Passing 0 for both specs means UNSPECIFIED, so each cell reports its natural height
            // regardless of the column width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View parent, int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
        // uses the result.
        return (T) parent.findViewById(id);
    }
}
