/*
 * Base view for one tab. Both constructors only pass through to LinearLayout, so building the
 * content is left to the subclass's initView, and the selected and normal looks are left to
 * toSelect and toNormal.
 */
package com.dallelin.viewunit.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab of a tab row: subclasses build their content in initView, show new data in refush, and
 * draw the selected and normal states.
 */
public abstract class TabItemView extends LinearLayout {

    public TabItemView(Context context) {
        super(context);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void initView();

    public abstract void refush(Object data);

    public abstract void toSelect();

    public abstract void toNormal();
}
