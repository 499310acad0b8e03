/*
 * Lists planned gas demand rows, each bound from a PublishOrderItemBean, in an editable form or a
 * read-only review form chosen once at construction. In edit mode each change to the required
 * amount or arrival time is pushed back to the presenter by row position, and the gas source
 * selector gets a one-item list built from the row's own source. The row header depends on the
 * delivery form: either a fixed self-pickup label, or the province/city with the station name
 * beneath it. setData keeps its own list, which getItemCount and binding read instead of the base
 * adapter's list.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.publish.GasResouceEntity;
import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;
import com.dallelin.trade.presenter.impl.PublishOrderPresenterImpl;
import com.dallelin.trade.subview.EditView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * //规划加气点需求数量adapter
 */

public class GasReqirementAdapter extends MyRecyclerViewBaseAdapter<PublishOrderItemBean, GasReqirementAdapter.ViewHolder> {
    private Context cx;
    private List<PublishOrderItemBean> data;
    /**
     * Timestamp in "yyyy-MM-dd HH:mm", taken once in the constructor; the arrival-time limit
     * compares against this value, not against the moment the picker is used.
     */
    private String currentTime;
    private PublishOrderPresenterImpl impl;
    private boolean isSelf;
    private boolean isEdit = true;
    /**
     * Delivery form set by the host; when it equals "01" every row shows the fixed pickup label,
     * whatever the presenter reports.
     */
    private String deliveryForm;

    public GasReqirementAdapter(Context context, PublishOrderPresenterImpl impl, boolean isEdit) {
        cx = context;
        currentTime = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm");
        this.impl = impl;
        this.isEdit = isEdit;
    }

    public void setDeliveryForm(String deliveryFome) {
        this.deliveryForm = deliveryFome;
    }

    /**
     * Keeps the given list reference and redraws every row; a null list yields zero items through
     * getItemCount.
     */
    @Override
    public void setData(List<PublishOrderItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_gas_require, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PublishOrderItemBean bean = data.get(position);
        // Header choice: a deliveryForm of "01" wins; otherwise the presenter's delivery form
        // decides, and with no presenter the address form is used.
        if (!StringUtil.isQualsStr(deliveryForm, "01")) {
            if (impl != null) {
                if (impl.getDeliveryForm().equals("01")) {
                    holder.stationAddrssView.setText("自提卸气点");
                    holder.stationDetailView.setVisibility(View.GONE);
                } else {
                    String address = bean.getProvinceCityName();
                    // Builds HTML so the address shows plain and is followed by " (1) " in red;
                    // for an address X the row shows "X (1) " with only the suffix coloured.
                    StringBuilder addressBulder = new StringBuilder(address)
                            .append("<font color='#ff6666'>")
                            .append(" (").append("1").append(") ")
                            .append("</font>");
                    holder.stationAddrssView.setText(Html.fromHtml(addressBulder.toString()));
                    holder.stationDetailView.setText(bean.getStationName());
                    holder.stationDetailView.setVisibility(View.VISIBLE);
                }
            } else {
                String address = bean.getProvinceCityName();
                StringBuilder addressBulder = new StringBuilder(address)
                        .append("<font color='#ff6666'>")
                        .append(" (").append("1").append(") ")
                        .append("</font>");
                holder.stationAddrssView.setText(Html.fromHtml(addressBulder.toString()));
                holder.stationDetailView.setText(bean.getStationName());
                holder.stationDetailView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.stationAddrssView.setText("自提卸气点");
            holder.stationDetailView.setVisibility(View.GONE);

        }

        // Edit mode depends on impl being set, because initValue and the date callback below call
        // it without a null check.
        if (isEdit) {
            holder.requiredNumForReview.setVisibility(View.GONE);
            holder.requiredNum.setVisibility(View.VISIBLE);
            // The selector is given only the row's current source, wrapped by modifyBySource.
            List<GasResouceEntity> list = modifyBySource(bean.getSourceId(), bean.getSourceName());
            holder.resouceView.initValue((Activity) cx, "气源地", bean.getSourceName(), position, list, impl.getDeliveryForm());
            // The listener captures the position at bind time, so the presenter's list must keep
            // the same order as data for the update to reach the right row.
            holder.requiredNum.setOnEditTextChangeLinsenter(new EditView.OnEditTextChangeListener() {
                @Override
                public void onEditTextChange(String value) {
                    if (impl != null) {
                        impl.setAddAddressNum(position, value);
                    }
                }
            });
            holder.requiredNum.setText(bean.getRequirementNum());
            holder.timeView.setSelectTimeAndDate();
            holder.timeView.setDatePickerParams(true);
            // Splits the stored arrival time "yyyy-MM-dd HH:mm:ss" into a date part and an "HH:mm"
            // part; the seconds are dropped for display.
            holder.timeView.updataTime(
                    DateUtil.getDateStringByFormat(
                            bean.getArrivalTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"),
                    DateUtil.getDateStringByFormat(
                            bean.getArrivalTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

            holder.timeView.setTextColor("#000000");
            holder.timeView.setOnLimitListener(new TimeSelectView.LimitListener() {
                @Override
                public boolean isCanTakeEffect(String date, String time) {
                    // Joins the picked date and time into "yyyy-MM-dd HH:mm" and accepts the pick
                    // only when compareDate returns a positive value against currentTime;
                    // otherwise a toast says the delivery time must be later than the current
                    // time, and the pick is rejected.
                    int compare = DateUtil.compareDate(date + " " + time, currentTime, "yyyy-MM-dd HH:mm");
                    if (compare > 0) {
                        return true;
                    } else {
                        //提示：
                        ToastUtils.showS(cx, "交付时间必须大于当前时间");
                        return false;
                    }
                }
            });
            holder.timeView.setOnDateSelectChange(new TimeSelectView.OnDateSelectChange() {
                @Override
                public void onDateChange(String time, String time2) {
                    // Rebuilds the full timestamp by appending ":00", so a pick of 08:30 is stored
                    // as the date followed by " 08:30:00"; the seconds are always zero.
                    impl.setAddTime(position, time + " " + time2 + ":00");
                }
            });

        } else {
            // Review mode left-aligns the header texts and swaps the editable amount for a plain
            // text view.
            holder.stationAddrssView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.stationDetailView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            holder.resouceView.initValue("气源地", bean.getSourceName());
            holder.requiredNumForReview.setVisibility(View.VISIBLE);
            holder.requiredNum.setVisibility(View.GONE);
            // Appends the tonne unit to the stored amount, so "20" displays as "20吨".
            holder.requiredNumForReview.setText(bean.getRequirementNum() + "吨");
            holder.timeView.setSigleSelectPicker(true);
            holder.timeView.setSelectTimeAndDateForNoLogo();
            holder.timeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.timeView.updataTime(
                    DateUtil.getDateStringByFormat(
                            bean.getArrivalTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"),
                    DateUtil.getDateStringByFormat(
                            bean.getArrivalTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView stationAddrssView;
        TextView stationDetailView;
        EditView requiredNum;
        SelectValueView resouceView;
        TimeSelectView timeView;
        TextView requiredNumForReview;

        public ViewHolder(View itemView) {
            super(itemView);
            stationAddrssView = itemView.findViewById(R.id.t_adapter_gas_required_staitons_title);
            stationDetailView = itemView.findViewById(R.id.t_adapter_gas_required_staitons_detail);
            requiredNum = itemView.findViewById(R.id.t_gas_required_num_view);
            resouceView = itemView.findViewById(R.id.t_gas_required_gas_resource_view);
            timeView = itemView.findViewById(R.id.t_gas_required_time_view);
            requiredNumForReview = itemView.findViewById(R.id.t_gas_required_num_1_view);
        }
    }

    /**
     * Dialog callback that sends the value of the first selected entry to the presenter, along
     * with the group id and style fixed at construction; a null or empty selection, or a missing
     * presenter, does nothing.
     */
    public class OnSelectFinishClickListener implements TradeSelectDialog.SelectFinishClickListener {
        private int groudId;
        private int style;

        public OnSelectFinishClickListener(int groudId, int style) {
            this.groudId = groudId;
            this.style = style;
        }

        @Override
        public void OnSelectFinishClickListener(List<SelectShowEntity> selectShowEntities) {
            if (selectShowEntities != null && selectShowEntities.size() > 0 && impl != null) {
                impl.addChooseGasResouceForAuto(groudId, (String) selectShowEntities.get(0).getValue(), style);
            }
        }
    }

    /**
     * Wraps one source in a one-element list with only its id and name filled and the other fields
     * set to empty strings.
     */
    private List<GasResouceEntity> modifyBySource(String value, String name) {
        List<GasResouceEntity> list = new ArrayList<>();
        GasResouceEntity entity = new GasResouceEntity();
        entity.setSourceId(value);
        entity.setSourceType("");
        entity.setSourceName(name);
        entity.setHeatValue("");
        entity.setGasifRatio("");
        entity.setLiquitTemperature("");
        list.add(entity);
        return list;
    }
}
