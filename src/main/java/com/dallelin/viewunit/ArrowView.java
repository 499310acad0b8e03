/*
 * Draws a downward-pointing chevron as two straight strokes and turns it half a turn with short
 * animations. The constructor reads the colour and stroke width from XML attributes, onMeasure
 * forces a square box, and onDraw builds a fresh paint from those fields on each pass. opposite
 * turns the arrow from 0 to 180 degrees and reset turns it from 180 back to 0, so reset is meant
 * to follow opposite.
 */
package com.dallelin.viewunit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.dallelin.utils.ScreenUtil;

public class ArrowView extends View {

    private Canvas canvas;
    private int width;
    private int height;
    private Paint paint;
    private int arrowColor;
    private float lineWidth;
    private TypedArray styleArray;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        styleArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
        // The default carries a full alpha byte, so the arrow is drawn opaque unless the attribute
        // is set.
        arrowColor = styleArray.getColor(R.styleable.ArrowView_arrowColor, 0xff29ca98);
        // Without the attribute, the stroke is one density-independent pixel converted to pixels.
        lineWidth = styleArray.getDimension(R.styleable.ArrowView_arrowWidth, ScreenUtil.dip2px(getContext(), 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is replaced with the measured width, so the view is always square whatever
        // height the layout asks for.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        this.canvas = canvas;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(arrowColor);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Integer maths: in a 40-pixel view the first line runs from (0, 20) down to (20, 40) and
        // the second from (20, 40) back up to (40, 20). This makes a V whose tip touches the
        // bottom edge, and the round caps and join soften its ends.
        canvas.drawLine(0, height * 2 / 4, width / 2, height, paint);
        canvas.drawLine(width / 2, height, width, height * 2 / 4, paint);

    }

    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
        invalidate();
    }

    public void opposite() {
        this.startAnimation(initRotateAmin1());
    }

    public void reset() {
        this.startAnimation(initRotateAmin2());
    }

    private Animation initRotateAmin1() {
        // Both pivots are half the view's own size, so the arrow spins about its centre.
        // Fill-after keeps it at 180 degrees once the 100 ms run ends.
        RotateAnimation amin1 = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        amin1.setInterpolator(linearInterpolator);
        amin1.setDuration(100);
        amin1.setFillAfter(true);
        return amin1;
    }

    private Animation initRotateAmin2() {
        // Starts from 180 as the mirror of initRotateAmin1, so it undoes the state that opposite
        // left behind.
        RotateAnimation amin2 = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        amin2.setInterpolator(linearInterpolator);
        amin2.setDuration(100);
        amin2.setFillAfter(true);
        return amin2;
    }
}
