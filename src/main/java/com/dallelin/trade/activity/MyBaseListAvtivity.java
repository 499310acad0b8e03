/*
 * Base for list screens built on a RecyclerView inside a SmartRefreshLayout that offers
 * pull-to-refresh and load-more. A subclass supplies a RefushListHelp, which provides the adapter
 * and does the loading through initData, refushData and LoadData. The helper reports back through
 * the RefushListViewAPi methods here, which switch the empty-state background and the two
 * gestures.
 */
package com.dallelin.trade.activity;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.utils.LogUtil;

public abstract class MyBaseListAvtivity extends MyAbsBaseActivity implements OnLoadMoreListener, OnRefreshListener, RefushListViewAPi {
    protected RecyclerView listView;
    private SmartRefreshLayout swipeRefreshLayout;
    private RefushListHelp help;
    private MyRecyclerViewBaseAdapter adapter;

    @Override
    public int setContentLayout() {
        return R.layout.t_view_refush_list;
    }


    @Override
    public void init() {
        listView = (RecyclerView) findViewById(R.id.listView_view);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout_view);
        // The list view must be found before initView, which sets its layout manager and adapter;
        // initData runs there, before the refresh and load-more listeners are attached.
        initView(setRefushListHelp());
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public abstract RefushListHelp setRefushListHelp();


    public void initView(RefushListHelp help) {
        this.help = help;
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = help.getBaseAdapter();
        LogUtil.d("初始化","adapter");
        listView.setAdapter(adapter);
        help.initData();
    }



    /**
     * During load-more, pull-to-refresh is switched off so the two can't run at once; onRefresh
     * does the reverse, and showNodataForText turns both back on.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.setEnableRefresh(false);
        help.LoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(true);
        help.refushData();
    }

    @Override
    public MyRecyclerViewBaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void toshowNodata() {
        // With no data the list's background becomes the empty-state drawable; showData clears it
        // again with resource id 0.
        Drawable drawable = getResources().getDrawable(R.drawable.t_noshuju);

        listView.setBackground(drawable);
    }

    /**
     * Ends any running refresh or load-more animation before both gestures are enabled again.
     */
    @Override
    public void showNodataForText() {
        toShowNodata();
        swipeRefreshLayout.finishLoadMore();
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.setEnableRefresh(true);
    }


    @Override
    public void showData() {
        toShowData();
        listView.setBackgroundResource(0);
    }

    @Override
    public void onLoadEnable(boolean isEnAble) {
        swipeRefreshLayout.setEnableLoadMore(isEnAble);
    }

    @Override
    public RecyclerView getListview() {
        return listView;
    }


}
