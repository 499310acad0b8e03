/*
 * Supplies search panels with lazily built pick-lists and date-range helpers. Each init…Dialog
 * method creates its SelectWithLoadDialog once, with a callback that fetches one dictionary module
 * from the server. The callback feeds the list to the dialog or reports failure, then writes the
 * chosen name and dict key into a TextView. The time-range picker also turns the chosen entry into
 * start and end dates on a TimeSelectView through the initDuringDate family, which sets both the
 * shown dates and the selection limits. Each dialog field stays null until its init method has
 * run.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.common.DictBean;
import com.dallelin.trade.entity.common.DictBeanList;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.trade.view.dialog.SelectWithLoadDialog;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ListSearchViewBase extends SearchViewBase {

    public ListSearchViewBase(Context context) {
        this(context, null);
    }

    public ListSearchViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Built by intCreateRangeDialog and kept for the life of this view; it stays null until that
     * method runs.
     */
    protected SelectWithLoadDialog createRangeDialog;

    /**
     * These three dialogs follow the same pattern as the range dialog, each tied to one dictionary
     * module.
     */
    protected SelectWithLoadDialog sourceDialog;
    protected SelectWithLoadDialog typeDialog;
    protected SelectWithLoadDialog numberDialog;

    /**
     * Only the first call builds the dialog, so the valueView and createOrderTimeView passed then
     * stay bound to it, and later calls with other views change nothing.
     */
    public void intCreateRangeDialog(final TextView valueView, final TimeSelectView createOrderTimeView) {
        if (createRangeDialog == null) {
            createRangeDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {
                @Override
                public void getDataFromServer() {
                    // Runs when the dialog asks for data. The list reaches the dialog only when it
                    // is non-empty, so a null body, a null list or an empty list all end in
                    // onFail, just as a failed request does.
                    MyRequestDispatch.excute(new CommonServerApi().getListByModule("TIME_RANGE"), new TradeSubscriber<DictBeanList>() {
                        @Override
                        public void call(DictBeanList bean) {
                            if (bean != null && bean.getSysDictionaryList() != null && bean.getSysDictionaryList().size() > 0) {
                                createRangeDialog.onLoadData(bean.getSysDictionaryList());
                            } else {
                                createRangeDialog.onFail();
                            }
                        }

                        @Override
                        public void fail(FailResponse response) {
                            createRangeDialog.onFail();
                        }
                    });
                }

                @Override
                public void onSelectItem(SelectShowEntity entity) {
                    valueView.setText(entity.getName());
                    // The cast assumes each entity this dialog offers wraps a DictBean. The key
                    // goes into the view's tag so search code can read it while the view shows the
                    // name.
                    String dictKey = ((DictBean) entity.getValue()).getDictKey();
                    valueView.setTag(dictKey);
                    // Each branch matches either the dict key or the visible name, tried top to
                    // bottom, so an entry is recognised when either of the two matches.
                    if (StringUtil.isQualsStr(dictKey, "01") || StringUtil.isQualsStr(entity.getName(), "近三个月")) {
                        initDuringDate(createOrderTimeView, Calendar.MONTH, -3);
                    } else if (StringUtil.isQualsStr(dictKey, "02") || StringUtil.isQualsStr(entity.getName(), "近六个月")) {
                        initDuringDate(createOrderTimeView, Calendar.MONTH, -6);
                    } else if (StringUtil.isQualsStr(dictKey, "03") || StringUtil.isQualsStr(entity.getName(), "本月")) {
                        initDuringDateCurrentMonth(createOrderTimeView);
                    } else if (StringUtil.isQualsStr(dictKey, "04") || StringUtil.isQualsStr(entity.getName(), "本年")) {
                        initDuringDateCurrentYear(createOrderTimeView);
                    } else if (StringUtil.isQualsStr(dictKey, "05") || StringUtil.isQualsStr(entity.getName(), "近一年")) {
                        initDuringDate(createOrderTimeView, Calendar.YEAR, -1);
                    } else if (StringUtil.isQualsStr(dictKey, "06") || StringUtil.isQualsStr(entity.getName(), "2022年至今")) {
                        initDuringDateFor2022(createOrderTimeView, false);
                    } else if (StringUtil.isQualsStr(dictKey, "2022_before") || StringUtil.isQualsStr(entity.getName(), "2022年之前")) {
                        initDuringDateFor2022(createOrderTimeView, true);
                    } else {
                        // An entry that matches no branch clears both dates with nulls and does
                        // not call setLimitInfo.
                        createOrderTimeView.updataStartAndEndTime(null, null);
                    }
                }
            });
        }
    }

    /**
     * 按偏移量设置时间范围，结束时间为今天
     */
    public void initDuringDate(TimeSelectView view, int type, int minitue) {
        // The end is today in every case. For MONTH or YEAR the start comes from getDateByOffset,
        // so MONTH with -3 on 2024-05-15 gives 2024-02-16 to 2024-05-15. The same two strings set
        // the shown range and, parsed back with the same pattern, the limits.
        String endDate = DateUtil.getCurrentDate("yyyy-MM-dd");
        String startDate = null;
        if (type == Calendar.MONTH || type == Calendar.YEAR) {
            startDate = getDateByOffset("yyyy-MM-dd", type, minitue);
        } else {
            startDate = DateUtil.getCurrentDateByOffset("yyyy-MM-dd", type, minitue);
        }
        view.updataStartAndEndTime(startDate, endDate);
        view.setLimitInfo(DateUtil.getLongTimeForDataS(startDate, "yyyy-MM-dd"), DateUtil.getLongTimeForDataS(endDate, "yyyy-MM-dd"));
    }

    /**
     * 本月
     */
    public void initDuringDateCurrentMonth(TimeSelectView view) {

        // Runs from DateUtil's month-start date to today, with both dates formatted and parsed
        // with one pattern so the limits match the shown dates.
        String startDate = DateUtil.getFirstDayOfMonth("yyyy-MM-dd");
        String endDate = DateUtil.getCurrentDate("yyyy-MM-dd");

        view.updataStartAndEndTime(startDate, endDate);
        view.setLimitInfo(DateUtil.getLongTimeForDataS(startDate, "yyyy-MM-dd"), DateUtil.getLongTimeForDataS(endDate, "yyyy-MM-dd"));
    }

    /**
     * 本年
     */
    public void initDuringDateCurrentYear(TimeSelectView view) {

        // Uses the local getFirstDayOfYear, so on 2024-05-15 the range is 2024-01-01 to
        // 2024-05-15.
        String startDate = getFirstDayOfYear("yyyy-MM-dd");
        String endDate = DateUtil.getCurrentDate("yyyy-MM-dd");

        view.updataStartAndEndTime(startDate, endDate);
        view.setLimitInfo(DateUtil.getLongTimeForDataS(startDate, "yyyy-MM-dd"), DateUtil.getLongTimeForDataS(endDate, "yyyy-MM-dd"));
    }

    public void initDuringDateFor2022(TimeSelectView view, boolean isBegoreYear) {

        // This branch sets a fixed 2021-01-01 to 2021-12-31 range and passes -1L as the lower
        // limit, with the end of 2021 as the upper limit.
        if (isBegoreYear) {
            String startDate = "2021-01-01";
            String endDate = "2021-12-31";
            view.updataStartAndEndTime(startDate, endDate);
            view.setLimitInfo(-1L, DateUtil.getLongTimeForDataS(endDate, "yyyy-MM-dd"));
        } else {

            // Otherwise the range runs from a fixed 2022-01-01 up to today.
            String startDate = "2022-01-01";
            String endDate = DateUtil.getCurrentDate("yyyy-MM-dd");

            view.updataStartAndEndTime(startDate, endDate);
            view.setLimitInfo(DateUtil.getLongTimeForDataS(startDate, "yyyy-MM-dd"), DateUtil.getLongTimeForDataS(endDate, "yyyy-MM-dd"));
        }
    }

    /**
     * Shifts today by mInt units of the calendar field type, where mInt may be negative. For MONTH
     * or YEAR it then moves one day forward, so a year back from 2024-05-15 gives 2024-05-16. Any
     * exception is printed and null is returned.
     */
    private String getDateByOffset(String pattern, int type, int mInt) {
        String date = null;
        try {
            //设置SimpleDateFormat模式
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            //获取此时日历时间
            Calendar calendar = new GregorianCalendar();
            //type 为日历字段，mInt可以为负
            calendar.add(type, mInt);
            // The extra day is added after the field shift. From 2024-05-31, three months back
            // first clamps to 2024-02-29 and then becomes 2024-03-01.
            if (type == Calendar.MONTH || type == Calendar.YEAR) {
                calendar.add(Calendar.DATE, 1);
            }
            //返回时间
            date = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取格式化之后的本年第一天
     */
    private String getFirstDayOfYear(String pattern) {
        String date = null;
        try {
            // Only the day of year is reset. The time of day stays current, but the yyyy-MM-dd
            // pattern drops it. On any exception the method returns null, which
            // initDuringDateCurrentYear then hands to the time view as the start date.
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            calendar.set(Calendar.DAY_OF_YEAR, 1);//把日期设置为当年第一天
            date = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same build-once pattern as the range dialog, for the TRANS_SOURCE module; the first
     * valueView passed stays bound.
     */
    public void initSourceDialog(final TextView valueView) {
        if (sourceDialog == null) {
            sourceDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {
                @Override
                public void getDataFromServer() {

                    MyRequestDispatch.excute(new CommonServerApi().getListByModule("TRANS_SOURCE"), new TradeSubscriber<DictBeanList>() {
                        @Override
                        public void call(DictBeanList bean) {
                            if (bean != null && bean.getSysDictionaryList() != null && bean.getSysDictionaryList().size() > 0) {
                                sourceDialog.onLoadData(bean.getSysDictionaryList());
                            } else {
                                sourceDialog.onFail();
                            }
                        }

                        @Override
                        public void fail(FailResponse response) {
                            sourceDialog.onFail();
                        }
                    });
                }

                @Override
                public void onSelectItem(SelectShowEntity entity) {
                    valueView.setText(entity.getName());
                    valueView.setTag(((DictBean)entity.getValue()).getDictKey());
                }
            });
        }

    }

    /**
     * Built once like the other dialogs, loading the TRANS_TYPE module.
     */
    public void initTypeDialog(final TextView valueView) {
        if (typeDialog == null) {
            typeDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {
                @Override
                public void getDataFromServer() {

                    MyRequestDispatch.excute(new CommonServerApi().getListByModule("TRANS_TYPE"), new TradeSubscriber<DictBeanList>() {
                        @Override
                        public void call(DictBeanList bean) {
                            if (bean != null && bean.getSysDictionaryList() != null && bean.getSysDictionaryList().size() > 0) {
                                typeDialog.onLoadData(bean.getSysDictionaryList());
                            } else {
                                typeDialog.onFail();
                            }
                        }

                        @Override
                        public void fail(FailResponse response) {
                            typeDialog.onFail();
                        }
                    });
                }

                @Override
                public void onSelectItem(SelectShowEntity entity) {
                    valueView.setText(entity.getName());
                    valueView.setTag(((DictBean)entity.getValue()).getDictKey());
                }
            });
        }
    }

    /**
     * Fills the numberDialog field, loaded from the NUMBER_TYPE module, and builds it only on the
     * first call.
     */
    public void initNumTypeDialog(final TextView valueView) {
        if (numberDialog == null) {
            numberDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {
                @Override
                public void getDataFromServer() {

                    MyRequestDispatch.excute(new CommonServerApi().getListByModule("NUMBER_TYPE"), new TradeSubscriber<DictBeanList>() {
                        @Override
                        public void call(DictBeanList bean) {
                            if (bean != null && bean.getSysDictionaryList() != null && bean.getSysDictionaryList().size() > 0) {
                                numberDialog.onLoadData(bean.getSysDictionaryList());
                            } else {
                                numberDialog.onFail();
                            }
                        }

                        @Override
                        public void fail(FailResponse response) {
                            numberDialog.onFail();
                        }
                    });
                }

                @Override
                public void onSelectItem(SelectShowEntity entity) {
                    valueView.setText(entity.getName());
                    valueView.setTag(((DictBean)entity.getValue()).getDictKey());
                }
            });
        }
    }

    /**
     * Highlights openTextView. Every close view passed is reset to the unselected style.
     */
    public void onClickBorderTextViewChange(BorderTextView openTextView, BorderTextView... closeTextViews) {
        openTextView.setTextColorAndBorder(Color.parseColor("#0473FF"), Color.parseColor("#E5F1FF"));
        // A null or empty closeTextViews array leaves only the open view restyled. Close views are
        // styled after the open one, so an open view also listed as closed ends up unselected.
        if (closeTextViews != null && closeTextViews.length > 0) {
            for (BorderTextView closeTextView : closeTextViews) {
                closeTextView.setTextColorAndBorder(Color.parseColor("#565961"), Color.parseColor("#F2F4F8"));
            }
        }
    }

}
