/*
 * A RollPagerView subclass with no added behaviour; its three constructors only forward to the
 * base, and layout inflation uses the two-argument one.
 */
package com.dallelin.trade.subview.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.dallelin.viewunit.rollviewpager.RollPagerView;

/**
 * Auto-playing banner pager of the home page.
 */
public class MyRollPagerView extends RollPagerView {

    public MyRollPagerView(Context context) {
        super(context);
    }

    public MyRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
