/*
 * Home page group-buy section, built on TradeMainSecondOffView with TradeMainGroupAdapter and the
 * presenter's recommended group list.
 */
package com.dallelin.zhoushan.homepage.ui.subview;

import android.content.Context;
import android.view.View;

import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.zhoushan.group.entity.RecommendGroupGoods;
import com.dallelin.zhoushan.homepage.ui.adapter.TradeMainGroupAdapter;

import java.util.List;

/*
* 团购活动
* */
public class TradeMainGroupView extends TradeMainSecondOffView {

    public TradeMainGroupView(Context cx, TradeMainPagePresnterImpl presenter) {
        super(cx, presenter);
    }

    @Override
    public TradeMainGroupAdapter getAdapter(Context cx) {
        return new TradeMainGroupAdapter(cx);
    }

    /**
     * A non-empty list is shown only after the server time request answers, with time 0 on
     * failure; a null or empty list hides the section.
     */
    @Override
    public void refush() {
        List<RecommendGroupGoods> recommendGroupList = getPresenter().getRecommendGroupList();
        if(recommendGroupList!=null &&  recommendGroupList.size()>0){
            getSystermTime(recommendGroupList);
        }else{
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public String getTitle() {
        return "限时团购";
    }
}
