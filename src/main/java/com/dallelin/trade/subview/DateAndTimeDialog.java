/*
 * Dialog fragment that lets the user pick either a calendar date or a time, chosen by an integer
 * mode passed in its arguments Bundle. The static show methods build that Bundle (initial value,
 * mode, optional date bounds), attach the result listener to the new instance and show it.
 * onCreateView then reads the Bundle, sets up and shows only the matching picker, and wires the
 * confirm button. On confirm the picked values go to the listener for the current mode and the
 * dialog dismisses itself. setBorder and setPicker apply a single bound parsed from a yyyy-MM-dd
 * string and need the DatePicker that onCreateView binds.
 */
package com.dallelin.trade.subview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dallelin.trade.R;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.timeSelect.OnDateLinstener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateAndTimeDialog extends DialogFragment {
    private DatePicker date;
    private HalfHourTimePicker myTimePicker;

    private OnDateSelectedListen datelisten;
    private OnTimeSelectedListen timelisten;
    private Button query;
    private OnDateTimeSelectedListen datetime;
    /**
     * Bound in epoch milliseconds set by setBorder, applied as a maximum or a minimum according to
     * boderType.
     */
    private long border = 0;
    private int boderType = 0;
    public static int BORDER_MAX = 1;
    public static int BORDER_MIN = 2;
    private int mode = 0;  //1  只选择日期   3  只选择时间
    private OnDateLinstener secondesTimeListener;


    /**
     * Opens mode 3 (time only) with the given string as the first value; the listener is set on
     * the instance before show so onCreateView can hand it to the time picker.
     */
    public static void showSecondesDialog(FragmentManager fragmentManager, String secondesTime, OnDateLinstener listen) {
        DateAndTimeDialog timeDialog = new DateAndTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("datestr", secondesTime);
        bundle.putInt("mode", 3);
        timeDialog.setArguments(bundle);
        timeDialog.setSecondesTimeListener(listen);
        timeDialog.show(fragmentManager, "dialog");

    }


    /**
     * Opens mode 1 (date only); currentStr is read as yyyy-MM-dd, and minTime and maxTime are
     * epoch milliseconds where 0 keeps the picker's own limit.
     */
    public static void showDateDialog(FragmentManager fragmentManager, String currentStr, long minTime, long maxTime, OnDateSelectedListen listen) {
        DateAndTimeDialog timeDialog = new DateAndTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("datestr", currentStr);
        bundle.putInt("mode", 1);
        bundle.putLong("minDate", minTime); //最小时间 ，如果为0  则是默认
        bundle.putLong("maxDate", maxTime); //最大时间 ,如果为0  则是默认
        timeDialog.setArguments(bundle);
        timeDialog.setDatelisten(listen);
        timeDialog.show(fragmentManager, "dialog");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_halftime, container);
        date = (DatePicker) view.findViewById(R.id.dialog_datetimg_date);
        myTimePicker = (HalfHourTimePicker) view.findViewById(R.id.dialog_datetimg_second_time);

        Bundle bundle = getArguments();
        // A mode other than 1 or 3 sets up neither picker, and the confirm button then only
        // dismisses.
        mode = bundle.getInt("mode");
        if (mode == 1) {
            //如果是选择日期
            String datestr = bundle.getString("datestr");
            long mindate = bundle.getLong("minDate");
            long maxdate = bundle.getLong("maxDate");
            // With no initial string the DatePicker keeps its default date; init is given no
            // change listener.
            if (StringUtil.isNotEmpty(datestr)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtil.getDateByFormat(datestr, "yyyy-MM-dd"));
                date.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            }
            // Only positive bounds are applied, so 0 means no bound on that side.
            if (mindate > 0) {
                date.setMinDate(mindate);
            }
            if (maxdate > 0) {
                date.setMaxDate(maxdate);
            }
            date.setVisibility(View.VISIBLE);
            myTimePicker.setVisibility(View.GONE);
        }

        if (mode == 3) {
            //仅时
            String title = bundle.getString("datestr");
            // When StringUtil reports the string empty, the picker starts at 00:00.
            myTimePicker.setValue(StringUtil.isEmpty(title) ? "00:00" : bundle.getString("datestr"));
            // The same listener gets the picker's changes and is also called on confirm.
            myTimePicker.setLinstener(secondesTimeListener);
            myTimePicker.setVisibility(View.VISIBLE);
            date.setVisibility(View.GONE);
        }
        query = (Button) view.findViewById(R.id.dialog_datetime_query);
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    if (datelisten != null) {
                        // DatePicker months are zero-based, so 1 is added and January arrives as
                        // month 1.
                        datelisten.onDateSelected(date.getYear(),
                                date.getMonth() + 1,
                                date.getDayOfMonth());
                    }
                }

                if (mode == 3) {
                    if (secondesTimeListener != null) {
                        secondesTimeListener.onChangeDate(myTimePicker.getHour(),
                                myTimePicker.getMinutes(),
                                myTimePicker.getSeconds());
                    }
                }
                // Dismisses in every mode, including when no listener is set.
                dismiss();
            }
        });

        return view;
    }

    /**
     * @param datestr    指定日期，格式yyyy-MM-dd
     * @param boderType  边界类型   BORDER_MAX 最大  BORDER_MIN 最小
     */
    private void setBorder(String datestr, int boderType) {
        //判断字符串是否为空
        if (StringUtil.isEmpty(datestr)) {
            LogUtil.e("日期不能为空");
            return;
        }
        //判断类型
        if (!(boderType == BORDER_MAX || boderType == BORDER_MIN)) {
            LogUtil.e("定义类型错误");
            return;
        }
        // v records whether parsing succeeded.
        boolean v = true;
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Strict parsing rejects fields out of range, so 2021-02-30 fails instead of rolling
            // over into March.
            format.setLenient(false);
            date = format.parse(datestr);
        } catch (ParseException e) {
            v = false;
        }
        if (v) {
            //设置指定日期为边界
            border = date.getTime();
            this.boderType = boderType;
            setPicker();
        } else {
            LogUtil.e("日期格式不符合规范");
        }

    }

    /**
     * 为日期控件设置边界
     */
    private void setPicker() {
        // setBorder passes only MAX or MIN, so the else branch sets a minimum.
        if (this.boderType == BORDER_MAX) {
            date.setMaxDate(border);
        } else {
            date.setMinDate(border);
        }
    }

    public void setSecondesTimeListener(OnDateLinstener secondesTimeListener) {
        this.secondesTimeListener = secondesTimeListener;
    }

    /**
     * 获取选中的时间
     */
    public interface OnDateTimeSelectedListen {
        public void onDateTimeSelected(int year, int month, int day, int hour, int minute);
    }

    public void setDatetime(OnDateTimeSelectedListen datetime) {
        this.datetime = datetime;
    }

    public void setDatelisten(OnDateSelectedListen datelisten) {
        this.datelisten = datelisten;
    }

    public void setTimelisten(OnTimeSelectedListen timelisten) {
        this.timelisten = timelisten;
    }

    /**
     * 仅日期
     */
    public interface OnDateSelectedListen {
        /**
         * month is 1-based, as the confirm handler converts it.
         */
        public void onDateSelected(int year, int month, int day);
    }

    /**
     * 仅时间
     */
    public interface OnTimeSelectedListen {
        public void onTimeSelected(int hour, int minute);
    }

}
