/*
 * Draws one dot per ViewPager page in a horizontally centred row, filling the current page's dot
 * and outlining the others. setViewPager registers this view as the pager's page-change listener
 * and copies its current item. After that, onPageSelected updates currentPage and asks for a
 * redraw. The dot count is read from the adapter on every draw, so a missing pager or adapter
 * draws nothing.
 */
package com.dallelin.viewunit.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private int currentPage;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted to pixels: at density 2, radius is 8px, gap is 20px
        // and the outline is 2px wide.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 10 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FF0473FF"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(Color.parseColor("#FFBBBBBB"));
    }

    public void setViewPager(ViewPager view) {
        // Detaching from the previous pager stops an old pager from still moving currentPage after
        // a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must not be null, because it is dereferenced straight away.
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int getCount() {
        // The count is read fresh on each call, so there is no cached value to keep in step with
        // the adapter.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height fits one dot diameter plus the vertical padding and two extra pixels.
        // resolveSize then applies the parent's height constraint.
        int desiredHeight = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 2);
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 2 * radius + gap;
        // Example: 3 dots with radius 8 and gap 20 take 3·16 + 2·20 = 88px. startX adds radius
        // because circles are drawn from their centre.
        float totalWidth = count * 2 * radius + (count - 1) * gap;
        float startX = (getWidth() - totalWidth) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = startX + i * step;
            // currentPage is not clamped, so a value outside 0..count-1 fills no dot.
            if (i == currentPage) {
                canvas.drawCircle(cx, cy, radius, fillPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
