/*
 * A paged list of the user's group buys, filtered by a "type" fragment argument. setRefushListHelp
 * reads the type and builds a GroupListRefushHelp. That helper owns a MyGroupListAdapter, fetches
 * each page from GroupServer through MyRequestDispatch, appends the results and reports completion
 * and the total count back to RefushListHelp. Share taps become a ShareInfoBean that is handed to
 * the hosting MyGroupListActivity.
 */
package com.dallelin.zhoushan.group.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.zhoushan.agree.entity.ShareInfoBean;
import com.dallelin.zhoushan.group.entity.GroupBuyGoods;
import com.dallelin.zhoushan.group.net.GroupServer;
import com.dallelin.zhoushan.group.net.bean.MyGroupListBean;
import com.dallelin.zhoushan.group.ui.MyGroupListActivity;
import com.dallelin.zhoushan.group.ui.adapter.MyGroupListAdapter;

public class MyGroupListFragment extends ListFragment {
    /**
     * Stays null when there are no arguments or no "type" key, and is passed on unchanged.
     */
    private String type;

    @Override
    public RefushListHelp setRefushListHelp() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // The type is read before the helper is built, because the helper copies it in its
        // constructor.
        return new GroupListRefushHelp(getActivity(), this, type);
    }

    public class GroupListRefushHelp extends RefushListHelp<GroupBuyGoods> {
        private MyGroupListAdapter adapter;
        /**
         * The filter sent with every page request.
         */
        private String type;

        public GroupListRefushHelp(Context context, RefushListViewAPi refushListViewAPi, String type) {
            super(context, refushListViewAPi);
            adapter = new MyGroupListAdapter(context);
            adapter.setOnShareListener(new MyGroupListAdapter.OnShareListener() {
                @Override
                public void onShare(String str) {
                    // getActivity() is null once the fragment is detached, so the share is skipped
                    // then. The cast requires the host to be MyGroupListActivity, or it throws
                    // ClassCastException.
                    if (MyGroupListFragment.this.getActivity() != null) {
                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.setDesc("示例网舟山交易大厅团购商品");
                        shareInfoBean.setTitle("舟山接收站LNG");
                        shareInfoBean.setLink(str);
                        shareInfoBean.setImgUrl("https://www.company.example/new/resources/images/img/wechatShare.png");
                        ((MyGroupListActivity) MyGroupListFragment.this.getActivity()).showShareView(shareInfoBean);
                    }
                }
            });
            this.type = type;
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return adapter;
        }

        @Override
        public void getDataFormServer(int page) {
            GroupServer groupServer = new GroupServer();
            // The page number from RefushListHelp is passed straight to the request. call runs on
            // success and fail on error.
            MyRequestDispatch.excute(groupServer.getMyGroupList(this.type, page), new TradeSubscriber<MyGroupListBean>() {
                @Override
                public void call(MyGroupListBean bean) {
                    // A null list appends nothing and completes the page as one without data.
                    if (bean.getList() != null) {
                        GroupListRefushHelp.this.addAllList(bean.getList());
                        GroupListRefushHelp.this.onDataFinishComplete(true);
                    } else {
                        GroupListRefushHelp.this.onDataFinishComplete(false);
                    }
                    // The total is updated only when page info is present and its count is
                    // positive, so a missing or zero count leaves the earlier total in place.
                    if (!(bean.getPage() == null || bean.getPage().getTotalCount() <= 0)) {
                        GroupListRefushHelp.this.setTotalNum(bean.getPage().getTotalCount());
                    }
                }

                @Override
                public void fail(FailResponse failResponse) {
                    // The failure message is shown as a toast, and the load is completed with
                    // false so the list's refresh state still ends.
                    Toast.makeText(GroupListRefushHelp.this.getContext(), failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                    GroupListRefushHelp.this.onDataFinishComplete(false);
                }
            });
        }
    }

}
