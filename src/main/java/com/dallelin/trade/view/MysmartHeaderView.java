/*
 * Serves as a pull-to-refresh header for the SmartRefreshLayout library. It inflates a layout
 * holding a progress bar, a loading image and a hint text. onStateChanged swaps their visibility:
 * the text shows while pulling or when ready to release, and the progress views show while
 * refreshing. The drag, release, animator and colour callbacks do nothing. getSpinnerStyle returns
 * Translate, so the header moves with the content, and onFinish returns 0, so the header closes
 * with no extra delay after a refresh ends.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlalia.jsbridge.utils.ScreenUtils;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.dallelin.trade.R;

public class MysmartHeaderView extends LinearLayout implements RefreshHeader{
	
	private TextView  mHeaderText;
	private ImageView mProgressView;
	private ProgressDrawable mProgressDrawable;
	
	private ProgressBar progressBar;
	private TextView indexTextView;
	private ImageView loadingView;
	
	public MysmartHeaderView(Context context) {
		super(context);
		initView();
	}
	public MysmartHeaderView(Context context,AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
	
	/**
	 * Both constructors use this. The layout is inflated into this view itself, so the
	 * findViewById lookups below search its children.
	 */
	private void initView() {
		 setOrientation(LinearLayout.HORIZONTAL);
         setGravity(Gravity.CENTER);
         setBackgroundColor(getResources().getColor(R.color.t_color_bg));
        LayoutInflater.from(getContext()).inflate(R.layout.t_smartrefush_head_view, this);
        progressBar = findViewById(R.id.t_smartrefush_head_progress_view);
        loadingView = findViewById(R.id.t_smartrefush_head_loading_img_view);
        indexTextView = findViewById(R.id.t_smartrefush_head_text_view);
        // The minimum height is 60dp, converted to pixels for the current screen.
        setMinimumHeight(ScreenUtils.dip2px(getContext(), 60));
	}
	@Override
	public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
		
	}
	@Override
	public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
		
	}
	@Override
	public void onStartAnimator(RefreshLayout refreshLayout, int height,int maxDragHeight) {
	}
	@Override
	public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
	        return 0;
	}
	@Override
	public void setPrimaryColors(int... colors) {
		
	}
	@NonNull
	@Override
	public View getView() {
		return this;
	}
	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}
	@Override
	public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
		
	}
	@NonNull
	@Override
	public SpinnerStyle getSpinnerStyle() {
		return SpinnerStyle.Translate;
	}
	
	@Override
	public void onInitialized(@NonNull RefreshKernel kernel, int height,int maxDragHeight) {
	}
	@Override
	public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave visibility as it was last set. After Refreshing, the
        // progress views stay visible until a later PullDownToRefresh or ReleaseToRefresh shows
        // the text again.
        switch (newState) {  
        case PullDownToRefresh:  
        	progressBar.setVisibility(View.GONE);
	        loadingView.setVisibility(View.GONE);
	        indexTextView.setVisibility(View.VISIBLE);
	        indexTextView.setText("下拉刷新页面");
            break;    
        case Refreshing:
            progressBar.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            indexTextView.setVisibility(View.GONE);
        	break;
        case ReleaseToRefresh:
        	progressBar.setVisibility(View.GONE);
	        loadingView.setVisibility(View.GONE);
	        indexTextView.setVisibility(View.VISIBLE);
	        indexTextView.setText("释放立即刷新页面");
        	break;
    	default:
    		break;
        }  
	}

	@Override
	public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
		return false;
	}
}
