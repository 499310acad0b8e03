/*
 * Lists promotion discount lines, one row per PromotionInfoLines entry, each with an area remark
 * and a discount per ton. The row is inflated from item_discount_detail_list_view.
 * onBindViewHolder reads the entry at that position, sets the remark according to the list size,
 * and formats the discount as a negative amount.
 */
package com.dallelin.zhoushan.agree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.net.bean.agree.promotion.PromotionInfoLines;
import com.dallelin.utils.StringUtil;

/**
 * 折价明细列表对应适配器
 */
public class DiscountDetailListItemAdapter extends MyRecyclerViewBaseAdapter<PromotionInfoLines, DiscountDetailListItemAdapter.ViewHolder> {
    
    /**
     * Used only to inflate rows.
     */
    private Context cx;


    public DiscountDetailListItemAdapter(Context cx) {
        this.cx = cx;
    }

    @Override
    public DiscountDetailListItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.item_discount_detail_list_view, parent, false);
        return new DiscountDetailListItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscountDetailListItemAdapter.ViewHolder holder, int position) {

        PromotionInfoLines promotionInfoLines=getData().get(position);
        // The remark text is written only when the list holds more than one entry. A single entry
        // leaves the view's text unchanged by this bind.
        if (getItemCount()>1){
            holder.areaNameView.setText(promotionInfoLines.getRemark());
            holder.areaNameView.setVisibility(View.VISIBLE);
        }else {
            holder.areaNameView.setVisibility(View.INVISIBLE);
        }

        // This runs after the size check, so the remark view ends up visible in every case.
        holder.areaNameView.setVisibility(View.VISIBLE);
        StringBuilder discountPriceSB=new StringBuilder();

        // The amount is parsed and shown negated, so "25" becomes "¥-25.0/吨". Zero is written as
        // "0.0" because negating 0.0 gives -0.0, which would print as "-0.0".
        double discountPriceDouble = StringUtil.toDouble(promotionInfoLines.getDiscountAmount());
        discountPriceSB.append("¥").append(discountPriceDouble==0?"0.0":""+ -discountPriceDouble).append("/吨");
        holder.discountInfoView.setText(discountPriceSB.toString());
    }



    /**
     * Caches the remark and discount views of one inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView areaNameView;
        TextView discountInfoView;

        public ViewHolder(View itemView) {
            super(itemView);
            areaNameView = itemView.findViewById(R.id.discount_detail_list_item_areaname_view);
            discountInfoView = itemView.findViewById(R.id.discount_detail_list_item_dicountprice_view);
        }
    }

}
