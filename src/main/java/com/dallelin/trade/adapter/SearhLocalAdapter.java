/*
 * Lists AMap search results (PoiItem) as rows with a title and a location line. A tapped row is
 * reported to the OnSearchItemListener given in the constructor, which receives that row's
 * PoiItem.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;

/**
 * 搜索结果列表适配器
 */
public class SearhLocalAdapter extends MyRecyclerViewBaseAdapter<PoiItem, SearhLocalAdapter.ViewHolder> {

    private Context cx;
    private OnSearchItemListener listener;

    public SearhLocalAdapter(Context cx, OnSearchItemListener listener) {
        this.cx = cx;
        this.listener = listener;
    }

    @Override
    public SearhLocalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_search_gas_station_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SearhLocalAdapter.ViewHolder holder, int position) {
        final PoiItem address = getData().get(position);
        holder.nameView.setText(address.getTitle());
        // Province, city and district names are joined with no separator to form the location
        // line.
        holder.addressView.setText(address.getProvinceName() + address.getCityName() + address.getAdName());
        // The listener is checked when the click happens, so a null listener makes taps do nothing
        // instead of failing.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchItemClick(address);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        LinearLayout contentLayout;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.t_adapter_reslut_name_view);
            addressView = (TextView) view.findViewById(R.id.t_adapter_reslut_address_view);
            contentLayout = (LinearLayout) view.findViewById(R.id.t_adapter_search_item_view);
        }
    }

    /**
     * Callback for a tapped search result. The whole row layout is the click target.
     */
    public  interface  OnSearchItemListener{
        public  void  onSearchItemClick(PoiItem  address);
    }
}
