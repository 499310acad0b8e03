/*
 * Binds each group-purchase detail record to a row of adapter_my_group_detail_item, filling in the
 * goods name, the station, an optional address, the price, the quantity and a delivery time whose
 * label depends on the delivery mode. Records come from the base adapter through getData().
 * onCreateViewHolder inflates a row and ViewHolder caches its views once, so onBindViewHolder only
 * sets text and visibility on each bind.
 */
package com.dallelin.zhoushan.group.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.subview.ExpandableTextView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.group.entity.GroupDetailInfoBean;

public class MyGroupDeatilAdapter extends MyRecyclerViewBaseAdapter<GroupDetailInfoBean, MyGroupDeatilAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and as the context for ScreenUtil.dip2px when sizing the address
     * view.
     */
    private Context context;

    public MyGroupDeatilAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_group_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView passes positions below getItemCount(), so this indexes the base adapter's
        // list directly.
        GroupDetailInfoBean bean = getData().get(position);
        holder.gasSourceView.setText("商品名称：" + bean.getGoodsName());
        holder.gasstationView.setText("交收地：" + bean.getStationName());
        // Both branches set visibility because rows are recycled, and a row reused after an item
        // with an address must not keep showing it.
        if (StringUtil.isNotEmpty(bean.getStationAddr())) {
            holder.addressView.setVisibility(View.VISIBLE);
            // The width given is the 250-dip value converted by ScreenUtil.dip2px with this
            // adapter's context.
            holder.addressView.updateForRecyclerView(bean.getStationAddr(), ScreenUtil.dip2px(context, 250), 0);
        } else {
            holder.addressView.setVisibility(View.GONE);
        }
        // The price is appended as stored, with no unit conversion, so a price of "3500" shows as
        // "成交价：¥3500/吨".
        StringBuffer sp = new StringBuffer();
        sp.append("¥");
        sp.append(bean.getPrice());
        sp.append("/吨");
        holder.priceView.setText("成交价：" + sp.toString());
        // An empty quantity is shown as "--", giving "成交数量：--吨".
        holder.goodsNumView.setText("成交数量：" + (StringUtil.isNotEmpty(bean.getSupplyNum()) ? bean.getSupplyNum() : "--") + "吨");
        StringBuffer stringBuffer = new StringBuffer("");
        // Only delivery mode "01" takes the pickup-time label, and every other mode takes the
        // arrival-time label.
        if (StringUtil.isQualsStr("01", bean.getDeliveryMode())) {
            stringBuffer.append("预计提货时间：");
        } else {
            stringBuffer.append("期望到货时间：");
        }
        // The stored time has seconds and is reformatted to minute precision before it is shown.
        stringBuffer.append(DateUtil.getDateStringByFormat(bean.getDeliveryTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        holder.arriveTimeView.setText(stringBuffer.toString());
        // Only the last row hides its divider, and the else branch restores it when a recycled
        // last row moves to another position.
        if (position == (getItemCount() - 1)) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView gasSourceView;
        TextView gasstationView;
        ExpandableTextView addressView;
        TextView priceView, goodsNumView, arriveTimeView;
        View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            gasSourceView = itemView.findViewById(R.id.my_group_detail_goods_source_view);
            gasstationView = itemView.findViewById(R.id.my_group_detail_goods_station_view);
            addressView = itemView.findViewById(R.id.my_group_detail_goods_station_detail_view);
            priceView = itemView.findViewById(R.id.my_group_detail_goods_price_view);
            goodsNumView = itemView.findViewById(R.id.my_group_detail_goods_num_view);
            arriveTimeView = itemView.findViewById(R.id.my_group_detail_goods_time_view);
            lineView = itemView.findViewById(R.id.my_group_detail_info_line_view);
        }
    }
}
