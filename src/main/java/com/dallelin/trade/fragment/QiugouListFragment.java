/*
 * Lists the current user's own published purchase orders by extending ListFragment, with a search
 * view keyed "myqiugou" and a status filter read from the "status" argument. The inner helper,
 * created through setRefushListHelp, supplies the adapter and fetches each page with the status
 * and the shared search entity. Its upData asks a MyQiugouActivity host to refresh its cancel
 * fragment.
 */
package com.dallelin.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.activity.publishorder.MyQiugouActivity;
import com.dallelin.trade.adapter.QiugouListAdapter;
import com.dallelin.trade.entity.MyQiugouEntity;
import com.dallelin.trade.model.api.UpLoadData;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.MyPublishOrderListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.search.SearchView;

import java.util.ArrayList;
import java.util.List;

public class QiugouListFragment extends ListFragment {
    /**
     * Being a non-static inner class, the helper reads the fragment's agreeStatus and
     * mSearchEntity each time a page is fetched.
     */
    public class MyqiugouListFragmentHelper extends RefushListHelp implements UpLoadData {

        public MyqiugouListFragmentHelper(Context mContext, RefushListViewAPi refushListViewAPi) {
            super(mContext, refushListViewAPi);
        }

        @Override
        public void upData() {
            if (getActivity() instanceof MyQiugouActivity) {
                ((MyQiugouActivity) getActivity()).refushCacelFragemnt();
            }
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return new QiugouListAdapter(getActivity(), this);
        }

        @Override
        public void getDataFormServer(int page) {
            // The total is set only when page info is present. A non-empty list is appended and
            // the load reports true, while a null or empty list, or a failed request, reports
            // false.
            MyRequestDispatch.excute(new PublishOrderServerApi().getMyPublishOrderList(agreeStatus, page, mSearchEntity), new TradeSubscriber<MyPublishOrderListBean>() {
                @Override
                public void call(MyPublishOrderListBean myPublishOrderListBean) {
                    if (myPublishOrderListBean.getPage() != null) {
                        setTotalNum(myPublishOrderListBean.getPage().getTotalCount());
                    }
                    if (myPublishOrderListBean.getList() != null && myPublishOrderListBean.getList().size() > 0) {
                        addAllList(myPublishOrderListBean.getList());
                        onDataFinishComplete(true);
                    } else {
                        onDataFinishComplete(false);
                    }
                }

                @Override
                public void fail(FailResponse failResponse) {
                    onDataFinishComplete(false);
                    ToastUtils.showS(getContext(), failResponse.getFailMsg());
                }
            });
        }
    }

    private List<MyQiugouEntity> data;
    /**
     * Stays null when the fragment has no arguments, and is passed to the request as it is.
     */
    private String agreeStatus;

    @Override
    public SearchView getmSearchView() {
        return new SearchView(getActivity(), "myqiugou");
    }

    @Override
    public RefushListHelp setRefushListHelp() {
        return new MyqiugouListFragmentHelper(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        data = new ArrayList<>();
        if (getArguments() != null) {
            // Read before delegating to super.onCreateView, so the value is set before the base
            // class builds the list view.
            agreeStatus = getArguments().getString("status");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
