/*
 * Base for list screens built on a RecyclerView inside a SmartRefreshLayout. A subclass returns a
 * RefushListHelp from setRefushListHelp. init wires the views and then lets that helper provide
 * the adapter and start the first load. Pull-to-refresh and load-more go to the helper, which
 * reports back through the RefushListViewAPi methods here to end the animation and show either the
 * list or an empty view. An optional SearchView, shown in a dialog, sets a search entity and
 * starts a refresh.
 */
package com.dallelin.trade.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dallelin.base.MyBaseFragment;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.view.search.SearchEntity;
import com.dallelin.trade.view.search.SearchView;

/**
 * 带上拉刷新和下拉加载的功能的列表界面
 */
public abstract class ListFragment extends MyBaseFragment implements RefushListViewAPi,OnLoadMoreListener, OnRefreshListener {


    protected RecyclerView listView;
    protected SmartRefreshLayout swipeRefreshLayout;
    protected MyRecyclerViewBaseAdapter adapter;
    protected RefushListHelp help;
    protected Dialog dialog;

    protected SearchView mSearchView;
    protected SearchEntity mSearchEntity;

    /**
     * Needs init to have run, because it calls autoRefresh on the refresh layout; that refresh
     * then reaches onRefresh and the helper.
     */
    public void setSearchEntity(SearchEntity entity){
        this.mSearchEntity = entity;
        swipeRefreshLayout.autoRefresh();
    }


    public void setKeyWords(String str){}
    public void setOnItemClick(AdapterView.OnItemClickListener itemClick){}


    /**
     * Order matters here. Views are looked up first, then the listeners and the
     * initViewForRecyleList hook are set up, and the helper comes last because initView uses
     * listView.
     */
    @Override
    public void init(View view) {
        listView = (RecyclerView)view.findViewById(R.id.listView_view);
        swipeRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refreshLayout_view);
        initSeachView();
        swipeRefreshLayout.setEnableLoadMore(true);//能上拉加载
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);//能下拉刷新
        initViewForRecyleList();
        initView(setRefushListHelp());
    }

    /**
     * Hook for subclasses, run after the refresh layout is wired and before the helper is created.
     */
    public void initViewForRecyleList(){

    }

    /**
     * The adapter comes from the helper, and initData runs last, once that adapter is attached to
     * listView.
     */
    public void initView(RefushListHelp help) {
        this.help = help;
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = help.getBaseAdapter();
        listView.setAdapter(adapter);
        help.initData();
    }


    public void refushViewAgain(){
        if (swipeRefreshLayout!=null){
            swipeRefreshLayout.setEnableRefresh(true);//能下拉刷新
        }

    }

    @Override
    public void initView() {
        toShowLoading();
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_view_refush_list;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    /**
     * Pull-to-refresh is switched off during a load-more so the two cannot run at once;
     * onDataFinish turns it back on.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        swipeRefreshLayout.setEnableLoadMore(true);//能上拉加载
        swipeRefreshLayout.setEnableRefresh(false);
        help.LoadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Mirrors onLoadMore: load-more stays off until the refresh finishes.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(true);//能下拉刷新
        help.refushData();
    }

    @Override
    public void onDataFinish() {
        swipeRefreshLayout.finishLoadMore();
        // Ends the refresh with no delay, marks it as successful and does not set the no-more-data
        // state.
        swipeRefreshLayout.finishRefresh(0,true,Boolean.FALSE);
        swipeRefreshLayout.setEnableLoadMore(true);//能上拉加载
        swipeRefreshLayout.setEnableRefresh(true);//能下拉刷新
    }

    @Override
    public void toshowNodata() {
        toShowData();
        // getResources needs an attached fragment, hence the activity check before building the
        // empty view.
        if (getActivity()!=null){
            Drawable drawable = getResources().getDrawable(R.mipmap.coupon_on_data_view);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nodataLayout.setCompoundDrawables(null, drawable, null, null);
            nodataLayout.setText("暂无数据");
            nodataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showData() {
        toShowData();

        // Clears any background set on the list.
        listView.setBackgroundResource(0);
        nodataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNodataForText() {
        toShowNodata();
        swipeRefreshLayout.finishLoadMore();
        swipeRefreshLayout.finishRefresh();
        swipeRefreshLayout.setEnableLoadMore(true);//能上拉加载
        swipeRefreshLayout.setEnableRefresh(true);//能下拉刷新

    }

    @Override
    public void onLoadEnable(boolean isTrue) {
        // Lets the helper switch load-more on or off.
        swipeRefreshLayout.setEnableLoadMore(isTrue);
    }

    @Override
    public MyRecyclerViewBaseAdapter getAdapter() {
        return adapter;
    }
    public abstract RefushListHelp setRefushListHelp();

    /**
     * Refreshes through the helper directly, with no pull animation. refushPage instead starts the
     * animation, which reaches the helper through onRefresh. Both do nothing before init.
     */
    public void refushData(){
        if (help!=null){
            help.refushData();
        }
    }

    public  void  refushPage(){
        if (swipeRefreshLayout!=null){
            swipeRefreshLayout.autoRefresh();
        }
    }


    public Dialog getDialog() {
        return dialog;
    }



    private void initSeachView(){
        mSearchView=getmSearchView();
        // Without a SearchView or an attached activity, no listener or dialog is set up and dialog
        // stays null.
        if (getActivity()==null||mSearchView==null){
            return;
        }
        mSearchView.setListen(new SearchView.OnSearchListen() {
            @Override
            public void OnSearch(boolean isOrScreen, SearchEntity searchEntity) {
                // A plain search (isOrScreen false) closes the search dialog first; in either case
                // the entity is stored and a refresh starts.
                if (!isOrScreen){
                    if (dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
                setSearchEntity(searchEntity);
            }

            @Override
            public void dissMiss() {
                // Relies on dialog, which is assigned just below once the listener has been set.
                dialog.dismiss();
            }
        });
        dialog = DialogUtils.getSearchDialog(getActivity(),mSearchView);
    }

    /**
     * Returns null by default, so search is off unless a subclass overrides this.
     */
    public  SearchView getmSearchView(){
        return null;
    }

    @Override
    public RecyclerView getListview() {
        return listView;
    }

    @Override
    public void getDataFormBundler() {

    }
}
