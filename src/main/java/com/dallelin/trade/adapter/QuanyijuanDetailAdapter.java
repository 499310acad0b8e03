/*
 * Lists QuanYiJuanDetailEntity items, one row each, showing the activity name and used count in
 * two labelled SetInfoSubView rows under a title numbered by position. It overrides getContext to
 * hand back the Context given to the constructor, which also inflates the rows.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.QuanYiJuanDetailEntity;
import com.dallelin.trade.subview.SetInfoSubView;

import java.util.ArrayList;
import java.util.List;

public class QuanyijuanDetailAdapter extends MyRecyclerViewBaseAdapter<QuanYiJuanDetailEntity, QuanyijuanDetailAdapter.ViewHolder> {

    private Context cx;
    private List<QuanYiJuanDetailEntity> dataList;

    public QuanyijuanDetailAdapter(Context cx) {
        this.cx = cx;
        dataList = new ArrayList<>();
    }


    @Override
    public Context getContext() {
        return cx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_quanyijuan_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuanYiJuanDetailEntity entity = getData().get(position);
        // Labels are set with init and values with setData on every bind, so a recycled holder
        // always gets both; the value's second argument is passed empty.
        holder.name.init("权益券名称");
        holder.count.init("使用数量   ");
        holder.name.setData(entity.getActivityName(), "");
        holder.count.setData(entity.getUsedNum(), "");
        // Titles count from 1, so position 0 reads 权益券1 and position 2 reads 权益券3.
        holder.title.setText("权益券" + (position + 1));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        SetInfoSubView name, count;

        public ViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.name = (SetInfoSubView) view.findViewById(R.id.tv_name);
            this.count = (SetInfoSubView) view.findViewById(R.id.tv_count);
        }
    }
}
