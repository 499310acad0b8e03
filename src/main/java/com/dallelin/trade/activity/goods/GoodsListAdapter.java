/*
 * Outer list of goods grouped by city. Each row shows a city name, resolved through the presenter
 * from the group's city code, above a nested list of that city's goods. Each bind builds a new
 * GoodsItemAdapter and hands it this adapter's mode, presenter and context, so whatever setMode
 * and setMyGoodsPersenter hold at bind time applies to every inner row.
 */
package com.dallelin.trade.activity.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.GoodsEntityBase;
import com.dallelin.trade.presenter.impl.MyGoodsPersenterImpl;

/**
 * 功能:我的商品 list 适配器
 */
public class GoodsListAdapter extends MyRecyclerViewBaseAdapter<GoodsEntityBase, GoodsListAdapter.ViewHolder> {
    private MyGoodsPersenterImpl goodsImpl;
    /**
     * 1 is list mode; MyGoodsActivity overrides this with its own mode.
     */
    private int mode = 1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMyGoodsPersenter(MyGoodsPersenterImpl myAddressPersenterImpl) {
        goodsImpl = myAddressPersenterImpl;
    }
    @Override
    public GoodsListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.t_view_goodsgroup, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Each group row is a city heading with its own inner list of goods items; the inner lists run
     * in the screen's mode (1 list, 2 select).
     */
    @Override
    public void onBindViewHolder(GoodsListAdapter.ViewHolder viewHolder, int i) {
        final GoodsEntityBase entity = getData().get(i);
        viewHolder.textView.setText(goodsImpl.getCityName(entity.getCityCode()));
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Mode, presenter and context are set before setData, so the inner rows bind with them.
        GoodsItemAdapter goodsItemAdapter = new GoodsItemAdapter();
        goodsItemAdapter.setMode(mode);
        goodsItemAdapter.setMyGoodsPersenter(goodsImpl);
        goodsItemAdapter.setContext(getContext());
        goodsItemAdapter.setData(entity.getList());
        viewHolder.recyclerView.setAdapter(goodsItemAdapter);
        // Nested scrolling is off so the outer list does all the scrolling.
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 市名
         **/
        TextView textView;
        /**
         * 商品列表
         **/
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.goodsview_city);
            recyclerView = itemView.findViewById(R.id.goodsview_goods);
        }
    }
}
