/*
 * A horizontal LinearLayout that ignores the height limit its parent passes. onMeasure swaps the
 * height spec for an AT_MOST spec and leaves the width spec unchanged.
 */
package com.dallelin.viewunit.HscrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 横向的LinearLayout禁止纵向拉伸
 *
 */
public class HLinearLayout extends LinearLayout {
    public HLinearLayout(Context context) {
        super(context);
    }

    public HLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The large fixed bound lets children take their own height, not the parent's height.
        int modeheight= MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST );

        super.onMeasure(widthMeasureSpec, modeheight);
    }
}
