/*
 * Text view that paints a rounded rectangle, outlined or filled, behind its text and changes the
 * border and text colours for pressed, disabled and selector states. Attributes are read once in
 * init. onDraw then picks the border and text colours from the enabled flag and from the touch
 * flag that onTouchEvent maintains. The OnSelector methods swap between an "on" colour pair and a
 * normal pair, which must first be supplied through setTextColor(int, int) and setborderColor.
 */
package com.dallelin.viewunit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dallelin.viewunit.selector.OnSelector;

public class BorderTextView extends TextView implements OnSelector {

    private Context context;
    private TypedArray styleArray;

    public BorderTextView(Context context) {
        super(context);
        this.context = context;
        styleArray = context.obtainStyledAttributes(null, R.styleable.BorderTextView);
        init();
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        styleArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        init();
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        styleArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView, defStyleAttr, 0);
        init();
    }

    private float borderWidth;
    private int borderColor;
    private boolean isFill;
    private Paint mPaint;
    private int textColor;
    private int textColorOn;
    private int textColorNoraml;
    private int borderColorNormal;
    private int borderColorOn;
    private RectF mRectF;
    private float radius;
    private boolean isTouch;
    private int unableBorderColor;

    /**
     * Runs once per constructor. The typed array is recycled at the end, so it cannot be read
     * again later.
     */
    private void init() {
        mPaint = new Paint();

        isTouch = false;

        borderWidth = styleArray.getDimension(R.styleable.BorderTextView_border_width, 0);
        // The default has no alpha byte, so without the attribute the border colour is fully
        // transparent.
        borderColor = styleArray.getColor(R.styleable.BorderTextView_borderColor, 0xffffff);
        isFill = styleArray.getBoolean(R.styleable.BorderTextView_isFill, false);
        radius = styleArray.getDimension(R.styleable.BorderTextView_radius, 0);
        // Falls back to the text colour the view already has, so a plain android:textColor still
        // applies.
        textColor = styleArray.getColor(R.styleable.BorderTextView_textColorForBorder, getCurrentTextColor());
        unableBorderColor = styleArray.getColor(R.styleable.BorderTextView_unabledborderColor, Color.GRAY);

        styleArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isFill) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(borderWidth);

        if (isEnabled()) {
            mPaint.setColor(borderColor);
            // The pressed look applies only while the view is clickable: the border alpha drops to
            // 100 of 255 and the text is redrawn with alpha 200.
            if (isTouch && isClickable()) {
                mPaint.setAlpha(100);

                // The masks pull out the red, green and blue bytes. For 0xff3366cc this gives
                // argb(200, 0x33, 0x66, 0xcc), which keeps the hue but lightens it.
                setTextColor(Color.argb(200,
                        (0xff0000 & textColor) >> 16,
                        (0x00ff00 & textColor) >> 8,
                        (0x0000ff & textColor)));
            } else {
                setTextColor(textColor);
            }
        } else {
            mPaint.setColor(unableBorderColor);
            setTextColor(textColor);
        }
        mRectF = new RectF();
        // A stroke is centred on its path, so the left and top edges are inset by half the border
        // width to keep the outline inside the view.
        mRectF.left = borderWidth * 0.5f;
        mRectF.top = borderWidth * 0.5f;
        mRectF.right = getMeasuredWidth() - borderWidth;
        mRectF.bottom = getMeasuredHeight() - borderWidth;

        canvas.drawRoundRect(mRectF, radius, radius, mPaint);

        // Runs after the rectangle is drawn, so the text lands on top of the background.
        super.onDraw(canvas);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int actionId=event.getAction();

        // A non-clickable view never enters the pressed state. Down and move set the flag, while
        // up and any other action, such as cancel, clear it; each case redraws the view.
        if (isClickable()) {
            if(actionId== MotionEvent.ACTION_DOWN){
                isTouch = true;
                invalidate();
            }else if(actionId== MotionEvent.ACTION_MOVE){

                isTouch = true;
                invalidate();
            }else if(actionId== MotionEvent.ACTION_UP){

                isTouch = false;
                invalidate();
            }else{

                isTouch = false;
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }


    public void setAllColor(int borderColor) {
        this.borderColor = borderColor;
        // In outline mode the text follows the border colour. In fill mode the text colour is left
        // as it is.
        if (!isFill) {
            this.textColor = borderColor;
        }
        invalidate();
    }

    public void setTextColor(int textColorOn, int textColorNoraml) {
        this.textColorOn = textColorOn;
        this.textColorNoraml = textColorNoraml;
    }

    public void setborderColor(int borderColorOn, int borderColorNormal) {
        this.borderColorOn = borderColorOn;
        this.borderColorNormal = borderColorNormal;
        // Switches to fill mode, so selector states show as solid shapes.
        isFill = true;
    }

    public void review() {
        toNoraml();
    }

    @Override
    public void toOn(int index) {
        this.borderColor = borderColorOn;
        this.textColor = textColorOn;
        invalidate();
    }

    @Override
    public void toNoraml(int index) {
        this.borderColor = borderColorNormal;
        this.textColor = textColorNoraml;
        invalidate();
    }

    @Override
    public void toNoraml() {
        this.borderColor = borderColorNormal;
        this.textColor = textColorNoraml;
        invalidate();
    }

    @Override
    public void toOn() {
        this.borderColor = borderColorOn;
        this.textColor = textColorOn;
        invalidate();
    }

    public void setTextColorAndBorder(int textColor, int borderColor) {
        this.borderColor = borderColor;
        this.textColor = textColor;
        invalidate();
    }

    public void setParmas(boolean isFill, int borderColor) {
        this.isFill = isFill;
        this.borderColor = borderColor;
        if (!isFill) {
            this.textColor = borderColor;
        } else {
            // Filled shapes get white text. The corner radius comes from the shared dimension
            // resource, not from the XML attribute.
            this.textColor = Color.parseColor("#ffffff");
        }
        this.radius = getResources().getDimension(R.dimen.radius);
        invalidate();
    }

}
