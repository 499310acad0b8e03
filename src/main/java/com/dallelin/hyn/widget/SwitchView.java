/*
 * Draws a pill-shaped switch with a white knob and keeps a single state, opened. Taps reach the
 * click listener set in the constructor. Without a state listener the view flips itself; with one,
 * it only reports the wanted direction. setOpened and toggleSwitch store the state and invalidate,
 * so onDraw repaints the track colour and the knob side.
 */
package com.dallelin.hyn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap does not flip it by itself: it tells the listener toggleToOn or
 * toggleToOff, and the listener calls toggleSwitch to change the state.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    /**
     * Null by default, which makes taps flip the switch directly.
     */
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    toggleSwitch(!opened);
                } else if (opened) {
                    listener.toggleToOff(SwitchView.this);
                } else {
                    listener.toggleToOn(SwitchView.this);
                }
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        // The repaint is required because onDraw reads opened; without it the view would keep
        // showing the old state.
        invalidate();
    }

    public void toggleSwitch(boolean isOpened) {
        setOpened(isOpened);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48 by 28 dp turned into pixels. At density 2.0 that is 96 by 56 px,
        // and resolveSize lets an exact or smaller parent limit win.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        // Only an opened switch shows the enabled state, with a lighter blue when disabled; a
        // closed switch is grey either way.
        paint.setColor(opened ? (isEnabled() ? Color.parseColor("#1E7CE8") : Color.parseColor("#8FBDF3"))
                : Color.parseColor("#DDDDDD"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is r minus 2 px, leaving a 2 px ring of track. Its centre sits r from
        // the left or right edge, so a 96 by 56 view puts it at x 28 or x 68.
        canvas.drawCircle(opened ? w - r : r, r, r - 2, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
