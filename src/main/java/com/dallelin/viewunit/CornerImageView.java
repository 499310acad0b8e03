/*
 * Clips the ImageView's drawing to a shape rebuilt on every draw: a circle centred in the view
 * with the shorter side as diameter, or a rounded rectangle covering the whole view. The setters
 * invalidate so the next draw uses new values, and the path and rectangle are reused fields so
 * onDraw allocates nothing.
 */
package com.dallelin.viewunit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a shape: type 0 a circle, type 1 a rectangle with corners of roundRadius
 * px.
 */
public class CornerImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Any value other than TYPE_CIRCLE draws the rounded rectangle; with the default radius 0 an
     * unconfigured view draws as a plain rectangle.
     */
    private int type = TYPE_ROUND;
    private int roundRadius = 0;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            // e.g. a 200x120 px view gets a circle centred at (100, 60) with radius 60.
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        }
        // Saving first and restoring to this count afterwards limits the clip to the image, so
        // anything drawn on this canvas after onDraw is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
