/*
 * Shows one row per agreement detail item, with the goods name, supply station name and address,
 * supply unit price, deposit per ton and traded quantity. The row's own bean gives the name, price
 * and quantity. The station name, station address and deposit come from a single ZsPreSaleBean
 * that all rows share. That shared bean must be set through the two-argument setData before any
 * row is bound, because onBindViewHolder calls it without a null check.
 */
package com.dallelin.zhoushan.agree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.entity.xieyi.ZsPreSaleBean;
import com.dallelin.trade.net.bean.agree.AgreeDetailInfoBean;
import com.dallelin.trade.subview.ExpandableTextView;
import com.dallelin.utils.StringUtil;

import java.util.List;

public class ZhoushanAgreeDetailGoodsAdapter extends MyRecyclerViewBaseAdapter<AgreeDetailInfoBean, ZhoushanAgreeDetailGoodsAdapter.ViewHolder> {
    /**
     * Context passed in by the owner, used both to inflate rows and to load the formatted string
     * resources.
     */
    private Context cx;
    /**
     * Pre-sale conditions shared by every row; it is replaced only by the two-argument setData.
     */
    private ZsPreSaleBean zsPreSaleBean;
    public ZhoushanAgreeDetailGoodsAdapter(Context con){
        this.cx = con;
    }

    /**
     * Stores the shared pre-sale bean first, then hands the list to the base adapter's
     * one-argument setData. Calling that overload directly keeps whatever bean was stored before,
     * or null if none was.
     */
    public void setData(List<AgreeDetailInfoBean> data,ZsPreSaleBean zsPreSaleBean) {
        this.zsPreSaleBean = zsPreSaleBean;
        setData(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so its layout params apply, but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_zhoushan_agree_detail_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Prices are divided by 100 before formatting and wrapped as "¥…/吨". For example, a cifcost of
     * 450000 becomes 4500 and shows as "¥4500/吨". The deposit is first passed through
     * StringUtil.formatDouble and then divided the same way. The station address goes to the
     * ExpandableTextView through its RecyclerView-specific update, so expansion state can follow
     * view recycling.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the list held by the base adapter, as set through setData.
        AgreeDetailInfoBean bean = getData().get(position);
        // 货物名称
        holder.goodsNameView.setText(bean.getGoodsName());
        // 周山补给站 根据预售条件读取areaName值
        holder.goodsStationView.setText(cx.getResources().getString(R.string.t_zhoushan_agree_detail_staion,zsPreSaleBean.getAreaName()));
        // 补给站详细地址  根据预售条件读取areaAddr值
        holder.stationDetailView.updateForRecyclerView(zsPreSaleBean.getAreaAddr(),1,0);
        // 供货单价  根据协议详情cifcost值
        holder.priceView.setText(cx.getResources().getString(R.string.t_zhoushan_agree_detail_price,"¥"+ StringUtil.floatTostring(bean.getCifcost()/100)+"/吨"));
        // 定金  根据预售条件 deposit 字段
        holder.prePriceView.setText(cx.getResources().getString(R.string.t_zhoushan_agree_detail_pre_price,"¥"+StringUtil.floatTostring(StringUtil.formatDouble(zsPreSaleBean.getDeposit())/100)+"/吨"));
        // 交易数量
        holder.detailNumView.setText(cx.getResources().getString(R.string.t_zhoushan_agree_detail_num,""+bean.getSupplyNum()));

    }

    /**
     * Looks up every row view once per holder, so binding does not search the view tree again when
     * a holder is recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView goodsNameView;
        TextView goodsStationView;
        ExpandableTextView stationDetailView;
        TextView priceView;
        TextView prePriceView;
        TextView detailNumView;
        TextView detailTimeView;
        TextView detailCostView;
        TextView detailPreCostView;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsNameView = (TextView) itemView.findViewById(R.id.zhoushan_agree_detail_goods_name_view);
            // 周山补给站
            goodsStationView = (TextView) itemView.findViewById(R.id.zhoushan_agree_detail_goods_station_view);
            // 补给站的详细地址
            stationDetailView = (ExpandableTextView) itemView.findViewById(R.id.zhoushan_agree_detail_goods_station_detail_view);
            // 供货单价
            priceView = (TextView) itemView.findViewById(R.id.zhoushan_agree_detail_goods_price_view);
            // 定金单价
            prePriceView = (TextView) itemView.findViewById(R.id.zhoushan_agree_detail_goods_pre_price_view);
            // 交易数量
            detailNumView = (TextView) itemView.findViewById(R.id.zhoushan_agree_detail_goods_num_view);
            // 补给时间
            detailTimeView = (TextView) itemView.findViewById(R.id.zhoushan_agree_detail_goods_time_view);
            // 合计 代领费用（元）
            detailCostView = (TextView) itemView.findViewById(R.id.zhoushan_agree_detail_cost_view);
            // 合计 定金（元）
            detailPreCostView = (TextView) itemView.findViewById(R.id.zhoushan_agree_detail_pre_cost_view);

        }
    }
}
