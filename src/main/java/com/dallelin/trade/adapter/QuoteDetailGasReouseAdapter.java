/*
 * Shows the station and gas-source details of a quote in either a view layout or an edit layout,
 * one row per QuoteInfoDetailBean. Two flags drive each bind. isSelfStation replaces the region
 * text with a fixed label and hides the station block. isEdit right-aligns values, turns the price
 * row into an input and may offer a gas-source picker; view mode shows the price as read-only text
 * instead. setIsEdit lets the screen switch modes later and rebinds all rows, while isSelfStation
 * is set only at construction.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.publish.QuoteBean;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

/**
 * 报价详情的气源地adapter 主要初始化填值UI
 */

public class QuoteDetailGasReouseAdapter extends MyRecyclerViewBaseAdapter<QuoteBean.QuoteInfoDetailBean, QuoteDetailGasReouseAdapter.ViewHolder> {

    private boolean isEdit = false;      //true编辑状态，false查看状态
    private boolean isSelfStation = false; //true自提气站，false:非自提气站

    public QuoteDetailGasReouseAdapter(Context context, boolean isSelfStation, boolean isEdit) {
        this.cx = context;
        this.isEdit = isEdit;
        this.isSelfStation = isSelfStation;
    }

    private Context cx;

    /**
     * notifyDataSetChanged rebinds every visible row with the new alignment and price row. Without
     * it, rows already on screen would keep the old mode until they are scrolled away and rebound.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_quote_gasstaion_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuoteBean.QuoteInfoDetailBean item = getData().get(position);
        // Values are right-aligned in edit mode and left-aligned in view mode. The same gravity
        // goes to the region, the station name, the address and every SelectValueView row.
        int gravity = isEdit ? Gravity.CENTER_VERTICAL | Gravity.RIGHT : Gravity.CENTER_VERTICAL | Gravity.LEFT;
        if (isSelfStation) {
            holder.stationProviceView.setText("自提卸气点");
        } else {
            // Province and town names are joined with no separator, and "(1)" is appended only
            // when at least one of them is present. For example, province "X" and town "Y" give
            // "XY(1)", while two empty names give an empty string.
            StringBuffer cityStr = new StringBuffer();
            if (StringUtil.isNotEmpty(item.getAreaProvinceName())) {
                cityStr.append(item.getAreaProvinceName());
            }
            if (StringUtil.isNotEmpty(item.getAreaTownName())) {
                cityStr.append(item.getAreaTownName());
            }
            if (StringUtil.isNotEmpty(cityStr.toString())) {
                cityStr.append("(1)");
            }
            holder.stationProviceView.setText(cityStr.toString());
        }
        holder.stationView.setVisibility(isSelfStation ? View.GONE : View.VISIBLE);
        holder.stationProviceView.setGravity(gravity);
        holder.stationNameView.setText(item.getStationName());
        holder.stationNameView.setGravity(gravity);
        // The address comes from the first stationInfo entry only. A null or empty list, or a null
        // address in that entry, hides the line.
        if (item.getStationInfo() != null && item.getStationInfo().size() > 0 && item.getStationInfo().get(0).getStationAddr() != null) {
            holder.stationAddressView.setVisibility(View.VISIBLE);
            holder.stationAddressView.setText(item.getStationInfo().get(0).getStationAddr());
            holder.stationAddressView.setGravity(gravity);
        } else {
            holder.stationAddressView.setVisibility(View.GONE);
        }
        // Supply amount and price both read the first sourceInfo entry and fall back to "--" when
        // the list is null or empty, so a row with no sources shows "--吨".
        holder.requireNumView.initValue("供应量  ", (item.getSourceInfo() != null && item.getSourceInfo().size() > 0 ? item.getSourceInfo().get(0).getSupplyNum() : "--") + "吨", gravity);
        // The arrival time is parsed with a seconds pattern and shown in a pattern without
        // seconds.
        holder.arrviewTimeView.initValue("交付时间", DateUtil.getDateStringByFormat(item.getArrivalTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"), gravity);
        holder.gasResourceView.initValue("气源地  ", item.getSourceName(), gravity);
        // The picker row and its divider are hidden first on every bind. Otherwise a recycled
        // holder that showed them for a "不限" row would carry them to another row.
        holder.selectGasResourceLineView.setVisibility(View.GONE);
        holder.selectGasResourceView.setVisibility(View.GONE);
        if (isEdit) {
            // The picker is offered only when the source name is "不限". A null source name does
            // not offer it.
            if ("不限".equals(item.getSourceName())) {//不限时进行气源地选择，否则气源地非编辑
                holder.selectGasResourceLineView.setVisibility(View.VISIBLE);
                holder.selectGasResourceView.setVisibility(View.VISIBLE);
                holder.selectGasResourceView.initValue("商品气源", null, null, null);
                holder.selectGasResourceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // In edit mode the price row becomes an input with a visible "元/吨" unit label. In view
            // mode the unit label is hidden because the unit is already part of the price text.
            holder.priceView.initEditValue(false, "成交价  ");
            holder.priceView.getUnitView().setVisibility(View.VISIBLE);
            holder.priceView.getUnitView().setText("元/吨");
        } else {
            // The read-only price reads "¥" + cifcostText + "/吨", drawn in #ff6666.
            holder.priceView.initValue("成交价  ", "¥" + (item.getSourceInfo() != null && item.getSourceInfo().size() > 0 ? item.getSourceInfo().get(0).getCifcostText() : "--") + "/吨", gravity);
            holder.priceView.getUnitView().setVisibility(View.GONE);
            holder.priceView.getValueView().setTextColor(Color.parseColor("#ff6666"));
        }
    }


    /**
     * Caches the row's views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView stationProviceView;        //省份
        View stationView;                       //卸站整体
        TextView stationNameView;           //卸站名称
        TextView stationAddressView;        //卸站地址
        SelectValueView requireNumView;     //需求量
        SelectValueView gasResourceView;    //气源地
        SelectValueView arrviewTimeView;    //到货时间
        SelectValueView selectGasResourceView; //选择气源地
        SelectValueView priceView;           //报价
        View selectGasResourceLineView;         //分割线

        public ViewHolder(View itemView) {
            super(itemView);
            stationProviceView = (TextView) itemView.findViewById(R.id.quote_station_city_view);
            stationView = itemView.findViewById(R.id.quote_view_station_layout);
            stationNameView = (TextView) itemView.findViewById(R.id.quote_view_station_name);
            stationAddressView = (TextView) itemView.findViewById(R.id.quote_view_station_address);
            requireNumView = (SelectValueView) itemView.findViewById(R.id.quote_view_requireNum_view);
            gasResourceView = (SelectValueView) itemView.findViewById(R.id.quote_view_resource_view);
            arrviewTimeView = (SelectValueView) itemView.findViewById(R.id.quote_view_arrive_time_view);
            selectGasResourceView = (SelectValueView) itemView.findViewById(R.id.quote_view_select_resource_view);
            priceView = (SelectValueView) itemView.findViewById(R.id.quote_view_price_view);
            selectGasResourceLineView = itemView.findViewById(R.id.quote_view_select_resource_line_view);
        }
    }
}
