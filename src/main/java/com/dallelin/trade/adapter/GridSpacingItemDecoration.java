/*
 * Adds equal gaps between the items of a RecyclerView grid with a fixed number of columns. Each
 * item's left and right insets are computed from its column so that every cell keeps the same
 * width. With includeEdge, the outer border also gets the full gap.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final boolean includeEdge;
    private final int spacingPx;

    public GridSpacingItemDecoration(Context context, int spanCount, float spacingDp, boolean includeEdge) {
        this.spanCount    = spanCount;
        this.includeEdge  = includeEdge;
        // spacingDp is converted to pixels once, using the display density, and rounded to whole
        // pixels.
        this.spacingPx    = dpToPx(context, spacingDp);
    }

    private int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);  // item position
        int column   = position % spanCount;                  // item column

        if (includeEdge) {
            // With 3 columns and 30px, columns 0, 1 and 2 get left/right insets of 30/10, 20/20
            // and 10/30, so each inner gap is 10+20=30.
            outRect.left   = spacingPx - column * spacingPx / spanCount;
            outRect.right  = (column + 1) * spacingPx / spanCount;

            if (position < spanCount) {
                outRect.top = spacingPx;
            }
            outRect.bottom = spacingPx;
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0, and only rows after the
            // first get a top gap.
            outRect.left   = column * spacingPx / spanCount;
            outRect.right  = spacingPx - (column + 1) * spacingPx / spanCount;
            if (position >= spanCount) {
                outRect.top = spacingPx;
            }
        }
    }
}
