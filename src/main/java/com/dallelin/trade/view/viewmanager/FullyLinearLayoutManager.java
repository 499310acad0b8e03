/*
 * Keeps auto-measure on and turns off the list's own vertical scrolling, so the RecyclerView sizes
 * itself to all its rows while the outer container does the scrolling.
 */
package com.dallelin.trade.view.viewmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list placed inside a scrolling parent: the list measures all of its
 * rows and leaves the scrolling to the parent.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Returning false for every orientation means even a vertical list ignores drag gestures;
     * horizontal scrolling is left to the base class.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
