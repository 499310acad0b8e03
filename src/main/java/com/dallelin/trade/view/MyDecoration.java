package com.dallelin.trade.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @action RecyclerView自定义分隔线
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;      //分隔线drawable
    /**
     * Default thickness in pixels, used when only the theme divider is given.
     */
    private int mDividerHeight = 2; //分隔线高度

    private int mOrientation;           //列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    private static final int[] ATTRS = {android.R.attr.listDivider};     //获取默认的ListView的listDivider属性
    private Paint mPaint;

    /**
     * Default divider will be used
     */
    public MyDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; any other value throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        // The theme's listDivider is loaded first; the other constructors replace it or drop it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }
    /**
     * Custom divider will be used
     */
    public MyDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // Throws if drawableId resolves to null, and a drawable with no intrinsic height gives -1
        // here.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }
    /**
     * Custom divider will be used
     */
    public MyDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        // The paint alone draws the line; the theme drawable loaded by this(...) is dropped, so a
        // transparent color leaves a plain gap.
        this(context, orientation);
        mDivider = null;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 需要重写该方法才能使用canvas进行区域的绘制
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The space is always reserved below each item, even in the horizontal orientation, where
        // onDraw draws to the right of each item instead.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    /**
     * 分隔线的绘制分为竖向和横向两种
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A VERTICAL list gets horizontal lines below each item, in the space getItemOffsets
        // reserves; the other orientation gets vertical lines to the right of each item.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 横向分隔线的绘制（位于每个子项下方）
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            // Example: a child bottom of 100, a bottom margin of 4 and a height of 2 give a band
            // from 104 to 106.
            final int bottom = mDividerHeight + top;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 竖向分隔线的绘制（位于每个子项右侧）
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        // Only the attached children are visited, so dividers follow the visible items as they
        // scroll.
        for(int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
