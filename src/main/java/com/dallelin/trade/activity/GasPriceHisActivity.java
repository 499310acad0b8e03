/*
 * Shows the price history of one map item passed in the intent under "item_detail". init fills the
 * header from the item, chooses a price mode, and asks the presenter for history; the presenter
 * answers through setChartData. There, getLineData turns the beans into chart data and showChart
 * draws it, or clears the chart when there is none. The radio group changes histype and requests
 * the history again, so only the period changes between requests while the mode and place stay
 * fixed.
 */
package com.dallelin.trade.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.mpchart.MPChatBean;
import com.dallelin.component.mpchart.MyIAxisValueFormatter;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.gaspricehis.GasPriceHisBean;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.dallelin.trade.presenter.api.GasPriceHisPresenter;
import com.dallelin.trade.presenter.impl.GaspriceHisPresenterImpl;
import com.dallelin.trade.view.CustomMarkerView;
import com.dallelin.trade.view.viewbean.HisPriceMarkerBean;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GasPriceHisActivity extends MyAbsBaseActivity implements GaspriceHisPresenterImpl.PriceHisView {
    private TextView txt_area;
    private TextView txt_price;
    private TextView txt_city;
    private TextView txt_time;
    private TextView txt_pricetype;//mode==1?出厂价:到岸价
    private RadioGroup rag_mode;
    private LineChart chart;
    /**
     * History period sent to the presenter: 1 for the sday option (the default), 2 for omonth, 3
     * for tmonth.
     */
    private int histype = 1;
    private int mode;//1出厂价 2到岸价
    private MapItemEntity entity;
    private GasPriceHisPresenter presenter;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_pricehis;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle("历史价格");

        return titleBarForNew;
    }

    @Override
    public void getDataFormBundler() {
        // The extras must exist and hold a MapItemEntity under this key; init reads entity, so
        // this has to run before it.
        entity = (MapItemEntity) getIntent().getExtras().getSerializable("item_detail");
    }

    @Override
    public void torefush() {

    }

    @Override
    public void init() {
        presenter = new GaspriceHisPresenterImpl(this);
        txt_area = (TextView) findViewById(R.id.price_his_area);
        txt_price = (TextView) findViewById(R.id.price_his_price);
        txt_city = (TextView) findViewById(R.id.price_his_city);
        txt_time = (TextView) findViewById(R.id.price_his_time);
        rag_mode = (RadioGroup) findViewById(R.id.price_his_hismode);
        chart = (LineChart) findViewById(R.id.price_his_chart);
        txt_pricetype= (TextView) findViewById(R.id.txt1);
        initChart(chart);
        // A non-empty source name selects mode 1 and shows the source as the place; otherwise mode
        // 2 shows province plus city.
        if (StringUtil.isNotEmpty(entity.getSourceName()))
            mode = 1;
        else mode = 2;
        txt_area.setText(entity.getAreaName() + " " + entity.getProvinceName());
        txt_price.setText("¥" + entity.getTodayPrice() + "元/吨");
        if (mode == 1){
            txt_city.setText(entity.getSourceName());
            txt_pricetype.setText("出厂价");
        }else{
            txt_city.setText(entity.getProvinceName()+entity.getCityName());
            txt_pricetype.setText("到岸价");
        }
        txt_time.setText(StringUtil.getTimeString(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        rag_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed leaves histype unchanged but still requests the chart again.
                switch (checkedId) {
                    case R.id.price_his_rad_omonth:
                        histype = 2;
                        break;
                    case R.id.price_his_rad_tmonth:
                        histype = 3;
                        break;
                    case R.id.price_his_rad_sday:
                        histype = 1;
                        break;
                }
                refaushChart();
            }
        });
        refaushChart();
    }

    /**
     * Mode 1 queries by source name and mode 2 by city name; histype is sent as text, so period 2
     * goes out as "2".
     */
    private void refaushChart() {
        if (mode == 1) {
            presenter.refaushView(mode, histype + "", entity.getSourceName());
        } else {
            presenter.refaushView(mode, histype + "", entity.getCityName());
        }
    }


    /**
     * 初始化图标的视图
     */
    private void initChart(LineChart mLineChart) {
        mLineChart.setDrawBorders(true);
        mLineChart.setBorderColor(Color.parseColor("#eeeeee"));
        mLineChart.getDescription().setText("");
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setDrawGridBackground(true);
        mLineChart.setGridBackgroundColor(0x70FFFFFF);
        //设置触摸事件
        mLineChart.setTouchEnabled(true);
        //设置拖拽
        mLineChart.setDragEnabled(true);
        //设置X轴放大
        mLineChart.setScaleXEnabled(true);
        //是否禁止Y轴放大
        mLineChart.setScaleYEnabled(false);
        mLineChart.setPinchZoom(false);

        mLineChart.setBackgroundColor(Color.WHITE);//设置背景色
        //获取此图表的x轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置
        //设置网格
        xAxis.setDrawGridLines(false);//横向网格开闭
        //获取此图表的y轴
        YAxis leftAxis = mLineChart.getAxisLeft();
        YAxis rightAxis = mLineChart.getAxisRight();
        // Only the left axis is drawn; the right one is disabled below.
        leftAxis.setSpaceTop(ScreenUtil.dip2px(this, 20));
//设置顶部空间与最大值

        rightAxis.setEnabled(false);

        // The marker view is shown when a point is touched and reads the HisPriceMarkerBean
        // attached to each entry in getLineData.
        CustomMarkerView mv = new CustomMarkerView(this);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarkerView(mv); // Set the marker to the chart


        //获取此图表的图例
        Legend mLegend = mLineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);//设置焦点形状
        mLegend.setFormSize(6f);//设置显示大小
        mLegend.setTextColor(Color.parseColor("#3285ff"));
    }

    /**
     * 展示折线图
     */

    private void showChart(LineChart lineChart, MPChatBean bean, int chartColor) {
        // With data, borders are turned off and the x labels come from the index-to-label map
        // built in getLineData.
        if (bean != null && bean.getData() != null) {


            lineChart.setDrawBorders(false);
            lineChart.getXAxis().setValueFormatter(new MyIAxisValueFormatter(bean.getxValue()));

            lineChart.setData((LineData) bean.getData());
        } else {
            // With no data, the chart is cleared only if it still holds data, so it falls back to
            // its "暂无数据" text with borders on.
            if (!lineChart.isEmpty()) {
                lineChart.setDrawBorders(true);
                lineChart.clear();
            }
        }
        // The 2500 ms animation runs in both cases, including after a clear.
        lineChart.animateX(2500);
    }

    /**
     * 生成一个数据
     */
    private MPChatBean getLineData(List<GasPriceHisBean> dates, boolean mode) {
        // A null or empty list returns null, which makes showChart clear the chart.
        if (dates == null || dates.size() == 0)
            return null;

        MPChatBean bean = new MPChatBean();
        HashMap<Float, String> xvalue = new HashMap<>();
        LineData lineData = null;

        List<String> listTime = new ArrayList<>();

        ArrayList<Entry> Ys;

        // y轴的集合
        Ys = new ArrayList<>();
        int size = dates.size();

        for (int i = 0; i < size; i++) {
            String xTime = dates.get(i).getCreateDate();
            // createDate must have at least eight characters with month and day at positions 4 to
            // 8; dropping the first four and splitting the next four gives an "MM-dd" label, and
            // shorter strings throw StringIndexOutOfBoundsException.
            xTime = xTime.substring(4, xTime.length());
            xTime = xTime.substring(0, 2) + "-" + xTime.substring(2, 4);
            listTime.add(xTime);

            // X is the position in the list, not the date, so points are evenly spaced even where
            // days are missing, and the formatter maps each index back to its label.
            float x = i;
            xvalue.put(x, listTime.get(i));
            // Both branches of the mode choice build the same text, so the price is always run
            // through formFloat and formatDouble4 and parsed back into a float.
            Float y = Float.parseFloat(StringUtil.formatDouble4(
                    (mode ? StringUtil.formFloat(dates.get(i).getTodayPrice()) +
                            "" : StringUtil.formFloat(dates.get(i).getTodayPrice()) + "")
                    ));

            HisPriceMarkerBean markerBean = new HisPriceMarkerBean();
            // The marker shows the same month and day as the axis label, written as "MM月dd日".
            markerBean.setDate(dates.get(i).getCreateDate().substring(4, 6) + "月" + dates.get(i).getCreateDate().substring(6, 8) + "日");
            markerBean.setValue(y);

            Entry entry = new Entry(x, y, markerBean);
            Ys.add(entry);
        }
        // 用y轴的集合来设置对象
        LineDataSet lineDataSet = null;

        // setChartData always passes false, so the dataset is labelled "价格".
        lineDataSet = new LineDataSet(Ys,(mode? "日期" : "价格"));
        lineDataSet.setLineWidth(1.75f); // 线宽
        lineDataSet.setCircleSize(3f);// 显示的圆形大小
        lineDataSet.setColor(Color.parseColor("#3285ff"));// 显示颜色
        lineDataSet.setCircleColor(Color.parseColor("#3285ff"));// 圆形的颜色

        lineDataSet.setHighLightColor(Color.parseColor("#3285ff")); // 高亮的线的颜色

        // Fill is off, so the fill colour below has no visible effect until filling is turned on.
        lineDataSet.setDrawFilled(false);//设置是否填充底色
        lineDataSet.setFillColor(Color.parseColor("#BF0085ff"));//设置填充底色

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet); // add the datasets

        // create a data object with the datasets
        lineData = new LineData(lineDataSets);
        // Point values are drawn only for the sday period; the longer periods have more points,
        // and labels would crowd.
        if (histype == 1) {
            lineData.setDrawValues(true);
        } else {
            lineData.setDrawValues(false);
        }
        bean.setData(lineData);
        bean.setxValue(xvalue);
        return bean;
    }


    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String value) {

    }

    @Override
    public void toDoFail(String value) {

    }

    @Override
    public void setChartData(List<GasPriceHisBean> beans) {
        // The presenter's result goes through getLineData with mode false, and a null result
        // clears the chart.
        showChart(chart, getLineData(beans, false), R.color.bule_bg);
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_map_price_history_page);
    }
}
