/*
 * Date (and optionally time) selector row showing a start date, an optional end date and an
 * optional time field. In the standard mode, the platform DatePickerDialog reports to this view's
 * onDateSet; when a time field is enabled, that is followed by a TimePickerDialog. After
 * setSelectTimeAndDateForNoLogoWithHalf, it instead chains DateAndTimeDialog's date and time
 * dialogs. The shared state lives in startTime/endTime ("yyyy-MM-dd"), timeStr, and isShowBegin,
 * which tells onDateSet which end the picker was opened for. A LimitListener can veto a chosen
 * time, and OnDateSelectChange receives the date and time once they are accepted.
 */
package com.dallelin.trade.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentManager;

import com.dallelin.trade.R;
import com.dallelin.trade.subview.DateAndTimeDialog;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.timeSelect.OnDateLinstener;

import java.util.Calendar;

/**
 * @Description: 时间的选择视图
 *
 */

public class TimeSelectView extends LinearLayout implements DatePickerDialog.OnDateSetListener {

    /**
     * Set by the start and end click handlers before the shared date dialog opens; onDateSet reads
     * it to decide whether the picked date becomes startTime or endTime.
     */
    private boolean isShowBegin = true;
    /**
     * When true, onDateSet rejects start dates on or before today and end dates before today.
     */
    private boolean mIsCompareCurrent = false;
    /**
     * Routes setLimitInfo, setOnClick and onDateSet to the DateAndTimeDialog path instead of the
     * platform time picker.
     */
    private boolean isHalfTimeSelect;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Single-picker mode: onDateSet skips the start-not-after-end checks and uses different toast
     * text.
     */
    private boolean mIsSiglePicker = false;

    //获取当前具体时间的实例
    private Calendar calendar;

    /**
     * Held as "yyyy-MM-dd" (zero-padded month and day, as built in onDateSet and
     * showHalfDateDialog); set to null when cleared.
     */
    private String startTime;
    /**
     * The format depends on the path: "HH:mm" from the half-hour dialog, "HHmm00" from the
     * TimePickerDialog, and it is also the initial value offered by showHalfTimeDialog.
     */
    private String timeStr;
    private FragmentManager manager;
    private String endTime;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView timeSelectView;
    private TextView andView;
    /**
     * When true, accepting a start date opens a time dialog instead of writing the date straight
     * into startTimeView.
     */
    private boolean hasTimeSelect;
    private LimitListener limitLinstener;
    /**
     * Epoch milliseconds; the long overload of setLimitInfo treats 0 or less as "no bound on this
     * side".
     */
    private long minDate;
    private long maxDate;
    private OnDateSelectChange onDateSelectChangeListener;

    public TimeSelectView(Context context) {
        super(context);
        initView();
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnLimitListener(LimitListener limitLinstener) {
        this.limitLinstener = limitLinstener;
    }

    public void setOnDateSelectChange(OnDateSelectChange onDateSelectChangeListener){
        this.onDateSelectChangeListener = onDateSelectChangeListener;
    }

    /**
     * An empty argument resets that end to null and shows the "请选择" hint instead of leaving stale
     * text.
     */
    public void updataStartAndEndTime(String stime, String etime) {
        if (StringUtil.isNotEmpty(stime)) {
            this.startTime = stime;
            startTimeView.setText(stime);
        } else {
            startTime = null;
            startTimeView.setText("");
            startTimeView.setHint("请选择");
        }
        if (StringUtil.isNotEmpty(etime)) {
            this.endTime = etime;
            endTimeView.setText(etime);
        } else {
            endTime = null;
            endTimeView.setText("");
            endTimeView.setHint("请选择");
        }
    }

    /**
     * Updates only the start date and the time label; endTime and the end field are left as they
     * were.
     */
    public void updataTime(String startTime, String text) {
        this.startTime = startTime;
        timeSelectView.setText(text);
        startTimeView.setText(startTime);
    }

    public void setTextColor(String color){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // callers must pass a colour string such as "#RRGGBB".
        timeSelectView.setTextColor(Color.parseColor(color));
        startTimeView.setTextColor(Color.parseColor(color));
    }

    public interface LimitListener {
        /**
         * Returning false discards the chosen time: the label, dates and OnDateSelectChange
         * callback are not updated.
         */
        boolean isCanTakeEffect(String startTime, String endTime);
    }

    public interface OnDateSelectChange{
        void onDateChange(String date, String time);
    }

    /**
     * 设置时间最大范围
     */
    public void setLimitInfo(String minDateStr, String maxDateStr) {
        minDate = DateUtil.getLongTimeForDataS(minDateStr, "yyyy-MM-dd HH:mm:ss");
        maxDate = DateUtil.getLongTimeForDataS(maxDateStr, "yyyy-MM-dd HH:mm:ss");
        // In half-hour mode the bounds are only stored (and minDate rounded) because
        // showHalfDateDialog passes them to DateAndTimeDialog each time it opens.
        if (isHalfTimeSelect) {
            checkMinDate();
        }else {
            if (datePickerDialog != null) {
                if (StringUtil.isNotEmpty(minDateStr)) {
                    datePickerDialog.getDatePicker().setMinDate(minDate);
                }
                if (StringUtil.isNotEmpty(maxDateStr)) {
                    datePickerDialog.getDatePicker().setMaxDate(maxDate);
                }
            }
        }
    }

    public void setLimitInfo(long minDate, long maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        if (isHalfTimeSelect) {
            checkMinDate();
        }else {
            // Rebuilds the date dialog only when a bound differs from the current picker, so a
            // bound set by an earlier call does not carry over; initDateDialog also resets
            // calendar to now. A non-positive value leaves that side at the new picker's default.
            if (datePickerDialog != null && (minDate != datePickerDialog.getDatePicker().getMinDate()
                    || maxDate != datePickerDialog.getDatePicker().getMaxDate())) {
                initDateDialog();
                if (minDate > 0) {
                    datePickerDialog.getDatePicker().setMinDate(minDate);
                }
                if (maxDate > 0) {
                    datePickerDialog.getDatePicker().setMaxDate(maxDate);
                }
            }
        }
    }

    // Rounds the minimum time up to the next half hour; past 23:30 it moves to the next day.
    private void checkMinDate() {
        if (minDate>0){
            String dateStr = DateUtil.getStringByFormat(minDate, "HH:mm");
            String str = DateUtil.getStringByFormat(minDate, "yyyy-MM-dd");
            String[] times = dateStr.split(":");
            if (StringUtil.str2Int(times[1]) == 0) {
                timeStr = times[0] + ":00";
            } else if (StringUtil.str2Int(times[1]) <= 30) {
                timeStr = times[0] + ":30";
            } else if (StringUtil.str2Int(times[0]) != 23) {
                // Example: a minimum at 08:45 gives modifyTime(false, 9, 10) = "09", so timeStr
                // becomes "09:00"; 14:20 gives "14:30" and 14:00 stays "14:00". In these cases
                // minDate itself is unchanged.
                timeStr = modifyTime(false, StringUtil.str2Int(times[0]) + 1, 10) + ":00";
            } else {
                // Only for 23:31–23:59: minDate moves to midnight of the next day, e.g. 23:45
                // becomes the following 00:00.
                minDate = DateUtil.getLongTimeForDataS(DateUtil.getStringByOffset(str, "yyyy-MM-dd", Calendar.DATE, 1), "yyyy-MM-dd");
                timeStr = "00:00";
            }
        }
    }

    /**
     * Must run before setOnClick or any tap in half-hour mode, since both dialogs need the stored
     * FragmentManager. It replaces the start field's listener set in initView, and both the start
     * and time fields open the date dialog first, then the time dialog.
     */
    public void setSelectTimeAndDateForNoLogoWithHalf(FragmentManager manager) {

        findViewById(R.id.search_date_start_time_logo).setVisibility(GONE);

        timeSelectView.setVisibility(View.VISIBLE);
        hasTimeSelect = true;
        isHalfTimeSelect = true;
        this.manager = manager;

        startTimeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHalfDateDialog();
            }
        });


        timeSelectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHalfDateDialog();
            }
        });
        // Hides the end field and separator, so this mode selects one date and one time.
        setSigleSelectPicker(true);
        timeSelectView.setText("");
        timeSelectView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));

        startTimeView.setText("");
        startTimeView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        startTimeView.setHintTextColor(getResources().getColor(R.color.t_color_Typeface_S));

        startTimeView.setHint("请选择");
    }



    private void showHalfTimeDialog() {
        DateAndTimeDialog.showSecondesDialog(manager, StringUtil.isEmpty(timeStr) ? "" : timeStr, new OnDateLinstener() {
            @Override
            public void onChangeDate(String hour, String minute, String second) {
                // timeStr is stored before the LimitListener check, so it keeps the last chosen
                // time even when the check rejects it.
                timeStr = hour + ":" + minute;
                String time = hour + ":" + minute;
                // && binds tighter than ||, so this reads: (listener present and accepting) or no
                // listener at all.
                if (null != limitLinstener && limitLinstener.isCanTakeEffect(startTime, time)
                        || null == limitLinstener) {
                    timeSelectView.setText(time);
                    // updateTime writes startTime into both the start and end fields, so
                    // getEndTime returns the same date as getStarTime here.
                    updateTime(startTime);
                    if (onDateSelectChangeListener!=null){
                        onDateSelectChangeListener.onDateChange(startTime,timeSelectView.getText().toString().trim());
                    }
                }
            }
        });
    }

    private void showHalfDateDialog() {
        // Opens on the current startTime (or "" when unset) and is bounded by minDate/maxDate,
        // including any rounding done by checkMinDate.
        DateAndTimeDialog.showDateDialog(manager, StringUtil.isEmpty(startTime) ? "" : startTime, minDate, maxDate, new DateAndTimeDialog.OnDateSelectedListen() {
            @Override
            public void onDateSelected(int y, int m, int d) {
                // m is zero-padded without the +1 that onDateSet applies to the platform picker's
                // zero-based month.
                startTime = y + "-" + modifyTime(false, m, 10) + "-" + modifyTime(false, d, 10);
                // startTime is already set when the time dialog opens; the field's text only
                // changes once a time is accepted.
                showHalfTimeDialog();
            }
        });
    }

    public void setSelectTimeAndDateForNoLogo() {
        findViewById(R.id.search_date_start_time_logo).setVisibility(GONE);
        setSelectTimeAndDate();
    }

    public void setSelectTimeAndDate() {

        timeSelectView.setVisibility(View.VISIBLE);
        hasTimeSelect = true;
        // Created once with the hour and minute held in calendar, which is the moment
        // initDateDialog last ran, not the time the dialog is shown.
        timePickerDialog = new TimePickerDialog(getContext(), R.style.dateDialogStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // Example: 9:05 gives timeStr "090500" and the displayed time "09:05".
                timeStr = modifyTime(false, hourOfDay, 10) + modifyTime(false, minute, 10) + "00";
                String time = modifyTime(false, hourOfDay, 10) + ":" + modifyTime(false, minute, 10);
                if (null != limitLinstener && limitLinstener.isCanTakeEffect(startTime, time)
                        || null == limitLinstener) {
                    timeSelectView.setText(time);
                    updateTime(startTime);
                    if (onDateSelectChangeListener!=null){
                        onDateSelectChangeListener.onDateChange(startTime,timeSelectView.getText().toString().trim());
                    }
                }
            }
        }, calendar.getTime().getHours(), calendar.getTime().getMinutes(), true);
        timePickerDialog.setCancelable(true);
        timePickerDialog.setCanceledOnTouchOutside(true);
        // TimePickerDialog implements DialogInterface.OnClickListener and reports onTimeSet on its
        // positive button, so passing the dialog keeps the standard confirm behaviour under a
        // custom label.
        timePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", timePickerDialog);
        // AlertDialog buttons dismiss the dialog on their own, so this empty listener just closes
        // it without changing any state.
        timePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        timeSelectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a dialog rebuilt by setLimitInfo is the one
                // that opens; onDateSet then chains to timePickerDialog because hasTimeSelect is
                // true.
                datePickerDialog.show();
            }
        });

        setSigleSelectPicker(true);
        timeSelectView.setText("");
        timeSelectView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));

        startTimeView.setText("");
        startTimeView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        startTimeView.setHintTextColor(getResources().getColor(R.color.t_color_Typeface_S));

        startTimeView.setHint("请选择");

    }

    public void setDatePickerParams(boolean compareCurrent) {
        mIsCompareCurrent = compareCurrent;
    }

    /**
     * Both calls hide the end field and separator whatever the flag is; the flag itself only
     * affects onDateSet's checks and messages.
     */
    public void setSigleSelectPicker(boolean flag) {
        mIsSiglePicker = flag;
        endTimeView.setVisibility(View.GONE);
        andView.setVisibility(View.GONE);
    }

    /**
     * Sets start and end to the same date, and a null or empty date shows the hint in both fields.
     */
    public void updateTime(String date) {
        this.startTime = date;
        this.endTime = startTime;
        startTimeView.setText(StringUtil.isEmpty(date) ? "" : date);
        endTimeView.setText(StringUtil.isEmpty(date) ? "" : date);

        startTimeView.setHint("请选择");
        endTimeView.setHint("请选择");
    }

    public String getStarTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    /**
     * Returns the displayed time text, e.g. "09:05", which can differ in format from getTimeStr.
     */
    public String TimeViewStr() {
        return timeSelectView.getText().toString().trim();
    }

    public TextView getStartTimeView() {
        return startTimeView;
    }

    public TextView getTimeView() {
        return timeSelectView;
    }

    /**
     * Programmatic equivalent of tapping the start field. In half-hour mode it needs the
     * FragmentManager set by setSelectTimeAndDateForNoLogoWithHalf.
     */
    public void setOnClick() {

        if (isHalfTimeSelect) {
            showHalfDateDialog();
        }else {
            isShowBegin = true;
            String date = StringUtil.isEmpty(startTime) ? DateUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DATE, 0) : startTime;
            String[] times = date.split("-");
            // DatePicker months are zero-based, so a stored month "03" becomes 2; with no
            // startTime the picker opens on today.
            datePickerDialog.getDatePicker().updateDate(StringUtil.str2Int(times[0]), StringUtil.str2Int(times[1]) - 1, StringUtil.str2Int(times[2]));
            datePickerDialog.show();
        }
    }

    private void initView() {
        setOrientation(HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.t_view_time_select_layout, this);

        startTimeView = (TextView) findViewById(R.id.search_date_start);
        endTimeView = (TextView) findViewById(R.id.search_date_end);

        andView = (TextView) findViewById(R.id.search_date_and_view);
        timeSelectView = (TextView) findViewById(R.id.search_time_view);

        // The dialog must exist before the click handlers below can call updateDate on it.
        initDateDialog();
        // startTime is still null here, so this clears both fields, sets endTime to null and shows
        // the hints.
        updateTime(startTime);
        startTimeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowBegin = true;
                String date = StringUtil.isEmpty(startTime) ? DateUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DATE, 0) : startTime;
                DateUtil.getDateByFormat(date, "yyyy-MM-dd");
                String[] times = date.split("-");
                datePickerDialog.getDatePicker().updateDate(StringUtil.str2Int(times[0]), StringUtil.str2Int(times[1]) - 1, StringUtil.str2Int(times[2]));
                datePickerDialog.show();
            }
        });
        endTimeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowBegin = false;
                // The end picker opens on the current endTime, or today when none is set, using
                // the same zero-based month conversion as the start handler.
                String date = StringUtil.isEmpty(endTime) ? DateUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DATE, 0) : endTime;
                DateUtil.getDateByFormat(date, "yyyy-MM-dd");
                String[] times = date.split("-");
                datePickerDialog.getDatePicker().updateDate(StringUtil.str2Int(times[0]), StringUtil.str2Int(times[1]) - 1, StringUtil.str2Int(times[2]));
                datePickerDialog.show();
            }
        });
    }

    private void initDateDialog() {
        calendar = Calendar.getInstance();
        // The picker opens on today; calendar is kept so setSelectTimeAndDate can seed the time
        // dialog from it.
        datePickerDialog = new DatePickerDialog(getContext(), R.style.dateDialogStyle, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(true);
        // Same pattern as the time dialog: DatePickerDialog delivers onDateSet to this view when
        // its positive button is pressed.
        datePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", datePickerDialog);
        datePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String y = year + "";
        // monthOfYear is zero-based, so modifyTime adds one: 2 becomes "03", and day 7 becomes
        // "07".
        String m = modifyTime(true, monthOfYear, 10);
        String d = modifyTime(false, dayOfMonth, 10);
        Calendar beginCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        String currentTime = DateUtil.getCurrentDate("yyyy-MM-dd");
        if (isShowBegin) {
            beginCalendar.setTime(DateUtil.getDateByFormat(currentTime, "yyyy-MM-dd"));
            currentCalendar.setTime(DateUtil.getDateByFormat(y + "-" + m + "-" + d, "yyyy-MM-dd"));
            // With no endTime the start is accepted without any check, even when mIsCompareCurrent
            // is set.
            if (StringUtil.isEmpty(endTime)) {
                startTime = y + "-" + m + "-" + d;
            } else if (mIsCompareCurrent && currentCalendar.compareTo(beginCalendar) <= 0) {
                ToastUtils.showS(getContext(), mIsSiglePicker ? "必须大于当前时间" : "开始日期不能早于当前日期!");
                return;
            } else if (!mIsSiglePicker) {
                beginCalendar = Calendar.getInstance();
                currentCalendar = Calendar.getInstance();
                beginCalendar.setTime(DateUtil.getDateByFormat(y + "-" + m + "-" + d, "yyyy-MM-dd"));
                currentCalendar.setTime(DateUtil.getDateByFormat(endTime, "yyyy-MM-dd"));
                // Range mode: a start later than endTime is rejected, while an equal date is
                // allowed.
                if (beginCalendar.compareTo(currentCalendar) > 0) {
                    ToastUtils.showS(getContext(), "开始日期不能晚于结束日期!");
                    return;
                } else {
                    startTime = y + "-" + m + "-" + d;
                }
            } else {
                startTime = y + "-" + m + "-" + d;
            }
            if (hasTimeSelect) {
                if (isHalfTimeSelect){
                    showHalfTimeDialog();
                }else {
                    timePickerDialog.show();
                }
            } else {
                // Without a time field the date is shown at once; with one, the text is written by
                // updateTime after a time is accepted.
                startTimeView.setText(startTime);
            }
        } else {
            beginCalendar.setTime(DateUtil.getDateByFormat(currentTime, "yyyy-MM-dd"));
            currentCalendar.setTime(DateUtil.getDateByFormat(y + "-" + m + "-" + d, "yyyy-MM-dd"));
            if (StringUtil.isEmpty(startTime)) {
                // With no start yet, the picked end date fills both fields and becomes startTime
                // as well.
                updateTime(y + "-" + m + "-" + d);
            } else if (mIsCompareCurrent && currentCalendar.compareTo(beginCalendar) < 0) {
                ToastUtils.showS(getContext(), "结束日期不能早于当前日期!");
            } else if (!mIsSiglePicker) {
                beginCalendar = Calendar.getInstance();
                currentCalendar = Calendar.getInstance();
                // Compares against the start field's displayed text rather than the startTime
                // field.
                beginCalendar.setTime(DateUtil.getDateByFormat(startTimeView.getText().toString(), "yyyy-MM-dd"));
                currentCalendar.setTime(DateUtil.getDateByFormat(y + "-" + m + "-" + d, "yyyy-MM-dd"));
                if (currentCalendar.compareTo(beginCalendar) < 0) {
                    ToastUtils.showS(getContext(), "结束日期不能早于开始日期!");
                    return;
                }
                endTime = y + "-" + m + "-" + d;
                endTimeView.setText(endTime);
            } else {
                endTime = y + "-" + m + "-" + d;
                endTimeView.setText(endTime);
            }
        }
    }

    /**
     * Zero-pads values below start and optionally adds one first: (true, 8, 10) gives "09", and
     * (false, 12, 10) gives "12".
     */
    private String modifyTime(boolean isAddOne, int value, int start) {
        if (isAddOne) {
            value = value + 1;
        }
        return value < start ? "0" + value : value + "";
    }

}
