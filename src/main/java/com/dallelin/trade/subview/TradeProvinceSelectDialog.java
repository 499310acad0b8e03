/*
 * A dialog at the bottom of the screen that lists province, city or area entries and passes the
 * chosen one to a listener before closing. Entries come from the list given to the constructor,
 * not from a request: the inner helper's getDataFormServer copies the list matching type into the
 * shared list helper. onCreate binds the views and starts the first load through help, then styles
 * the window. Title and code are read only when the views are bound and when data is supplied, so
 * they need setting before the dialog is shown. The refresh layout's flags switch between refresh
 * and load-more modes and are reset in onDataFinish.
 */
package com.dallelin.trade.subview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.trade.view.help.SelectTradeProCityListAdapter;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.creatorder.StationTradeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 省市区的名称后去
 */
public class TradeProvinceSelectDialog extends Dialog  implements RefushListViewAPi, OnLoadMoreListener, OnRefreshListener {

    private SmartRefreshLayout smartRefreshLayout;

    private TextView noDataView;
    private RecyclerView recyclerView;

    private ImageView closeBtn;

    protected RefushListHelp help;

    /**
     * When true, pull-to-refresh is turned off and no refresh or load-more listeners are
     * registered. Only the two-argument constructor sets it.
     */
    private boolean isLoadAllData = false;
    private TextView titleView;
    private String title;
    /**
     * Left empty by the one- and two-argument constructors, so getDataFormServer falls to its last
     * branch and reports no data.
     */
    private String type = "";
    private String code;
    /**
     * These start as empty lists; the three-argument constructor replaces the one matching type
     * with the caller's list object.
     */
    private List<StationTradeListBean.ProvinceSelectBean> provinceList = new ArrayList<StationTradeListBean.ProvinceSelectBean>();
    private List<StationTradeListBean.ProvinceSelectBean> cityList = new ArrayList<StationTradeListBean.ProvinceSelectBean>();
    private List<StationTradeListBean.ProvinceSelectBean> areaList = new ArrayList<StationTradeListBean.ProvinceSelectBean>();
    /**
     * Text for the empty state; when it is empty, the layout's own text is kept.
     */
    private String noDateMsg;

    public interface SelectFinishClickListener {
        void OnSelectFinishClickListener(StationTradeListBean.ProvinceSelectBean name);
    }

    /**
     * When null, tapping an entry neither reports it nor closes the dialog.
     */
    private SelectFinishClickListener selectFinishClickListener;

    public TradeProvinceSelectDialog(Context context) {
        super(context, R.style.notitledialog);
        // help is built here because setView, run from onCreate, already needs its adapter.
        help = new StationSelectListHelp(getContext(), this);
    }

    /**
     * @description 是否直接加载全部数据
     */
    public TradeProvinceSelectDialog(Context context, boolean isLoadAllData) {
        super(context, R.style.notitledialog);
        this.isLoadAllData = isLoadAllData;
        help = new StationSelectListHelp(getContext(), this);
    }

    /**
     * The type picks the level of the list: "01" province, "02" city, "03" area. For any other
     * type the list is dropped, so the dialog shows no data.
     * All three constructors build help.
     */
    public TradeProvinceSelectDialog(Context context, List<StationTradeListBean.ProvinceSelectBean> list, String type,String noDateMsg) {
        super(context, R.style.notitledialog);
        if("01".equals(type)){
            provinceList = list;
        }
        if("02".equals(type)){
            cityList = list;
        }
        if("03".equals(type)){
            areaList = list;
        }
        help = new StationSelectListHelp(getContext(), this);
        this.type = type;
        this.noDateMsg = noDateMsg;
    }

    /**
     * Stored only and copied to the header in setView, so it must be set before the dialog is
     * first shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Passed to the adapter each time data is supplied; null leaves the adapter's code unchanged.
     */
    public void setCode(String code){
        this.code = code;
    }

    public void setListener(SelectFinishClickListener selectFinishClickListener) {
        this.selectFinishClickListener = selectFinishClickListener;
    }

    /***
     * @description　列表数据帮助类
     */
    private class StationSelectListHelp extends RefushListHelp {

        private SelectTradeProCityListAdapter adapter;

        public StationSelectListHelp(Context context, RefushListViewAPi api) {
            super(context, api);
            adapter = new SelectTradeProCityListAdapter(getContext());
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return adapter;
        }

        @Override
        public void getDataFormServer(int currentIndex) {
            if (provinceList != null && type.equals("01")) {
                addAllList(provinceList);
                setTotalNum(provinceList.size());
                onDataFinishComplete(true);
            } else if (cityList != null && type.equals("02")){
                addAllList(cityList);
                setTotalNum(cityList.size());
                onDataFinishComplete(true);
            }else if (areaList != null && type.equals("03")){
                addAllList(areaList);
                setTotalNum(areaList.size());
                onDataFinishComplete(true);
            }else {
                onDataFinishComplete(false);
            }
            if(code != null){
                adapter.setCode(code);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trade_province_select_list);
        // A tap outside the dialog closes it.
        setCanceledOnTouchOutside(true);
        setView();
        setDialogStyle();
    }

    private void setView() {
        smartRefreshLayout = findViewById(R.id.dialog_refreshLayout_view);
        recyclerView = findViewById(R.id.dialog_trade_listview);
        noDataView = findViewById(R.id.dialog_search_noDate_view);
        closeBtn = findViewById(R.id.dialog_trade_close_view);
        titleView = findViewById(R.id.dialog_trade_title_view);

        // Load-more starts off; onLoadMore and onLoadEnable turn it on later.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(!isLoadAllData);
        if (!isLoadAllData) {
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setOnRefreshListener(this);
        }

        titleView.setText(title);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        // The list area takes half the screen height, for example 960px on a screen 1920px tall.
        layoutParams.height =  ScreenUtil.getHeight(getContext())/2;
        smartRefreshLayout.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(help.getBaseAdapter());

        if (help.getBaseAdapter() instanceof SelectTradeProCityListAdapter) {
            ((SelectTradeProCityListAdapter) help.getBaseAdapter()).setOnItemClickLisenter(new SelectTradeProCityListAdapter.OnItemClickLisenter() {
                @Override
                public void onClick(StationTradeListBean.ProvinceSelectBean bean) {
                    if (selectFinishClickListener != null) {
                        selectFinishClickListener.OnSelectFinishClickListener(bean);
                        // The keyboard is hidden before cancel closes the dialog.
                        cancelSoftWindow();
                        cancel();
                    }
                }
            });
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Runs last, after the adapter and click handling are in place, because help reports back
        // through this dialog's view methods.
        help.initData();
    }

    private void setDialogStyle() {
        Window window = getWindow();
        // Removes the decor padding so the content can span the full width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Docks the dialog at the bottom with its slide animation, full width and as tall as its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // While loading more, pull-to-refresh is off; onDataFinish restores refresh-only mode.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        help.LoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts from the first load, with load-more off until onLoadEnable turns it
        // on.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        help.initData();
    }

    @Override
    public MyRecyclerViewBaseAdapter getAdapter() {
        // This is the adapter set from help in setView; recyclerView is null before onCreate.
        return (MyRecyclerViewBaseAdapter) recyclerView.getAdapter();
    }

    @Override
    public void showNodataForText() {
    }

    @Override
    public void toshowNodata() {
        // Swaps the list for the empty-state text, using noDateMsg when it is not empty.
        noDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if(StringUtil.isNotEmpty(noDateMsg)){
            noDataView.setText(noDateMsg);
        }
    }

    @Override
    public void showData() {
        noDataView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ((SelectTradeProCityListAdapter) help.getBaseAdapter()).setIstart(false);
    }

    @Override
    public void onLoadEnable(boolean enable) {
        smartRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void initView() {
        ((SelectTradeProCityListAdapter) help.getBaseAdapter()).setIstart(true);
    }

    @Override
    public void onDataFinish() {
        // Stops both the load-more and refresh animations and returns to the starting state, with
        // load-more off and refresh on.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public RecyclerView getListview() {
        return recyclerView;
    }

    private void  cancelSoftWindow(){
        // Sets the soft-input mode, then hides the keyboard using the window's token; nothing is
        // hidden if the input service is missing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }
}
