/*
 * Lists gas stations from the base adapter's data and reports the one the user confirms with a
 * row's select button to a registered listener. Each row shows name, area and address. The row
 * position is stored as the select button's tag, and on click it is read back to fetch the station
 * from the current data list.
 */
package com.dallelin.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.station.GasStationEntity;

public class NearbyStationSelectAdapter  extends MyRecyclerViewBaseAdapter<GasStationEntity, NearbyStationSelectAdapter.MyViewHolder> {

    /**
     * Callback whose single method receives the station entity picked by the user.
     */
    public interface selectStationListener{
        void select(GasStationEntity station);
    }
    /**
     * Stays null until set; clicks are then ignored.
     */
    private selectStationListener selectStationListener;

    //设置选择加气站的监听
    public void setSelectStationListener(NearbyStationSelectAdapter.selectStationListener selectStationListener) {
        this.selectStationListener = selectStationListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the base adapter rather than from a field of this class.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_nearby_staiton_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GasStationEntity entity = getData().get(position);
        holder.stationNameView.setText(entity.getStationName());
        holder.stationAreaView.setText(entity.getStationArea());
        holder.stationAddrView.setText(entity.getStationAddr());
        // The tag holds the position at bind time, and the click reads getData() at that index.
        holder.selectOkView.setTag(position);
        holder.selectOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a listener or a tag, so tapping before
                // setSelectStationListener is silent.
                if(selectStationListener!=null && v.getTag()!=null){
                    int po = (int) v.getTag();
                    selectStationListener.select(getData().get(po));
                }
            }
        });
    }

    /**
     * Caches the name, area, address and select views of one row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView stationNameView;
        TextView stationAreaView;
        TextView stationAddrView;
        TextView selectOkView;

        public MyViewHolder(View view) {
            super(view);
            stationNameView = view.findViewById(R.id.adapter_gas_station_name_view);
            stationAreaView = view.findViewById(R.id.adapter_gas_station_area_view);
            stationAddrView = view.findViewById(R.id.adapter_gas_station_addr_view);
            selectOkView = view.findViewById(R.id.adapter_gas_station_select_view);
        }
    }
}
