/*
 * Auto-advances a ViewPager that it creates and lays over its whole area. One Runnable on a
 * main-thread Handler turns to the next page and reposts itself every playDelay ms; startPlay is
 * the only other place that schedules it and always removes any pending copy first, so at most one
 * is queued. Touching, pause, leaving the window or an adapter with fewer than two pages stop the
 * turning, while lifting the finger, resume, attaching, a new adapter or a new delay restart it.
 * Page selections update an optional hint view.
 */
package com.dallelin.viewunit.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns its pages by itself every playDelay ms (while not paused or touched),
 * with a hint view (page dots) along its bottom edge.
 */
public class RollPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private PagerAdapter adapter;
    private View hintView;
    private int playDelay = 3000;
    /**
     * Changed only by pause and resume; touches stop the turning without setting it, so lifting
     * the finger restarts unless paused.
     */
    private boolean paused = false;
    /**
     * Bound to the main looper so the task always runs on the UI thread, where the pager may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // Wraps around: with 4 pages, page 3 goes to (3 + 1) % 4 = 0.
            int next = (viewPager.getCurrentItem() + 1) % adapter.getCount();
            // The jump back to page 0 is made without animation, so the wrap does not scroll back
            // across every page; all other turns animate.
            viewPager.setCurrentItem(next, next != 0);
            // The chain ends only when the callback is removed or the adapter has fewer than two
            // pages when the task runs.
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // Added first, so a hint view added later is laid over the pager.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(this);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // initHint rebuilds the dots for the new count, then startPlay restarts the delay from
        // zero.
        viewPager.setAdapter(adapter);
        initHint();
        startPlay();
    }

    /** Puts the hint view at the bottom, centred, showing one dot a page. */
    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        // Only an object that is also a View can be shown; anything else, null included, just
        // drops the old hint.
        if (!(hint instanceof View)) {
            hintView = null;
            return;
        }
        hintView = (View) hint;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // 8 dp in pixels, e.g. 24 px at density 3.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        lp.bottomMargin = margin;
        addView(hintView, lp);
        initHint();
    }

    private void initHint() {
        // Called from both setAdapter and setHintView, so the dots match whichever is set last;
        // gravity 1 asks for centred dots.
        if (hintView != null && adapter != null) {
            ((HintView) hintView).initView(adapter.getCount(), 1);
            ((HintView) hintView).setCurrent(viewPager.getCurrentItem());
        }
    }

    /** Time between two pages in ms; 0 or less stops turning. */
    public void setPlayDelay(int delay) {
        // startPlay reschedules with the new delay; 0 or less leaves no task queued.
        playDelay = delay;
        startPlay();
    }

    /** Duration of a page turn in ms. */
    public void setAnimationDurtion(final int duration) {
        try {
            // Replaces the pager's private mScroller by reflection, reusing the pager's own static
            // interpolator so only the duration changes.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Scroller scroller = new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    // Both startScroll overloads ignore the requested duration and use the one
                    // given here, so swiped and automatic turns alike take that long.
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            field.set(viewPager, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // the pager keeps its own turn duration
        }
    }

    /** Stops the turning. */
    public void pause() {
        paused = true;
        handler.removeCallbacks(playTask);
    }

    /** Starts the turning again. */
    public void resume() {
        paused = false;
        startPlay();
    }

    private void startPlay() {
        // Removing first means repeated calls never queue a second chain, and each call restarts
        // the full delay.
        handler.removeCallbacks(playTask);
        if (!paused && playDelay > 0 && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getAction returns combined codes for extra fingers going down or up, which match
                // no case here, so only the first finger down and the last finger up have an
                // effect.
                handler.removeCallbacks(playTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // startPlay still checks paused, so lifting a finger never overrides pause.
                startPlay();
                break;
            default:
                break;
        }
        // Always forwarded, so the pager still gets the swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback keeps a queued task from holding and turning this view after it
        // leaves the window.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for both swipes and automatic turns, so the dots follow either.
        if (hintView != null) {
            ((HintView) hintView).setCurrent(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
