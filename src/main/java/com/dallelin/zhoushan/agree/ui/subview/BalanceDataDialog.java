/*
 * Presents order balance statistics in a dialog fragment. onCreateView restores the totals and
 * per-cycle list from the arguments, fills five total fields and feeds the list to the inner
 * RecyclerView adapter. onStart then styles the window as a dimmed, full-width bottom panel. Each
 * row has two tappable tip areas. These open one popup dialog that is created on the first tap and
 * reused by every row and both tips, with only its text changed per tap.
 */
package com.dallelin.zhoushan.agree.ui.subview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.iot.R;
import com.dallelin.trade.net.bean.agree.balance.OrderBalanceStatisticItem;
import com.dallelin.trade.net.bean.agree.balance.OrderBalanceStatisticsInfoVoBean;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Bottom sheet with the balance totals and one row per cycle; both beans go in through the
 * constructor into the arguments Bundle, so the system hands them back when it recreates the
 * fragment, and totalBean must be non-null when the view is built.
 */
public class BalanceDataDialog extends DialogFragment {

    /**
     * Both are filled from the arguments in onCreateView, not from the constructor, so they are
     * also valid after the system recreates the fragment.
     */
    private OrderBalanceStatisticsInfoVoBean totalBean;
    private List<OrderBalanceStatisticItem> listData;
    private View closeBtn;
    private TextView totalToBePickUpQuantityView, totalPickUpQuantityView, totalToBeDeliverQuantityView,
            totalUnloadedVolumeView, totalOtherChannelsQuantityView;
    private RecyclerView listView;
    private BalanceListViewAdapter adapter;
    /**
     * The popup and its view live for the fragment instance and are shared by all rows; both stay
     * null until a tip is first tapped.
     */
    private Dialog popDialog;
    private BalanceTipsPopView popView;

    /**
     * The system calls this constructor when it recreates the fragment, and the saved arguments
     * Bundle is restored onto the new instance.
     */
    public BalanceDataDialog() {
    }

    public BalanceDataDialog(OrderBalanceStatisticsInfoVoBean totalBean, List<OrderBalanceStatisticItem> listData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("totalBean", totalBean);
        // The cast requires the list's runtime class to be Serializable, for example an ArrayList.
        // Otherwise it throws ClassCastException here.
        bundle.putSerializable("listData", (Serializable) listData);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_balance_tips_layout, container);
        closeBtn = view.findViewById(R.id.dialog_balance_tips_close_btn);
        totalToBePickUpQuantityView = view.findViewById(R.id.total_to_be_pick_up_quantity_tv);
        totalPickUpQuantityView = view.findViewById(R.id.total_pick_up_quantity_tv);
        totalToBeDeliverQuantityView = view.findViewById(R.id.total_to_be_deliver_quantity_tv);
        totalUnloadedVolumeView = view.findViewById(R.id.total_unloaded_volume_tv);
        totalOtherChannelsQuantityView = view.findViewById(R.id.total_other_channels_quantity_tv);
        listView = view.findViewById(R.id.dialog_balance_data_list_view);
        // Reads the arguments again every time the view is built, so a recreated dialog shows the
        // same data. A null totalBean fails at the first setText below.
        totalBean = (OrderBalanceStatisticsInfoVoBean) getArguments().getSerializable("totalBean");
        listData = (List<OrderBalanceStatisticItem>) getArguments().getSerializable("listData");
        // Quantities are shown by string concatenation. Only the unloaded volume gets the "吨"
        // suffix.
        totalToBeDeliverQuantityView.setText("" + totalBean.getTotalToBeDeliverQuantity());
        totalPickUpQuantityView.setText("" + totalBean.getTotalPickUpQuantity());
        totalToBePickUpQuantityView.setText("" + totalBean.getTotalToBePickUpQuantity());
        totalUnloadedVolumeView.setText(totalBean.getTotalUnloadedVolume() + "吨");
        totalOtherChannelsQuantityView.setText("" + totalBean.getTotalOtherChannelsQuantity());
        // The list goes to the adapter as is; a null list shows no rows instead of failing.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BalanceListViewAdapter(listData);
        listView.setAdapter(adapter);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        // Styling runs in onStart, after the dialog and its window exist, and is applied again
        // every time the fragment starts.
        super.onStart();
        initParams();
    }

    private void initParams () {
        Window window = getDialog().getWindow();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f; // 设置背景变暗程度
            // Fills the screen width and wraps the content height. Combined with the bottom
            // gravity, AnimBottom animation and rounded white background, this makes a bottom
            // panel over a background dimmed by 0.5.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(R.drawable.shape_bottom_radius_white);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            window.setAttributes(params);
        }
        // Lets the back key cancel the dialog.
        setCancelable(true);
    }

    /**
     * Uses Java's double-to-string conversion, so whole numbers keep a trailing ".0": 12.0 shows
     * as "12.0" and 0.5 shows as "0.5".
     */
    private String valueStr (double value) {
        return value + "";
    }


    /**
     * Keeps its own reference to the list passed in; it has no method that replaces the list
     * later.
     */
    public class BalanceListViewAdapter extends RecyclerView.Adapter<BalanceDataDialog.BalanceItemViewHolder> {

        private List<OrderBalanceStatisticItem> listData;

        public BalanceListViewAdapter(List<OrderBalanceStatisticItem> listData) {
            this.listData = listData;
        }

        @Override
        public BalanceDataDialog.BalanceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BalanceDataDialog.this.getContext()).inflate(R.layout.adpater_balance_data_item_layout, parent, false);
            BalanceDataDialog.BalanceItemViewHolder f = new BalanceDataDialog.BalanceItemViewHolder(view);
            return f;
        }

        @Override
        public void onBindViewHolder(BalanceDataDialog.BalanceItemViewHolder holder, int position) {
            // Each end of the cycle is formatted through DateUtil with the "yyyy-MM-dd" pattern,
            // and the two ends are joined with " ~ ".
            OrderBalanceStatisticItem dataBean = listData.get(position);
            holder.cycleDateView.setText(DateUtil.formatDateStr2Desc(dataBean.getCycleStartDate(), "yyyy-MM-dd") + " ~ " + DateUtil.formatDateStr2Desc(dataBean.getCycleEndDate(), "yyyy-MM-dd"));
            holder.toBeDeliverQuantityView.setText(valueStr(dataBean.getToBeDeliverQuantity()));
            holder.pickUpQuantityView.setText(valueStr(dataBean.getPickUpQuantity()));
            holder.unloadedVolumeView.setText(dataBean.getUnloadedVolume() + "吨");
            holder.otherChannelsQuantityView.setText(valueStr(dataBean.getOtherChannelsQuantity()));
            // Set on every bind, so a recycled holder's old listener is replaced rather than
            // stacked.
            holder.unloadedVolumeTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup view is built only once. Its close button checks popDialog for
                    // null because the view is created before the dialog that wraps it.
                    if(popView ==null){
                        popView = new BalanceTipsPopView(BalanceDataDialog.this.getContext());
                        popView.getCloseView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(popDialog!=null){
                                    popDialog.dismiss();
                                }
                            }
                        });
                    }
                    if(popDialog ==null){
                        // The dialog is created around the shared view once; later taps reuse it.
                        popDialog = DialogUtils.getMsgDialog(BalanceDataDialog.this.getContext(), popView);
                    }

                    // The text is set before show on every tap, because the same popup also serves
                    // the other tip.
                    popView.setData("未装车量", "截至当前时间，该活动订单下，没有装车信息的收货单计划量之和。");
                    popDialog.show();

                }
            });
            // Shares popView and popDialog with the unloaded-volume tip, so whichever tip is
            // tapped sets the text shown.
            holder.otherChannelsQuantityTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popView ==null){
                        popView = new BalanceTipsPopView(BalanceDataDialog.this.getContext());
                        popView.getCloseView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(popDialog!=null){
                                    popDialog.dismiss();
                                }
                            }
                        });
                    }
                    if(popDialog ==null){
                        popDialog = DialogUtils.getMsgDialog(BalanceDataDialog.this.getContext(), popView);
                    }

                    popView.setData("其他渠道提货量", "订单中可能存在通过其他方式提取的数量，由卖方手动维护。");
                    popDialog.show();
                }
            });

            // 最后一项不显示分隔线
            holder.lineView.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which keeps onBindViewHolder from being called.
            return listData != null ? listData.size() : 0;
        }
    }

    /**
     * Holds one balance row's five value views, the two tappable tip areas, and the divider that
     * is hidden on the last row.
     */
    public class BalanceItemViewHolder extends RecyclerView.ViewHolder {
        TextView cycleDateView, toBeDeliverQuantityView, pickUpQuantityView, unloadedVolumeView, otherChannelsQuantityView;
        View unloadedVolumeTipView, otherChannelsQuantityTipView, lineView;

        public BalanceItemViewHolder(View itemView) {
            super(itemView);
            cycleDateView = itemView.findViewById(R.id.cycle_date_tv);
            toBeDeliverQuantityView = itemView.findViewById(R.id.to_be_deliver_quantity);
            pickUpQuantityView = itemView.findViewById(R.id.pick_up_quantity_tv);
            unloadedVolumeView = itemView.findViewById(R.id.unloaded_volume_tv);
            otherChannelsQuantityView = itemView.findViewById(R.id.other_channels_quantity_tv);
            unloadedVolumeTipView = itemView.findViewById(R.id.unloaded_volume_layout);
            otherChannelsQuantityTipView = itemView.findViewById(R.id.other_channels_quantity_layout);
            lineView = itemView.findViewById(R.id.balance_item_line_view);
        }
    }

}
