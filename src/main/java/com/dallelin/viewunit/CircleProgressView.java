/*
 * Draws a filled disc with a ring around it. The ring shows progress as a clockwise arc from the
 * top, and the centre shows either the percentage or a label the caller supplies. Attributes give
 * the sizes and colours, initVariable turns the colours into four paints, and onDraw centres
 * everything in the view's bounds on each pass. Setters change a field and request a redraw with
 * postInvalidate. Colour changes rebuild the paints, because each paint is given its colour when
 * it is created.
 */
package com.dallelin.viewunit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

public class CircleProgressView extends View {

    private Paint mCirclePaint;
    private Paint mRingPaint;
    private Paint mTextPaint;
    private Paint mRingPaintBg;

    private float mRadius;
    private float mRingRadius;
    private float mStrokeWidth;
    private int mXCenter;
    private int mYCenter;
    private int mTotalProgress = 100;
    private int mProgress;
    private int mCircleColor;
    private int mRingColor;
    private int mRingBgColor;
    private int mTextColor;
    private float mTextSize;
    private float mTxtWidth;
    private float mTxtHeight;
    private String indexStr;

    public CircleProgressView(Context context) {
        // Every constructor runs attribute and paint setup so onDraw always has its paints.
        super(context);
        initAttrs(context, null);
        initVariable();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);
        // These defaults are raw pixels, not density-independent values.
        mRadius = typedArray.getDimension(R.styleable.CircleProgressView_circle_radius, 80);
        mStrokeWidth = typedArray.getDimension(R.styleable.CircleProgressView_circle_strokeWidth, 10);
        mCircleColor = typedArray.getColor(R.styleable.CircleProgressView_circleColor, Color.WHITE);
        mRingColor = typedArray.getColor(R.styleable.CircleProgressView_ringColor, Color.WHITE);
        mRingBgColor = typedArray.getColor(R.styleable.CircleProgressView_ringBgColor, Color.WHITE);
        mTextColor = typedArray.getColor(R.styleable.CircleProgressView_circle_textColor, Color.WHITE);
        mTextSize = typedArray.getDimension(R.styleable.CircleProgressView_circle_textSize, 12);
        // The ring radius sits half a stroke further out, so the stroke's inner edge meets the
        // disc. For example, radius 80 and stroke 10 give 85, and the stroke covers 80 to 90.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The full line height from ascent to descent, rounded up. onDraw uses a quarter of it to
        // lower the baseline so the text looks roughly centred vertically.
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        RectF rectBg = new RectF();
        rectBg.left = mXCenter - mRingRadius;
        rectBg.top = mYCenter - mRingRadius;
        // Left edge plus two ring radii, which makes a square of side 2 * mRingRadius centred on
        // the view.
        rectBg.right = mXCenter - mRingRadius + mRingRadius * 2;
        rectBg.bottom = mYCenter - mRingRadius + mRingRadius * 2;
        canvas.drawArc(rectBg, 0, 360, false, mRingPaintBg);
        if (mProgress > 0) {
            RectF rect = new RectF();
            rect.left = mXCenter - mRingRadius;
            rect.top = mYCenter - mRingRadius;
            rect.right = mXCenter - mRingRadius + mRingRadius * 2;
            rect.bottom = mYCenter - mRingRadius + mRingRadius * 2;
            // -90 degrees is twelve o'clock. With progress 25 of 100 the sweep is 0.25 * 360 = 90,
            // ending at three o'clock. The float cast stops integer division from truncating the
            // ratio to 0.
            canvas.drawArc(rect, -90, ((float) mProgress / mTotalProgress) * 360, false, mRingPaint);
            String txt = mProgress + "%";
            mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
            canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);
        } else {
            String txt = StringUtil.isEmpty(indexStr) ? "" : indexStr;
            mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
            canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);
        }

    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        // postInvalidate also works when called from a non-UI thread.
        postInvalidate();
    }

    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr;
        postInvalidate();
    }

    public void modifyColor(int start, int back) {

        mRingColor = start;
        mRingBgColor = back;
        // The paints were created with the old colours, so they are rebuilt to pick up the new
        // ring colours.
        initVariable();
        postInvalidate();
    }

    public void large() {

        // Each call shrinks the disc and pushes the ring out by 10 dp, widening the gap between
        // them, and repeated calls keep adding to the change.
        mRadius -= ScreenUtil.dip2px(getContext(), 10);
        mRingRadius += ScreenUtil.dip2px(getContext(), 10);
        postInvalidate();
    }

}
