/*
 * A RollPagerView subclass with no added behaviour; its constructors forward unchanged to the
 * base, so it can be created in code or declared in XML layouts.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dallelin.viewunit.rollviewpager.RollPagerView;

/**
 * Auto-playing image pager.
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
