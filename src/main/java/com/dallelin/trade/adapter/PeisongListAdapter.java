/*
 * Shows the distribution plans of an agreement as list rows, each with its picking time, tonnage,
 * gas source, unloading point, price and a status or order number. Each row's status code becomes
 * a label, and what the row shows depends on that label and on whether the viewer is the buyer.
 * Tapping a row opens the plan's detail screen. For a seller, a plan awaiting confirmation also
 * shows a create button, which opens the query screen with the agreement totals held by setEntity,
 * so setEntity must be called before that button is tapped.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.agree.PeisongActivity;
import com.dallelin.trade.activity.agree.PeisongQueryActivity;
import com.dallelin.trade.net.bean.agree.DistributionPlanBean;
import com.dallelin.trade.net.bean.agree.DistributionPlanResponse;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.util.List;

/**
 * The item type is DistributionPlanBean and each row is bound through HolderView.
 */
public class PeisongListAdapter extends MyRecyclerViewBaseAdapter<DistributionPlanBean, PeisongListAdapter.HolderView> {

    private Context cx;
    private boolean isbuyer; //角色是否是买家

    /**
     * Holds the agreement and its counts of passed, waiting-submit and waiting-confirm plans,
     * which only the create button's click handler reads.
     */
    private DistributionPlanResponse agreeInfo;

    public void setEntity(DistributionPlanResponse agreeInfo) {
        this.agreeInfo = agreeInfo;
    }

    /**
     * The role is fixed for the adapter's life, so every row is laid out for the same side of the
     * deal.
     */
    public PeisongListAdapter(Context cx, List<DistributionPlanBean> data, boolean isbuyer) {
        this.cx = cx;
        setData(data);
        this.isbuyer = isbuyer;
        LogUtil.d("看看这里的买家判定", "" + isbuyer);
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderView(LayoutInflater.from(cx).inflate(R.layout.t_peisong_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        final DistributionPlanBean entity = getData().get(position);
        // Turns the full "yyyy-MM-dd HH:mm:ss" picking time into the shorter "MM-dd HH:mm" form,
        // and shows nothing when the time is empty.
        holder.timetv.setText(StringUtil.isNotEmpty(entity.getPickingTime()) ? DateUtil.getDateStringByFormat(entity.getPickingTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm") : "");
        holder.counttv.setText(entity.getPickingNum() + "吨");
        holder.qiyuantv.setText("气源地：" + (StringUtil.isNotEmpty(entity.getSourceName()) ? entity.getSourceName() : ""));
        // A plan with no station name is shown as self pickup ("自提") instead of a blank.
        holder.xieqitv.setText("卸气点：" + (StringUtil.isNotEmpty(entity.getStationName()) ? entity.getStationName() : "自提"));

        // The later branches compare this label, not the raw code, so a code such as "11" is
        // tested as "待确认".
        String status = getStatusText(entity.getStatus());

        // The stored cost is divided by 100 before it is shown with the per-ton unit.
        holder.priceView.setText("¥" + (entity.getCifcost() / 100) + "/吨");

        // Holders are recycled, so the create button is hidden first and only the seller's pending
        // branch shows it again.
        holder.kaishi.setVisibility(View.GONE);
        // A buyer sees the order number once a plan is confirmed, and otherwise sees the status
        // label, with no create button.
        if (isbuyer) {
            if (StringUtil.isQualsStr(status, "已确认")) {
                holder.ordertv.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                holder.ordertv.setText("订单号：" + entity.getOrderNum());
            } else {
                holder.ordertv.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(status);
            }
        } else {//卖家
            // A seller gets three cases: an order number for confirmed plans, the label plus the
            // create button for pending ones, and a grey label for anything else, such as drafts
            // or an empty status.
            if (StringUtil.isQualsStr(status, "已确认")) {
                holder.ordertv.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                holder.ordertv.setText("订单号：" + entity.getOrderNum());
            } else if (StringUtil.isQualsStr(status, "待确认")) {
                holder.ordertv.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(status);
                holder.kaishi.setVisibility(View.VISIBLE);
            } else {
                holder.ordertv.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(status);
                holder.status.setTextColor(Color.parseColor("#5c5c5c"));
            }
        }

        // Sends the plan, the agreement, its three plan counts and the role to the query screen,
        // and reads agreeInfo only at tap time.
        holder.kaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cx, PeisongQueryActivity.class);
                intent.putExtra("peisong", entity);
                intent.putExtra("agreeInfo", agreeInfo.getAgree());
                intent.putExtra("savedNum", agreeInfo.getPassed());
                intent.putExtra("waitSubmit", agreeInfo.getWaitSubmit());
                intent.putExtra("WaitConfirm", agreeInfo.getWaitConfirm());
                intent.putExtra("isbuyer", isbuyer);
                cx.startActivity(intent);
            }
        });

        // The whole row opens the plan detail screen and passes the plan and the role.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cx, PeisongActivity.class);
                intent.putExtra("peisong", entity);
                intent.putExtra("isBuyer", isbuyer);
                cx.startActivity(intent);
            }
        });
    }

    /**
     * Maps the status code to a label: "00" and "01" give "暂存", "11" gives "待确认", any other
     * non-empty code gives "已确认", and null or empty gives an empty string, which matches none of
     * the label checks above.
     */
    private String getStatusText(String status) {
        if (StringUtil.isNotEmpty(status)) {
            if (StringUtil.isQualsStr(status, "01") || StringUtil.isQualsStr(status, "00")) {
                return "暂存";
            } else if (StringUtil.isQualsStr(status, "11")) {
                return "待确认";
            } else {
                return "已确认";
            }
        } else {
            return "";
        }
    }

    /**
     * Caches the row's views once per inflated layout so binding does not look them up again.
     */
    public class HolderView extends RecyclerView.ViewHolder {
        TextView timetv, counttv, qiyuantv, xieqitv, ordertv, priceView;
        BorderTextView status, kaishi;

        LinearLayout layout;

        public HolderView(View itemView) {
            super(itemView);
            timetv = itemView.findViewById(R.id.peisong_list_item_time);
            counttv = itemView.findViewById(R.id.peisong_list_item_count);
            qiyuantv = itemView.findViewById(R.id.peisong_list_item_qiyuan);
            xieqitv = itemView.findViewById(R.id.peisong_list_item_xieqi);
            ordertv = itemView.findViewById(R.id.peisong_list_item_order);
            status = itemView.findViewById(R.id.peisong_list_item_status);
            layout = itemView.findViewById(R.id.peisong_list_item_layout);
            // The create button is found by an id from the order item layout, and that id must
            // also exist in t_peisong_list_item.
            kaishi = itemView.findViewById(R.id.t_adapter_order_item_create);
            priceView = itemView.findViewById(R.id.peisong_list_item_price);
        }
    }
}
