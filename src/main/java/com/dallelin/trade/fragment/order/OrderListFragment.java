/*
 * Shows a paged list of orders for one identity ("buyer" or anything else, treated as seller) and
 * one status code, loaded through OrderServerApi with the current search conditions. Callers first
 * fill the fields with setArgment or setArgments, and optionally setInitSearchEntity and
 * setOrderTagEntity, because getmSearchView and the adapter factory read those fields when they
 * run. The inner help class builds the adapter, loads each page, appends the results and notifies
 * the optional OrderListView. isLoading goes true when a request starts and is cleared by the
 * Handler 500 ms after either outcome. A second callback path, success and fail, appends rows
 * taken from an OrderListResponse.
 */
package com.dallelin.trade.fragment.order;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.adapter.OrderListAdapter;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.OrderListBean;
import com.dallelin.trade.net.bean.order.OrderListQueryBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.entity.MyOrderDataBean;
import com.dallelin.trade.network.response.OrderListResponse;
import com.dallelin.trade.view.search.SearchEntity;
import com.dallelin.trade.view.search.SearchView;
import com.dallelin.trade.viewapi.OrderListView;
import com.dallelin.utils.StringUtil;

import java.util.List;

/**
 * 用于显示订单列表
 */
public class OrderListFragment extends ListFragment {
    /**
     * Assigned each time the help class builds its adapter, so it refers to the most recently
     * created OrderListAdapter.
     */
    protected OrderListAdapter adapter;
    /**
     * Optional listener; set only through setArgments and null-checked before refushUI is called
     * after a page loads.
     */
    protected OrderListView view;
    /**
     * Compared with "buyer" to choose the search page key and the adapter's role code; any other
     * value is handled as the seller side.
     */
    protected String identiyStr = "";
    /**
     * Passed to the server as the status filter; "01" changes the buyer search page key and "00"
     * sets the adapter's boolean flag.
     */
    protected String statusIndex = "";
    /**
     * True while a page request is in flight and for 500 ms after it returns.
     */
    protected boolean isLoading = false;
    /**
     * Sent unchanged with every getOrderList call; nothing in this class assigns it, so it stays
     * null unless set from outside.
     */
    protected List<OrderListQueryBean> queryListBean;
    //初始的搜索条件
    protected SearchEntity initSearchEntity;

    /**
     * Created with no explicit Looper, so it posts to the thread that constructs the fragment; it
     * is used only for the delayed reset of isLoading.
     */
    private Handler handler = new Handler();

    public void setArgment(String identity, String status) {
        identiyStr = identity;
        statusIndex = status;
    }

    public void setArgments(OrderListView view, String identity, String status) {
        this.view = view;
        identiyStr = identity;
        statusIndex = status;
    }

    /**
     * Also copies the entity into mSearchEntity, so a request made before any search view exists
     * still carries these conditions.
     */
    public void setInitSearchEntity(SearchEntity searchEntity) {
        this.initSearchEntity = searchEntity;
        mSearchEntity = initSearchEntity;
    }

    /**
     * 订单标签：06 为气差，05 为压车
     */
    private String orderTag;

    /**
     * Read by getmSearchView; set it before the search view is built.
     */
    public void setOrderTagEntity(String orderTag) {
        this.orderTag = orderTag;
    }

    @Override
    public void init(View view) {
        super.init(view);
        // The inherited dialog is shown only when an initial search entity was supplied and the
        // dialog exists.
        if (dialog != null && initSearchEntity != null) {
            dialog.show();
        }
    }

    @Override
    public SearchView getmSearchView() {
        // Example: identity "buyer" with status "01" gives "purchase_order_01", "buyer" with "02"
        // gives "purchase_order", and any other identity gives "sell_order".
        String pagekey = identiyStr.equals("buyer") ? "purchase_order" : "sell_order";
        if (identiyStr.equals("buyer") && StringUtil.isQualsStr(statusIndex, "01")) {
            pagekey = "purchase_order_01";
        }
        SearchView searchView = new SearchView(getActivity(), pagekey);
        if (initSearchEntity != null)
            searchView.setSearchEntity(initSearchEntity);
        // "05" and "06" each get a display name; any other non-empty tag is passed on with an
        // empty name.
        if (!TextUtils.isEmpty(orderTag)) {
            String orderTagName = "";
            orderTagName = "05".equals(orderTag) ? "\u538b\u8f66" : orderTagName;
            orderTagName = "06".equals(orderTag) ? "\u6c14\u5dee" : orderTagName;
            searchView.setSearchOrderTag(orderTagName, orderTag);
        }
        return searchView;
    }

    @Override
    public void refushData() {
        // refushViewAgain runs before the inherited refresh starts its reload.
        refushViewAgain();
        super.refushData();
    }

    @Override
    public RefushListHelp setRefushListHelp() {
        return new OrderLisFragmentHelp(getActivity(), this);
    }

    /**
     * Supplies the adapter and the page loading for this fragment; it also implements ICallback so
     * that OrderListResponse results can feed the same list.
     */
    public class OrderLisFragmentHelp extends RefushListHelp implements ICallback {
        private int PageSize = 15;

        public OrderLisFragmentHelp(Context context, RefushListViewAPi listView) {
            super(context, listView);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            // The role code is "02" for a buyer and "01" otherwise; the flag is true only when the
            // status is exactly "00".
            adapter = new OrderListAdapter(OrderListFragment.this.getActivity(), identiyStr.equals("buyer") ? "02" : "01", StringUtil.isQualsStr("00", statusIndex));
            return adapter;
        }

        @Override
        public void getDataFormServer(int pageIndex) {
            isLoading = true;
            // Reading the entity from the search view just before the request makes the latest
            // search edits apply to this page.
            if (mSearchView != null) {
                mSearchEntity = mSearchView.getSearchEntity();
            }
            MyRequestDispatch.excute(new OrderServerApi().getOrderList(pageIndex, statusIndex, identiyStr, mSearchEntity, queryListBean), new TradeSubscriber<OrderListBean>() {
                @Override
                public void call(OrderListBean orderListBean) {
                    // A null body leaves the list as it is and skips onDataFinishComplete; only
                    // the isLoading reset below still runs.
                    if (orderListBean != null) {
                        // getPage() is checked for null, as in the quote list.
                        if (orderListBean.getPage() != null)
                            setTotalNum(orderListBean.getPage().getTotalCount());
                        addAllList(orderListBean.getList());
                        onDataFinishComplete(true);
                        // The list is completed before the external view is told to refresh, so
                        // refushUI sees the new rows.
                        if (view != null)
                            view.refushUI();
                    }
                    // This reset is posted on both success and failure, so isLoading stays true
                    // for half a second after any response.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                        }
                    }, 500);
                }

                @Override
                public void fail(FailResponse failResponse) {
                    // A failure ends loading the same way a success does, shows no message and
                    // leaves the list unchanged.
                    onDataFinishComplete(true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                        }
                    }, 500);
                }
            });
        }

        @Override
        public void success(BaseRes baseRes) {
            // Only the first result's order data is appended; an empty result list or null order
            // data never calls onDataFinishComplete.
            if (baseRes instanceof OrderListResponse) {
                OrderListResponse orderListResponse = (OrderListResponse) baseRes;
                if (orderListResponse.getResults() != null && orderListResponse.getResults().size() > 0) {
                    MyOrderDataBean myOrderDataBean = orderListResponse.getResults().get(0);
                    if (myOrderDataBean.getMyOrderData() != null) {
                        addAllList(myOrderDataBean.getMyOrderData());
                        onDataFinishComplete(true);
                    }
                }
            }
        }

        @Override
        public void fail(FailMessageRes failMessageRes) {
            onDataFinishComplete(false);
        }
    }
}
