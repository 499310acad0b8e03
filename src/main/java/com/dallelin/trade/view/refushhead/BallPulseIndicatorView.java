/*
 * A view that hosts one BallPulseIndicator, set to draw onto it. It measures to a 45 dp square
 * unless the parent constrains it, and onDraw hands the canvas and an anti-aliased white fill
 * paint to the indicator. startAnimation and stopAnimation switch the indicator's animation status
 * and record the request in mHasAnimation. The attach and detach callbacks read that flag to
 * resume or cancel the animation as the view enters or leaves a window.
 */
package com.dallelin.trade.view.refushhead;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BallPulseIndicatorView extends View {

    public static final int DEFAULT_SIZE = 45;
    private Paint mPaint;
    private int mIndicatorColor = Color.parseColor("#ffffff");

    private BallPulseIndicator mBaseIndicatorController;

    private boolean mHasAnimation = false;
    private boolean isAnimation = false;


    public BallPulseIndicatorView(Context context) {
        super(context);
        init(null, 0);
    }

    public BallPulseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BallPulseIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public BallPulseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyle) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mBaseIndicatorController = new BallPulseIndicator();
        mBaseIndicatorController.setTarget(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(dp2px(DEFAULT_SIZE), widthMeasureSpec);
        int height = measureDimension(dp2px(DEFAULT_SIZE), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST takes the smaller of default and limit, and
     * UNSPECIFIED keeps the default. At density 3 the default is 135 px, so an AT_MOST limit of
     * 100 gives 100.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        return result ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBaseIndicatorController.draw(canvas, mPaint);
    }

    public void setScal(float scal){
        mBaseIndicatorController.setSCALE(scal);
        invalidate();
    }
     /**
      * The animators are created through initAnimation before the START status is applied. The
      * flag lets a later attach restart them.
      */
     public void startAnimation(){
         mBaseIndicatorController.initAnimation();
         mBaseIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.START);
         mHasAnimation = true;
     }
     public void stopAnimation(){
         mHasAnimation = false;
         mBaseIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
     }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only a view whose animation was started gets it resumed on attach.
        if (mHasAnimation)
        {
            mBaseIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.START);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels the endless pulse while the view is out of a window. mHasAnimation stays set, so
        // the pulse resumes on the next attach.
        if (mHasAnimation)
        {
            mBaseIndicatorController.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
        }
    }

    void applyAnimation() {
            mBaseIndicatorController.initAnimation();
    }
    private int dp2px(int dp) {
        // Truncates toward zero: 45 dp at density 2.75 is 123.75, which becomes 123 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }
}
