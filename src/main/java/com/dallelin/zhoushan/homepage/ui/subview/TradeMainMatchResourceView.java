/*
 * Home page market benchmark section: unlike its sibling sections, it hands the presenter's list
 * straight to the adapter with no server time request.
 */
package com.dallelin.zhoushan.homepage.ui.subview;

import android.content.Context;
import android.view.View;

import com.dallelin.trade.entity.goods.PreGoodsEntity;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.zhoushan.homepage.ui.adapter.TradeMainDuibiaoAdapter;
import com.dallelin.zhoushan.homepage.ui.adapter.TradeMainSecondOffAdapter;

import java.util.List;

public class TradeMainMatchResourceView extends TradeMainSecondOffView {

    public TradeMainMatchResourceView(Context cx, TradeMainPagePresnterImpl presenter) {
        super(cx, presenter);
    }

    @Override
    public TradeMainSecondOffAdapter getAdapter(Context cx) {
        return new TradeMainDuibiaoAdapter(cx);
    }

    /**
     * The list is non-empty here, so visibility depends on the visiable flag alone. setData is
     * called without setDataForTime, so the adapter's server time and pause flag stay as they
     * were.
     */
    @Override
    public void refush() {
        List<PreGoodsEntity> duibiaoList = getPresenter().getMatchResourceGoodsList();
        if(duibiaoList!=null&&duibiaoList.size()>0){
            view.setVisibility(visiable?View.VISIBLE:View.GONE);
            adapter.setData(duibiaoList);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return "市场对标";
    }
}
