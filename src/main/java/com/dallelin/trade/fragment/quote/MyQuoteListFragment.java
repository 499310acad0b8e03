/*
 * Shows the user's own quotes as a paged list, filtered by a status string and by the search view
 * keyed "myoffer". The inner help class creates a MyQuoteListAdapter. For each page it calls
 * PublishOrderServerApi.getMyQuoteList with the status, the page index and the inherited
 * mSearchEntity, then appends the returned rows. A failure ends loading with false and shows the
 * server's message as a toast.
 */
package com.dallelin.trade.fragment.quote;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.adapter.MyQuoteListAdapter;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.MyQuotedListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.search.SearchView;

/**
 * 我的报价列表
 */

public class MyQuoteListFragment extends ListFragment {

    /**
     * Set through setArgment before the first load; if it was never set, null is sent as the
     * status.
     */
    private String status;

    public void setArgment(String status) {
        this.status = status;
    }

    @Override
    public RefushListHelp setRefushListHelp() {
        return new RefushListHelpForMyQuto(getActivity(), this);
    }

    @Override
    public SearchView getmSearchView() {
        return new SearchView(getActivity(), "myoffer");
    }

    /**
     * Binds the quote adapter and the quote request to the inherited list-refresh machinery.
     */
    public class RefushListHelpForMyQuto extends RefushListHelp {

        public RefushListHelpForMyQuto(Context context, RefushListViewAPi viewAPi) {
            super(context, viewAPi);

        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return new MyQuoteListAdapter(getContext());
        }

        @Override
        public void getDataFormServer(int pageIndex) {
            // Uses mSearchEntity exactly as it currently stands; unlike the order list, this
            // method does not read it back from the search view first.
            MyRequestDispatch.excute(new PublishOrderServerApi().getMyQuoteList(status, pageIndex, mSearchEntity), new TradeSubscriber<MyQuotedListBean>() {
                @Override
                public void call(MyQuotedListBean myQuotedListBean) {
                    // The total is updated only when page info is present; rows are appended
                    // whenever the body is non-null, and the load always completes with true.
                    if (myQuotedListBean != null && myQuotedListBean.getPage() != null) {
                        setTotalNum(myQuotedListBean.getPage().getTotalCount());
                    }
                    if (myQuotedListBean != null) {
                        addAllList(myQuotedListBean.getList());
                    }
                    onDataFinishComplete(true);
                }

                @Override
                public void fail(FailResponse failResponse) {
                    onDataFinishComplete(false);
                    // The toast uses the help's own context, which was passed in as the fragment's
                    // activity.
                    ToastUtils.showS(RefushListHelpForMyQuto.this.getContext(), failResponse.getFailMsg());
                }
            });
        }
    }
}
