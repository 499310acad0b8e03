/*
 * Lists either notices or news, chosen by a type string. setArguments(String) stores the type in
 * both a field and the arguments bundle. setRefushListHelp restores the field from the bundle when
 * it is null, so the type survives the fragment being recreated. The inner helper's
 * getDataFormServer sends "notice" to the notice endpoint and any other type to the paged news
 * endpoint.
 */
package com.dallelin.trade.fragment;

import android.content.Context;
import android.os.Bundle;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.adapter.ZixunRecycleAdpater;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.NoticeServerApi;
import com.dallelin.trade.net.bean.common.NewsListBean;
import com.dallelin.trade.net.bean.notice.NoticeBeanListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

/**
 * 消息
 */

public class ZixunListFragment extends ListFragment {

    private String type;
    /**
     * Creates a bundle if none is set yet, then adds the type so it can be read back after
     * recreation.
     */
    public  void setArguments(String type) {
        this.type = type;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString("type", type);
    }

    @Override
    public void initViewForRecyleList() {
        super.initViewForRecyleList();
    }
    @Override
    public RefushListHelp setRefushListHelp() {
        // The field is null after recreation, so the type is read back from the bundle before the
        // helper and adapter need it.
        if (type == null && getArguments() != null) {
            type = getArguments().getString("type");
        }
        return new ZixunRefushListHelpImp(getContext(), this);
    }

    public class ZixunRefushListHelpImp extends RefushListHelp {
        private boolean isFinsh;
        private int pageNum = 10;
        public ZixunRefushListHelpImp(Context context,  RefushListViewAPi refushListViewAPi) {
            super(context, refushListViewAPi);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            // The adapter gets the same type string, so it can tell notices from news.
            return new ZixunRecycleAdpater(getContext(), type);
        }

        @Override
        public void getDataFormServer(int pageNum) {
            // Notices come back in one unpaged call; pageNum is used only in the news branch.
            if(type.equals("notice")){
                MyRequestDispatch.excute(new NoticeServerApi().getNoticeList(), new TradeSubscriber<NoticeBeanListBean>(false) {
                    @Override
                    public void call(NoticeBeanListBean noticeBeanListBean) {

                        // The total equals the count just received, so this one response counts as
                        // the whole list.
                        setTotalNum(noticeBeanListBean.getNoticeList().size());
                        addAllList(noticeBeanListBean.getNoticeList());
                        onDataFinishComplete(true);
                    }

                    @Override
                    public void fail(FailResponse response) {
                        onDataFinishComplete(false);
                    }
                });
            }else {
                MyRequestDispatch.excute(new CommonServerApi().getNewslist(pageNum,type), new TradeSubscriber<NewsListBean>(false) {
                    @Override
                    public void call(NewsListBean News) {

                        // News uses the server's total count, so further pages load until that
                        // count is reached.
                        setTotalNum(News.getPage().getTotalCount());
                        addAllList(News.getList());
                        onDataFinishComplete(true);
                    }

                    @Override
                    public void fail(FailResponse response) {
                        onDataFinishComplete(false);
                    }
                });
            }

        }
    }


}
