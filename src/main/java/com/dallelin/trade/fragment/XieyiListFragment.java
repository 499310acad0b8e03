/*
 * Shows one tab of the trade agreement list, reading its status filter, buyer flag, first-page
 * flag and role from the arguments bundle in onCreateView. Those arguments must be in place before
 * the search view and inner helper are used, because both read them. The buyer flag and the
 * "zhoushan" role choose both the search key and the fromType code that goes to the server. The
 * inner helper builds the adapter over the shared data list and turns search filters into a
 * request bean. It then feeds each page back through setTotalNum, addAllList and
 * onDataFinishComplete, while isCanLoade stops initMyFragment from starting overlapping loads.
 */
package com.dallelin.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.adapter.XieyiRecAdapter;
import com.dallelin.trade.entity.xieyi.XieyiBaseData;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.XiyiRequestBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.search.SearchView;
import com.dallelin.trade.viewapi.XieyiListView;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易管理--协议
 */
public   class XieyiListFragment extends ListFragment {
    /**
     * Gate for initMyFragment: cleared just before a request is sent, set again only when that
     * request fails, and reset in onCreateView, so after a successful load further calls do
     * nothing until the view is rebuilt.
     */
    private boolean isCanLoade = true;
    /**
     * When true, initView starts loading at once; otherwise loading waits for initMyFragment.
     */
    private boolean isFirstPage = false;
    /**
     * Only the one-argument constructor sets this; with the no-argument constructor it stays null
     * and buryPoint is never called.
     */
    private XieyiListView view;
    private String agreeStatus;
    /**
     * Assigned before super.onCreateView so the list exists whenever the adapter is built over it.
     */
    private List<XieyiEntity> data;
    private boolean isbuyer;
    private  String role;

    public XieyiListFragment() {
        super();
    }

    public XieyiListFragment(XieyiListView view) {
        super();
        this.view = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        data = new ArrayList<>();
        // getArguments() must return a bundle here; a missing agreeStatus gives null, a missing
        // isbuyer gives true.
        agreeStatus = getArguments().getString("agreeStatus");
        isbuyer = getArguments().getBoolean("isbuyer", true);
        isFirstPage = getArguments().getBoolean("isFirstPage", false);
        role=  getArguments().getString("role");
        isCanLoade = true;
        return  super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Picks the search key from the same flags as the request's fromType, e.g. seller with role
     * "zhoushan" gets "zhoushansell", any other seller gets "sell_agree".
     */
    @Override
    public SearchView getmSearchView() {
        String  key;
        if(isbuyer){
              key= "purchase_agree";
        }else{
            if(StringUtil.isQualsStr(role,"zhoushan")){
                key= "zhoushansell";
            }else {
                key= "sell_agree";
            }
        }
        return new SearchView(getActivity(),key);
    }

    @Override
    public void initView(RefushListHelp help) {
        this.help = help;
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = help.getBaseAdapter();
        listView.setAdapter(adapter);
        // Only the first page loads on creation; other tabs wait for initMyFragment.
        if (isFirstPage)
            help.initData();
    }

    /**
     * 具体的fragment加载数据
     */
    public void initMyFragment() {
        // Does nothing before initView has stored help, or while a load is in flight or has
        // already succeeded.
        if (isCanLoade)
            if (help != null) {
                help.initData();
            }
    }

    @Override
    public RefushListHelp setRefushListHelp() {
        return new XieyiListFragmentHelper(getActivity(), this);
    }

    public class XieyiListFragmentHelper extends RefushListHelp {

        public XieyiListFragmentHelper(Context context, RefushListViewAPi refushListViewAPi) {
            super(context, refushListViewAPi);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            // Hands the adapter the fragment's own data list, so items the helper adds show up
            // through it.
            return new XieyiRecAdapter(XieyiListFragment.this.getActivity(), data,isbuyer, role);
        }


        @Override
        public void getDataFormServer(int pageNum) {
            XiyiRequestBean bean = new XiyiRequestBean();
            bean.setStatus(agreeStatus);
            String title = getArguments().getString("title");
            // This local reads the bundle again and shadows the field; a missing key yields false
            // here, not true.
            Boolean isbuyer = getArguments().getBoolean("isbuyer");
            // Buyer sends "2", seller with role "zhoushan" sends "3", any other seller sends "1".
            if (isbuyer) {
                bean.setFromType("2");
            } else {
                if(StringUtil.isQualsStr(role,"zhoushan")){
                    bean.setFromType("3");
                }else {
                    bean.setFromType("1");
                }
            }
        // Refreshes the filters from the current search view; with no view, the last stored search
        // entity is reused.
        if (mSearchView != null) {
                   mSearchEntity = mSearchView.getSearchEntity();
               }
        if (mSearchEntity != null) {
            bean.setCreateTimeRange(mSearchEntity.getCreateTimeRange());
            bean.setBeginTime(mSearchEntity.getStartdate());
            bean.setEndTime(mSearchEntity.getEnddate());
            bean.setAgreeType(mSearchEntity.getOrderTypes());
            bean.setAgreeNo(mSearchEntity.getAgreeNo());
            bean.setGoodsInstCode(mSearchEntity.getGoodsInstCode());
            bean.setDeliveryMode(mSearchEntity.getDeliveryMode());
            bean.setBeginArrivalTime(mSearchEntity.getBeginArrivalTime());
            bean.setEndArrivalTime(mSearchEntity.getEndArrivalTime());
            bean.setStationName(mSearchEntity.getStationName());
            bean.setBuyerName(mSearchEntity.getBuyerName());
            bean.setSellerName(mSearchEntity.getSellerName());
            bean.setClsCode(mSearchEntity.getClsCode());
            bean.setGoodsName(mSearchEntity.getGoodsName());
            bean.setAgreeSource(mSearchEntity.getOrderSources());

        }
            // Cleared before dispatch so a second initMyFragment call cannot start another
            // request.
            isCanLoade = false;
            MyRequestDispatch.excute(new AgreeServerApi().getAgreeList(bean, "" + pageNum), new TradeSubscriber<XieyiBaseData>() {
                @Override
                public void call(XieyiBaseData data) {
                    List<XieyiEntity> list = data.getList();
                    // A null or empty list reports failure and leaves the total count unchanged.
                    if (list != null && list.size() > 0) {
                        setTotalNum(data.getPage().getTotalCount());
                        addAllList(list);
                        onDataFinishComplete(true);
                        // Only called when the status is the empty string and a view was supplied.
                        if (XieyiListFragment.this.view != null && agreeStatus.equals(""))
                        XieyiListFragment.this.view.buryPoint();

                    } else {
                        onDataFinishComplete(false);
                    }

                }

                @Override
                public void fail(FailResponse response) {
                    // Re-opens the gate so initMyFragment can retry.
                    isCanLoade = true;
                    onDataFinishComplete(false);
                }
            });
        }

    }

}
