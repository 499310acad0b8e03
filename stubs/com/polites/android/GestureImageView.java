// Stand-in for GestureImageView (com.polites.android), which no registry serves: an ImageView that
// pinch-zooms its content between the min and max scale.
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    private float scale = 1f;
    private float minScale = 0.75f;
    private float maxScale = 5f;
    private final ScaleGestureDetector detector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(scale * d.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * Scales the whole view with setScaleX and setScaleY and never pans, while GestureImageView
     * zooms and drags the image within the view.
     */
    public void setScale(float scale) {
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        setScaleX(this.scale);
        setScaleY(this.scale);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return detector.isInProgress() || super.onTouchEvent(event);
    }
}
