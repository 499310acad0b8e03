/*
 * Binds ProCouponItemBean entries into coupon cards in a RecyclerView and styles every card by one
 * list-wide status. Status "1" gives a coloured card with an action button that opens the coupon's
 * URL in an H5 page. Any other status gives a gray card with a stamp image: "3" shows the overdue
 * stamp and everything else shows the used stamp. For usable coupons the button label comes from
 * comparing the coupon's start time with the server time set through setServiceTime, or with the
 * device clock when none is set. Each bind resets the card to collapsed and stores a
 * "<position>close" tag, which is the format the inner expandClickListener reads and rewrites.
 */
package com.dallelin.zhoushan.coupon.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.activity.webview.H5WebViewActivtiy;
import com.dallelin.trade.fragment.dialog.CouponDetailDialog;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.zhoushan.coupon.entity.ProCouponItemBean;

public class CouponItemAdapter extends MyRecyclerViewBaseAdapter<ProCouponItemBean, CouponItemAdapter.ViewHodler> {
    /**
     * Used for inflation, resources and opening pages; the detail dialog casts it to
     * FragmentActivity, so it must be one.
     */
    private Context cx;
    /**
     * Compared only against "1" and "3"; null or any other value renders every card in the used
     * style.
     */
    private String status;
    /**
     * Server time in yyyy-MM-dd HH:mm:ss form, used as "now" for usable coupons; null makes each
     * bind read the device clock instead.
     */
    private String serviceTime;

    public CouponItemAdapter(Context context) {
        this.cx = context;
    }

    /**
     * Rebinds every row because the whole card layout depends on status.
     */
    public void setStatus(String status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh rows that are already bound, so it has to be set before items are added for
     * the new time to apply.
     */
    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_coupon_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler viewHodler, final int position) {
        final ProCouponItemBean bean = this.getData().get(position);
        viewHodler.detailView.setText(bean.getRemark());
        viewHodler.priceView.setText(bean.getDenomination());
        viewHodler.styleView.setText(getTypeName(bean.getCouponType()));
        viewHodler.titleView.setText(bean.getCouponName());
        if (StringUtil.isQualsStr(status, "1")) {
//显示可使用优惠券
            viewHodler.limitedTimeView.setText("有效期：" + DateUtil.getDateStringByFormat(bean.getStartTime(), "yyyy-MM-dd", "yyyy.MM.dd") + "-" + DateUtil.getDateStringByFormat(bean.getEndTime(), "yyyy-MM-dd", "yyyy.MM.dd"));
            // Coupon type "04" gets the orange background, an orange action border and a visible
            // unit view; every other type gets blue and hides the unit.
            if (StringUtil.isQualsStr("04", bean.getCouponType())) {
                viewHodler.leftInfoView.setBackground(cx.getResources().getDrawable(R.drawable.coupon_shape_orange_bg));
                viewHodler.actionView.setTextColorAndBorder(Color.parseColor("#FFA434"), Color.parseColor("#ffffff"));
                viewHodler.unitView.setVisibility(View.VISIBLE);
            } else {
                viewHodler.leftInfoView.setBackground(cx.getResources().getDrawable(R.drawable.coupon_shape_blue_bg));
                viewHodler.actionView.setTextColorAndBorder(Color.parseColor("#3286FE"), Color.parseColor("#ffffff"));
                viewHodler.unitView.setVisibility(View.GONE);
            }
            // Both visibilities are set in each branch because holders are recycled between rows
            // rendered in different states.
            viewHodler.actionView.setVisibility(View.VISIBLE);
            viewHodler.statusView.setVisibility(View.GONE);


            // A local copy keeps the device-time fallback from overwriting the shared serviceTime
            // field used by other rows.
            String time = serviceTime;
            if (time == null) {//无服务器时间时使用本地时间
                time = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
            }
            // Both values are parsed with the same full date-time pattern; a positive result
            // selects 去看看 ("go take a look") and zero or a negative result selects 去使用 ("go use").
            if (DateUtil.compareDate(bean.getStartTime(), time, "yyyy-MM-dd HH:mm:ss") > 0) {
                viewHodler.actionView.setText("去看看");
            } else {
                viewHodler.actionView.setText("去使用");
            }

            viewHodler.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H5WebViewActivtiy.enterH5Page(cx, bean.getUrl(), false);
                }
            });
            //优惠券数量不为空时显示
            viewHodler.remainingNumView.setVisibility(StringUtil.isNotEmpty(bean.getCouponRemainingNum()) ? View.VISIBLE : View.GONE);
            // The count is prefixed with "X", so a remaining count of 3 shows "X3".
            viewHodler.remainingNumView.setText("X" + bean.getCouponRemainingNum());

        } else {//显示已过期或已使用优惠券
            viewHodler.leftInfoView.setBackground(cx.getResources().getDrawable(R.drawable.coupon_shape_gray_bg));
            viewHodler.actionView.setVisibility(View.GONE);
            viewHodler.statusView.setVisibility(View.VISIBLE);

            if (StringUtil.isQualsStr(status, "3")) {//已过期
                //优惠券数量不为空时显示
                viewHodler.remainingNumView.setVisibility(StringUtil.isNotEmpty(bean.getCouponRemainingNum()) ? View.VISIBLE : View.GONE);
                viewHodler.remainingNumView.setText("X" + bean.getCouponRemainingNum());
                viewHodler.statusView.setBackground(cx.getResources().getDrawable(R.mipmap.coupon_overdue_img));
            } else {
                // Used coupons show the used total rather than the remaining count, in the same
                // "X" form.
                viewHodler.remainingNumView.setVisibility(StringUtil.isNotEmpty(bean.getCouponUsedTotalNum()) ? View.VISIBLE : View.GONE);
                viewHodler.remainingNumView.setText("X" + bean.getCouponUsedTotalNum());
                viewHodler.statusView.setBackground(cx.getResources().getDrawable(R.mipmap.coupon_used_img));
            }
            // Expired and used cards show the raw period string instead of the reformatted
            // start-end range.
            viewHodler.limitedTimeView.setText("有效期至：" + bean.getPeriod());
            viewHodler.contentView.setOnClickListener(null);
        }
        // The style badge is hidden when types is empty, but its text is still set from
        // getStyleName.
        viewHodler.couponStyleView.setVisibility(StringUtil.isNotEmpty(bean.getTypes()) ? View.VISIBLE : View.GONE);
        viewHodler.couponStyleView.setText(getStyleName(bean.getTypes()));

        //默认收起详情
        viewHodler.expandInfoBtn.setBackground(cx.getResources().getDrawable(R.mipmap.coupon_down_s));
        // For position 2 the tag becomes "2close"; together with the next lines this keeps a
        // recycled holder from showing a previous row's expanded state.
        viewHodler.expandInfoView.setTag(position + "close");
        viewHodler.detailView.setVisibility(View.GONE);
        //设置底部半个圆的背景
        viewHodler.bottomCricleView.setBackground(cx.getResources().getDrawable(R.drawable.coupon_shape_close_gray_bg));
        // Tapping the expand area opens the detail dialog for the coupon's activity id rather than
        // toggling the detail text.
        viewHodler.expandInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponDetailDialog.getInstance(bean.getActivityId()).show(((FragmentActivity) cx).getSupportFragmentManager(), "couponDetailDialog");
            }
        });
    }

    /**
     * Only "04" maps to 单价券; "01" and every unmatched code map to 代金券.
     */
    private String getTypeName(String couponType) {
        if (StringUtil.isQualsStr("01", couponType)) {
            return "代金券";
        } else if (StringUtil.isQualsStr("04", couponType)) {
            return "单价券";
        } else {
            return "代金券";
        }
    }

    /**
     * Only "2" maps to 店铺优惠券; "1" and every unmatched value map to 店铺商品券.
     */
    private String getStyleName(String couponStyle) {
        if (StringUtil.isQualsStr("1", couponStyle)) {
            return "店铺商品券";
        } else if (StringUtil.isQualsStr("2", couponStyle)) {
            return "店铺优惠券";
        }
        return "店铺商品券";
    }

    /**
     * Looks up the card's subviews once per holder, so binds only set their content.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        TextView detailView;
        TextView priceView;
        TextView styleView;
        BorderTextView actionView;
        ImageView expandInfoBtn;
        TextView limitedTimeView;
        TextView titleView;
        ImageView statusView;
        View leftInfoView;
        View bottomCricleView;
        View contentView;
        View expandInfoView;
        View unitView;
        BorderTextView couponStyleView;
        BorderTextView remainingNumView;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            this.detailView = (TextView) itemView.findViewById(R.id.coupon_item_detail_view);
            this.priceView = (TextView) itemView.findViewById(R.id.coupon_item_value_view);
            this.styleView = (TextView) itemView.findViewById(R.id.coupon_item_style_view);
            this.actionView = (BorderTextView) itemView.findViewById(R.id.coupon_item_action_view);
            this.expandInfoBtn = (ImageView) itemView.findViewById(R.id.coupon_item_expand_info_btn);
            this.limitedTimeView = (TextView) itemView.findViewById(R.id.coupon_item_limit_time_view);

            this.titleView = (TextView) itemView.findViewById(R.id.coupon_item_title_view);
            this.statusView = (ImageView) itemView.findViewById(R.id.coupon_item_status_view);

            leftInfoView = itemView.findViewById(R.id.coupon_item_info1_layout);
            bottomCricleView = itemView.findViewById(R.id.coupon_item_buttom_cricle_view);

            contentView = itemView.findViewById(R.id.coupon_item_content_view);
            expandInfoView = itemView.findViewById(R.id.coupon_item_expand_info_layout);

            unitView = itemView.findViewById(R.id.coupon_item_value_unit_view);
            couponStyleView = (BorderTextView) itemView.findViewById(R.id.coupon_item_tyle_view);
            remainingNumView = (BorderTextView) itemView.findViewById(R.id.coupon_item_num_view);

        }
    }

    /**
     * Toggles a card between collapsed and expanded using the string tag on the clicked view, so
     * that view needs a tag in the "<position>close" or "<position>expand" form.
     */
    public class expandClickListener implements View.OnClickListener {
        private View detailView;
        private View bottomCricleView;
        private int position;
        private View arrowBtn;

        public expandClickListener(View detailView, View bottomCricleView, View arrowBtn, int position) {
            this.position = position;
            this.detailView = detailView;
            this.bottomCricleView = bottomCricleView;
            this.arrowBtn = arrowBtn;
        }

        @Override
        public void onClick(View view) {
            String position_Str = (String) view.getTag();
            // Example: with position 3 and tag "3close", the details are shown and the tag becomes
            // "3expand"; the next click matches the else branch and sets "3close" again.
            if (position_Str.startsWith(position + "")) {
                if (position_Str.equals(this.position + "close")) {
                    this.detailView.setVisibility(View.VISIBLE);
                    //设置底部半个圆的背景
                    this.bottomCricleView.setBackground(cx.getResources().getDrawable(R.drawable.coupon_shape_expand_gray_bg));
                    arrowBtn.setBackground(cx.getResources().getDrawable(R.mipmap.coupon_expand_up));
                    //设置识别TAG
                    view.setTag(this.position + "expand");
                } else {
                    this.detailView.setVisibility(View.GONE);
                    //设置底部半个圆的背景
                    this.bottomCricleView.setBackground(cx.getResources().getDrawable(R.drawable.coupon_shape_close_gray_bg));
                    arrowBtn.setBackground(cx.getResources().getDrawable(R.mipmap.coupon_expand_down));
                    view.setTag(this.position + "close");
                }
            }
        }
    }

}
