/*
 * A grid view whose measured height covers all its rows rather than a bounded space, so a scroll
 * view around it can scroll the whole grid.
 */
package com.dallelin.viewunit.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义的GridView解决和ScrollView的冲突问题
 * 
 */
public class MyGrideView extends GridView {

	public MyGrideView(Context context) {
		super(context);
	}

	public MyGrideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGrideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Shifting MAX_VALUE right by two keeps the size within the 30 bits a measure spec holds,
		// and AT_MOST lets the grid report its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
