/*
 * Home page bidding section: it reuses TradeMainSecondOffView's layout and visibility handling,
 * swapping in ZhouShanBidMainRsourceAdapter and the presenter's bid list.
 */
package com.dallelin.zhoushan.homepage.ui.subview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.zhoushan.agree.entity.BidResourceBean;
import com.dallelin.zhoushan.homepage.ui.adapter.TradeResourceAdapter;
import com.dallelin.zhoushan.homepage.ui.adapter.ZhouShanBidMainRsourceAdapter;

import java.util.List;

/*
* 竞价活动
* */
public class TradeMainBidResourceView extends TradeMainSecondOffView {

    private RecyclerView recyclerView;
    private int num = 0;
    private long startTime = 0;
    private ZhouShanBidMainRsourceAdapter zhouShanBidMainRsourceAdapter;

    public TradeMainBidResourceView(Context cx, TradeMainPagePresnterImpl presenter) {
        super(cx, presenter);
    }

    /**
     * getView calls this, so the bid adapter is the one that refush's data reaches.
     */
    @Override
    public TradeResourceAdapter getAdapter(Context cx) {
        return new ZhouShanBidMainRsourceAdapter(cx);
    }

    /**
     * Same flow as the base class: a non-empty bid list waits for the server time before it
     * reaches the adapter, and a null or empty list hides the whole section.
     */
    @Override
    public void refush() {
        List<BidResourceBean> bidResourceBeanList = getPresenter().getBidResourceBeanList();
        if(bidResourceBeanList!=null &&  bidResourceBeanList.size()>0){
            getSystermTime(bidResourceBeanList);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return "竞价活动";
    }
}
