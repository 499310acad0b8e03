/*
 * Two NumberPickers side by side whose indexes point into static string tables. The getters return
 * zero-padded strings from those tables, not numbers, and each wheel change sends all three
 * strings to the listener.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dallelin.viewunit.timeSelect.OnDateLinstener;

/**
 * Time picker in half-hour steps: an hour wheel (00-23) and a minute wheel (00 or 30). Seconds are
 * always "00". The listener hears every change of the wheels.
 */
public class HalfHourTimePicker extends LinearLayout {

    private static final String[] HOURS = new String[24];
    private static final String[] MINUTES = {"00", "30"};

    static {
        for (int i = 0; i < 24; i++) {
            // Pads to two digits: 7 becomes "07", and 15 stays "15".
            HOURS[i] = i < 10 ? "0" + i : "" + i;
        }
    }

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private OnDateLinstener linstener;

    public HalfHourTimePicker(Context context) {
        super(context);
        initView();
    }

    public HalfHourTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = new NumberPicker(getContext());
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(HOURS.length - 1);
        // The maximum is set first so that the range, 24 values, matches the length of the
        // displayed array.
        hourPicker.setDisplayedValues(HOURS);
        minutePicker = new NumberPicker(getContext());
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(MINUTES.length - 1);
        minutePicker.setDisplayedValues(MINUTES);
        // One listener serves both wheels and reads both current values, so each call carries the
        // full time.
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linstener != null) {
                    linstener.onChangeDate(getHour(), getMinutes(), getSeconds());
                }
            }
        };
        hourPicker.setOnValueChangedListener(changeListener);
        minutePicker.setOnValueChangedListener(changeListener);
        addView(hourPicker);
        addView(minutePicker);
    }

    /**
     * Takes "HH:mm"; minutes below 30 select "00", others "30".
     */
    public void setValue(String time) {
        String[] parts = time.split(":");
        // parseInt throws NumberFormatException on anything that is not digits. The hour is used
        // directly as the wheel index.
        int hour = Integer.parseInt(parts[0].trim());
        // A missing minute part counts as 0. Example: "14" selects 14:00.
        int minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        hourPicker.setValue(hour);
        // Example: "9:45" gives hour index 9 and minute 45, which selects index 1, "30"; "9:29"
        // selects "00".
        minutePicker.setValue(minute < 30 ? 0 : 1);
    }

    public void setLinstener(OnDateLinstener linstener) {
        this.linstener = linstener;
    }

    public String getHour() {
        return HOURS[hourPicker.getValue()];
    }

    public String getMinutes() {
        return MINUTES[minutePicker.getValue()];
    }

    public String getSeconds() {
        return "00";
    }
}
