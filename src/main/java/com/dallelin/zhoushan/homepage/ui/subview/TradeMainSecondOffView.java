/*
 * Builds one horizontally scrolling home page section and fills it with time-limited goods from
 * the presenter. getView inflates the layout and takes the adapter from the overridable getAdapter
 * and the title from getTitle. It must run before refush, which uses view without a check. refush
 * reads the presenter's list, and getSystermTime asks the server for its time and then hands the
 * time and the list to the adapter together, so rows are judged against server time. The section
 * shows only when the visiable flag is set and the adapter has rows.
 */
package com.dallelin.zhoushan.homepage.ui.subview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.iot.R;
import com.dallelin.trade.entity.goods.PreGoodsEntity;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.SystermBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.trade.subview.TradeMainItemView;
import com.dallelin.utils.DateUtil;
import com.dallelin.zhoushan.homepage.ui.adapter.TradeMainSecondOffAdapter;
import com.dallelin.zhoushan.homepage.ui.adapter.TradeResourceAdapter;

import java.util.List;

public class TradeMainSecondOffView extends TradeMainItemView {

    /**
     * Created in getView; null until then, which setVisiable and onPause check for.
     */
    protected TradeResourceAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    protected View view;
    /**
     * Wanted visibility from setVisiable; it is applied only when the section has rows.
     */
    protected boolean visiable;

    public TradeMainSecondOffView(Context cx, TradeMainPagePresnterImpl presenter) {
        super(cx, presenter);
    }

    /**
     * Default adapter for the flash-sale section; subclasses override it for their own row types.
     */
    public TradeResourceAdapter getAdapter(Context cx){
        return new TradeMainSecondOffAdapter(getContext());
    }

    @Override
    public View getView() {
        // Inflated with no parent, so the caller must add the returned view to its container.
        view = LayoutInflater.from(getContext()).inflate(R.layout.t_layout_trade_limited_off,null);
        recyclerView = view.findViewById(R.id.t_layout_main_resouce_list_view);
        titleView = view.findViewById(R.id.t_layout_main_resouce_title_view);
        titleView.setText(getTitle());
        adapter = getAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void refush() {
        List<PreGoodsEntity> secondOffGoodsList = getPresenter().getSecondOffGoodsList();
        if(secondOffGoodsList!=null&&secondOffGoodsList.size()>0){
            getSystermTime(secondOffGoodsList);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    public String getTitle() {
        return "限时秒杀";
    }

    /**
     * An empty or missing adapter hides the section even when visiable is true; before getView
     * only the flag is stored, and it is applied when data arrives.
     */
    public void setVisiable(boolean visiable){
        this.visiable = visiable;
        if(view!=null){
            if(adapter!=null && adapter.getItemCount()>0){
                view.setVisibility(visiable?View.VISIBLE:View.GONE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }

    public void onPause(){
        if(adapter!=null){
            adapter.onPause();
        }
    }

    /**
     * Both outcomes give the list to the adapter and apply the flag, so the rows still show when
     * the time request fails; the time is then 0, which onBindViewHolder keeps at 0. The list is
     * raw, so any item type passes through to setData.
     */
    public void getSystermTime(final List list){
        new CommonServerApi()
                .getSystermTime()
                .subscribe(new TradeSubscriber<SystermBean>() {
                    @Override
                    public void call(SystermBean o) {
                        // The server time string must be in yyyy-MM-dd HH:mm:ss; it is parsed the
                        // same way as the row times in initCountView so the two compare directly.
                        long systermTime = DateUtil.getLongTimeForDataS(o.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
                        if(adapter!=null){
                            adapter.setDataForTime(systermTime,list);
                        }
                        view.setVisibility(visiable?View.VISIBLE:View.GONE);
                    }

                    @Override
                    public void fail(FailResponse failResponse) {
                        if(adapter!=null){
                            adapter.setDataForTime(0,list);
                        }
                        view.setVisibility(visiable?View.VISIBLE:View.GONE);
                    }
                });
    }
}
