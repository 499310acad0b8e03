/*
 * Lists metering stations with city headers, weighbridge flag, opening hours, storage capacity and
 * address, in either a selection mode or a status mode. In selection mode both the checkbox and a
 * tap on the row toggle the station in choseList, which can be limited to one entry; the adapter
 * then redraws every row and notifies the check listener. Outside selection mode the checkbox is
 * hidden and the status text is set from the station status. In both modes the phone icon dials
 * the station, and long presses go to an optional listener.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.model.api.LocationModle;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 计量站adapter
 */

public class GasStationAdapter extends MyRecyclerViewBaseAdapter<BigBillGasStationEntity, GasStationAdapter.ViewHolder> {
    private Context cx;
    private boolean ischoose;
    /**
     * Selected stations, matched with equals through contains and remove; callers share this list
     * through setSelectList and getChoseList.
     */
    private List<BigBillGasStationEntity> choseList;
    private OnCheckChangeLisenter lisenter;
    private String currentCityCode = "";
    private LocationModle locationModle;
    /**
     * Once set by setJustSelectOne it stays true; every new pick then clears choseList first, so
     * at most one station stays selected.
     */
    private boolean isJustSelectOne;
    private int position;
    private OnLongClick longclick;

    public GasStationAdapter(Context cx, boolean ischoose) {
        this.cx = cx;
        this.ischoose = ischoose;
        choseList = new ArrayList<>();
        // Used only to turn a city code into the city name shown in the row header.
        locationModle=new LocationModelImp(true);
    }
    public void setLongclick(OnLongClick longclick){
        this.longclick=longclick;
    }
    public void setJustSelectOne(){
        isJustSelectOne=true;
    }
    public void setOnCheckChangeLisenter(OnCheckChangeLisenter lisenter) {
        this.lisenter = lisenter;
    }
    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
        notifyDataSetChanged();
    }
    /**
     * A null list resets selection to a new empty list; otherwise the given list object itself is
     * kept, so later toggles change the caller's list.
     */
    public void setSelectList(List<BigBillGasStationEntity> list) {
        if (list == null) {
            choseList = new ArrayList<>();
        } else {
            choseList = list;
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the live selection list, not a copy.
     */
    public List<BigBillGasStationEntity> getChoseList() {
        return choseList;
    }

    @Override
    public Context getContext() {
        return cx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_gas_station, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BigBillGasStationEntity entity = getData().get(position);
        //显示城市
        if (isShowCityName(position, entity.getCityCode())) {
            holder.cityNameView.setVisibility(View.VISIBLE);
            // The header text comes from the location model's code-to-name lookup, using this
            // adapter's context.
            holder.cityNameView.setText(locationModle.getCityNameByCode(entity.getCityCode(), cx));
        } else {
            holder.cityNameView.setVisibility(View.GONE);
        }
        holder.stationNameView.setText(entity.getStationName());
        // A weighbridge value of 0 gives the "no weighbridge" label; any other value gives "has
        // weighbridge".
        if (entity.getStationLoadometer() == 0) {
            holder.stationStyleView.setText("无地磅");
        } else {
            holder.stationStyleView.setText("有地磅");
        }
        //营业时间
        String time = entity.getStationBegTime() + " - " + entity.getStationEndTime();
        // Begin and end times are joined with " - ", so 08:00 and 18:00 become "08:00 - 18:00"
        // inside the opening-time string resource.
        holder.openTimeView.setText(cx.getResources().getString(R.string.t_gas_station_open_timme, time));
        //存储能力
        if (StringUtil.isNotEmpty(entity.getStationStoreCap())) {
            holder.storgeView.setText(cx.getResources().getString(R.string.t_gas_station_storge, entity.getStationStoreCap()));
        } else {
            // An empty capacity falls back to a fixed "storage: unknown" text instead of the
            // formatted resource.
            holder.storgeView.setText("存储能力：未知");
        }

        holder.addressView.setText("" + entity.getStationAddr());
        if (ischoose) {
            holder.isAuditView.setVisibility(View.GONE);
            holder.isCheckView.setVisibility(View.VISIBLE);
            // The checked state comes from membership in choseList; the tag holds the entity so
            // the click handler can confirm the checkbox still belongs to this row.
            holder.isCheckView.setChecked(choseList.contains(entity));
            holder.isCheckView.setTag(entity);

            holder.isCheckView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the tag with the entity now at this position; if a recycled
                    // checkbox's tag no longer matches, the click is ignored.
                    if (view.getTag().equals(getData().get(position))) {
                        boolean isCheck;
                        if (choseList.contains(getData().get(position))) {
                            choseList.remove(getData().get(position));
                            isCheck = false;
                        } else {
                            if(isJustSelectOne){
                                choseList.clear();
                            }
                            isCheck = true;
                            choseList.add(getData().get(position));
                        }
                        // Redraws every row because in single-select mode another row may have
                        // just been unchecked by clear.
                        notifyDataSetChanged();
                        if (lisenter != null) {
                            lisenter.onCheckedChanged(position, isCheck);
                        }
                    }
                }
            });
            holder.contentLyaout.setTag(entity);
            // A row tap does the same toggle through OnClickOnclick, which checks the tag against
            // the entity captured at bind time instead of re-reading the list.
            holder.contentLyaout.setOnClickListener(new OnClickOnclick(holder.isCheckView,entity,position));
        } else {
            holder.isAuditView.setVisibility(View.GONE);
            holder.isCheckView.setVisibility(View.GONE);
            // Status 0 gives the pending-review label, 1 gives enabled, and any other value gives
            // not-passed.
            if (entity.getStationStatus() == 0) {
                holder.isAuditView.setText("待审核");
            } else if (1 == entity.getStationStatus()) {
                holder.isAuditView.setText("已启用");
            } else {
                holder.isAuditView.setText("未通过");
            }
        }
        holder.telview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isNotEmpty(entity.getStationTel())) {
                    // Dials only when the station has a non-empty phone number.
                    DeviceUtils.showzhidingDianhua(cx, entity.getStationTel());
                }
            }
        });
        holder.contentLyaout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longclick!=null){
                    longclick.longClick(entity);
                }
                // Returns false, so the long press is not consumed after the listener runs.
                return false;
            }
        });
    }

    /**
     * A header shows on row 0 or when the city code differs from the row above; codes A, A, B give
     * headers on rows 0 and 2, so the data must be grouped by city to get one header per city.
     */
    private boolean isShowCityName(int position, String code) {
        if (position == 0) {
            return true;
        }
        String lastCode = getData().get(position - 1).getCityCode();
        if (StringUtil.isQualsStr(code, lastCode)) {
            return false;
        }
        return true;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView cityNameView;
        TextView stationNameView;
        TextView stationStyleView;
        TextView isAuditView;
        CheckBox isCheckView;
        TextView storgeView;
        TextView openTimeView;
        TextView addressView;
        LinearLayout contentLyaout;
        ImageView telview;

        public ViewHolder(View itemVIew) {
            super(itemVIew);
            cityNameView = itemVIew.findViewById(R.id.t_adapter_gas_station_city_name_view);
            stationNameView = itemVIew.findViewById(R.id.t_adapter_gas_station_name_view);
            stationStyleView = itemVIew.findViewById(R.id.t_adapter_gas_station_style_view);
            isAuditView = itemVIew.findViewById(R.id.t_adapter_gas_station_is_OK_view);
            isCheckView = itemVIew.findViewById(R.id.t_adapter_gas_station_check_view);
            storgeView = itemVIew.findViewById(R.id.t_adapter_gas_station_storage_view);
            openTimeView = itemVIew.findViewById(R.id.t_adapter_gas_station_open_time_view);
            addressView = itemVIew.findViewById(R.id.t_adapter_gas_staiton_address);
            contentLyaout = itemVIew.findViewById(R.id.t_adapter_gas_station_layout);
            telview = itemVIew.findViewById(R.id.t_adapter_gas_staiton_tel);
        }
    }

    /**
     * Receives the bind-time position and the new checked state after each toggle.
     */
    public interface OnCheckChangeLisenter {
        void onCheckedChanged(int poisition, boolean isCheck);
    }
    /**
     * Receives the station entity of a long-pressed row.
     */
    public interface OnLongClick{
        void longClick(BigBillGasStationEntity entity);
    }
    /**
     * Row click handler that toggles a fixed entity and reports a fixed position, with the same
     * single-select and redraw rules as the checkbox handler.
     */
    public class OnClickOnclick implements View.OnClickListener{
        private CheckBox checkBox;
        private BigBillGasStationEntity entity;
        private int position;
        public OnClickOnclick(CheckBox checkBoxView,BigBillGasStationEntity entity,int poisition){
            checkBox=checkBoxView;
            this.entity=entity;
            position=poisition;
        }
        @Override
        public void onClick(View view) {
            if (view.getTag().equals(entity)) {
                boolean isCheck;
                if (choseList.contains(entity)) {
                    choseList.remove(entity);
                    isCheck = false;
                } else {
                    if(isJustSelectOne){
                        choseList.clear();
                    }
                    isCheck = true;
                    choseList.add(entity);
                }
                notifyDataSetChanged();
                if (lisenter != null) {
                    lisenter.onCheckedChanged(position, isCheck);
                }
            }
        }
    }
}
