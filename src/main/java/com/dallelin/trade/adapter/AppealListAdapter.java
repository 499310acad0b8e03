/*
 * Renders appeal records, each with type-specific details, a reason, a processing status, an
 * optional cancel button and a nested attachment list. onBindViewHolder branches on appealType:
 * "01" shows a time span, an hour count and a fee, and any other code shows a gas quantity.
 * appealStatus drives the status label and whether the update time appears. The constructor's
 * identity plus a UserManger permission check decide whether cancelling is offered. Cancel taps go
 * to an OnItemDeleteClick set through setOnItemDeteleClick, and each row binds its attachments
 * with a fresh AppealListAttachAdapter.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.order.AppealListBean;
import com.dallelin.utils.StringUtil;

import java.text.DecimalFormat;

public class AppealListAdapter extends MyRecyclerViewBaseAdapter<AppealListBean.AppealItemBean, AppealListAdapter.ViewHolder> {
    private Activity cx;
    /**
     * Identity code passed by the caller; only "02" can ever show the cancel button.
     */
    private String identiy;
    private OnItemDeleteClick onItemDeleteClick;//取消申诉
    private String appealId;

    public interface OnItemDeleteClick {
        void onDeleteClick(int position, String appealId);
    }

    /**
     * identiy must not be null, because onBindViewHolder calls equals on it for every row.
     */
    public AppealListAdapter(Activity cx, String identiy) {
        this.cx = cx;
        this.identiy = identiy;
    }
    public void setOnItemDeteleClick(OnItemDeleteClick onItemDeleteClick){
        this.onItemDeleteClick = onItemDeleteClick;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_appeal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AppealListBean.AppealItemBean bean = getData().get(position);

        // appealType must be non-null. Every code other than "01", including unexpected ones,
        // falls into the 结算气量异常 branch.
        if (bean.getAppealType().equals("01")) {

            holder.appealType.setText("压车异常");

            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.gasLayout.setVisibility(View.GONE);

            holder.appealTime.setText(bean.getUnloadArrive() + " 至 " + bean.getDepartureTime());
            // The duration string is parsed and shown with two decimals, so "3" gives 共计3.00小时.
            String sh = stringTo(bean.getDuration());

            holder.hour.setText("共计" + sh + "小时");

            // appealFee is divided by 100 before formatting, so "12345" shows 123.45 and "50"
            // shows 0.50.
            String price = doubleToString(StringUtil.toDouble(bean.getAppealFee()) / 100);
            holder.appealPrice.setText(price);

            holder.priceLine.setVisibility(View.VISIBLE);
            holder.gasLine.setVisibility(View.GONE);

        } else {
            holder.appealType.setText("结算气量异常");

            holder.timeLayout.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);
            holder.gasLayout.setVisibility(View.VISIBLE);

            holder.priceLine.setVisibility(View.GONE);
            holder.gasLine.setVisibility(View.VISIBLE);

            // realSettleSuttle is divided by 1000 before formatting, so "1500" shows 1.50.
            String price = doubleToString(StringUtil.toDouble(bean.getRealSettleSuttle()) / 1000);
            holder.appealGas.setText(price);
        }

        holder.createTime.setText(bean.getCreateTime());
        holder.updateTime.setText("处理时间：" + bean.getUpdateTime());

        // A null reason shows the placeholder view. An empty but non-null string still takes this
        // branch and shows empty text.
        if (bean.getAppealReason() != null) {
            holder.appealNoReason.setVisibility(View.GONE);
            holder.appealReason.setVisibility(View.VISIBLE);
            holder.appealReason.setText(bean.getAppealReason());

        } else {
            holder.appealNoReason.setVisibility(View.VISIBLE);
            holder.appealReason.setVisibility(View.GONE);
        }

        // Cancel shows only when the identity is "02", the user holds the "C00024" action and the
        // status is neither "02" nor "03". Every other path hides it, which also resets a recycled
        // row.
        if (identiy.equals("02")){
            if (UserManger.getInstance().isCanAction("C00024")){
                holder.cancelBtn.setVisibility(bean.getAppealStatus().equals("02")||bean.getAppealStatus().equals("03")?View.GONE:View.VISIBLE);
            }else {
                holder.cancelBtn.setVisibility(View.GONE);
            }

        } else {
            holder.cancelBtn.setVisibility(View.GONE);
        }

        // Status "02" shows the result under the second title view: 申诉通过 when approvalStatus is
        // "01", otherwise 申诉驳回. It is the only status that shows the update time, and
        // approvalStatus must be non-null here. "03" reads 已取消, and any other status reads 处理中.
        if (bean.getAppealStatus().equals("02")){
            holder.appealOpinionTab.setVisibility(View.GONE);
            holder.appealOpinionTab1.setVisibility(View.VISIBLE);
            if (bean.getApprovalStatus().equals("01")){
                holder.appealOpinion.setText("申诉通过");
            } else {
                holder.appealOpinion.setText("申诉驳回");
            }
            holder.updateTime.setVisibility(View.VISIBLE);
        }else if (bean.getAppealStatus().equals("03")){
            holder.appealOpinion.setText("已取消");
            holder.appealOpinionTab.setVisibility(View.VISIBLE);
            holder.appealOpinionTab1.setVisibility(View.GONE);
            holder.updateTime.setVisibility(View.GONE);

        } else {
            holder.appealOpinionTab.setVisibility(View.VISIBLE);
            holder.appealOpinionTab1.setVisibility(View.GONE);
            holder.updateTime.setVisibility(View.GONE);
            holder.appealOpinion.setText("处理中");
        }
        // On click, the tag is compared with the position captured at bind time, and the appealId
        // is read from the current data at that position. The callback also receives the position
        // so the caller can act on that row.
        holder.cancelBtn.setTag(position);
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getTag()!=null&&view.getTag() instanceof Integer){
                    if(((Integer) view.getTag())==position){
                        if (onItemDeleteClick!=null){
                            onItemDeleteClick.onDeleteClick(position,getData().get(position).getAppealId());
                        }
                    }
                }
            }
        });

        // A new layout manager and adapter are created on each bind. Nested scrolling is off so
        // the attachment list does not scroll by itself inside the outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(cx);
        holder.appealAttachment.setLayoutManager(layoutManager);
        holder.appealAttachment.setNestedScrollingEnabled(false);


        AppealListAttachAdapter adapter = new AppealListAttachAdapter();
        adapter.setContext(cx);
        // Only a null attachment list shows the no-attachment view; an empty list hides it and
        // binds an empty nested list.
        if (bean.getAttachs() ==null){
            holder.appealNoAttachment.setVisibility(View.VISIBLE);
        } else {
            holder.appealNoAttachment.setVisibility(View.GONE);
            adapter.setData(bean.getAttachs());
        }
        holder.appealAttachment.setAdapter(adapter);
    }

    /**
     * 保留两位小数
     */
    public static String doubleToString(double number) {
        // 设置返回的位数
        DecimalFormat df = new DecimalFormat("0.00");
        // The 0.00 pattern pads and rounds to two places with at least one integer digit: 0.5
        // gives 0.50. DecimalFormat takes its separator symbols from the default locale.
        return df.format(number);
    }
    public static String stringTo(String str) {

        double number = StringUtil.toDouble(str);
        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(number);
    }

    /**
     * priceLine and gasLine are toggled opposite each other, together with the price and gas
     * blocks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView appealType;
        TextView appealTime;
        TextView hour;
        TextView createTime;
        TextView updateTime;
        TextView appealPrice;
        TextView appealGas;
        TextView appealReason;
        TextView appealOpinion;
        TextView appealOpinionTab;
        TextView appealOpinionTab1;
        RecyclerView appealAttachment;
        TextView appealNoAttachment;
        TextView appealNoReason;
        View priceLine;
        View gasLine;
        RelativeLayout timeLayout;
        RelativeLayout priceLayout;
        LinearLayout contentLayout;
        RelativeLayout gasLayout;
        TextView cancelBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            appealType = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_type_view);
            appealTime = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_time_view);
            hour = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_hour_view);
            createTime = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_createTime_view);
            updateTime = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_updateTime_view);
            appealPrice = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_price_view);
            appealGas = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_gas_view);
            appealReason = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_reason_view);
            appealOpinion = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_opinion_view);
            appealOpinionTab = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_opinion_title_view);
            appealOpinionTab1 = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_opinion_title1_view);
            appealAttachment = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_attachment_image);
            appealNoAttachment = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_attachment_none_view);
            appealNoReason = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_noReason_view);
            priceLine = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_price_line);
            gasLine = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_gas_line);
            timeLayout = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_time_views);
            priceLayout = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_price_views);
            contentLayout = itemView.findViewById(R.id.t_adapter_appeal_content_layout);
            gasLayout = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_gas_views);
            cancelBtn = itemView.findViewById(R.id.t_adapter_order_appeal_buyer_opinion_cancel_btn);

        }
    }

}
