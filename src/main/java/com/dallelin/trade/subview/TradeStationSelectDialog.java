/*
 * Shows a bottom-anchored dialog listing stations, with a keyword search box and three province,
 * city and area filter buttons above a pull-to-refresh list. The inner StationSelectListHelp
 * fetches the station list through MyRequestDispatch, filters it by the current region codes and
 * feeds the adapter; the dialog in turn serves as that helper's RefushListViewAPi and toggles the
 * refresh layout and the empty view. Search, cancel and every region change post delayRun, which
 * reloads through help.initData(). Tapping a station hands it to the registered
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
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.help.SelectTradeListAdapter;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.OrderInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.StationTradeListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * As a RefushListViewAPi the dialog is called back by the helper (initView, showData,
 * toshowNodata, onLoadEnable, onDataFinish). As refresh and load-more listener it forwards pulls
 * to the same helper.
 */
public class TradeStationSelectDialog extends Dialog implements RefushListViewAPi, OnLoadMoreListener,
        OnRefreshListener {
    private EditText editText;
    protected RefushListHelp help;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TextView noDataView;
    /**
     * When true, refresh is disabled and no refresh or load-more listener is attached, so the list
     * can only be reloaded through search or the filters.
     */
    private boolean isLoadAllData = false;
    private TextView provinceView, cityView, areaView, searchBtn, cancelBtn;
    private ImageView closeBtn;
    /**
     * Never changed in this class, so the search box is always shown.
     */
    private boolean hasSearchView = true;
    /**
     * Set to true by every reload that search, cancel or a region change triggers. A
     * pull-to-refresh does not set it, and only setSearch clears it.
     */
    private boolean isSearch = false;
    /**
     * An empty string means no filter at that level. The response handler reads these three codes
     * to decide which subset of stations to show.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";

    private SelectFinishClickListener selectFinishClickListener;
    private List<StationTradeListBean.StationInfoListBean> list = new ArrayList<>();
    /**
     * These option lists are null until the first successful response and are rebuilt on each one.
     * The filter dialogs receive whatever list is current when their button is tapped.
     */
    private List<StationTradeListBean.ProvinceSelectBean> provinceList;
    private List<StationTradeListBean.ProvinceSelectBean> cityList;
    private List<StationTradeListBean.ProvinceSelectBean> areaList;
    private Handler handler = new Handler();
    /**
     * Both runs are posted to handler after removing any pending run, so several triggers in one
     * looper turn collapse into a single reload.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            isSearch = true;
            help.initData();
        }
    };
    /**
     * agreeId is stored but never read in this class. sourceId goes into the request, deliveryMode
     * picks the sales area, and noDateMsg overrides the empty-view text.
     */
    private String sourceId, deliveryMode, agreeId, noDateMsg;
    private String stationId;
    private OrderInfoBean orderInfoBean;

    public TradeStationSelectDialog(Context context) {
        super(context, R.style.notitledialog);
    }


    /**
     * Creates the helper but leaves orderInfoBean null, so getDataFormServer ends every load at
     * once with no data.
     */
    public TradeStationSelectDialog(Context context, String agreeId, String deliveryMode, String sourceId,
                                    String noDateMsg) {
        super(context, R.style.notitledialog);
        this.agreeId = agreeId;
        this.deliveryMode = deliveryMode;
        this.sourceId = sourceId;
        this.noDateMsg = noDateMsg;
        help = new StationSelectListHelp(getContext(), this);

    }

    /**
     * The only constructor that sets orderInfoBean, and therefore the only one whose loads
     * actually send a request. stationId is passed to the adapter together with the keywords after
     * each response.
     */
    public TradeStationSelectDialog(Context context, String agreeId, String deliveryMode, String sourceId,
                                    String noDateMsg, String stationId, OrderInfoBean orderInfoBean) {
        super(context, R.style.notitledialog);
        this.agreeId = agreeId;
        this.deliveryMode = deliveryMode;
        this.sourceId = sourceId;
        this.noDateMsg = noDateMsg;
        this.stationId = stationId;
        this.orderInfoBean = orderInfoBean;
        help = new StationSelectListHelp(getContext(), this);
    }

    /**
     * Does not create help, although setView reads help.getBaseAdapter().
     */
    public TradeStationSelectDialog(Context context, boolean isLoadAllData) {
        super(context, R.style.notitledialog);
        this.isLoadAllData = isLoadAllData;
    }

    public void setListener(SelectFinishClickListener selectFinishClickListener) {
        this.selectFinishClickListener = selectFinishClickListener;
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
        setContentView(R.layout.dialog_trade_select_list);
        setCanceledOnTouchOutside(true);
        // setView binds the views and ends by starting the first load. setDialogStyle then
        // positions the window at the bottom.
        setView();
        setDialogStyle();
    }

    private void setView() {
        editText = findViewById(R.id.dialog_trade_search_edit_view);
        smartRefreshLayout = findViewById(R.id.dialog_refreshLayout_view);
        recyclerView = findViewById(R.id.dialog_trade_listview);
        noDataView = findViewById(R.id.dialog_search_noDate_view);
        provinceView = findViewById(R.id.dialog_trade_select_province_btn);
        cityView = findViewById(R.id.dialog_trade_select_city_btn);
        areaView = findViewById(R.id.dialog_trade_select_area_btn);
        searchBtn = findViewById(R.id.dialog_trade_search_btn);
        cancelBtn = findViewById(R.id.dialog_trade_search_cancel_view);
        closeBtn = findViewById(R.id.dialog_trade_close_view);
        // Load-more starts disabled; the helper turns it on through onLoadEnable.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(!isLoadAllData);
        if (!isLoadAllData) {
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setOnRefreshListener(this);
        }
        // The cast requires the refresh layout's parent in the XML to be a LinearLayout. The list
        // area is fixed at half the screen height, for example 960 px on a 1920 px screen.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        ll.height = ScreenUtil.getHeight(getContext()) / 2;
        smartRefreshLayout.setLayoutParams(ll);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(help.getBaseAdapter());
        // The listener is attached only when the helper's adapter is a SelectTradeListAdapter. A
        // tap with no SelectFinishClickListener registered does nothing: the dialog stays open and
        // the keyboard is not touched.
        if (help.getBaseAdapter() instanceof SelectTradeListAdapter) {
            ((SelectTradeListAdapter) help.getBaseAdapter()).setOnItemClickLisenter(new SelectTradeListAdapter.OnItemClickLisenter() {
                @Override
                public void onClick(StationTradeListBean.StationInfoListBean bean) {
                    if (selectFinishClickListener != null) {
                        selectFinishClickListener.OnSelectFinishClickListener(bean);
                        cancelSoftWindow();
                        cancel();
                    }
                }
            });
        }
        editText.setVisibility(hasSearchView ? View.VISIBLE : View.GONE);
        // Compares the touch point with the search box's global visible rectangle. Only
        // ACTION_DOWN is examined.
        getWindow().getDecorView().getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int ex = (int) event.getX();
                        int ey = (int) event.getY();
                        Rect rect = new Rect();
                        editText.getGlobalVisibleRect(rect);
                        if (!rect.contains(ex, ey)) {
                            // 当用户点击edittext以外的空白区域，edittext清除焦点
                            editText.clearFocus();
                            // 隐藏输入法
                            cancelSoftWindow();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the views under the touch still
                // get their clicks.
                return false;
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text becomes the helper's keywords before the reload is posted, so the
                // reload queries with it.
                String key = editText.getText().toString();
                help.setKeyWords(key);
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 0);
                editText.clearFocus();
                cancelSoftWindow();
                // A keyword search drops all region filters. These resets run before the posted
                // reload executes, so that reload sees empty codes and shows the unfiltered
                // result.
                Drawable bg = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                setTextViewStyle(provinceView, "省", "#ff1c1c1e", bg);
                setTextViewStyle(cityView, "市", "#ff1c1c1e", bg);
                setTextViewStyle(areaView, "区", "#ff1c1c1e", bg);
                provinceCode = "";
                cityCode = "";
                areaCode = "";

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the keywords (to null) and reloads but keeps any region filters, unlike
                // the search button.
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
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                cancelSoftWindow();
            }
        });
        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter dialog gets the current provinceList, the type "01" and an empty-list
                // message. The existing selection is passed in only when one is set.
                TradeProvinceSelectDialog tradeProvinceSelectDialog = new TradeProvinceSelectDialog(getContext(), provinceList,
                        "01",
                        "未找到有可用站点的省份");
                tradeProvinceSelectDialog.setTitle("省份选择");
                if (!provinceCode.equals("")) {
                    tradeProvinceSelectDialog.setCode(provinceCode);
                }
                tradeProvinceSelectDialog.show();
                tradeProvinceSelectDialog.setListener(new TradeProvinceSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(StationTradeListBean.ProvinceSelectBean bean) {
                        // Picking the province that is already selected changes nothing and
                        // triggers no reload.
                        if (!Objects.equals(provinceCode, bean.getCode())) {
                            // An empty code from the filter dialog means the province filter is
                            // cleared, and the button returns to its grey placeholder.
                            if (bean.getCode().equals("")) {
                                provinceCode = "";
                                Drawable bg = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                                setTextViewStyle(provinceView, "省", "#ff1c1c1e", bg);
                            } else {
                                provinceCode = bean.getCode();
                                Drawable bg = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                                setTextViewStyle(provinceView, bean.getName(), "#ff0473ff", bg);
                            }
                            // City and area are always cleared on a province change, because
                            // cityList and areaList are built from the previous province and city
                            // codes.
                            cityCode = "";
                            Drawable bg = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                            setTextViewStyle(cityView, "市", "#ff1c1c1e", bg);
                            areaCode = "";
                            Drawable bg1 = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                            setTextViewStyle(areaView, "区", "#ff1c1c1e", bg1);
                            if (delayRun != null) {
                                handler.removeCallbacks(delayRun);
                            }
                            handler.postDelayed(delayRun, 0);
                        }
                    }
                });
            }
        });
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeProvinceSelectDialog tradeProvinceSelectDialog = new TradeProvinceSelectDialog(getContext(), cityList,
                        "02",
                        "未找到有可用站点的城市");
                tradeProvinceSelectDialog.setTitle("城市选择");
                if (!cityCode.equals("")) {
                    tradeProvinceSelectDialog.setCode(cityCode);
                }
                tradeProvinceSelectDialog.show();
                tradeProvinceSelectDialog.setListener(new TradeProvinceSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(StationTradeListBean.ProvinceSelectBean bean) {
                        // Same pattern as province with type "02". A cleared or new city always
                        // clears the area filter.
                        if (!Objects.equals(cityCode, bean.getCode())) {
                            if (bean.getCode().equals("")) {
                                cityCode = "";
                                Drawable bg = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                                setTextViewStyle(cityView, "市", "#ff1c1c1e", bg);
                            } else {
                                cityCode = bean.getCode();
                                Drawable bg = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                                setTextViewStyle(cityView, bean.getName(), "#ff0473ff", bg);
                                // Picking a city with no province selected back-fills the province
                                // from the city's own province id. Later branching then treats the
                                // filter as province plus city, not city alone.
                                if (provinceCode.equals("")) {
                                    provinceCode = bean.getProvinceId().getId();
                                    Drawable bg1 = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                                    setTextViewStyle(provinceView, bean.getProvinceId().getText(), "#ff0473ff", bg1);
                                }
                            }
                            areaCode = "";
                            Drawable bg1 = getContext().getResources().getDrawable(R.drawable.edit_gray_bg_search);
                            setTextViewStyle(areaView, "区", "#ff1c1c1e", bg1);
                            if (delayRun != null) {
                                handler.removeCallbacks(delayRun);
                            }
                            handler.postDelayed(delayRun, 0);
                        }
                    }
                });
            }
        });
        areaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeProvinceSelectDialog tradeProvinceSelectDialog = new TradeProvinceSelectDialog(getContext(), areaList,
                        "03",
                        "未找到有可用站点的区域");
                tradeProvinceSelectDialog.setTitle("区选择");
                if (!areaCode.equals("")) {
                    tradeProvinceSelectDialog.setCode(areaCode);
                }
                tradeProvinceSelectDialog.show();
                tradeProvinceSelectDialog.setListener(new TradeProvinceSelectDialog.SelectFinishClickListener() {

                    @Override
                    public void OnSelectFinishClickListener(StationTradeListBean.ProvinceSelectBean bean) {
                        // Unlike province and city, there is no branch for an empty code, so the
                        // code is stored and the button turns blue with the bean's name whatever
                        // it is.
                        if (!Objects.equals(areaCode, bean.getCode())) {
                            areaCode = bean.getCode();
                            Drawable bg = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                            setTextViewStyle(areaView, bean.getName(), "#ff0473ff", bg);
                            // The reload is posted before province and city are back-filled below.
                            // It runs only after this callback returns, so it already sees the
                            // filled codes.
                            if (delayRun != null) {
                                handler.removeCallbacks(delayRun);
                            }
                            handler.postDelayed(delayRun, 0);
                            if (provinceCode.equals("")) {
                                provinceCode = bean.getProvinceId().getId();
                                Drawable bg1 = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                                setTextViewStyle(provinceView, bean.getProvinceId().getText(), "#ff0473ff", bg1);
                            }
                            if (cityCode.equals("")) {
                                cityCode = bean.getCityId().getId();
                                Drawable bg2 = getContext().getResources().getDrawable(R.drawable.edit_blue_bg_search);
                                setTextViewStyle(cityView, bean.getCityId().getText(), "#ff0473ff", bg2);
                            }
                        }
                    }
                });
            }
        });
        // The search and cancel buttons are visible only while the search box has focus. Clearing
        // focus after a search or cancel hides them again.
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

        // The first load runs only after every listener above is attached, so its results land in
        // a fully wired list.
        help.initData();
    }

    /**
     * Pins the window to the bottom with no decor padding, full screen width and content height.
     */
    private void setDialogStyle() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);

    }

    /**
     * While a load-more is running, pull-to-refresh is turned off so the two loads cannot overlap;
     * onDataFinish restores both switches.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        help.LoadData();
    }

    /**
     * A pull reloads through initData like the filters do, but it leaves isSearch unchanged.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        help.initData();
    }


    public interface SelectFinishClickListener {
        void OnSelectFinishClickListener(StationTradeListBean.StationInfoListBean bean);
    }

    @Override
    public MyRecyclerViewBaseAdapter getAdapter() {
        return (MyRecyclerViewBaseAdapter) recyclerView.getAdapter();
    }

    /**
     * The layout's own empty text stays unless noDateMsg is non-empty.
     */
    @Override
    public void toshowNodata() {
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(noDateMsg))
            noDataView.setText(noDateMsg);
    }

    @Override
    public void showData() {
        // Cast without a check; it assumes the helper's adapter is a SelectTradeListAdapter, as
        // StationSelectListHelp always provides. initView sets the same flag to true at the start
        // of a load.
        noDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ((SelectTradeListAdapter) help.getBaseAdapter()).setIstart(false);
    }

    /**
     * The helper calls this to decide whether another page may be pulled.
     */
    @Override
    public void onLoadEnable(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    @Override
    public void showNodataForText() {

    }

    @Override
    public void initView() {
        ((SelectTradeListAdapter) help.getBaseAdapter()).setIstart(true);

    }

    /**
     * Ends whichever animation is running, then returns to the start state: refresh on, load-more
     * off.
     */
    @Override
    public void onDataFinish() {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public RecyclerView getListview() {
        return recyclerView;
    }

    /**
     * Sets the window to resize for the keyboard, then hides the keyboard using the decor view's
     * window token. The hide step is skipped if the system gives no InputMethodManager.
     */
    private void cancelSoftWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /**
     * color must be a string Color.parseColor accepts, such as "#ff0473ff" (blue) or "#ff1c1c1e";
     * otherwise it throws IllegalArgumentException.
     */
    private void setTextViewStyle(TextView v, String name, String color, Drawable value) {
        v.setText(name);
        v.setTextColor(Color.parseColor(color));
        v.setBackground(value);
    }

    /**
     * Requires orderInfoBean to be non-null and compares its agree type with "02".
     */
    private boolean isPreOrder() {
        return StringUtil.isQualsStr("02", orderInfoBean.getAgreeType());
    }

    /**
     * 查询站点
     */
    private class StationSelectListHelp extends RefushListHelp {
        /**
         * One adapter per helper, created with the helper and returned by every getBaseAdapter
         * call. The dialog attaches it to the RecyclerView in setView.
         */
        private SelectTradeListAdapter adapter = new SelectTradeListAdapter(getContext());

        public StationSelectListHelp(Context context, RefushListViewAPi api) {
            super(context, api);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return adapter;
        }

        @Override
        public void getDataFormServer(int num) {
            // Every argument except the keywords and sourceId is read from orderInfoBean. A dialog
            // built by a constructor that leaves orderInfoBean null sends no request and shows
            // the no-data state. deliveryMode "01" selects the pick-up sales area; any other value,
            // including null, selects the distribution area.
            if (orderInfoBean == null) {
                onDataFinishComplete(false);
                return;
            }
            // Both callbacks end in onDataFinishComplete, with true only when stations were added,
            // so the helper always leaves the loading state.
            MyRequestDispatch.excute(new AgreeServerApi().getStationListByDeliveryWithCity4Pre(
                            UserManger.getInstance().getCustomerId(false),
                            sourceId,
                            orderInfoBean.getStationSaleScope(),
                            getKeyWords(),
                            StringUtil.isQualsStr(deliveryMode, "01") ? orderInfoBean.getPickUpSalesArea() : orderInfoBean.getDistributionSalesArea(),
                            orderInfoBean.getFactoryCustomerId(),
                            orderInfoBean.getGoodsInstId(),
                            "AppNative"),
                    new TradeSubscriber<StationTradeListBean>() {
                        @Override
                        public void call(StationTradeListBean listBean) {
                            // The option lists are replaced with empty lists first. A response
                            // with no member stations therefore leaves all three filter dialogs
                            // empty rather than showing the previous lists.
                            provinceList = new ArrayList<>();
                            cityList = new ArrayList<>();
                            areaList = new ArrayList<>();
                            adapter.setKeyWords(getKeyWords(), stationId);
                            // Whether there is any data is decided by the member station list. The
                            // rows shown and the option lists come from getStationSelectList and
                            // the province, city and area getters.
                            if (listBean != null && listBean.getMemberStationList() != null && listBean.getMemberStationList().size() > 0) {
                                list = listBean.getStationSelectList();
                                provinceList = listBean.getProvinceList();
                                cityList = listBean.getCityList(provinceCode);
                                areaList = listBean.getAreaList(provinceCode, cityCode);
                                // The narrowest non-empty code decides the subset. For example,
                                // province "A", city "", area "" shows the province list. Province
                                // "A" and city "B" with no area shows the city list. Any area code
                                // shows the area list. With all codes empty, every station is
                                // shown.
                                if (Objects.equals(provinceCode, "") && cityCode.equals("") && areaCode.equals("")) {
                                    addAllList(listBean.getStationSelectList());
                                } else if (!StringUtil.isQualsStr(provinceCode, "") && StringUtil.isQualsStr(cityCode, "") && StringUtil.isQualsStr(areaCode, "")) {
                                    addAllList(listBean.getProvinceSelectList(getOuterDialog().provinceCode));
                                } else if (!StringUtil.isQualsStr(cityCode, "") && StringUtil.isQualsStr(areaCode, "")) {
                                    addAllList(listBean.getCitySelectList(getOuterDialog().cityCode));
                                } else if (!StringUtil.isQualsStr(areaCode, "")) {
                                    addAllList(listBean.getAreaSelectList(getOuterDialog().areaCode));
                                }
                                // The total is the unfiltered size. For example, 30 stations
                                // filtered by province down to 8 rows still report 30.
                                setTotalNum(listBean.getStationSelectList().size());
                                onDataFinishComplete(true);
                            } else {
                                onDataFinishComplete(false);
                            }

                        }

                        @Override
                        public void fail(FailResponse response) {
                            // Request failure is treated like an empty result, so the helper shows
                            // the no-data state.
                            onDataFinishComplete(false);
                        }
                    });
        }

        /**
         * Returns the enclosing dialog; the filter branches above read its region codes through
         * it.
         */
        final TradeStationSelectDialog getOuterDialog() {
            return TradeStationSelectDialog.this;
        }
    }
}
