/*
 * Page indicator that draws each dot as a small rounded GradientDrawable. The dot is filled with
 * one of two colours given at construction, and both drawables come from the shared makeDot
 * helper, so each call returns a fresh drawable.
 */
package com.dallelin.trade.subview.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.dallelin.utils.ScreenUtil;
import com.dallelin.viewunit.rollviewpager.hintview.ShapeHintView;

/**
 * Page indicator of round dots: the current page in the focus colour, the others in the normal
 * colour.
 */
public class MyColorPonitHintView extends ShapeHintView {

    private int focusColor;
    private int normalColor;

    /**
     * focusColor and normalColor are resolved ARGB colour ints, not resource ids, because they go
     * straight to GradientDrawable.setColor.
     */
    public MyColorPonitHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        return makeDot(focusColor);
    }

    @Override
    public Drawable makeNormalDrawable() {
        return makeDot(normalColor);
    }

    private Drawable makeDot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(color);
        // A 4dp corner radius on an 8dp square rounds the dot into a full circle.
        dot.setCornerRadius(ScreenUtil.dip2px(getContext(), 4));
        dot.setSize(ScreenUtil.dip2px(getContext(), 8), ScreenUtil.dip2px(getContext(), 8));
        return dot;
    }
}
