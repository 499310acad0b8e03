/*
 * Shows a single-choice list of stations for a dialog. Tapping a row selects it, tapping it again
 * clears the selection, and getSelectedItem returns the chosen entity or null. The selection is
 * kept as one index into the data list, and each row's selected view state is set again on every
 * bind.
 */
package com.dallelin.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.station.MainSysGasStationEntity;

public class NearbyStationSelectDialogAdapter  extends MyRecyclerViewBaseAdapter<MainSysGasStationEntity, NearbyStationSelectDialogAdapter.MyViewHolder> {

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_nearby_staiton_dialog_layout,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * -1 means nothing is selected; any other value is an index into getData().
     */
    private int selectedItem = -1;

    /**
     * Returns null when nothing is selected; otherwise it returns the entity at the stored index
     * in the current data list.
     */
    public MainSysGasStationEntity getSelectedItem() {
        if (selectedItem != -1) {
            return getData().get(selectedItem);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MainSysGasStationEntity entity = getData().get(position);
        holder.stationNameView.setText(entity.getStationName());
        holder.stationAddrView.setText(entity.getAddress());
        // The view named for longitude is given the county address.
        holder.stationLongitudeView.setText(entity.getCountyAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time, not the captured bind position.
                // Selecting row 2 and tapping it again gives -1; tapping row 3 instead moves the
                // selection to 3.
                if (selectedItem == holder.getBindingAdapterPosition()) {
                    selectedItem = -1;
                } else {
                    selectedItem = holder.getBindingAdapterPosition();
                }
                // A full refresh is used so the previously selected row is rebound and loses its
                // selected state as well.
                notifyDataSetChanged();
            }
        });
        // Set on every bind so that a recycled view cannot keep another row's selected state.
        holder.itemView.setSelected(selectedItem == position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView stationNameView;
        TextView stationAddrView;
        TextView stationLongitudeView;

        public MyViewHolder(View view) {
            super(view);
            stationNameView = view.findViewById(R.id.tv_station_name);
            stationAddrView = view.findViewById(R.id.tv_station_address);
            stationLongitudeView = view.findViewById(R.id.tv_station_longitude);
        }
    }
}
