/*
 * Cycles through a set of child views, switching every 3000 ms with in and out animations loaded
 * from resources. setViews supplies the views and starts the automatic flipping.
 */
package com.dallelin.viewunit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {
	private boolean isSetAnimDuration = false;
	private int interval = 3000;
	private int animDuration = 500;
	private Context mContext;

	public UPMarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	/**
	 * Only the two-argument constructor calls this. It sets the flip interval and loads both
	 * animations once.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.mContext = context;
		setFlipInterval(interval);
		//设置要切换View的入场动画
		Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
		if(isSetAnimDuration)
			animIn.setDuration(animDuration);
				setInAnimation(animIn);

		//设置要切换View的出场动画
		Animation animOut  = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
		if(isSetAnimDuration)
			animOut.setDuration(animDuration);
		setOutAnimation(animOut);
		
	}

	/**
	 * add views
	 * 
	 * @param views
	 */
	public void setViews(List<View> views) {
		// Null or empty input is ignored, and the current children stay.
		if (views == null || views.size() == 0)
			return;
		// All children are replaced by the new views in list order, then automatic flipping
		// starts.
		this.removeAllViews();
		for (int i = 0; i < views.size(); i++) {
			addView(views.get(i));
		}
		startFlipping();
	}
}
