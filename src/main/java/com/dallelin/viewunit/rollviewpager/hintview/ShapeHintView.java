/*
 * Shows one ImageView dot per page in a horizontal row, giving the current page's dot the focus
 * drawable and every other dot the normal one. initView rebuilds the row and asks the subclass for
 * both drawables; setCurrent then restyles only two dots, the previous focus remembered in
 * lastPosition.
 */
package com.dallelin.viewunit.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallelin.viewunit.rollviewpager.HintView;

/**
 * A row of dots, one per page, drawn with the subclass's drawables: the focus one for the
 * current page, the normal one for the others.
 */
public abstract class ShapeHintView extends LinearLayout implements HintView {
    private ImageView[] dots;
    private Drawable focusDrawable;
    private Drawable normalDrawable;
    /**
     * Index of the dot that now shows focus.
     */
    private int lastPosition = 0;

    public ShapeHintView(Context context) {
        super(context);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    /**
     * @param length  number of dots
     * @param gravity 0 = left, 1 = center, 2 = right
     */
    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        // Reset before the rebuild, since a position from a longer old row could lie beyond the
        // new dots array when setCurrent reads dots[lastPosition].
        lastPosition = 0;
        setOrientation(HORIZONTAL);
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            // Any other gravity value keeps the layout's current gravity.
            default:
                break;
        }
        // Made once per rebuild and set on every dot, so one drawable instance is shared by
        // several ImageViews.
        focusDrawable = makeFocusDrawable();
        normalDrawable = makeNormalDrawable();
        // 3 dp on each side, so neighbouring dots sit 6 dp apart; at density 2 that is 6 px per
        // side.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        dots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dots[i].setLayoutParams(lp);
            dots[i].setImageDrawable(normalDrawable);
            addView(dots[i]);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Calls before initView or with an index outside the row are ignored; a length of 0 makes
        // every call return here.
        if (dots == null || current < 0 || current >= dots.length) {
            return;
        }
        // The old focus is cleared before the new one is set, so setCurrent(lastPosition) still
        // leaves that dot focused.
        dots[lastPosition].setImageDrawable(normalDrawable);
        dots[current].setImageDrawable(focusDrawable);
        lastPosition = current;
    }
}
