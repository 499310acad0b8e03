/*
 * Fills order rows that carry matched resources, using the adapter_zhoushan_order_item layout.
 * onBindViewHolder reads the bean at the bound position and builds the text for each field. These
 * are the counterparty name, weight, "time/station", delivery mode, matched resources one per
 * line, and the price with its square price. It then sets the agree button from status, square
 * price, side and user permissions, and picks the status label. A tap on the row opens
 * ZhoushanOrderDetailActivity with the order id and side.
 */
package com.dallelin.zhoushan.agree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.view.TradeLabelView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.AgreeOrderListItemBean;
import com.dallelin.zhoushan.agree.ui.ZhoushanOrderDetailActivity;
import com.dallelin.zhoushan.agree.ui.utils.Utils;

/**
 * 订单列表（含匹配资源）对应适配器
 */
public class AgreeOrderListForMatchResourceAdapter extends MyRecyclerViewBaseAdapter<AgreeOrderListItemBean,AgreeOrderListForMatchResourceAdapter.ViewHodler> {


    /**
     * Used for inflation, color lookup and starting the detail activity.
     */
    private Context cx;
    /**
     * Selects the counterparty name and the set of rules for the agree button, and is passed on to
     * the detail screen.
     */
    private boolean isBuyer;

    public AgreeOrderListForMatchResourceAdapter(Context cx,boolean isBuyer) {
        this.cx=cx;
        this.isBuyer=isBuyer;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_zhoushan_order_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        AgreeOrderListItemBean bean = getData().get(position);
        // A buyer sees the seller's firm and a seller sees the buyer's firm.
        hodler.companyView.setText(isBuyer?bean.getSellerFirmName():bean.getBuyerFirmName());
        hodler.numView.setText(bean.getPickingNum()+"吨");
        // Reformats pickingTime from second to minute precision. An empty result is shown as "--",
        // so when both time and station are missing the view reads "--/--".
        String timeStr = DateUtil.getDateStringByFormat(bean.getPickingTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
        StringBuilder timeStrBuilder = new StringBuilder();
        timeStr = timeStrBuilder.append(StringUtil.isEmpty(timeStr)?"--":timeStr).append("/")
                .append(StringUtil.isEmpty(bean.getStationName())?"--":bean.getStationName()).toString();
        hodler.timeStaionView.setText(timeStr);

        // Only delivery mode "01" is shown as 自提; any other value shows 配送.
        hodler.deliveryView.setText(StringUtil.isQualsStr("01",bean.getDeliveryMode())?"自提":"配送");
        hodler.resouceView.setText(bean.getGoodsName());

        // compareSourcePrice entries are separated by a full-width "；" and each gets its own line
        // with no trailing newline. When the field is empty the view is cleared.
        if (StringUtil.isNotEmpty(bean.getCompareSourcePrice())){
            String[] matchResourceArray = bean.getCompareSourcePrice().split("；");
            StringBuffer matchResourceBuder=new StringBuffer("");
            int count = matchResourceArray.length;
            for (int i=0;i<count;i++){
                String mt = matchResourceArray[i];
                matchResourceBuder.append(mt);
                if (i!=count-1){
                    matchResourceBuder.append("\n");
                }
            }

            hodler.matchResrouceView.setText(matchResourceBuder.toString());
        }else {
            // Clearing is needed because a recycled row could otherwise keep the lines of a
            // previous order.
            hodler.matchResrouceView.setText("");
        }

        StringBuffer priceStrB = new StringBuffer("");
        // The main price is formatted by Utils.modifyPriceStr. The square price is shown as
        // stored, so a squarePrice of "350" adds "(350/方)", and a missing one adds "(--/方)".
        priceStrB.append("¥"+ Utils.modifyPriceStr(bean.getCifcost())+"/吨");
        priceStrB.append("(").append(StringUtil.isEmpty(bean.getSquarePrice())?"--":bean.getSquarePrice()).append("/方)");
        hodler.priceView.setText(priceStrB.toString());
        //判断同意按钮的展示
        //买方：有平价时展示按钮
        if (StringUtil.isQualsStr("01",bean.getStatus())
                && StringUtil.isNotEmpty(bean.getSquarePrice())
                && isBuyer
                && UserManger.getInstance().isCanAction("C00004")){
            hodler.agreeBtn.setVisibility(View.VISIBLE);
        }else {
            hodler.agreeBtn.setVisibility(View.GONE);
        }
        //卖方：无平价时展示按钮
        if (StringUtil.isQualsStr("01",bean.getStatus())
                && StringUtil.isEmpty(bean.getSquarePrice())
                && !isBuyer
                && (UserManger.getInstance().isCanAction("C00060")
                || UserManger.getInstance().isCanAction("C00030"))){
            hodler.agreeBtn.setVisibility(View.VISIBLE);
        }else if (!isBuyer) {
            hodler.agreeBtn.setVisibility(View.GONE);
        }


        //状态标签：待确认，已取消，执行中，待付款，待结算，已完成
        hodler.lableView.setVisibility(View.VISIBLE);
        // The status codes map to the same labels and colors as in the other order adapter; any
        // other code hides the label.
        if (StringUtil.isQualsStr("01", bean.getStatus())) {//待确认
            hodler.lableView.setText("待确认");
            hodler.lableView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
        } else if (StringUtil.isQualsStr("04", bean.getStatus())) {//已取消
            hodler.lableView.setText("已取消");
            hodler.lableView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_cancel));
        } else if (StringUtil.isQualsStr("02", bean.getStatus())) {//执行中
            hodler.lableView.setText("执行中");
            hodler.lableView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_noraml));
        } else if (StringUtil.isQualsStr("05", bean.getStatus())) {//待付款
            hodler.lableView.setText("待付款");
            hodler.lableView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
        } else if (StringUtil.isQualsStr("06", bean.getStatus())) {//待结算
            hodler.lableView.setText("待结算");
            hodler.lableView.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
        } else if (StringUtil.isQualsStr("03", bean.getStatus())) {//已完成
            hodler.lableView.setText("已完成");
            hodler.lableView.setBgColor(cx.getResources().getColor(R.color.t_color_main_index_on));
        } else {
            hodler.lableView.setVisibility(View.GONE);
        }

        //整体内容条目点击跳转详情页面
        hodler.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen for the bean bound to this row, with the same isBuyer
                // flag as the adapter.
                Intent intent = new Intent();
                intent.setClass(cx, ZhoushanOrderDetailActivity.class);
                intent.putExtras(ZhoushanOrderDetailActivity.getBundler(bean.getOrderId(),isBuyer));
                cx.startActivity(intent);
            }
        });
    }

    /**
     * Holds the child views found once per inflated row; the field names must match the ids in
     * adapter_zhoushan_order_item.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        TextView companyView;
        TradeLabelView lableView;
        TextView numView;
        TextView  timeStaionView;
        TextView  deliveryView;
        TextView resouceView;
        TextView matchResrouceView;

        TextView priceView;
        TextView agreeBtn;

        View contentView;
        public ViewHodler(View itemView) {
            super(itemView);
            companyView =itemView.findViewById(R.id.adapter_order_item_company_address_view);
            lableView =itemView.findViewById(R.id.adapter_order_item_lable_view);
            numView = itemView.findViewById(R.id.zhoushan_order_item_num_view);
            timeStaionView = itemView.findViewById(R.id.zhoushan_order_item_time_and_station_view);
            deliveryView=itemView.findViewById(R.id.zhoushan_order_item_delivery_view);
            resouceView=itemView.findViewById(R.id.zhoushan_order_item_resource_view);
            matchResrouceView=itemView.findViewById(R.id.zhoushan_order_item_match_resource_view);

            priceView=itemView.findViewById(R.id.zhoushan_order_item_price);
            agreeBtn=itemView.findViewById(R.id.zhoushan_order_item_agree_btn);
            contentView = itemView.findViewById(R.id.adapter_order_item_content_view);
        }
    }
}
