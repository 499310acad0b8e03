/*
 * A subclass supplies draw and createAnimation. Callers must set the target view first, because
 * getWidth, getHeight and postInvalidate all go through it. They then call initAnimation before
 * setAnimationStatus can drive the animator list.
 */
package com.dallelin.trade.view.refushhead;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nineoldandroids.animation.Animator;

import java.util.List;

/**
 * Base of a loading indicator drawn into a target view: the subclass draws the frame and makes the
 * animators; this class runs them and sizes and redraws through the target.
 */
public abstract class BaseIndicatorController {

    private View mTarget;

    /**
     * Null until initAnimation runs; until then setAnimationStatus does nothing.
     */
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public void postInvalidate() {
        mTarget.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();

    public void initAnimation() {
        mAnimators = createAnimation();
    }

    public void setAnimationStatus(AnimStatus animStatus) {
        if (mAnimators == null) {
            return;
        }
        for (Animator animator : mAnimators) {
            boolean isRunning = animator.isRunning();
            switch (animStatus) {
                case START:
                    // START skips animators that are already running, so repeated starts don't
                    // restart them from the beginning.
                    if (!isRunning) {
                        animator.start();
                    }
                    break;
                case END:
                    // END jumps a running animator to its final values, while CANCEL below stops
                    // it where it is.
                    if (isRunning) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (isRunning) {
                        animator.cancel();
                    }
                    break;
            }
        }
    }

    public enum AnimStatus {
        START, END, CANCEL
    }
}
