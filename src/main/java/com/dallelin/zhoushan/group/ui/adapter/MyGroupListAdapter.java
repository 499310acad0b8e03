/*
 * Shows the user's group-buy entries as list rows, each with a status label, a title, the goods,
 * the total quantity, a price text, the join time, the activity number and a share button. Tapping
 * a row opens MyGroupDetailActivity with the item's proId and groupId. Tapping share passes the
 * item's detail URL to an OnShareListener registered by the host. Prices arrive as strings and are
 * converted to double and divided by 100 before they are formatted.
 */
package com.dallelin.zhoushan.group.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.view.TradeLabelView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.group.entity.GroupBuyGoods;
import com.dallelin.zhoushan.group.ui.MyGroupDetailActivity;

public class MyGroupListAdapter extends MyRecyclerViewBaseAdapter<GroupBuyGoods, MyGroupListAdapter.ViewHolder> {
    /**
     * Used for inflation, for resources and for startActivity, so it is expected to be a context
     * that can launch an activity.
     */
    private Context cx;
    /**
     * Optional; while it is null, taps on share do nothing.
     */
    private OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public MyGroupListAdapter(Context context) {
        this.cx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_my_group_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroupBuyGoods item = getData().get(position);
        holder.groupNameView.setText(item.getProTitle());
        // Status must be non-null, since a switch on a null String throws NullPointerException.
        // Any code other than "01", "02" or "03" falls to the default label.
        switch (item.getStatus()) {
            case "01":
                holder.labelView.setBgColor(cx.getResources().getColor(R.color.bule_text));
                holder.labelView.setText("已成团");
                break;
            case "02":
                holder.labelView.setText("未成团");
                holder.labelView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_cancel));
                break;
            case "03":
                holder.labelView.setText("已结束");
                holder.labelView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_cancel));
                break;
            default:
                holder.labelView.setText("进行中");
                holder.labelView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_noraml));
                break;
        }
        holder.sourceNameView.setText(item.getGoodsName());
        holder.countView.setText(cx.getResources().getString(R.string.t_order_adapter_number, item.getTotalSupplyNum()));
        StringBuffer sp = new StringBuffer();
        sp.append("¥");
        // Status "01" shows the exclusive price, so a stored "350000" becomes 350000 / 100.00 =
        // 3500.0 before floatTostring formats it. Other statuses go by the pricing method.
        if (StringUtil.isQualsStr(item.getStatus(), "01")) {
            sp.append(StringUtil.floatTostring(StringUtil.toDouble(item.getExclusivePrice()) / 100.00));
            sp.append("/吨");
        } else {
            // Method "01" shows one seckill price. Method "02" shows a range from guide price
            // minus max discount up to guide price, so a guide of 400000 and a discount of 50000
            // give 3500.0 to 4000.0. Any other method leaves only "¥".
            if (StringUtil.isQualsStr(item.getPricingMethod(), "01")) {
                sp.append(StringUtil.floatTostring(StringUtil.toDouble(item.getSeckillPrice()) / 100.00));
                sp.append("/吨");
            } else if (StringUtil.isQualsStr(item.getPricingMethod(), "02")) {
                sp.append(StringUtil.floatTostring((StringUtil.toDouble(item.getGoodsGuidingPrice()) - StringUtil.toDouble(item.getMaxDiscount())) / 100.00));
                sp.append("/吨 ~ ");
                sp.append("¥");
                sp.append(StringUtil.floatTostring(StringUtil.toDouble(item.getGoodsGuidingPrice()) / 100.00));
                sp.append("/吨");
            }
        }
        holder.priceView.setText(cx.getResources().getString(R.string.my_group_price, sp.toString()));
        // The join time is cut from second to minute precision for display.
        holder.timeView.setText(cx.getResources().getString(R.string.my_group_commite_time,
                DateUtil.getDateStringByFormat(item.getJoinTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
        holder.numberIdView.setText(cx.getResources().getString(R.string.my_group_number_id, item.getActivityNo()));
        // Share shows only for status "00" and only while compareDate returns a positive result
        // for the sales end time against the server time string. Every other status hides it, and
        // both branches set visibility because rows are recycled.
        if (StringUtil.isQualsStr("00", item.getStatus())) {//进行中
            boolean canShow = DateUtil.compareDate(item.getSalesEnddatetime(), item.getSystimeStr(), "yyyy-MM-dd HH:mm:ss") > 0;
            holder.shareBtn.setVisibility(canShow ? View.VISIBLE : View.GONE);
        } else {
            holder.shareBtn.setVisibility(View.GONE);
        }

        // The listener is rebound on every bind so it captures the current item. Checking
        // onShareListener at click time lets the host register it after the rows are bound.
        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onShareListener) {
                    onShareListener.onShare(item.getDetailUrl());
                }
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras come from MyGroupDetailActivity.getBundle, so the detail screen
                // receives the same keys it defines.
                Intent intent = new Intent();
                intent.setClass(cx, MyGroupDetailActivity.class);
                intent.putExtras(MyGroupDetailActivity.getBundle(item.getProId(), item.getGroupId()));
                cx.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TradeLabelView labelView;
        TextView groupNameView, sourceNameView, countView, priceView, timeView, numberIdView;
        View contentView, shareBtn, reviewBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.adapter_my_group_item_layout);
            groupNameView = itemView.findViewById(R.id.adapter_my_group_item_groupname_view);
            labelView = itemView.findViewById(R.id.adapter_my_group_item_lable_view);
            sourceNameView = itemView.findViewById(R.id.adapter_my_group_item_source_name_view);
            countView = itemView.findViewById(R.id.adapter_my_group_item_count_view);
            priceView = itemView.findViewById(R.id.adapter_my_group_item_price_view);
            timeView = itemView.findViewById(R.id.adapter_my_group_item_commite_time_view);
            numberIdView = itemView.findViewById(R.id.adapter_my_group_item_number_id_view);
            shareBtn = itemView.findViewById(R.id.adapter_my_group_item_share_btn);
            reviewBtn = itemView.findViewById(R.id.adapter_my_group_item_review_btn);
        }
    }

    /**
     * Receives the detail URL of the item whose share button was tapped.
     */
    public interface OnShareListener {
        void onShare(String url);
    }
}
