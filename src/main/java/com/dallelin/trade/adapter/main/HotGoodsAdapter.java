/*
 * Shows hot goods two per row: each list element is itself a list of promotion beans for one row.
 * The first view always gets element 0. The second view gets element 1 only when the row list has
 * exactly two entries and the second has a goods instance id; otherwise it gets null.
 */
package com.dallelin.trade.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.goods.PromotionDetailBean;
import com.dallelin.trade.subview.mainitem.HotGoodsItemView;
import com.dallelin.utils.StringUtil;

import java.util.List;

/**
 * 火热商品适配器
 */
public class HotGoodsAdapter extends MyRecyclerViewBaseAdapter<List<PromotionDetailBean>,HotGoodsAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder{

        HotGoodsItemView hotGoodsItemView1;
        HotGoodsItemView hotGoodsItemView2;

        public ViewHolder(View itemView) {
            super(itemView);
            hotGoodsItemView1=itemView.findViewById(R.id.adapter_hot_goods_1_view);
            hotGoodsItemView2=itemView.findViewById(R.id.adapter_hot_goods_2_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(getContext()).inflate(R.layout.adapter_main_hot_goods_layout,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each inner list needs at least one entry, or get(0) on the next line throws.
        List<PromotionDetailBean> datas=getData().get(position);

        holder.hotGoodsItemView1.setData(datas.get(0));

        if (datas.size()==2&& StringUtil.isNotEmpty(datas.get(1).getGoodsInstId())){
            holder.hotGoodsItemView2.setData(datas.get(1));
        }
        else {
            // Null is passed explicitly so a recycled holder does not keep showing the previous
            // row's second item.
            holder.hotGoodsItemView2.setData(null);
        }
    }
}
