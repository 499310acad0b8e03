/*
 * Extends a ScrollView with three extra behaviours: a listener hears the vertical offset on every
 * scroll computation, it hears whether an over-scroll stopped at the top, and a touch is
 * intercepted at release only when its path is steeper than 50 degrees from horizontal. The
 * listener and the two views from setAttachView are stored in plain fields set by the caller.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private OnScrollListener listener;
	private View mTopView;
	private View mFlowView;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 设置回调接口
	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	// 传递滑动到顶部时出现的view
	public void setAttachView(View topview, View floatView) {
		mTopView = topview;
		mFlowView = floatView;
	}

	// 回调接口
	public interface OnScrollListener {
		// 回调方法， 返回MyScrollView滑动的Y方向距离
		public void onScroll(int scrollY);

		public void onScrllToTop(boolean toTop);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (listener != null) {
			listener.onScroll(getScrollY());
		}
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// At offset 0 the clamped flag is passed on, so true means an over-scroll was held at the
		// top edge; any other offset reports false.
		if (scrollY == 0) {
			if (listener != null) {
				listener.onScrllToTop(clampedY);
			}
		} else {
			if (listener != null) {
				listener.onScrllToTop(false);
			}
		}
	}

	/**
	 * Touch coordinates are saved at ACTION_DOWN (x1, y1) and at ACTION_UP (x2, y2).
	 */
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = ev.getX();
			y1 = ev.getY();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			x2 = ev.getX();
			y2 = ev.getY();

			// 滑动方向与横轴夹角不大于50度时不拦截
			return !(Math.atan2(Math.abs(y2 - y1), Math.abs(x2 - x1)) * 180 / Math.PI <= 50);

		}

		// DOWN and every other action except UP fall through to the normal ScrollView decision.
		return super.onInterceptTouchEvent(ev);
	}
}
