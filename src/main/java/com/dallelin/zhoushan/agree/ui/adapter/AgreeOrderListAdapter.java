/*
 * Fills each row of the adapter_sub_order_list layout from one order bean. The agreement type and
 * the viewer's side, both fixed at construction, decide which firm name, price, title and confirm
 * button the row shows. onCreateViewHolder inflates the row and ViewHolder caches its child views
 * once; onBindViewHolder then reads the bean at that position from getData() and writes every
 * field. The confirm button and a tap anywhere on the row both open ZhoushanOrderDetailActivity
 * with the order id and the isBuyer flag. Rows are recycled, so each bind sets the label, the
 * delivery tag and both action buttons to a visibility again.
 */
package com.dallelin.zhoushan.agree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.view.TradeLabelView;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.zhoushan.agree.entity.AgreeOrderListItemBean;
import com.dallelin.zhoushan.agree.ui.ZhoushanOrderDetailActivity;

public class AgreeOrderListAdapter extends MyRecyclerViewBaseAdapter<AgreeOrderListItemBean, AgreeOrderListAdapter.ViewHolder> {

    /**
     * Used to inflate rows, read string and color resources, and start the detail activity, so it
     * must stay valid while the list is shown.
     */
    private Context cx;
    /**
     * Decides whose firm name is shown and is passed unchanged to the detail screen.
     */
    private boolean isBuyer;
    /**
     * Compared with "02", "03" and "14" to pick the price source, the title field and whether the
     * confirm button may appear.
     */
    private String agreeType;

    public AgreeOrderListAdapter(Context cx, boolean isBuyer, String agreeType) {
        this.cx = cx;
        this.isBuyer = isBuyer;
        this.agreeType = agreeType;
    }

    @Override
    public AgreeOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_sub_order_list, parent, false);
        return new AgreeOrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgreeOrderListAdapter.ViewHolder holder, int position) {
        // The position comes from the RecyclerView and must index the list returned by getData().
        AgreeOrderListItemBean bean = getData().get(position);
        //买方看卖方
        holder.addressTv.setText(isBuyer ? bean.getSellerFirmName() : bean.getBuyerFirmName());
        // For agreement type "02" the price comes from preSaleCifCost. It shows 待定 only when that
        // cost reads as 0 and purchaseType is also "02". Otherwise the stored value is divided by
        // 100, so "12300" becomes 123.0 and shows as "¥123.0/吨".
        if (StringUtil.isQualsStr("02", agreeType)) {
            if (StringUtil.toInt(bean.getPreSaleCifCost()) == 0 && StringUtil.isQualsStr("02", bean.getPurchaseType())) {
                holder.priceTv.setText("待定");
            } else {
                holder.priceTv.setText("¥" + (StringUtil.toDouble(bean.getPreSaleCifCost()) / 100) + "/吨");
            }
        } else {
            // Other agreement types use cifcost with the same scaling by 100.
            holder.priceTv.setText("¥" + (StringUtil.toDouble(bean.getCifcost()) / 100) + "/吨");
        }
        // The resource string takes two arguments: a title derived from the delivery mode and the
        // picking time.
        holder.timeTv.setText(cx.getResources().getString(R.string.t_order_adapter_time,
                ToolUtils.getTimeTitleStr(bean.getDeliveryMode()), bean.getPickingTime()));
        // The empty-string prefix turns pickingNum into text, whatever its type, before it fills
        // the format argument.
        holder.orderNumberTv.setText(cx.getResources().getString(R.string.t_order_adapter_number, "" + bean.getPickingNum()));
        // An empty station name is passed as "" so the format placeholder is filled with nothing.
        holder.gasDischargeTv.setText(cx.getResources().getString(R.string.t_order_adapter_gas_discharge, StringUtil.isNotEmpty(bean.getStationName()) ? bean.getStationName() : ""));
        holder.isPeisongTv.setVisibility(View.VISIBLE);
        //是配送还是自提
        if (StringUtil.isQualsStr("02", bean.getDeliveryMode())) {
            holder.isPeisongTv.setText("配送");
        } else {
            holder.isPeisongTv.setText("自提");
        }
        // Type "14" rows show proTitle; all others show goodsName.
        if (StringUtil.isQualsStr("14", agreeType)) {
            holder.souceNameTv.setText(bean.getProTitle());
        } else {
            holder.souceNameTv.setText(bean.getGoodsName());
        }
        holder.noTV.setText("NO." + bean.getOrderNum());

        //状态标签：待确认，已取消，执行中，待付款，待结算，已完成
        holder.labelTv.setVisibility(View.VISIBLE);
        // Unknown status codes fall to the final branch and hide the label.
        if (StringUtil.isQualsStr("01", bean.getStatus())) {//待确认
            holder.labelTv.setText("待确认");
            holder.labelTv.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
        } else if (StringUtil.isQualsStr("04", bean.getStatus())) {//已取消
            holder.labelTv.setText("已取消");
            holder.labelTv.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_cancel));
        } else if (StringUtil.isQualsStr("02", bean.getStatus())) {//执行中
            holder.labelTv.setText("执行中");
            holder.labelTv.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_noraml));
        } else if (StringUtil.isQualsStr("05", bean.getStatus())) {//待付款
            holder.labelTv.setText("待付款");
            holder.labelTv.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
        } else if (StringUtil.isQualsStr("06", bean.getStatus())) {//待结算
            holder.labelTv.setText("待结算");
            holder.labelTv.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
        } else if (StringUtil.isQualsStr("03", bean.getStatus())) {//已完成
            holder.labelTv.setText("已完成");
            holder.labelTv.setBgColor(cx.getResources().getColor(R.color.t_color_main_index_on));
        } else {
            holder.labelTv.setVisibility(View.GONE);
        }

        //是否显示确认按钮：只有待确认且排除自己的单子才可操作
        holder.isToDoingTv.setVisibility(View.GONE);
        holder.secondDoingTV.setVisibility(View.GONE);
        // The confirm button needs four conditions at once. The type must be "02", "03" or "14"
        // and the status "01". Neither creator nor creatorParentId may equal the current customer
        // id returned by either getCustomerId(false) or getCustomerId(true). The user must also
        // hold at least one of the three action codes.
        if ((StringUtil.isQualsStr("02", agreeType) || StringUtil.isQualsStr("03", agreeType) || StringUtil.isQualsStr("14", agreeType)) && StringUtil.isQualsStr("01", bean.getStatus())
                && !(StringUtil.isQualsStr(bean.getCreator(), UserManger.getInstance().getCustomerId(false))
                || StringUtil.isQualsStr(bean.getCreator(), UserManger.getInstance().getCustomerId(true))
                || StringUtil.isQualsStr(bean.getCreatorParentId(), UserManger.getInstance().getCustomerId(true))
                || StringUtil.isQualsStr(bean.getCreatorParentId(), UserManger.getInstance().getCustomerId(false)))
                && (UserManger.getInstance().isCanAction("C00004") || UserManger.getInstance().isCanAction("C00060") || UserManger.getInstance().isCanAction("C00030"))) {//买方，卖方
            holder.isToDoingTv.setVisibility(View.VISIBLE);
            holder.isToDoingTv.setText("确  认");
            // Confirming does not act in place; it opens the same detail screen as the row tap.
            holder.isToDoingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(cx, ZhoushanOrderDetailActivity.class);
                    intent.putExtras(ZhoushanOrderDetailActivity.getBundler(bean.getOrderId(), isBuyer));
                    cx.startActivity(intent);
                }
            });
            // Orders with source "09" and bean agreement type "02" are narrowed further. A buyer
            // keeps the button only when the buyer's parent id differs from intermediary. A seller
            // also needs squarePrice to read as 0 or less, so a square price of "350" hides it.
            if (StringUtil.isQualsStr(bean.getOrderSource(), "09") && StringUtil.isQualsStr("02", bean.getAgreeType())) {
                if (isBuyer) {//我是买方 intermediary（中介id）与买方父id比较
                    if (!StringUtil.isQualsStr(bean.getbCustomerParentId(), bean.getIntermediary())) {//不同，可显示
                        holder.isToDoingTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.isToDoingTv.setVisibility(View.GONE);
                    }
                } else {//我是卖方
                    if (!StringUtil.isQualsStr(bean.getsCustomerParentId(), bean.getIntermediary())
                            && StringUtil.toInt(bean.getSquarePrice()) <= 0) {//不同且无平价
                        holder.isToDoingTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.isToDoingTv.setVisibility(View.GONE);
                    }
                }
            }
        }

        //整体点击
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener captures this row's bean, so a tap always opens the order that was
                // bound last to this row.
                Intent intent = new Intent();
                intent.setClass(cx, ZhoushanOrderDetailActivity.class);
                intent.putExtras(ZhoushanOrderDetailActivity.getBundler(bean.getOrderId(), isBuyer));
                cx.startActivity(intent);
            }
        });
    }


    /**
     * Looks up each child view by id once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView addressTv;
        TradeLabelView labelTv;
        TextView souceNameTv;
        TextView priceTv;
        TextView timeTv;
        TextView orderNumberTv;
        TextView gasDischargeTv;
        BorderTextView isPeisongTv;
        BorderTextView isToDoingTv;

        TextView noTV;

        LinearLayout contentLayout;

        BorderTextView secondDoingTV;

        public ViewHolder(View view) {
            super(view);
            addressTv = view.findViewById(R.id.t_adapter_order_item_company_address_view);
            labelTv = view.findViewById(R.id.trade_lable_view);
            souceNameTv = view.findViewById(R.id.t_adapter_order_item_source_name_view);
            priceTv = view.findViewById(R.id.t_adapter_order_item_source_price_view);
            timeTv = view.findViewById(R.id.t_adapter_order_item_time_view);
            orderNumberTv = view.findViewById(R.id.t_adapter_order_item_number_view);
            gasDischargeTv = view.findViewById(R.id.t_adapter_order_item_gas_discharge_view);
            isPeisongTv = view.findViewById(R.id.t_adapter_order_item_is_peisong_view);
            isToDoingTv = view.findViewById(R.id.t_adapter_order_item_is_doing_view);
            noTV = view.findViewById(R.id.t_adapter_order_item_number_id_view);
            contentLayout = view.findViewById(R.id.t_adapter_order_content_layout);
            secondDoingTV = view.findViewById(R.id.t_adapter_order_item_is_doing_2_view);
        }
    }
}
