/*
 * Draws three circles in a row, centered in the target's bounds, each scaled by its own entry in
 * scaleFloats. createAnimation starts three endless 1000 ms animators that shrink from 1 to 0.3
 * and back, with start delays of 120, 240 and 360 ms so the balls pulse one after another. Each
 * update writes its entry multiplied by the static SCALE and then requests a redraw. SCALE is
 * static and so shared by every instance.
 */
package com.dallelin.trade.view.refushhead;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class BallPulseIndicator extends BaseIndicatorController {

    //Scale factor applied to the animated ball size
    public static float SCALE = 1.0f;
    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};

    public void setSCALE(float scal){
    }
    @Override
    public void draw(Canvas canvas, Paint paint) {

        //Set the size of the small ball
        float circleSpacing = 10;
        // Three diameters plus two gaps fill the smaller side. For a 100x100 target the radius is
        // (100 - 20) / 6 ≈ 13.3 and x is 50 - 36.7 ≈ 13.3, so the centers fall at 13.3, 50 and
        // 86.7, symmetric about the middle.
        float radius = (Math.min(getWidth(), getHeight()) - circleSpacing * 2) / 6;
        float x = getWidth() / 2 - (radius * 2 + circleSpacing);
        float y = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            // Each ball's translate and scale are undone by restore, so they don't build up across
            // iterations.
            canvas.save();
            float translateX = x + (radius * 2) * i + circleSpacing * i;
            canvas.translate(translateX, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};

        for (int i = 0; i < 3; i++) {
            // A final copy of i, so each listener writes to its own slot.
            final int index = i;

            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);

            scaleAnim.setDuration(1000);

            // -1 is ValueAnimator.INFINITE, so the pulse repeats until the animator is cancelled.
            scaleAnim.setRepeatCount(-1);

            scaleAnim.setStartDelay(delays[i]);

            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = SCALE * (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }
}
