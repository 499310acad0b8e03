/*
 * Compound view that pairs a DatePicker with a 24-hour TimePicker and formats their selection as
 * one string. The date is read from the picker on each request. The time is kept in fields that
 * start at the current hour and minute and follow each time change.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dallelin.trade.R;

import java.util.Calendar;

/**
 * 设置时间和日期
 */
public class DateAndTime extends LinearLayout implements TimePicker.OnTimeChangedListener {
    private DatePicker dp;
    private TimePicker tp;
    private int hour, minte;

    public DateAndTime(Context context) {
        this(context, null);
    }

    /**
     * Because this constructor is protected, code outside the package and its subclasses builds
     * the view through the one-argument constructor.
     */
    protected DateAndTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.date_and_time, this);
        dp = (DatePicker) findViewById(R.id.datePicker);
        tp = (TimePicker) findViewById(R.id.timePicker);
        tp.setIs24HourView(true);
        tp.setOnTimeChangedListener(this);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minte = calendar.get(Calendar.MINUTE);
    }

    public String getDayAndTime() {
        StringBuilder builder = new StringBuilder();
        // DatePicker months are zero-based, so 1 is added; for example, month 0 becomes "01".
        int month = dp.getMonth() + 1;
        String s_month = (month > 9) ? month + "" : "0" + month;
        int day = dp.getDayOfMonth();
        String s_day = (day > 9) ? day + "" : "0" + day;

        builder.append(dp.getYear() + "-" + s_month + "-" + s_day + " ");
        // Hour and minute are zero-padded to two digits; for example, hour 7 and minute 5 give
        // "07:05".
        builder.append((hour > 9) ? hour : ("0" + hour) );
        builder.append(":");
        builder.append((minte > 9) ? minte : ("0" + minte));
        return builder.toString();
    }
    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        // The time is kept in fields rather than read from tp. Until the user changes it, they
        // hold the time at construction.
        this.hour = hour;
        this.minte = minute;
    }
    public interface OnTimeGetter {
        void getDateTime(String date);
    }
}
