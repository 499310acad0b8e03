package com.dallelin.viewunit.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Describe:自定义viewPager，解决viewPager高度不能根据子类自布局改变而改变的问题，
 * 只能先写死viewpager高度，子布局里面的控制了
 */
public class MyViewPager extends ViewPager {

	/**
	 * 当前页面高度
	 */
	private int height = 0;
    private int current;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = 0;
		if (getChildAt(current) != null) {
            // current is an index into the child views, which can differ from the adapter
            // position.
            View view = getChildAt(current);
            // The child is measured with no height limit, and the pager's height is taken from
            // the result; it stays at the last value while that child is absent.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = view.getMeasuredHeight() > h ? view.getMeasuredHeight() : h;
			height = h;
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

    /**
     * 重新设置当前页面的高度
     * @param number 当前页面
     */
    public void resetHeight(int number){
        current = number;
        if (getChildCount() > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if(layoutParams == null){
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Records the new item as current, so the height follows the page switched to.
        resetHeight(item);
        super.setCurrentItem(item);
    }
}
