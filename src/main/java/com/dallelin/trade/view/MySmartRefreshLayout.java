/*
 * A SmartRefreshLayout subclass that only forwards its code and XML constructors, leaving all
 * refresh behaviour to the library.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh layout of the home page.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
