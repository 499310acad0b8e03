/*
 * Shows gas stations (BigBillGasStationEntity) for quote station selection as rows of name and
 * address. It only binds text and sets no click handler.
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
import com.dallelin.trade.entity.BigBillGasStationEntity;

/**
 * 报价选择气站的适配器
 */

public class SelectStationAdapter extends MyRecyclerViewBaseAdapter<BigBillGasStationEntity, SelectStationAdapter.ViewHolder> {


    private Context mContext;

    public SelectStationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.t_adapter_select_station_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {

        // Each bind overwrites both text views from the entity at this position, so recycled rows
        // need no reset.
        BigBillGasStationEntity  stationEntity=getData().get(position);
        holder.mNameView.setText(stationEntity.getStationName());
        holder.mAddressView.setText(stationEntity.getStationAddr());
    }

    /**
     * Caches the row's two text views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameView;
        private TextView mAddressView;
        public ViewHolder(View itemView) {
            super(itemView);
            mNameView = (TextView) itemView.findViewById(R.id.t_adapter_select_station_item_name_view);
            mAddressView = (TextView) itemView.findViewById(R.id.t_adapter_select_station_item_address_view);
        }
    }
}
