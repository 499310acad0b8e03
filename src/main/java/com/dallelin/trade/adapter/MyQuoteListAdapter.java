/*
 * Binds each quote in the base adapter's data list to one row, turning server timestamps in
 * yyyy-MM-dd HH:mm:ss into shorter patterns and filling string templates from the held Context.
 * Rows split on the request type. Type "05" shows an optional arrival start date and a delivery
 * area; any other type shows an arrival date range and a station name. Tapping a row opens one of
 * two quote detail screens, again chosen by request type, and passes the quotation id and
 * requirement id in the screen's own bundle.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.quote.MyQuoteItemEntity;
import com.dallelin.trade.requirement.ui.QuoteDetailActivity;
import com.dallelin.trade.view.TradeLabelView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

public class MyQuoteListAdapter extends MyRecyclerViewBaseAdapter<MyQuoteItemEntity, MyQuoteListAdapter.ViewHolder> {

    /**
     * Used for inflating rows, resolving strings and colours, and starting the detail activity
     * from a click.
     */
    private Context cx;

    public MyQuoteListAdapter(Context cx){
        this.cx = cx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_quoted_price_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the list held by the base adapter, so it must lie within
        // getData().size().
        MyQuoteItemEntity entity = getData().get(position);
        holder.companyNam.setText(entity.getBuyerFirmName());
        // Request type "05" shows a single arrival date and a delivery area instead of a date
        // range and an unload station.
        if(StringUtil.isQualsStr("05", entity.getReqType())){
            // With no start date the view is hidden rather than left alone, so a recycled holder
            // cannot show the previous row's date.
            if(StringUtil.isNotEmpty(entity.getArrivalStartDate())) {
                holder.sendTimeView.setVisibility(View.VISIBLE);
                holder.sendTimeView.setText(cx.getResources().getString(R.string.t_my_quoted_price_list_time, DateUtil.getDateStringByFormat(entity.getArrivalStartDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd")));
            }else{
                holder.sendTimeView.setVisibility(View.GONE);
            }
            // Delivery mode "01" always yields the fixed 自提 label. Any other mode uses the area
            // town name, or an empty string when that is empty, so mode "02" with no town fills
            // the template with "".
            String unloadStation = "自提";
            if(!StringUtil.isQualsStr("01", entity.getDeliveryMode())){
                if(StringUtil.isNotEmpty(entity.getAreaTownName())) {
                    unloadStation = entity.getAreaTownName();
                }else{
                    unloadStation = "";
                }
            }else{
                unloadStation = "自提";
            }
            holder.unloadStationView.setText(cx.getResources().getString(R.string.t_my_quoted_price_list_delivery_city, unloadStation));
        }else{
            // Both ends are cut to MM-dd and joined with 至, so two inputs in yyyy-MM-dd HH:mm:ss
            // give MM-dd至MM-dd.
            holder.sendTimeView.setVisibility(View.VISIBLE);
            holder.sendTimeView.setText(cx.getResources().getString(R.string.t_my_quoted_price_list_time, DateUtil.getDateStringByFormat(entity.getArrivalStartDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd") +"至"+ DateUtil.getDateStringByFormat(entity.getArrivalEndDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd")));
            // An empty station name falls back to the same 自提 label used for mode "01" above.
            String unloadStaion = "自提";
            if(StringUtil.isNotEmpty(entity.getStationName())) {
                unloadStaion = entity.getStationName();
            }else{
                unloadStaion = "自提";
            }
            holder.unloadStationView.setText(cx.getResources().getString(R.string.t_my_quoted_price_list_unload_station, unloadStaion));
        }
        // The unloading icon shows only when ifUnloading equals "01" and is hidden for every other
        // value.
        holder.inUnloadView.setVisibility(StringUtil.isQualsStr("01", entity.getIfUnloading()) ? View.VISIBLE : View.GONE);
        if(StringUtil.isNotEmpty(entity.getDeliveryTime())) {
            holder.deliveryTimeView.setVisibility(View.VISIBLE);
            holder.deliveryTimeView.setText(cx.getResources().getString(R.string.t_my_quoted_price_delivery_time, DateUtil.getDateStringByFormat(entity.getDeliveryTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd")));
        }else{
            holder.deliveryTimeView.setVisibility(View.GONE);
        }
        // Creation time keeps the date and drops only the seconds.
        holder.timeView.setText(DateUtil.getDateStringByFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        // The row shows the vehicle count together with the supply count, but visibility depends
        // on the vehicle count alone.
        if(StringUtil.isNotEmpty(entity.getRequirementVehicleNum())) {
            holder.infoView.setVisibility(View.VISIBLE);
            holder.infoView.setText(cx.getResources().getString(R.string.t_my_quoted_price_delivery_info, entity.getRequirementVehicleNum(), entity.getSupplyNum()));
        } else {
            holder.infoView.setVisibility(View.GONE);
        }
        // Codes "03" and "04" share the cancel colour and differ only in text. Any other code sets
        // neither colour nor text.
        if (entity.getStatus().equals("01")) {
            //待成交
            holder.labelView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
            holder.labelView.setText("待成交");
        } else if (entity.getStatus().equals("02")) {
            //已成交
            holder.labelView.setBgColor(cx.getResources().getColor(R.color.t_color_main_index_on));
            holder.labelView.setText("已成交");
        } else if (entity.getStatus().equals("03")) {
            //未成交
            holder.labelView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_cancel));
            holder.labelView.setText("未成交");
        } else if (entity.getStatus().equals("04")) {
            //已取消
            holder.labelView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_cancel));
            holder.labelView.setText("已取消");
        }
        // A new listener is made on every bind and captures this bind's entity, so a click always
        // acts on the entity most recently bound to the holder.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two detail activities share a class name but live in different packages;
                // both take the same quotation and requirement ids.
                if(StringUtil.isQualsStr("05", entity.getReqType())){
                    Intent intent = new Intent();
                    intent.setClass(cx, QuoteDetailActivity.class);//报价详情活动
                    intent.putExtras(QuoteDetailActivity.getMyBundle(entity.getQuotationId(), entity.getRequirementId()));
                    cx.startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(cx, com.dallelin.trade.activity.quote.QuoteDetailActivity.class);//报价详情活动
                    intent.putExtras(com.dallelin.trade.activity.quote.QuoteDetailActivity.getMyBundle(entity.getQuotationId(), entity.getRequirementId()));
                    cx.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up the row's child views once per inflation so that binding does not search the tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView companyNam;
        TradeLabelView labelView;
        TextView timeView;
        TextView infoView;
        LinearLayout layout;
        TextView sendTimeView;//配送时间
        TextView unloadStationView;//卸车点
        View inUnloadView;//是否卸车
        TextView deliveryTimeView;//交付时间

        public ViewHolder(View view) {
            super(view);
            companyNam = view.findViewById(R.id.t_adapter_quoted_price_item_company);
            labelView = view.findViewById(R.id.trade_lable_view);
            unloadStationView = view.findViewById(R.id.t_adapter_quoted_price_item_unload_staion_view);
            sendTimeView = view.findViewById(R.id.t_adapter_quoted_price_item_send_time_view);
            timeView = view.findViewById(R.id.t_adapter_quoted_price_item_time_view);
            layout = view.findViewById(R.id.t_adapter_quote_price_layout);
            deliveryTimeView = view.findViewById(R.id.t_adapter_quoted_price_item_delivery_time_view);
            infoView = view.findViewById(R.id.t_adapter_quoted_price_item_progress_info_view);
            inUnloadView = view.findViewById(R.id.qiugou_list_item_isUnload_icon);
        }
    }

}
