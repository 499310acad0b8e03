/*
 * Wraps a RecyclerView inside a SmartRefreshLayout, both inflated from a layout, and lays a
 * no-data text over them. The constructor only inflates and finds the views. Nothing loads until
 * init is called with a RefushListHelp, which supplies the adapter and does the loading. When
 * enabled, the pull-to-refresh and load-more gestures disable both gestures and hand the work to
 * the help. onDataFinish then stops the animations and restores the enable flags that init saved,
 * and showData and toshowNodata switch between the list and the no-data text.
 */
package com.dallelin.trade.view.refushlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dallelin.utils.ScreenUtil;

/**
 * 列表刷新控件
 */
public class RefushListView extends FrameLayout implements RefushListViewAPi, OnLoadMoreListener, OnRefreshListener {
    /**
     * 列表控件
     */
    private RecyclerView listView;
    /**
     * 刷新控件
     */
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * 关联的适配器
     */
    private MyRecyclerViewBaseAdapter adapter;
    /**
     * 刷新帮助
     */
    private RefushListHelp help;

    /**
     * Saved by init so that onDataFinish can restore the gesture enable state and refushData can
     * choose between an animated refresh and a direct call; both stay false until init runs.
     */
    private boolean isNeedRefush;
    private boolean isNeesLoadmore;

    /**
     * 初始化控件
     * 必须执行
     * 刷新帮助 是否需要刷新 是否需要加载更多
     */
    public void init(final RefushListHelp help, boolean isNeedRefush, boolean isNeesLoadmore, boolean isAutoRefush) {
        // Stored first because the listeners and refushData read these fields; calling any loading
        // method before init leaves help null.
        this.help = help;
        this.isNeedRefush = isNeedRefush;
        this.isNeesLoadmore = isNeesLoadmore;

        //初始化刷新视图
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter comes from the help rather than from this view, so getAdapter returns null
        // until init has run.
        this.adapter = help.getBaseAdapter();
        listView.setAdapter(adapter);

        //加载刷新控件
        swipeRefreshLayout.setEnableRefresh(isNeedRefush);
        swipeRefreshLayout.setEnableLoadMore(isNeesLoadmore);
        // A listener is attached only when its gesture is enabled, so a disabled gesture can never
        // reach the help through this view.
        swipeRefreshLayout.setOnLoadMoreListener(isNeesLoadmore ? this : null);
        swipeRefreshLayout.setOnRefreshListener(isNeedRefush ? this : null);

        //是否需要自动刷新
        if (isAutoRefush) {
            // The animated refresh reaches help.refushData only through onRefresh, and that
            // listener is registered only when isNeedRefush is true.
            swipeRefreshLayout.autoRefresh();
        } else {
            // Without auto-refresh the first load goes straight to the help, with no spinner.
            help.initData();
        }
    }

    /**
     * 手工刷新数据
     */
    public void refushData() {
        // Before init, isNeedRefush is false and help is null, so the call does nothing.
        if (isNeedRefush) {
            swipeRefreshLayout.autoRefresh();
        } else if (help != null) {
            help.refushData();
        }
    }

    @Override
    public void showNodataForText() {
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // Called from the constructor, so these ids must exist in base_view_refush_list.
        listView = findViewById(R.id.listView_view);
        swipeRefreshLayout = findViewById(R.id.refreshLayout_view);
        //展示无数据View
        addView(noDataViewForList = intNoDataView());
        noDataViewForList.setVisibility(GONE);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout atRefreshLayout) {
        //停止刷新和加载
        swipeRefreshLayout.setEnableLoadMore(false);
        // Both gestures stay off until onDataFinish, so a second pull cannot start another request
        // while one is running.
        swipeRefreshLayout.setEnableRefresh(false);
        //加载
        help.LoadData();
    }

    /**
     * 加载刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout atRefreshLayout) {
        //停止刷新和加载
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        help.refushData();
    }

    @Override
    public MyRecyclerViewBaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void toshowNodata() {
        // Only shows the text; the list stays visible underneath it.
        noDataViewForList.setVisibility(VISIBLE);
    }

    @Override
    public void showData() {
        listView.setBackgroundResource(0);
        swipeRefreshLayout.setVisibility(VISIBLE);
        noDataViewForList.setVisibility(GONE);
    }

    @Override
    public void onLoadEnable(boolean isEable) {
        // The value holds only until the next onDataFinish, which resets load-more to the value
        // given to init.
        swipeRefreshLayout.setEnableLoadMore(isEable);
    }

    @Override
    public void onDataFinish() {
        // Both are finished because either gesture may have started the load.
        swipeRefreshLayout.finishLoadMore();
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.setEnableLoadMore(isNeesLoadmore);
        swipeRefreshLayout.setEnableRefresh(isNeedRefush);
    }

    @Override
    public RecyclerView getListview() {
        return listView;
    }

    public RefushListView(@NonNull Context context) {
        this(context, null);
    }

    public RefushListView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RefushListView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载视图
        LayoutInflater.from(getContext()).inflate(R.layout.base_view_refush_list, this, true);
        //初始化控件
        initView();
    }

    /**
     * 无数据提示视图
     */
    private View noDataViewForList;

    /**
     * 列表无数据信息展示
     */
    private View intNoDataView() {
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // It sits 60dp below the top edge and is centred horizontally.
        params.topMargin = ScreenUtil.dip2px(getContext(), 60);
        params.bottomMargin = ScreenUtil.dip2px(getContext(), 20);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setText("没有符合查询条件的记录！");
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(16);
        textView.setLayoutParams(params);
        return textView;
    }
}
