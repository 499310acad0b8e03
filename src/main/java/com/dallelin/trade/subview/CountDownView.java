/*
 * Shows a countdown as hour, minute and second boxes, driven by an Android CountDownTimer that
 * ticks once per second. Callers start it with a remaining duration or with an end time through
 * setTime, and each start first cancels any running timer through stop. Each tick passes the
 * remaining milliseconds to the optional callback, then splits them into two-digit fields for the
 * text views. The day box and its separator are hidden at inflation, so whole days are carried in
 * the hours figure. Colors stored by setColor reach the boxes and separators only when setDoingUI,
 * setUnBeginColor or setEndColor is called.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

public class CountDownView extends LinearLayout {

    /**
     * Null when no countdown is running; stop resets it so a new timer can take its place.
     */
    private CountDownTimer mCountDownTimer;
    private BorderTextView dayView, hourView, minuteView, secondView;


    private ICountDownCallBack iCountDownCallBack;
    /**
     * Zero in any of these means that state color was not set, and its setter below then skips it.
     */
    private int doingColor, unBeginColor, endColor;
    /**
     * End time string kept by setTime(String) so onResume can work out the remaining time again.
     */
    private String limitedTime;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the child layout into this view, so the four box fields can be used only after a
     * constructor has run this.
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_count_down_layout, this);
        dayView = (BorderTextView) findViewById(R.id.count_down_day_view);
        hourView = (BorderTextView) findViewById(R.id.count_down_hour_view);
        minuteView = (BorderTextView) findViewById(R.id.count_down_minute_view);
        secondView = (BorderTextView) findViewById(R.id.count_down_second_view);
        // The display starts at zero before any countdown is given.
        setTimeTextOnView("00", "00", "00", "00");
        // The day box and the first separator are hidden because millsToDay never fills a day
        // value.
        dayView.setVisibility(View.GONE);
        findViewById(R.id.count_down_space_1).setVisibility(View.GONE);
    }

    public void setCountDownCallBack(ICountDownCallBack iCountDownCallBack) {
        this.iCountDownCallBack = iCountDownCallBack;
    }


    /**
     * 设置颜色
     *
     * @param resColor
     */
    public void setBgColor(int resColor) {
        // Each box gets the given color plus a fixed white as second argument; the three
        // separators only change their text color.
        dayView.setTextColorAndBorder(resColor, Color.parseColor("#ffffff"));
        hourView.setTextColorAndBorder(resColor, Color.parseColor("#ffffff"));
        minuteView.setTextColorAndBorder(resColor, Color.parseColor("#ffffff"));
        secondView.setTextColorAndBorder(resColor, Color.parseColor("#ffffff"));
        ((TextView) findViewById(R.id.count_down_space_1)).setTextColor(resColor);
        ((TextView) findViewById(R.id.count_down_space_2)).setTextColor(resColor);
        ((TextView) findViewById(R.id.count_down_space_3)).setTextColor(resColor);

    }


    /**
     * 设置剩余时间
     *
     * @param mills
     */
    public void setCountTime(final long mills) {
        // Cancels any earlier timer so two timers never write to the same views.
        stop();
        if (null != mCountDownTimer) {
            return;
        }
        // Ticks every 1000 ms for the given duration, and CountDownTimer passes the time still
        // left to each onTick.
        mCountDownTimer = new CountDownTimer(mills, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (iCountDownCallBack != null) {
                    // The callback runs before the text update and gets the raw remaining
                    // milliseconds.
                    iCountDownCallBack.countDownCallBack(millisUntilFinished);
                }
                //如果剩余时间小于0，就显示00:00:00
                millsToDay(millisUntilFinished);
            }

            // Nothing runs at the end, so the display keeps the values of the last tick.
            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    public void stop() {
        if (null != mCountDownTimer) {
            // cancel stops further ticks; onFinish is then invoked directly and here does nothing.
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
        }
        mCountDownTimer = null;
    }

    /**
     * @param endTimesMiles   结束时间
     * @param serviceTimesMil 当前时间
     */
    public void setTime(long endTimesMiles, long serviceTimesMil) {
        // Both arguments are epoch milliseconds; a zero or negative difference starts nothing and
        // leaves any running timer and the shown digits as they are.
        long time = endTimesMiles - serviceTimesMil;
        if (time > 0) {
            setCountTime(time);
        }
    }

    /**
     * @param endTime 结束时间
     */
    public void setTime(String endTime) {
        limitedTime = endTime;
        // The end time is parsed with pattern yyyy-MM-dd HH:mm:ss and compared with DateUtil's
        // current time; only a positive remainder starts the countdown.
        long endTimesMiles = DateUtil.getLongTimeForDataS(endTime, "yyyy-MM-dd HH:mm:ss");
        long time = endTimesMiles - DateUtil.getLongTimeForCurrent();
        if (time > 0) {
            setCountTime(time);
        }
    }


    /**
     * 生命周期onResume()可用这个
     */
    public void onResume() {
        // Restarts from the stored end time so the remaining time counts the time spent paused;
        // nothing happens if setTime(String) was never called.
        if (limitedTime != null) {
            setTime(limitedTime);
        }
    }

    /**
     * 毫秒转天小时分秒
     *
     * @param mills 毫秒
     */
    private void millsToDay(long mills) {
        // Splits milliseconds into hours, minutes and seconds by division and remainder. Example:
        // 3,725,500 ms gives 1 h (rest 125,500), 2 min (rest 5,500) and 5 s, shown as 01:02:05;
        // the leftover 500 ms is dropped.
        int t;
        long oddTime;//剩余
        int day = 0, hours = 0, minutes = 0, seconds = 0;

        //计算小时
        if (mills >= 60 * 60 * 1000) {
            t = 60 * 60 * 1000;
            // Day stays 0, so whole days stay in hours: 90,000,000 ms gives 25 hours.
            hours = (int) (mills / t);
            oddTime = mills % t;
        } else {
            oddTime = mills;
        }

        //计算分
        if (oddTime >= 60 * 1000) {
            t = 60 * 1000;
            minutes = (int) (oddTime / t);
            oddTime = oddTime % t;
        }

        //计算秒
        if (oddTime >= 1000) {
            t = 1000;
            seconds = (int) (oddTime / t);
        }
        setTimeTextOnView(modifyD(day), modifyD(hours), modifyD(minutes), modifyD(seconds));
    }

    /**
     * 时间<0，则等于00
     * 0<时间<10，则在前面加0
     * 10<时间，后面的显示
     *
     * @param time
     * @return
     */
    private String modifyD(long time) {
        // Non-positive values give 00 and 1 to 9 get a leading zero (7 becomes 07). Larger values
        // print as they are, so 125 hours shows three digits.
        if (time <= 0) {
            return "00";
        } else if (0 < time && time < 10) {
            return "0" + time;
        }
        return "" + time;
    }


    /**
     * 显示在view层
     *
     * @param day
     * @param h
     * @param m
     * @param s
     */
    public void setTimeTextOnView(String day, String h, String m, String s) {
        // Any argument that StringUtil.isNotEmpty rejects falls back to 00.
        dayView.setText(StringUtil.isNotEmpty(day) ? day : "00");
        hourView.setText(StringUtil.isNotEmpty(h) ? h : "00");
        minuteView.setText(StringUtil.isNotEmpty(m) ? m : "00");
        secondView.setText(StringUtil.isNotEmpty(s) ? s : "00");
    }


    /**
     * Only stores the colors; nothing changes on screen until setDoingUI, setUnBeginColor or
     * setEndColor is called.
     */
    public void setColor(int doingColor, int unBeginColor, int endColor) {
        this.doingColor = doingColor;
        this.unBeginColor = unBeginColor;
        this.endColor = endColor;

    }


    public void setDoingUI() {
        // Zero means no color was set, so it is skipped; a packed ARGB color with a high alpha
        // byte is a negative int and is still applied.
        if (doingColor != 0) {
            setBgColor(doingColor);
        }
    }

    public void setUnBeginColor() {
        if (unBeginColor != 0) {
            setBgColor(unBeginColor);
        }
    }

    public void setEndColor() {
        if (endColor != 0) {
            setBgColor(endColor);
        }
    }

    /**
     * Receives the remaining milliseconds on each tick.
     */
    public interface ICountDownCallBack {
        void countDownCallBack(long millis);
    }
}
