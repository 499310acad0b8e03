/*
 * Date picker dialog whose layout depends on a mode passed through getInstance. Mode 1 shows year,
 * month and day; any other mode uses the second layout, and mode 2 also hides the day column. The
 * confirm button reports year, month (1–12) and day to the OnDatechange listener, then dismisses.
 * setTime stores min/max limits. They are applied when the view is built, or at once if the picker
 * already exists.
 */
package com.dallelin.trade.view.dialog;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.dallelin.trade.R;

import java.lang.reflect.Field;

public class MyDataPickerDialog extends DialogFragment {
    private DatePicker datePicker;
    private Button btn_queding, btn_quxiao;
    private int mode;
    private OnDatechange  datachange;
    private long minTime,maxtime;
    /**
     * Fragments are recreated through a public no-arg constructor, so setup travels in arguments
     * rather than constructor parameters.
     */
    public MyDataPickerDialog() {
    }
    /**
     * Storing the mode in arguments lets it survive recreation of the fragment.
     */
    public static MyDataPickerDialog getInstance(int type){
        MyDataPickerDialog instance = new MyDataPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("mode",type);
        instance.setArguments(bundle);
        return instance;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requires creation through getInstance, which is the only shown path that puts "mode"
        // into the arguments.
        mode = getArguments().getInt("mode");
        View view;
        if(mode==1){
        view = inflater.inflate(R.layout.dialog_datepicker, container);
        }else{//仅显示年月
             view = inflater.inflate(R.layout.dialog_datepicker2, container);
        }
        datePicker = view.findViewById(R.id.dialog_date_picker);
        btn_queding = view.findViewById(R.id.dialog_btn_queding);
        btn_quxiao = view.findViewById(R.id.dialog_btn_quxiao);
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Limits stored by setTime before the view existed are applied here, only when isSet was
        // true and max is positive; min is applied together with max.
        if (isSetMaxMin) {
            if (maxtime > 0) {
                datePicker.setMaxDate(maxtime);
                datePicker.setMinDate(minTime);
            }

        }
        btn_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches report the same values and dismiss; they differ only in that the
                // else branch calls changeUI first.
                if (isSetMaxMin) {
                    if (null != datachange) {
                        // DatePicker months are zero-based, so March (2) is reported as 3.
                        int month = datePicker.getMonth() + 1;
                        String month2 = "" + month;
                        datachange.todo(datePicker.getYear(), month, datePicker.getDayOfMonth());
                    }
                    dismiss();
                }else {
                    changeUI();
                    if (null != datachange){
                        datachange.todo(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    }
                    dismiss();
                }

            }
        });
        // Modes other than 1 and 2 get the second layout but keep the day column visible.
        if(mode==2){
            hideDay(datePicker);
        }
        return view;
    }

    private void changeUI(){
        if(mode == 1){
            datePicker.getYear();
            datePicker.getMonth();
            datePicker.getDayOfMonth();
        }else{
            datePicker.getYear();
            datePicker.getMonth();
        }
    }

    /**
     * Hides the day column and calendar of a DatePicker. On API 21 and above it looks up the
     * framework's "day" and "calendar_view" ids and hides those child views. On older APIs it
     * reflects over the picker class's declared fields for mDaySpinner or mDayPicker and hides
     * that view. Any exception is caught and printed, leaving the picker as it was.
     */
    private void hideDay(DatePicker dp) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                int day_id = Resources.getSystem().getIdentifier("day", "id", "android");
                int calendar_view_id = Resources.getSystem().getIdentifier("calendar_view",
                        "id", "android");
                // getIdentifier returns 0 when the id is absent, in which case nothing is hidden.
                if (day_id == 0 || calendar_view_id == 0)
                    return;
                View dayPickerView = dp.findViewById(day_id);
                View calendarView = dp.findViewById(calendar_view_id);
                if (dayPickerView != null) {
                    dayPickerView.setVisibility(View.GONE);
                    calendarView.setVisibility(View.GONE);
                }
            } else {
                // getDeclaredFields lists only fields declared on the runtime class itself, not on
                // its superclasses.
                Field[] dataPickerFields = dp.getClass().getDeclaredFields();
                for (Field datePickerField : dataPickerFields) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || "mDayPicker".equals(datePickerField.getName())) {
                        // The fields are private, so access must be opened before reading them.
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(dp);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDateChange(OnDatechange dateChange) {
        datachange = dateChange;
    }

    public  DatePicker getDatePicker(){
        return datePicker;
    }

    public interface OnDatechange {

        /**
         * Receives the year, the month as 1–12 and the day of the month.
         */
        void todo(int year, int month, int day);

    }
    /**
     * Set only by setTime; decides whether limits are applied in onCreateView and which confirm
     * branch runs.
     */
    private boolean isSetMaxMin = false;

    /**
     * 设置选择的时间大小
     *
     * @param isSet 是否设置
     * @param min   设置的最小时间
     * @param max   设置的最大时间
     */
    public void setTime(boolean isSet, long min, long max) {
        isSetMaxMin = isSet;
        maxtime = max;
        minTime = min;
        // Once the view exists, limits apply immediately, regardless of isSet or whether max is
        // positive.
        if (null != datePicker) {
            datePicker.setMaxDate(maxtime);
            datePicker.setMinDate(minTime);
        }
    }
}
