/*
 * Circular progress indicator that draws a full background ring and, on two concentric circles, a
 * progress arc that grows both ways from the bottom. initAttr builds the background and progress
 * paints from attributes. onMeasure works out the outer square and an inner square inset by width,
 * and onDraw only strokes arcs into those rectangles. Progress can be set directly or animated
 * with a ValueAnimator. The progress colour can be a single colour or a vertical gradient shader
 * that overrides it.
 */
package com.dallelin.viewunit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dallelin.utils.ScreenUtil;

public class CircularProgressView extends View {
    private int[] mColorArray;
    private Paint mBackPaint;
    private Paint mProgPaint;
    private RectF mRectF;
    private RectF minRectF;
    private float mProgress;
    /**
     * Inset in pixels between the outer and inner circles. The constructor replaces this initial
     * value with 4 dp.
     */
    private int width = 20;

    private RotateAnimation anim;

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
        width = ScreenUtil.dip2px(getContext(), 4);
    }

    public CircularProgressView(Context context) {
        this(context, null);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_backWidth, 5f));
        mBackPaint.setColor(ta.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));

        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_progWidth, 10f));
        mProgPaint.setColor(ta.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));
        // -1 marks an unset colour, so a gradient is built only when both the start and first
        // colours are supplied.
        int mStartColor = ta.getColor(R.styleable.CircularProgressView_progStartColor, -1);
        int endColor = ta.getColor(R.styleable.CircularProgressView_progFirstColor, -1);
        if (mStartColor == -1 || endColor == -1) {
            mColorArray = null;
        } else {
            mColorArray = new int[]{mStartColor, endColor};
        }

        mProgress = ta.getInteger(R.styleable.CircularProgressView_progress, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int paddingStartWidth = getPaddingLeft();
        int paddingEndWidth = getPaddingRight();
        int widthLen = getMeasuredWidth() - paddingStartWidth - paddingEndWidth;

        int paddingStartHeight = getPaddingTop();
        int paddingEndHeight = getPaddingBottom();
        int heightLen = getMeasuredHeight() - paddingStartHeight - paddingEndHeight;

        // Takes the shorter of the padded width and height, minus the wider of the two strokes, so
        // a centred stroke stays inside the padding. Example: 200 by 150 with no padding and
        // strokes of 5 and 10 gives 140, with startX (200 - 140) / 2 = 30 and startY (150 - 140) /
        // 2 = 5.
        int minLen = widthLen > heightLen ? heightLen : widthLen;

        float strokeWidth = mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint.getStrokeWidth() : mProgPaint.getStrokeWidth();
        minLen -= strokeWidth;

        int startX = (widthLen - minLen) / 2 + paddingStartWidth;
        int startY = (heightLen - minLen) / 2 + paddingStartHeight;
        mRectF = new RectF(startX, startY, startX + minLen, startY + minLen);

        // The same square shrunk by width on every side, which gives the inner circle.
        minRectF = new RectF((startX + width), (startY + width), (startX + minLen - width), (startY + minLen - width));


        if (mColorArray != null && mColorArray.length > 1) {
            // The gradient runs from top to bottom over a length equal to the measured width and
            // mirrors beyond it.
            Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
            mProgPaint.setShader(shader);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Both arcs start at 90 degrees (six o'clock) and sweep in opposite directions, each by
        // progress * 1.8 degrees. Progress 50 gives 90 degrees each, reaching three and nine
        // o'clock, and 100 closes the circle at the top.
        canvas.drawArc(mRectF, 90, mProgress * 180 / 100, false, mProgPaint);
        canvas.drawArc(mRectF, 90, mProgress * (-180) / 100, false, mProgPaint);


        // The inner circle repeats the same pair of arcs with the same paint.
        canvas.drawArc(minRectF, 90, mProgress * 180 / 100, false, mProgPaint);
        canvas.drawArc(minRectF, 90, mProgress * (-180) / 100, false, mProgPaint);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Values above 100 are capped at 100. Lower values, including negatives, pass through
        // unchanged.
        this.mProgress = progress > 100 ? 100 : progress;
        invalidate();
    }

    public void setProgress(float progress, long duration) {
        if (duration <= 0) {
            setProgress(progress);
        } else {
            // Both ends are truncated to int, so fractional progress animates in whole steps.
            // Updates assign mProgress directly, without the cap used by setProgress. The
            // overshoot interpolator runs slightly past the target before settling.
            ValueAnimator va = ValueAnimator.ofInt((int) mProgress, (int) progress);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ofInt produces Integer values
                    mProgress = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            va.setInterpolator(new OvershootInterpolator());
            va.setDuration(duration);
            va.start();
        }
    }

    public void setBackWidth(int progWidth) {
        mBackPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    public void setBackColor(@ColorRes int colorId) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }

    public void setProgWidth(int progWidth) {
        mProgPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    public void setProgColor(@ColorRes int colorId) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        // Clearing the shader lets the plain colour show, because a shader takes precedence over
        // the paint colour.
        mProgPaint.setShader(null);
        mColorArray = null;
        invalidate();
    }

    public void setProgColor(@ColorRes int startColor, @ColorRes int endColor) {
        mColorArray = new int[]{
                ContextCompat.getColor(getContext(), startColor),
                ContextCompat.getColor(getContext(), endColor)
        };
        Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
        mProgPaint.setShader(shader);
        invalidate();
    }

    public void setProgColor(@ColorRes int[] colorArray) {
        // A gradient needs at least two colours; with fewer, the call does nothing.
        if (colorArray == null || colorArray.length < 2) return;
        mColorArray = new int[colorArray.length];
        for (int i = 0; i < colorArray.length; i++) {
            mColorArray[i] = ContextCompat.getColor(getContext(), colorArray[i]);
        }
        Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
        mProgPaint.setShader(shader);
        invalidate();
    }
}
