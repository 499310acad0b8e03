/*
 * Shows one coupon activity's details in a dialog that slides up from the bottom. The details are
 * fetched from the coupon server by activity id. getInstance stores the id in the arguments, and
 * onCreateView reads it back, shows a loading view and sends the request. On success it builds an
 * ordered list of label/value rows for the nested adapter. On failure it shows the message as a
 * toast and closes. The adapter picks each row's layout by comparing the row title with two fixed
 * labels, so the titles written in the success callback and the checks in onBindViewHolder must
 * stay identical.
 */
package com.dallelin.trade.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CouponServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.zhoushan.coupon.entity.CouponActivityDetailBean;
import com.dallelin.zhoushan.coupon.ui.activity.CouponStationDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponDetailDialog extends DialogFragment {
    private TextView illustrate;
    private View loadView;
    private View closeBtn;

    private RecyclerView recyclerView;
    private View dataView;

    /**
     * Read from the arguments in onCreateView and never changed afterwards.
     */
    private String activityId;
    /**
     * Rebuilt on each successful response; the order rows are added in is the order they are
     * displayed.
     */
    private List<CouponList> couponList;

    /**
     * Passes the id through the argument Bundle, which the fragment framework keeps when it
     * recreates the fragment. Create instances this way, because onCreateView reads the id from
     * getArguments() directly.
     */
    public static CouponDetailDialog getInstance(String activityId) {
        CouponDetailDialog couponDetailDialog = new CouponDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        couponDetailDialog.setArguments(bundle);
        return couponDetailDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon_detail, container);
        illustrate = view.findViewById(R.id.coupon_detail_illustrate);
        loadView = view.findViewById(R.id.coupon_detail_loadView);
        dataView = view.findViewById(R.id.coupon_detail_data_view);
        recyclerView = view.findViewById(R.id.coupon_detail_list);
        closeBtn = view.findViewById(R.id.coupon_detail_guanbi);
        // The id must be non-null, since isEmpty is called on it without a check.
        activityId = getArguments().getString("activityId");
        // With an empty id no request is sent. The views keep their layout defaults and the close
        // button gets no listener.
        if (!activityId.isEmpty()) {
            // 请求活动详情前显示加载视图
            showLoading();
            MyRequestDispatch.excute(new CouponServerApi().getActivityDetail(activityId), new TradeSubscriber<CouponActivityDetailBean>() {
                @Override
                public void call(CouponActivityDetailBean couponActivityDetailBean) {
                    // The remark must be non-null for the isEmpty test below, and an empty remark
                    // shows "无".
                    final CouponActivityDetailBean.ActivityDetailBean activityDetailBean = couponActivityDetailBean.getActivityDetailBean();
                    showData();
                    illustrate.setText("优惠券补充说明：" + (!activityDetailBean.getActivityRemark().isEmpty() ? activityDetailBean.getActivityRemark() : "无"));
                    // The close listener is attached only after data arrives. While loading, the
                    // dialog can still be closed by back or an outside touch because onStart sets
                    // it cancelable.
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    // Name, amount and expiry rows are always added; each later row is added only
                    // when its source field is non-null. For example, a delivery mode containing
                    // both "01" and "02", with every other field set, gives nine rows.
                    couponList = new ArrayList<>();
                    couponList.add(new CouponList("优惠券名称", activityDetailBean.getCouponName()));
                    couponList.add(new CouponList("优惠券面额", activityDetailBean.getAmountCn()));
                    // A null expiry is shown as "不限".
                    couponList.add(new CouponList("有效期", activityDetailBean.getCouponExpireCn() != null ? activityDetailBean.getCouponExpireCn() : "不限"));
                    if (activityDetailBean.getDeliveryMode() != null) {
                        couponList.add(new CouponList("可用提货方式", activityDetailBean.getDeliveryMode()));
                        // The mode codes are matched as substrings, and the adapter uses the same
                        // two codes to show the pickup and delivery labels.
                        if (activityDetailBean.getDeliveryMode().contains("01")) {
                            // Shows the range as start, "~", a line break, then end. For example,
                            // a start of "08:00" and an end of "18:00" displays "08:00~" and
                            // "18:00" on two lines. A null start shows "不限".
                            couponList.add(new CouponList("自提可用时间", activityDetailBean.getShipStartTime() != null ? activityDetailBean.getShipStartTime() + "~\n" + activityDetailBean.getShipEndTime()  : "不限"));
                        }
                        if (activityDetailBean.getDeliveryMode().contains("02")) {
                            couponList.add(new CouponList("配送可用时间", activityDetailBean.getDeliveryStartTime() != null ? activityDetailBean.getDeliveryStartTime() + "~\n" + activityDetailBean.getDeliveryEndTime() : "不限"));
                        }
                    }
                    if (activityDetailBean.getAvailableGoods() != null) {
                        couponList.add(new CouponList("适用商品", activityDetailBean.getAvailableGoods()));
                    }
                    if (activityDetailBean.getCouponConditionNames() != null) {
                        couponList.add(new CouponList("可用区域", activityDetailBean.getCouponConditionNames()));
                    }
                    if (activityDetailBean.getStationNames() != null) {
                        couponList.add(new CouponList("可用站点", activityDetailBean.getStationNames()));
                    }
                    if (activityDetailBean.getNumberRestrict() != null) {
                        couponList.add(new CouponList("使用限制", activityDetailBean.getNumberRestrict()));
                    }
                    // The layout manager and adapter are attached only here, so the list stays
                    // empty until the response arrives.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    CouponDetailAdapter couponDetailAdapter = new CouponDetailAdapter(couponList);
                    recyclerView.setAdapter(couponDetailAdapter);
                }

                @Override
                public void fail(FailResponse failResponse) {
                    // Uses dismissAllowingStateLoss because the callback can arrive after the host
                    // has saved its state, when a plain dismiss would throw.
                    ToastUtils.showS(getContext(), failResponse.getFailMsg());
                    dismissAllowingStateLoss();
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here rather than in onCreateView because the dialog's window
        // exists by the time onStart runs.
        initParams();
    }

    private void initParams() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            // Half-dims the screen behind the dialog. Bottom gravity with full width and wrapped
            // height makes the dialog sit against the bottom edge.
            windowParams.dimAmount = 0.5f;
            windowParams.gravity = Gravity.BOTTOM;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.shape_bottom_radius_white);
            window.setWindowAnimations(R.style.AnimBottom);
            // Writes the changed dim amount and gravity back so the window applies them.
            window.setAttributes(windowParams);
        }
        setCancelable(true);
    }

    /**
     * The remark text is hidden along with the data area, so only the loading view shows.
     */
    private void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.GONE);
        illustrate.setVisibility(View.GONE);
    }

    private void showData() {
        loadView.setVisibility(View.GONE);
        dataView.setVisibility(View.VISIBLE);
        illustrate.setVisibility(View.VISIBLE);
    }

    private String expireTime(String time) {
        String[] split = time.split("~");
        String start = split[0];
        String end = split[1];
        return start.replace("/", "-") + "~" + "\n" + end.replace("/", "-");
    }

    /**
     * 列表
     */
    public class CouponDetailAdapter extends RecyclerView.Adapter<CouponDetailAdapter.ViewHolder> {
        /**
         * Holds the same list instance the dialog built, not a copy.
         */
        private List<CouponList> list;

        public CouponDetailAdapter(List<CouponList> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_coupon_detail_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // The row title alone decides which view variant this holder shows.
            final CouponList couponList = list.get(position);
            String title = couponList.getTitle();
            final String value = couponList.getValue();
            holder.listTitle.setText(title);
            // Every branch sets the visibility of each variant, so a recycled holder never keeps
            // views from a different row type.
            holder.delivery.setVisibility(title.equals("可用提货方式") ? View.VISIBLE : View.GONE);
            holder.siteView.setVisibility(title.equals("可用站点") ? View.VISIBLE : View.GONE);
            // The bottom stroke appears only under the last row.
            holder.itemStrokeView.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
            // Ordinary rows show their value as text in the second column.
            if (!title.equals("可用提货方式") && !title.equals("可用站点")) {
                holder.secondColumnTextView.setVisibility(View.VISIBLE);
                holder.secondColumnTextView.setText(value);
            } else {
                if (title.equals("可用提货方式")) {
                    holder.secondColumnTextView.setVisibility(View.GONE);
                    // The value here is the raw mode string, so the labels are toggled by the same
                    // "01"/"02" substring checks the dialog used.
                    holder.self.setVisibility(value.contains("01") ? View.VISIBLE : View.GONE);
                    holder.dis.setVisibility(value.contains("02") ? View.VISIBLE : View.GONE);
                } else {
                    holder.secondColumnTextView.setVisibility(View.GONE);
                    holder.siteText.setText(value);
                    // Deferred with post so the TextView has been laid out, getLayout() is
                    // available and the line count reflects the real width.
                    holder.siteText.post(new Runnable() {
                        @Override
                        public void run() {
                            // Text that wraps is cut to one line with an ellipsis, and the button
                            // to see all stations is shown. Text that fits on one line hides the
                            // button.
                            if (holder.siteText.getLayout().getLineCount() > 1) {
                                holder.siteBtn.setVisibility(View.VISIBLE);
                                holder.siteText.setLines(1);
                                holder.siteText.setEllipsize(TextUtils.TruncateAt.END);
                            } else {
                                holder.siteBtn.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Opens the station detail screen and passes the full, untruncated station
                    // names under "stationNames".
                    holder.siteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("stationNames", value);
                            Intent intent = new Intent(getActivity(), CouponStationDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's views. delivery, self and dis belong to the pickup-mode variant, and
         * the site views belong to the station variant.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView listTitle;
            public TextView secondColumnTextView;
            public View delivery;
            public TextView self;
            public TextView dis;
            public View siteView;
            public TextView siteText;
            public TextView siteBtn;
            public View itemStrokeView;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                listTitle = itemView.findViewById(R.id.coupon_detail_list_title);
                secondColumnTextView = itemView.findViewById(R.id.second_coupon_detail_text_view);
                delivery = itemView.findViewById(R.id.second_coupon_detail_delivery_view);
                self = itemView.findViewById(R.id.second_coupon_detail_delivery_self);
                dis = itemView.findViewById(R.id.second_coupon_detail_delivery_dis);
                siteView = itemView.findViewById(R.id.second_coupon_detail_site_view);
                siteText = itemView.findViewById(R.id.second_coupon_detail_site_text);
                siteBtn = itemView.findViewById(R.id.second_coupon_detail_site_btn);
                itemStrokeView = itemView.findViewById(R.id.list_item_stroke);
            }
        }
    }

    /**
     * 列表数据
     */
    public class CouponList implements Serializable{
        private String title;
        private String value;

        public CouponList(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
