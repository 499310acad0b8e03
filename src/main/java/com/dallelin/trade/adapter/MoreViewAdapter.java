/*
 * Supplies the layout, holder, view lookup and per-row binding that MyBaseAdapter needs to show
 * GasPlaceEntity items as checkboxes labelled with their source name.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.dallelin.base.adapter.MyBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.GasPlaceEntity;

public class MoreViewAdapter extends MyBaseAdapter<GasPlaceEntity,MoreViewAdapter.MoreViewHolder>{
    public MoreViewAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View convertView, MoreViewHolder holder) {
        holder.chx = (CheckBox) convertView.findViewById(R.id.qiugou_moreview_item);
    }

    @Override
    public void initView(int position, MoreViewHolder holder) {
        GasPlaceEntity item = getItem(position);
        holder.chx.setText(item.getSourceName());
        holder.chx.setChecked(item.isChecked());
        // Checked items use bule_text and unchecked ones usertext; the colour is set on every bind
        // together with the checked state.
        int color=item.isChecked()?R.color.bule_text:R.color.usertext;
        holder.chx.setTextColor(cx.getResources().getColor(color));
    }

    @Override
    public MoreViewHolder getViewHodler() {
        return new MoreViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.moreview_item;
    }

    public class MoreViewHolder{
        CheckBox chx;
    }
}
