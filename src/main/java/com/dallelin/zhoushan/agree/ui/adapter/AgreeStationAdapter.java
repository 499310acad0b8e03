/*
 * Shows one row per station entry with the station's name and address, and draws a divider under
 * every row except the last.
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
import com.dallelin.trade.net.bean.agree.AgreeDetailInfoBean;

public class AgreeStationAdapter extends MyRecyclerViewBaseAdapter<AgreeDetailInfoBean.StationMapListBean, AgreeStationAdapter.ViewHolder> {


    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context cx;

    public AgreeStationAdapter(Context cx){
        this.cx = cx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(cx).inflate(R.layout.agree_detail_staion_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AgreeDetailInfoBean.StationMapListBean bean = getData().get(position);
        holder.titleView.setText(bean.getStationName());
        holder.detailView.setText(bean.getStationAddr());
        // getItemCount() is read on every bind. The divider is set in both branches because a
        // recycled row that was last before may later sit in the middle.
        if (position==getItemCount()-1){//最后一项不显示分割线
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Caches the name, address and divider views of one inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

       TextView titleView;//站点名称
       TextView detailView;//站点地址
       View lineView;

        public ViewHolder(View view) {
            super(view);
            titleView=view.findViewById(R.id.agree_detail_staion_title_view);
            detailView=view.findViewById(R.id.agree_detail_staion_detail_view);
            lineView=view.findViewById(R.id.agree_detail_staion_detail_line_view);
        }
    }
}
