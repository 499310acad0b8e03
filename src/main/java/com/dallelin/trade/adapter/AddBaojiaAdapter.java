/*
 * Renders each quote order item as an editable row: station location, name and first address,
 * required tonnage, delivery time, gas source, an optional goods-source picker and a price field.
 * The hosting BaojiaAddActivity is shared by every row: it inflates the layout, launches the goods
 * picker for a result, and is the price field's location listener. Price edits are written
 * straight into the row's PublishOrderItemBean and then reported through OnPriceChangeListener
 * with the position and the parsed value. The self-pickup flag is fixed at construction and
 * switches every row to a fixed location label with the station block hidden.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaojiaAddActivity;
import com.dallelin.trade.activity.goods.MyGoodsActivity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.utils.NumberInputFilter;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

/**
 * 创建报价Adapter
 */
public class AddBaojiaAdapter extends MyRecyclerViewBaseAdapter<PublishOrderItemBean, AddBaojiaAdapter.ViewHolder> {
    /**
     * Host activity, used to inflate rows, to call startActivityForResult when a goods source is
     * picked, and handed to each price field as its location listener.
     */
    private BaojiaAddActivity cx;
    /**
     * Set only through the constructor, so one adapter shows either self-pickup rows or station
     * rows, never a mix.
     */
    private boolean isSelfStation = false;
    /**
     * Optional; while null, price edits still update the bean but no one is notified.
     */
    private OnPriceChangeListener onPriceChangeListener;

    public AddBaojiaAdapter(BaojiaAddActivity cx, boolean isSelfStation) {
        this.cx = cx;
        this.isSelfStation = isSelfStation;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_quote_gasstaion_item_layout, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddBaojiaAdapter.ViewHolder holder, int position) {
        PublishOrderItemBean sngData = getData().get(position);
        //城市
        if (isSelfStation) {
            holder.stationProviceView.setText("自提卸气点");
        } else {
            // Joins province then town, skipping empty parts, and appends the literal "(1)" only
            // when at least one part was present, e.g. province P and town T give "PT(1)", while
            // both empty give an empty label.
            StringBuffer sb = new StringBuffer();
            if (StringUtil.isNotEmpty(sngData.getAreaProvinceName())) {
                sb.append(sngData.getAreaProvinceName());
            }
            if (StringUtil.isNotEmpty(sngData.getAreaTownName())) {
                sb.append(sngData.getAreaTownName());
            }
            if (StringUtil.isNotEmpty(sb.toString())) {
                sb.append("(1)");
            }
            holder.stationProviceView.setText(sb.toString());
        }
        // The station block is set on every bind, hidden for self-pickup and shown otherwise,
        // because a reused holder may carry the other state.
        holder.stationView.setVisibility(isSelfStation ? View.GONE : View.VISIBLE);
        holder.stationProviceView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        //站点名称
        holder.stationNameView.setText(sngData.getStationName());
        holder.stationNameView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        //站点地址
        if (sngData.getStationMapList() != null && sngData.getStationMapList().size() > 0 &&
                sngData.getStationMapList().get(0).getStationAddr() != null) {
            // Only the first entry of the station map list supplies the address; with no list, an
            // empty list or a null address the view is hidden so a recycled row does not keep an
            // old address.
            holder.stationAddressView.setVisibility(View.VISIBLE);
            holder.stationAddressView.setText(sngData.getStationMapList().get(0).getStationAddr());
            holder.stationAddressView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            holder.stationAddressView.setVisibility(View.GONE);
        }
        //需求量
        holder.requireNumView.initValue("需求量  ", (StringUtil.isNotEmpty(sngData.getRequirementNum()) ?
                sngData.getRequirementNum() : "--") + "吨", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        //交付时间
        holder.arrviewTimeView.initValue("交付时间", DateUtil.getDateStringByFormat
                (sngData.getArrivalTime(), "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"), Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        //气源地
        holder.gasResourceView.initValue("气源地  ", sngData.getSourceName(), Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Both goods-source views are hidden first because holders are reused; they are shown
        // again only when the row has no source id or is being edited.
        holder.selectGasResourceLineView.setVisibility(View.GONE);
        holder.selectGasResourceView.setVisibility(View.GONE);
        if (StringUtil.isEmpty(sngData.getSourceId()) || sngData.isEdit()) {//气源地为空或编辑时，显示商品气源
            //选择商品气源
            holder.selectGasResourceLineView.setVisibility(View.VISIBLE);
            holder.selectGasResourceView.setVisibility(View.VISIBLE);
            // While editing, the previously applied source name is shown; otherwise null is passed
            // so the picker starts without a value.
            holder.selectGasResourceView.initValue1("商品气源", sngData.isEdit() ?
                    sngData.getApplySourceName() : null);
            holder.selectGasResourceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index goes in the "position" extra alongside mode 2, and the result
                    // returns to the host activity under request code baojia_select_goods.
                    Intent it = new Intent();
                    it.setClass(cx, MyGoodsActivity.class);
                    it.putExtra("mode", 2);
                    it.putExtra("position", position);
                    if (cx instanceof Activity) {
                        cx.startActivityForResult(it, TradeConstance.baojia_select_goods);
                    }
                }
            });
        }
        //成交价
        holder.priceView.initEditValue(false, "成交价  ");
        // Only a positive price is written back into the field, so zero, empty or unparseable
        // cifcost leaves the field empty. The listener of an earlier bind is dropped first, so
        // filling the field does not write into that row's bean.
        holder.priceView.setChangeListenter(null);
        if (StringUtil.toDouble(sngData.getCifcost()) > 0) {
            holder.priceView.getEidtText().setText(sngData.getCifcost() + "");
        } else {
            holder.priceView.getEidtText().setText("");
        }
        // Colour, input type and NumberInputFilter are reapplied on every bind; the keyboard
        // accepts signed decimal numbers.
        holder.priceView.getEidtText().setTextColor(Color.parseColor("#ff6666"));
        holder.priceView.getEidtText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        holder.priceView.getEidtText().setFilters(new InputFilter[]{new NumberInputFilter(6, 2)});
        holder.priceView.getUnitView().setVisibility(View.VISIBLE);
        holder.priceView.getUnitView().setText("元/吨");
        holder.priceView.setChangeListenter(new SelectValueView.EidtChangeListenter() {
            @Override
            public void onInputVauleChange(String content) {
                getData().get(position).setCifcost(content);
                if (onPriceChangeListener != null) {
                    onPriceChangeListener.onPriceChange(position, StringUtil.toDouble(content));
                }
            }
        });
        holder.priceView.setLocationListner(cx);
    }

    /**
     * Holds the row's views, looked up once per inflated layout, so binding only updates them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // 站点view
        TextView stationProviceView;
        View stationView;
        TextView stationNameView;
        TextView stationAddressView;
        SelectValueView requireNumView;
        SelectValueView gasResourceView;
        SelectValueView selectGasResourceView;
        SelectValueView arrviewTimeView;
        SelectValueView priceView;
        View selectGasResourceLineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stationProviceView = itemView.findViewById(R.id.quote_station_city_view);
            stationView = itemView.findViewById(R.id.quote_view_station_layout);
            stationNameView = itemView.findViewById(R.id.quote_view_station_name);
            stationAddressView = itemView.findViewById(R.id.quote_view_station_address);
            requireNumView = itemView.findViewById(R.id.quote_view_requireNum_view);
            gasResourceView = itemView.findViewById(R.id.quote_view_resource_view);
            arrviewTimeView = itemView.findViewById(R.id.quote_view_arrive_time_view);
            selectGasResourceView = itemView.findViewById(R.id.quote_view_select_resource_view);
            priceView = itemView.findViewById(R.id.quote_view_price_view);
            selectGasResourceLineView = itemView.findViewById(R.id.quote_view_select_resource_line_view);
        }
    }

    /**
     * Called after each price edit with the row index and the price text parsed as a double.
     */
    public interface OnPriceChangeListener {
        void onPriceChange(int position, double price);
    }
}
