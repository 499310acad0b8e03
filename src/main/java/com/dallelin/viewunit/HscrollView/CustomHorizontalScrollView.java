/*
 * Passes every scroll change of a HorizontalScrollView to one listener with the new offsets, then
 * reports a change that ends at offset 0 as reaching the far left, or one whose visible right edge
 * reaches the content width as reaching the far right.
 */
package com.dallelin.viewunit.HscrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports each scroll, and reaching the far left or far right edge, to
 * a listener.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public interface onScrollChangeListener {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y);

        void onScrollFarLeft(HorizontalScrollView scrollView);

        void onScrollFarRight(HorizontalScrollView scrollView);
    }

    /**
     * Null means nothing is reported; setting a listener replaces the previous one.
     */
    private onScrollChangeListener scrollChangeListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(onScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener == null) {
            return;
        }
        scrollChangeListener.onScrollChanged(this, l, t);
        // The two edge reports exclude each other: at offset 0 only far left is reported, even
        // when the content is no wider than the view.
        if (l == 0) {
            scrollChangeListener.onScrollFarLeft(this);
        } else {
            View child = getChildAt(0);
            // The first child is taken as the content; e.g. 1500 px of content in a 500 px wide
            // view reports far right once l reaches 1000, and again on every later change at that
            // edge.
            if (child != null && l + getWidth() >= child.getMeasuredWidth()) {
                scrollChangeListener.onScrollFarRight(this);
            }
        }
    }
}
