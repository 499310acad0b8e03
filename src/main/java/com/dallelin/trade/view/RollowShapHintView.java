/*
 * Supplies ShapeHintView with its two dot drawables, one for the focused state and one for the
 * normal state, each loaded from the app's resources on every call.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dallelin.trade.R;
import com.dallelin.viewunit.rollviewpager.hintview.ShapeHintView;

public class RollowShapHintView extends ShapeHintView {
    public RollowShapHintView(Context context) {
        super(context);
    }

    @Override
    public Drawable makeFocusDrawable() {
        return getContext().getResources().getDrawable(R.drawable.t_dot_choosed);
    }

    @Override
    public Drawable makeNormalDrawable() {
        return getContext().getResources().getDrawable(R.drawable.t_dot_noraml);
    }
}
