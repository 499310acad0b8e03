/*
 * Attached to a RelativeLayout inside a CoordinatorLayout, this reacts to vertical nested
 * scrolling by posting timed messages to uiHandler. The handler switches the frame animations on
 * the image and moves it between the right and left edges of the parent. The image's tag, "open"
 * or "close", is the shared state that guards each switch. The image is looked up in
 * onStartNestedScroll, so the handler relies on that call having happened before any message
 * arrives.
 */
package com.dallelin.component.behavior;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.dallelin.iot.R;

public class TradeMainFloatBtnBehhavior extends CoordinatorLayout.Behavior<RelativeLayout> {


    private ImageView imageView;

    /**
     * True when the last nested scroll consumed no vertical distance; while it is true,
     * onNestedFling does nothing.
     */
    private boolean isNotScrollow = true;

    private boolean isFastScrollow = false;

    /**
     * Message codes that uiHandler dispatches on; each maps to one image change or one layout
     * change.
     */
    private static final int MSG_OPEN = 1;
    private static final int MSG_CLOSE = 2;
    private static final int MSG_RUN = 3;
    private static final int MSG_RELPAD = 4;
    private static final int MSG_RELNOPAD = 5;

    private AnimationDrawable qixiaolian_duo;
    private AnimationDrawable qixiaolian_chu;
    private AnimationDrawable qixiaolian_run;
    private Animation animation_duo;

    private Context context;


    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor when the behavior is
     * declared in XML. Each drawable is loaded once, so the handler always restarts the same
     * AnimationDrawable instances.
     */
    public TradeMainFloatBtnBehhavior(Context context, AttributeSet attrs) {
        super();
        this.context = context;
        qixiaolian_duo = (AnimationDrawable) context.getResources().getDrawable(R.drawable.qixiaolian_duo);
        qixiaolian_chu = (AnimationDrawable) context.getResources().getDrawable(R.drawable.qixiaolian_chu);
        qixiaolian_run = (AnimationDrawable) context.getResources().getDrawable(R.drawable.qixiaolian_run);
        animation_duo = AnimationUtils.loadAnimation(context, R.anim.qixiaolian_duo);
    }


    private RelativeLayout rellayout;


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // The lookup runs only once, and the result is reused for later scrolls of the same child.
        if (imageView == null) {
            imageView = child.findViewById(R.id.main_content_qixiaolian);
        }
        this.rellayout = child;
        // Returning true is what makes CoordinatorLayout send the later scroll and stop callbacks.
        // The check is an exact match: axes 2 (vertical) accepts, but axes 3 (both axes) falls
        // through to super.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }


    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A callback that consumes no vertical distance only marks the list as not scrolling. A
        // nonzero dy closes the image at once and moves it to the right edge 450ms later.
        if (Math.abs(dyConsumed) == 0) {
            isNotScrollow = true;
        } else {
            isNotScrollow = false;
            // This drops an "open" queued by an earlier stop so that it cannot fire mid-scroll.
            // Queued MSG_RUN and MSG_RELPAD messages are not removed and still fire.
            uiHandler.removeMessages(MSG_OPEN);
            uiHandler.sendEmptyMessage(MSG_CLOSE);
            uiHandler.sendEmptyMessageDelayed(MSG_RELNOPAD, 450);
        }
    }


    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View target) {
        // Measured from the stop, the image opens at 500ms, moves to the left edge at 1000ms and
        // starts the run animation at 2000ms.
        uiHandler.sendEmptyMessageDelayed(MSG_OPEN, 500);
        uiHandler.sendEmptyMessageDelayed(MSG_RUN, 2000);
        uiHandler.sendEmptyMessageDelayed(MSG_RELPAD, 1000);
    }


    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // A fling only counts when the preceding scroll consumed distance; it then closes the
        // image the same way a scroll does.
        if (!isNotScrollow) {
            isFastScrollow = true;
            uiHandler.removeMessages(MSG_OPEN);
            uiHandler.sendEmptyMessage(MSG_CLOSE);
            uiHandler.sendEmptyMessageDelayed(MSG_RELNOPAD, 450);
        }
        // Returning false leaves the fling for other views to handle.
        return false;
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the behavior, and
     * every image change runs there.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_OPEN) {
                // The image opens only from "close", so an image with no tag yet never plays the
                // opening animation.
                if (imageView.getTag() != null && imageView.getTag().equals("close")) {
                    imageView.setImageDrawable(qixiaolian_chu);
                    imageView.setTag("open");
                    qixiaolian_chu.start();
                }
            } else if (msg.what == MSG_CLOSE) {
                // Closing also works on an image with no tag, so the first scroll can close it.
                if (imageView.getTag() == null || imageView.getTag().equals("open")) {
                    imageView.setImageDrawable(qixiaolian_duo);
                    imageView.setTag("close");
                    qixiaolian_duo.start();
                    imageView.startAnimation(animation_duo);
                }
            } else if (msg.what == MSG_RUN) {
                // Running leaves the tag as it is, so an image that is running can still be closed
                // by the next scroll.
                if (imageView.getTag() == null || imageView.getTag().equals("open")) {
                    imageView.setImageDrawable(qixiaolian_run);
                    qixiaolian_run.start();
                }
            } else if (msg.what == MSG_RELNOPAD) {
                // New wrap-content params replace every rule and margin from the layout file and
                // keep only right alignment.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                imageView.setLayoutParams(params);
            } else if (msg.what == MSG_RELPAD) {

                // This mirrors the case above but aligns to the left edge; it is queued 1000ms
                // after a stop.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                imageView.setLayoutParams(params);
            }


        }


    };

}
