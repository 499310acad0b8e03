/*
 * Shows a bottom-sheet dialog that lets the user pick a gas station from a server list, narrowed
 * by a keyword and by province, city and district choices. The dialog passes itself as the
 * RefushListViewAPi of the inner StationSelectListHelp, whose getDataFormServer fetches the
 * stations and reports through onDataFinishComplete. Each filter change (search, cancel, province,
 * city, district) stores its code in a field and posts delayRun, which calls help.initData. The
 * response handler then reads provinceCode, cityCode and areaCode to choose which stations to add,
 * and rebuilds the three dropdown lists. Tapping a station reports it through
 * SelectFinishClickListener and closes the dialog.
 */
package com.dallelin.trade.subview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.StationGasListBean;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.GasStationServerAPi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.help.SelectGasListAdapter;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Title: GasStationSelectDialog
 * @Package com.dallelin.trade.subview
 * @Description: 加气站点选择弹窗
 */
public class GasStationSelectDialog extends Dialog implements RefushListViewAPi, OnLoadMoreListener, OnRefreshListener {


    //站点选择完成回调
    private SelectFinishClickListener selectFinishClickListener;

    /**
     * Receives the chosen station; it fires only from an item click and only when a listener is
     * set, after which the keyboard is hidden and the dialog cancelled.
     */
    public interface SelectFinishClickListener {

        void OnSelectFinishClickListener(StationGasListBean.StationInfoListBean zdSelectBean);
    }

    /**
     * Set this before the user taps a row; with no listener an item click neither reports nor
     * closes the dialog.
     */
    public void setListener(SelectFinishClickListener listener) {
        this.selectFinishClickListener = listener;

    }

    private EditText editText;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TextView noDataView;
    private TextView provinceView, cityView, areaView, searchBtn, cancelBtn;//省市区按钮、搜索按钮、取消搜索按钮
    private ImageView closeBtn;//关闭按钮

    /**
     * When true, setView turns off pull-to-refresh and registers neither the refresh nor the
     * load-more listener, so the user cannot page the list.
     */
    private boolean isLoad_allData = false;
    /**
     * Starts true and is not reassigned in this class, so the search box is shown.
     */
    private boolean hasSearch = true;
    /**
     * Set to true each time delayRun triggers a reload; outside that, this class touches it only
     * through the public getter and setter.
     */
    private boolean isSearch = false;//是否输入文字后，查询略
    /**
     * Codes of the selected province, city and district, where the empty string means no choice at
     * that level; getDataFormServer reads them to pick the stations shown and the city and
     * district options offered.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";

    private String agreeId;//合同
    private String deliveryMode;//操作类型
    private String sourceId;//上游
    /**
     * Custom text for the empty view; when empty, toshowNodata keeps the layout's own text.
     */
    private String noDateMsg;
    /**
     * Passed with the search keywords to the adapter on every response.
     */
    private String stationId;//服务站点

    /**
     * Replaced with the full station list on each non-empty response.
     */
    private List<StationGasListBean.StationInfoListBean> list = new ArrayList<>();
    /**
     * Null until the first response arrives; each response, even an empty one, first resets all
     * three to empty lists, so an empty result clears the pickers.
     */
    private List<StationGasListBean.ProvinceSelectBean> provinceList;//省份下拉列表
    private List<StationGasListBean.ProvinceSelectBean> cityList;//城市下拉列表
    private List<StationGasListBean.ProvinceSelectBean> areaList;//区县下拉列表

    /**
     * 使用默认参数，不需要改变
     *
     * @param context
     */
    public GasStationSelectDialog(Context context) {
        // Every constructor builds help after super so getContext() is valid; help must exist
        // before onCreate, because setView reads its adapter and calls initData.
        super(context, R.style.notitledialog);
        help = new StationSelectListHelp(getContext(), this);
    }

    /**
     * 需要指明的参数：
     *
     * @param context
     * @param agreeId     合同
     * @param deliveryMode 配送方式
     * @param sourceId     上下游
     */
    public GasStationSelectDialog(Context context, String agreeId, String deliveryMode, String sourceId, String noDateMsg) {
        super(context, R.style.notitledialog);
        this.agreeId = agreeId;
        this.deliveryMode = deliveryMode;
        this.sourceId = sourceId;
        this.noDateMsg = noDateMsg;
        // noDateMsg later replaces the empty-view text in toshowNodata.
        help = new StationSelectListHelp(getContext(), this);
    }

    /**
     * @param context
     * @param agreeId      合同
     * @param deliveryMode 配送方式
     * @param sourceId     上下游
     * @param stationId    服务站点
     */
    public GasStationSelectDialog(Context context, String agreeId, String deliveryMode, String sourceId, String noDateMsg, String stationId) {
        super(context, R.style.notitledialog);
        this.agreeId = agreeId;
        this.deliveryMode = deliveryMode;
        this.sourceId = sourceId;
        this.noDateMsg = noDateMsg;
        // stationId is handed to the adapter together with the keywords when a response arrives.
        this.stationId = stationId;
        help = new StationSelectListHelp(getContext(), this);
    }

    /**
     * @param context
     * @param isLoad_allData 是否加载全部数据并分页显示//默认从服务端分页加载数据
     */
    public GasStationSelectDialog(Context context, boolean isLoad_allData) {
        super(context, R.style.notitledialog);
        // Passing true keeps refresh and load-more off and registers no listeners for them.
        this.isLoad_allData = isLoad_allData;
        help = new StationSelectListHelp(getContext(), this);
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setView looks up the child views, and setDialogStyle
        // adjusts the window once the layout is in place.
        setContentView(R.layout.dialog_trade_select_list);
        setCanceledOnTouchOutside(true);
        setView();
        setDialogStyle();
    }

    private void setView() {
        editText = (EditText) findViewById(R.id.dialog_trade_search_edit_view);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.dialog_refreshLayout_view);
        recyclerView = (RecyclerView) findViewById(R.id.dialog_trade_listview);
        noDataView = (TextView) findViewById(R.id.dialog_search_noDate_view);
        provinceView = (TextView) findViewById(R.id.dialog_trade_select_province_btn);
        cityView = (TextView) findViewById(R.id.dialog_trade_select_city_btn);
        areaView = (TextView) findViewById(R.id.dialog_trade_select_area_btn);
        searchBtn = (TextView) findViewById(R.id.dialog_trade_search_btn);
        cancelBtn = (TextView) findViewById(R.id.dialog_trade_search_cancel_view);
        closeBtn = (ImageView) findViewById(R.id.dialog_trade_close_view);

        // Load-more stays off until onLoadMore or onLoadEnable turns it on.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(!isLoad_allData);
        if (!isLoad_allData) {
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setOnRefreshListener(this);
        }

        // The cast needs the refresh layout's parent in dialog_trade_select_list to be a
        // LinearLayout; the list area is fixed at half the screen height, e.g. 1000 px on a 2000
        // px tall screen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        params.height = ScreenUtil.getHeight(getContext()) / 2;
        smartRefreshLayout.setLayoutParams(params);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(help.getBaseAdapter());
        // Guarded by instanceof, although StationSelectListHelp always returns a
        // SelectGasListAdapter.
        if (help.getBaseAdapter() instanceof SelectGasListAdapter) {
            ((SelectGasListAdapter) help.getBaseAdapter()).setOnItemClickLisenter(new SelectGasListAdapter.OnItemClickLisenter() {
                @Override
                public void onClick(StationGasListBean.StationInfoListBean zdSelectBean) {
                    // With no listener the click is ignored and the dialog stays open.
                    if (selectFinishClickListener != null) {
                        selectFinishClickListener.OnSelectFinishClickListener(zdSelectBean);
                        cancelSoftWindow();
                        cancel();
                    }
                }
            });
        }
        editText.setVisibility(hasSearch ? View.VISIBLE : View.GONE);

        //点击editview以外的地方关闭键盘
        Window window = this.getWindow();
        View rootView = window.getDecorView().getRootView();

        // Any ACTION_DOWN outside the search box's visible rectangle drops its focus and closes
        // the keyboard; losing focus also hides the search and cancel buttons through the focus
        // listener below.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    int eventX = (int) event.getX();
                    int eventY = (int) event.getY();
                    Rect frame = new Rect();
                    editText.getGlobalVisibleRect(frame);

                    if (!frame.contains(eventX, eventY)) {
                        editText.clearFocus();
                        cancelSoftWindow();
                    }
                }
                // Returning false leaves the touch unconsumed so the views underneath still
                // receive it.
                return false;
            }
        });
        //查询
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // The keyword goes into the helper before the reload so that getDataFormServer
                // sends it.
                help.setKeyWords(content);
                // Removing any pending delayRun first stops rapid taps from queuing several
                // reloads; even with a zero delay the runnable runs only after this handler
                // returns, so the region codes cleared below are already empty when the fetch
                // starts.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 0);
                editText.clearFocus();
                cancelSoftWindow();
                //所选省市区重置
                Drawable mdrawable = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                setTextViewStyle(provinceView, "省", "#ff1c1c1e", mdrawable);
                setTextViewStyle(cityView, "市", "#ff1c1c1e", mdrawable);
                setTextViewStyle(areaView, "区", "#ff1c1c1e", mdrawable);
                provinceCode = "";
                cityCode = "";
                areaCode = "";
            }
        });
        //取消
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both the text and the helper's keyword, then reloading, brings back the
                // list without a keyword; the region codes are left as they are.
                editText.setText("");
                help.setKeyWords(null);
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 0);
                editText.clearFocus();
                cancelSoftWindow();
            }
        });
        //关闭弹窗
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                cancelSoftWindow();
            }
        });
        //选择省份
        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker over the province options from the last response; setCode
                // preselects the current province only when one is chosen.
                GasProvinceSelectDialog provinceSelectDialog = new GasProvinceSelectDialog(getContext(), provinceList, "01", "未找到有可用站点的省份");
                provinceSelectDialog.setTitle("省份选择");
                if (!provinceCode.equals("")) {
                    provinceSelectDialog.setCode(provinceCode);
                }
                provinceSelectDialog.show();
                provinceSelectDialog.setListener(new GasProvinceSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(StationGasListBean.ProvinceSelectBean zdSelectBean) {
                        // Picking the same province again returns before any reset or reload.
                        if (Objects.equals(provinceCode, zdSelectBean.getCode())) {
                            return;
                        }
                        // An empty code from the picker means no province, so the button goes back
                        // to its placeholder.
                        if (zdSelectBean.getCode().equals("")) {
                            provinceCode = "";
                            Drawable mdrawable = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                            setTextViewStyle(provinceView, "省", "#ff1c1c1e", mdrawable);
                        } else {
                            provinceCode = zdSelectBean.getCode();
                            Drawable mdrawable = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                            setTextViewStyle(provinceView, zdSelectBean.getName(), "#ff0473ff", mdrawable);
                        }
                        //重置市区
                        cityCode = "";
                        // A new province invalidates the chosen city and district, so both are
                        // cleared before the reload; the response then rebuilds cityList and
                        // areaList for the new province code.
                        Drawable cdrawable = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                        setTextViewStyle(cityView, "市", "#ff1c1c1e", cdrawable);
                        areaCode = "";
                        Drawable adrawable = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                        setTextViewStyle(areaView, "区", "#ff1c1c1e", adrawable);

                        if (delayRun != null) {
                            handler.removeCallbacks(delayRun);
                        }
                        handler.postDelayed(delayRun, 0);
                    }
                });
            }
        });
        //选择市
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city picker uses cityList, which the last response built from provinceCode.
                GasProvinceSelectDialog citySelectDialog = new GasProvinceSelectDialog(getContext(), cityList, "02", "未找到有可用站点的城市");
                citySelectDialog.setTitle("城市选择");
                if (!cityCode.equals("")) {
                    citySelectDialog.setCode(cityCode);
                }
                citySelectDialog.show();
                citySelectDialog.setListener(new GasProvinceSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(StationGasListBean.ProvinceSelectBean zdSelectBean) {
                        if (Objects.equals(cityCode, zdSelectBean.getCode())) {
                            return;
                        }
                        if (zdSelectBean.getCode().equals("")) {
                            cityCode = "";
                            Drawable mdrawable = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                            setTextViewStyle(cityView, "市", "#ff1c1c1e", mdrawable);
                        } else {
                            cityCode = zdSelectBean.getCode();
                            Drawable mdrawable = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                            setTextViewStyle(cityView, zdSelectBean.getName(), "#ff0473ff", mdrawable);

                            // Choosing a city while no province is set fills the province from the
                            // city's own provinceId, so the province button and code match the
                            // city.
                            if (provinceCode.equals("")) {
                                provinceCode = zdSelectBean.getProvinceId().getId();
                                Drawable mdrawable2 = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                                setTextViewStyle(provinceView, zdSelectBean.getProvinceId().getText(), "#ff0473ff", mdrawable2);
                            }
                        }
                        //重置区
                        areaCode = "";
                        // A new city clears the district, which belonged to the previous city.
                        Drawable adrawable = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                        setTextViewStyle(areaView, "区", "#ff1c1c1e", adrawable);

                        if (delayRun != null) {
                            handler.removeCallbacks(delayRun);
                        }
                        handler.postDelayed(delayRun, 0);

                    }
                });
            }
        });
        //选择区
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district picker uses areaList, which the last response built from the
                // province and city codes.
                GasProvinceSelectDialog districtSelectDialog = new GasProvinceSelectDialog(getContext(), areaList, "03", "未找到有可用站点的区域");
                districtSelectDialog.setTitle("区选择");
                if (!areaCode.equals("")) {
                    districtSelectDialog.setCode(areaCode);
                }
                districtSelectDialog.show();
                districtSelectDialog.setListener(new GasProvinceSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(StationGasListBean.ProvinceSelectBean zdSelectBean) {
                        if (Objects.equals(areaCode, zdSelectBean.getCode())) {
                            return;
                        }
                        areaCode = zdSelectBean.getCode();
                        Drawable mdrawable = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                        setTextViewStyle(areaView, zdSelectBean.getName(), "#ff0473ff", mdrawable);

                        if (delayRun != null) {
                            handler.removeCallbacks(delayRun);
                        }
                        // The reload is posted, so it runs after this callback finishes and sees
                        // the province and city codes filled in below.
                        handler.postDelayed(delayRun, 0);
                        // Missing parent levels come from the district's own provinceId and
                        // cityId, so all three buttons show one consistent path.
                        if (provinceCode.equals("")) {
                            provinceCode = zdSelectBean.getProvinceId().getId();
                            Drawable mdrawable2 = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                            setTextViewStyle(provinceView, zdSelectBean.getProvinceId().getText(), "#ff0473ff", mdrawable2);
                        }
                        if (cityCode.equals("")) {
                            cityCode = zdSelectBean.getCityId().getId();
                            Drawable mdrawable3 = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                            setTextViewStyle(cityView, zdSelectBean.getCityId().getText(), "#ff0473ff", mdrawable3);
                        }
                    }
                });
            }
        });
        // The search and cancel buttons are visible only while the search box has focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The first load starts as soon as the views are wired up.
        help.initData();//数据加载
    }

    /**
     * Created by a field initializer, so it is bound to the looper of the thread that constructs
     * the dialog.
     */
    private Handler handler = new Handler();
    /**
     * Shared by all filter handlers; each removes it from the handler before posting, so at most
     * one reload is pending.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            isSearch = true;
            help.initData();
        }
    };


    private void setDialogStyle() {
        Window window = getWindow();
        // Removing the decor padding and forcing MATCH_PARENT width lets the sheet span the
        // screen; BOTTOM gravity with AnimBottom anchors it to the bottom edge, and WRAP_CONTENT
        // height follows the half-screen list.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // While more rows load, refresh is off so the two gestures do not overlap; onDataFinish
        // restores the default.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        help.LoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh turns load-more off and reloads from the start through initData.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        help.initData();
    }

    /**
     * Assigned in every constructor; protected, so subclasses can reach it.
     */
    protected RefushListHelp help;

    @Override
    public MyRecyclerViewBaseAdapter getAdapter() {
        // Reads the adapter from the RecyclerView, so it works only after setView has run.
        return (MyRecyclerViewBaseAdapter) recyclerView.getAdapter();
    }

    @Override
    public void showNodataForText() {
    }

    @Override
    public void toshowNodata() {
        // Swaps the list for the empty view.
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(noDateMsg)) {
            noDataView.setText(noDateMsg);
        }
    }

    @Override
    public void showData() {

        // The later cast to SelectGasListAdapter holds because
        // StationSelectListHelp.getBaseAdapter always returns one; this clears the adapter's
        // istart flag that initView sets.
        noDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ((SelectGasListAdapter) help.getBaseAdapter()).setIstart(false);
    }

    @Override
    public void onLoadEnable(boolean istrue) {

        // Follows the helper's decision on whether load-more is offered.
        smartRefreshLayout.setEnableLoadMore(istrue);
    }

    /**
     * Sets the adapter's istart flag, which showData clears.
     */
    @Override
    public void initView() {
        ((SelectGasListAdapter) help.getBaseAdapter()).setIstart(true);
    }

    @Override
    public void onDataFinish() {
        // 关闭加载动画
        smartRefreshLayout.finishLoadMore();
        // Ends both animations and goes back to the default state: load-more off, refresh on.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public RecyclerView getListview() {
        return recyclerView;
    }

    /**
     * 取消软键盘的弹出
     */
    private void cancelSoftWindow() {
        Window window = getWindow();
        // Sets the window's soft input mode, then hides the keyboard through the decor view's
        // window token.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Applies the label text, a color string parsed by Color.parseColor as ARGB (for "#ff0473ff"
     * the first pair ff is the alpha), and a background; used for both the placeholder and the
     * selected style, and parseColor throws on a malformed string.
     */
    private void setTextViewStyle(TextView textView, String text, String color, Drawable background) {
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        textView.setBackground(background);
    }

    /**
     * Links the shared RefushListHelp logic to this dialog's adapter and to the station request;
     * as an inner class it reads and writes the dialog's region codes and dropdown lists directly.
     */
    private class StationSelectListHelp extends RefushListHelp {

        /**
         * One adapter for the dialog's whole life; getAdapter and the item-click wiring in setView
         * depend on it.
         */
        private SelectGasListAdapter adapter = new SelectGasListAdapter(getContext());

        public StationSelectListHelp(Context content, RefushListViewAPi refush) {
            super(content, refush);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return adapter;
        }

        @Override
        public void getDataFormServer(int currentPage) {
            // Requests the station list with the current keywords and the "v2" argument through
            // MyRequestDispatch; the result arrives in call or fail.
            MyRequestDispatch.excute(new GasStationServerAPi().getGasStationList(getKeyWords(), "v2"), new TradeSubscriber<StationGasListBean>() {
                @Override
                public void call(StationGasListBean bean) {
                    // The dropdowns are reset first, so an empty response leaves empty pickers
                    // rather than old options.
                    provinceList = new ArrayList<>();
                    cityList = new ArrayList<>();
                    areaList = new ArrayList<>();
                    // The keywords and stationId reach the adapter on every response, including
                    // empty ones.
                    adapter.setKeyWords(getKeyWords(), stationId);
                    if (bean != null && bean.getMemberStationList() != null && bean.getMemberStationList().size() > 0) {
                        list = bean.getStationSelectList();
                        provinceList = bean.getProvinceList();
                        // City and district options depend on the current codes; with a province
                        // set and cityCode "", areaList comes from getAreaList(provinceCode, "").
                        cityList = bean.getCityList(provinceCode);
                        areaList = bean.getAreaList(provinceCode, cityCode);

                        // Picks the subset by the most specific code set: no codes gives all
                        // stations, a province alone gives that province, a city without a
                        // district gives that city, and any district gives that district; e.g.
                        // provinceCode "A", cityCode "B", areaCode "" skips the first two checks
                        // and adds getCitySelectList("B").
                        if (Objects.equals(provinceCode, "") && cityCode.equals("") && areaCode.equals("")) {
                            addAllList(bean.getStationSelectList());
                        } else if (!StringUtil.isQualsStr(provinceCode, "") && StringUtil.isQualsStr(cityCode, "") && StringUtil.isQualsStr(areaCode, "")) {
                            addAllList(bean.getProvinceSelectList(provinceCode));
                        } else if (!StringUtil.isQualsStr(cityCode, "") && StringUtil.isQualsStr(areaCode, "")) {
                            addAllList(bean.getCitySelectList(cityCode));
                        } else if (!StringUtil.isQualsStr(areaCode, "")) {
                            addAllList(bean.getAreaSelectList(areaCode));
                        }
                        // The total passed on is the size of the full station list, not of the
                        // subset added above.
                        setTotalNum(bean.getStationSelectList().size());
                        // onDataFinishComplete gets true after rows were added, and false for an
                        // empty response here or a failed request below.
                        onDataFinishComplete(true);
                    } else {
                        onDataFinishComplete(false);
                    }
                }

                @Override
                public void fail(FailResponse failResponse) {
                    onDataFinishComplete(false);
                }
            });
        }
    }
}
