/*
 * Draws the pull-down header for SmartRefreshLayout: a row with an arrow, a text view and a
 * ball-pulse indicator. The layout drives it through RefreshHeader callbacks. onMoving scales the
 * indicator with the drag percent, and onStateChanged runs the indicator's animation only while
 * refreshing. Most other callbacks are left empty, and getView returns the header itself.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlalia.jsbridge.utils.ScreenUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.dallelin.trade.R;
import com.dallelin.trade.view.refushhead.BallPulseIndicatorView;
import com.dallelin.viewunit.CircularProgressView;

public class MainPageRefreshHeader extends LinearLayout implements RefreshHeader {

    private CircularProgressView mArrowView;
    private TextView indexTextView;
    private BallPulseIndicatorView progressBar;
    private View leftView;
    private View rightView;

    public MainPageRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public MainPageRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.t_main_page_refush_head_view, this);
        progressBar = findViewById(R.id.t_smartrefush_head_progress_view);
        indexTextView = findViewById(R.id.t_smartrefush_head_text_view);
        mArrowView = findViewById(R.id.t_smartrefush_head_arrows_view);
        leftView = findViewById(R.id.smartrefush_left_view);
        rightView = findViewById(R.id.smartrefush_right_view);

        // Sets the minimum height to 60dp, converted to pixels for the current screen density.
        setMinimumHeight(ScreenUtils.dip2px(getContext(), 60));

    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header moves along with the content as it is pulled.
        return SpinnerStyle.Translate;  //动画样式
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports no support for horizontal drag.
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        // percent is the drag offset divided by the header height: 1.0 when pulled exactly to the
        // header height, above 1.0 when pulled further.
        mArrowView.setVisibility(View.VISIBLE);
        progressBar.setScal(percent);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // A delay of 0 lets the layout close right away, without waiting for a finish animation.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only Refreshing starts the animation. The other listed states stop it, and states not
        // listed leave it as it is.
        switch (newState) {
            case None:
                progressBar.stopAnimation();
                break;
            case PullDownToRefresh:
                progressBar.stopAnimation();
                break;
            case Refreshing:
                progressBar.startAnimation();
                break;
            case ReleaseToRefresh:
                progressBar.stopAnimation();
                break;
            case RefreshFinish:
                progressBar.stopAnimation();
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
