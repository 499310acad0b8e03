/*
 * Shows a horizontal list of pre-sale goods, timed against the server clock. refush reads the
 * presenter's pre-sale list, and if it has items it fetches the server time before giving both the
 * time and the list to the adapter. The whole section is hidden when the list is empty and shown
 * after the time request only if the flag set by setVisiable is true. getView must run before
 * refush, which uses view and adapter. onPause is passed on to the adapter.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.goods.PreGoodsEntity;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.SystermBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.utils.DateUtil;
import com.dallelin.zhoushan.homepage.ui.adapter.TradeMainPreAdapter;

import java.util.List;

public class TradePerSaleView extends TradeMainItemView {

    private RecyclerView recyclerView;
    private TradeMainPreAdapter adapter;
    private TextView titleView;
    /**
     * The inflated root, whose visibility hides or shows the whole section.
     */
    private View view;
    /**是否展示*/
    private boolean isVisiable = false;

    public TradePerSaleView(Context context, TradeMainPagePresnterImpl presenter) {
        super(context, presenter);
    }

    @Override
    public View getView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.t_layout_trade_limited_off, null);
        recyclerView = view.findViewById(R.id.t_layout_main_resouce_list_view);
        titleView = view.findViewById(R.id.t_layout_main_resouce_title_view);
        adapter = new TradeMainPreAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void refush() {
        // Final, so the anonymous subscriber below can use it.
        final List<PreGoodsEntity> mPreSaleListSite = getPresenter().getRecommendPreGoodsList();
        if (mPreSaleListSite != null && mPreSaleListSite.size() > 0) {
            getSystermTime(mPreSaleListSite);
        } else {
            // With no pre-sale items, no time request is made and the section hides itself.
            view.setVisibility(View.GONE);
        }
    }

    public void setVisiable(boolean visibale){
        isVisiable = visibale;
        if (view!=null){
            if (adapter != null ) {
                // Needs both the flag and at least one adapter item; a section with no data stays
                // hidden.
                view.setVisibility(isVisiable && adapter.getItemCount()>0 ?  View.VISIBLE: View.GONE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }


    public void onPause(){
        if (adapter != null ) {
            adapter.onPause();
        }
    }

    private void getSystermTime(final List<PreGoodsEntity> mPreSaleListSite){
        CommonServerApi api = new CommonServerApi();
        api.getSystermTime().subscribe(new TradeSubscriber<SystermBean>(){
            @Override
            public void call(SystermBean systermBean) {
                // The server's time string is turned into a long using the pattern yyyy-MM-dd
                // HH:mm:ss.
                long systermTime = DateUtil.getLongTimeForDataS(systermBean.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
                if (adapter!=null) {
                    adapter.setDataForTime(systermTime, mPreSaleListSite);
                }
                // This follows only the flag, because the list passed in was already checked to be
                // non-empty.
                view.setVisibility(isVisiable? View.VISIBLE :View.GONE);
            }

            @Override
            public void fail(FailResponse failResponse) {
                if (adapter!=null) {
                    // If the server time can't be fetched, the list is still shown, with 0 given
                    // as the time.
                    adapter.setDataForTime(0L, mPreSaleListSite);
                }
                view.setVisibility(isVisiable? View.VISIBLE :View.GONE);
            }
        });
    }

}
