/*
 * Renders a list with two kinds of coupon in a RecyclerView and lets the user claim a coupon from
 * each row. getItemViewType picks the plain layout for rows without a rights coupon id and the
 * rights layout otherwise. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it, choosing one of four button states for each kind through the set...UI helpers. Tapping
 * an enabled claim button sends a request through MyRequestDispatch; on success it shows a toast
 * and calls OnReceiveListener, so the owner can reload. A last row whose id is "-1" is drawn as an
 * empty placeholder instead of a coupon.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.util.ToastUtil;
import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CouponServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.textview.EllipsizeWithImageTextView;
import com.dallelin.trade.viewapi.NoDoubleClickListener;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.coupon.entity.CouponDetailBean;
import com.dallelin.zhoushan.coupon.entity.MainCouponListResponse;

import java.util.List;

public class MainCouponListAdapter extends MyRecyclerViewBaseAdapter<CouponDetailBean, MainCouponListAdapter.ViewHolder> {
    private Context cx;
    /**
     * Optional callback: every use checks it for null, so passing null only skips the post-claim
     * notification.
     */
    private OnReceiveListener listener;
    private long systemTime;
    /**
     * Decoded once in the constructor and shared by the label of every rights row, so binding
     * never decodes bitmaps. rightUseIcon goes with setLiJiLingQuUI4Right and
     * setWeiKaiShiUI4Right, and rightUnUsedIcon with the other two rights states.
     */
    private Bitmap rightUseIcon;
    private Bitmap rightUnUsedIcon;

    public MainCouponListAdapter(Context cx, OnReceiveListener listener) {
        super();
        this.cx = cx;
        this.listener = listener;
        rightUseIcon = BitmapFactory.decodeResource(cx.getResources(), R.mipmap.icon_used_right_coupon);
        rightUnUsedIcon = BitmapFactory.decodeResource(cx.getResources(), R.mipmap.icon_unused_right_coupon);
    }

    /**
     * Replaces the backing list when it is null or empty, otherwise appends to the list that
     * getData returns; for example, 10 rows held plus 5 passed leaves 15. The whole list is
     * redrawn either way, which matters because the placeholder check below depends on which
     * position is now last.
     */
    public void addData(List<CouponDetailBean> coupons) {
        if (getData() == null || getData().size() == 0) {
            setData(coupons);
        } else {
            getData().addAll(coupons);
        }
        notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return cx;
    }

    /**
     * Stores the time and calls notifyDataSetChanged, so every visible row is bound again.
     */
    public void setSystemTime(long currentTimeMillis) {
        this.systemTime = currentTimeMillis;
        notifyDataSetChanged();
    }

    /**
     * Returns 1 or 0, and onCreateViewHolder and onBindViewHolder test the same value to choose
     * the layout and the fill code; the three must stay in step, because a holder only has working
     * views for the layout it was built from.
     */
    @Override
    public int getItemViewType(int position) {
        // items with a rights coupon id use the rights coupon layout
        if (getData() != null && getData().get(position).getRightsCouponId() != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType 0 is the plain coupon layout; any other value, here only 1, gets the rights
        // layout.
        if (viewType == 0) {
            view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_main_coupon_item, parent, false);
        } else {
            view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_main_right_coupon_item, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final because the click listeners below capture this entity for the claim request.
        final CouponDetailBean entity = getData().get(position);
        if (getItemViewType(position) == 0) {
            // Plain state comes from margin, isStart and isReceive. With margin 0, setYiLingQuUI
            // is used when isStart is 0 and the coupon is received, else setYiQiangGuangUI. With a
            // non-zero margin, isStart 0 and not received gives setLiJiLingQuUI, the only state
            // that enables the button; isStart 1 gives setWeiKaiShiUI; isStart 0 and received
            // gives setYiLingQuUI. For example, margin 3, isStart 0 and isReceive false enables
            // the claim button.
            if (entity.getMargin() == 0) {
                if (entity.getIsStart() == 0 && entity.isReceive()) {
                    setYiLingQuUI(holder);
                } else {
                    setYiQiangGuangUI(holder);
                }
            } else {
                if (entity.getIsStart() == 0 && !entity.isReceive()) {
                    setLiJiLingQuUI(holder);
                } else if (entity.getIsStart() == 1) {
                    setWeiKaiShiUI(holder);
                } else if (entity.getIsStart() == 0 && entity.isReceive()) {
                    setYiLingQuUI(holder);
                }
            }
            // When isNum is true and isHave is false, imgManghe replaces the amount block, the
            // description and the style icon. The else branch restores all four, so a recycled
            // holder does not keep them hidden.
            if (entity.isNum() && !entity.isHave()) {
                holder.imgManghe.setVisibility(View.VISIBLE);
                holder.llcouponAmount.setVisibility(View.GONE);
                holder.desc.setVisibility(View.GONE);
                holder.couponStyleIcon.setVisibility(View.GONE);
            } else {
                holder.imgManghe.setVisibility(View.GONE);
                holder.llcouponAmount.setVisibility(View.VISIBLE);
                holder.desc.setVisibility(View.VISIBLE);
                holder.couponStyleIcon.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind and replaces the one from the holder's previous
            // row, so the request always uses this row's activity id.
            holder.lingqu.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Success shows a fixed toast and notifies the listener, and failure toasts
                    // the server's fail message. The adapter never changes the entity itself, so
                    // the row's look only changes when the owner reloads data.
                    MyRequestDispatch
                            .excute(new CouponServerApi().receiveCoupon(entity.getActivityId())
                                    , new TradeSubscriber<MainCouponListResponse>(false) {
                                        @Override
                                        public void call(MainCouponListResponse response) {
                                            ToastUtil.showToast(cx, "领取成功");
                                            if (listener != null) {
                                                listener.success();
                                            }
                                        }

                                        @Override
                                        public void fail(FailResponse response) {
                                            ToastUtil.showToast(cx, response.getFailMsg());
                                        }
                                    });
                }
            });

            // The placeholder is only recognised at the last position, so a "-1" activity id
            // anywhere else renders as an ordinary coupon. Each branch sets the background and all
            // three visibilities, so a recycled holder switches cleanly between the two looks.
            if (position == getData().size() - 1 && StringUtil.isQualsStr(entity.getActivityId(), "-1")) {
                holder.couponContent.setVisibility(View.GONE);
                holder.lingqu.setVisibility(View.GONE);
                holder.noneView.setVisibility(View.VISIBLE);
                holder.root.setBackgroundResource(R.mipmap.bg_main_coupon_none_item);
            } else {
                holder.root.setBackgroundResource(R.mipmap.bg_main_coupon_item);
                holder.couponContent.setVisibility(View.VISIBLE);
                holder.lingqu.setVisibility(View.VISIBLE);
                holder.noneView.setVisibility(View.GONE);
                holder.couponAmount.setText(entity.getCouponAmount());
                holder.desc.setText("每吨立减" + entity.getCouponAmount() + "元");
                holder.remark.setText("适用于：" + entity.getShopName());
            }
        } else {
            //右边的 权益劵adapter
            if (position == getData().size() - 1 && StringUtil.isQualsStr(entity.getRightsCouponId(), "-1")) {
                // Same end-of-list placeholder rule as the plain branch, keyed on the rights
                // coupon id instead of the activity id.
                holder.root.setBackgroundResource(R.mipmap.bg_main_right_coupon_none_item);
                holder.couponContent.setVisibility(View.GONE);
                holder.lingqu4right.setVisibility(View.GONE);
                holder.noneView4right.setVisibility(View.VISIBLE);
            } else {
                holder.root.setBackgroundResource(R.mipmap.bg_main_right_coupon_item);
                holder.couponContent.setVisibility(View.VISIBLE);
                holder.lingqu4right.setVisibility(View.VISIBLE);
                holder.noneView4right.setVisibility(View.GONE);
                // Prefixing "" turns the name and denomination into strings for setText; by Java
                // string concatenation, a null value shows as the text null.
                holder.labelView.setText("" + entity.getRightsCouponName());
                holder.couponAmount4right.setText("" + entity.getDenomination());
                holder.remark4right.setText("适用于：" + entity.getShopName());
            }

            // A denomination type of "02" hides the amount and its unit; both branches set both
            // views, so recycled holders are reset.
            if (StringUtil.isQualsStr(entity.getDenominationType(), "02")) {
                holder.unit4right.setVisibility(View.GONE);
                holder.couponAmount4right.setVisibility(View.GONE);
            } else {
                holder.unit4right.setVisibility(View.VISIBLE);
                holder.couponAmount4right.setVisibility(View.VISIBLE);
            }

            // showState "1", "2" and "3" map to setYiLingQuUI4Right, setYiQiangGuangUI4Right and
            // setWeiKaiShiUI4Right. Any other value falls to setLiJiLingQuUI4Right, the only
            // rights state that enables the claim button. The chain ends in else, so every rights
            // row gets exactly one state on each bind.
            if (StringUtil.isQualsStr(entity.getShowState(), "1")) {
                setYiLingQuUI4Right(holder);
            } else if (StringUtil.isQualsStr(entity.getShowState(), "2")) {
                setYiQiangGuangUI4Right(holder);
            } else if (StringUtil.isQualsStr(entity.getShowState(), "3")) {
                setWeiKaiShiUI4Right(holder);
            } else {
                setLiJiLingQuUI4Right(holder);
            }

            // Claims by rights coupon id through receiveRightCoupon, with success and failure
            // handled the same way as the plain claim.
            holder.lingqu4right.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MyRequestDispatch
                            .excute(new CouponServerApi().receiveRightCoupon(entity.getRightsCouponId())
                                    , new TradeSubscriber<MainCouponListResponse>(false) {
                                        @Override
                                        public void call(MainCouponListResponse response) {
                                            ToastUtil.showToast(cx, "领取成功");
                                            if (listener != null) {
                                                listener.success();
                                            }
                                        }

                                        @Override
                                        public void fail(FailResponse response) {
                                            ToastUtil.showToast(cx, response.getFailMsg());
                                        }
                                    });
                }
            });
        }
    }

    /**
     * 权益劵已领取的ui
     *
     * @param holder
     */
    void setYiLingQuUI4Right(ViewHolder holder) {
        // Disabled state: the button and every text view share one color, and both icons switch to
        // the unused variants, icon_unused_right_coupon and rightUnUsedIcon.
        // setYiQiangGuangUI4Right draws the same look with different button text.
        holder.lingqu4right.setText("已\n领\n取");
        holder.lingqu4right.setEnabled(false);
        holder.lingqu4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.couponAmount4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.remark4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.unit4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.couponStyleTv4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.couponStyleIcon4right.setImageResource(R.mipmap.icon_unused_right_coupon);
        holder.labelView.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.labelView.setImageBitmap(rightUnUsedIcon);
    }

    /**
     * 权益劵未开始的ui
     *
     * @param holder
     */
    void setWeiKaiShiUI4Right(ViewHolder holder) {
        // Content colors and icons match setLiJiLingQuUI4Right; only the button text, its color
        // and its disabled flag differ.
        holder.lingqu4right.setText("未\n开\n始");
        holder.lingqu4right.setEnabled(false);
        holder.lingqu4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.couponStyleTv4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.couponAmount4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.remark4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.unit4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.couponStyleIcon4right.setImageResource(R.mipmap.icon_used_right_coupon);
        holder.labelView.setTextColor(Color.parseColor("#ff16b57d"));
        holder.labelView.setImageBitmap(rightUseIcon);
    }

    /**
     * 权益劵已抢光的ui
     *
     * @param holder
     */
    void setYiQiangGuangUI4Right(ViewHolder holder) {
        // Sets the same values as setYiLingQuUI4Right except the button text; the statements run
        // in a different order to the same effect.
        holder.lingqu4right.setText("已\n抢\n光");
        holder.lingqu4right.setEnabled(false);
        holder.lingqu4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.couponStyleTv4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.couponAmount4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.remark4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.unit4right.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.couponStyleIcon4right.setImageResource(R.mipmap.icon_unused_right_coupon);
        holder.labelView.setTextColor(Color.parseColor("#ffa2e1cb"));
        holder.labelView.setImageBitmap(rightUnUsedIcon);
    }

    /**
     * 权益劵立即领取的ui
     *
     * @param holder
     */
    void setLiJiLingQuUI4Right(ViewHolder holder) {
        // The only rights state that re-enables the button. Because holders are recycled, it must
        // reset every view that the disabled states touch.
        holder.lingqu4right.setText("立\n即\n领\n取");
        holder.lingqu4right.setEnabled(true);
        holder.lingqu4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.couponStyleTv4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.couponAmount4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.remark4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.unit4right.setTextColor(Color.parseColor("#ff16b57d"));
        holder.couponStyleIcon4right.setImageResource(R.mipmap.icon_used_right_coupon);
        holder.labelView.setTextColor(Color.parseColor("#ff16b57d"));
        holder.labelView.setImageBitmap(rightUseIcon);
    }

    /**
     * One holder class serves both layouts and looks up the ids of both. findViewById returns null
     * for an id that the inflated layout lacks, so each bind branch may only touch fields that
     * exist in its own layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView couponAmount;
        TextView desc;
        TextView remark;
        TextView unit;
        View imgManghe;
        View llcouponAmount;
        View couponContent;
        View root;
        TextView lingqu;
        View noneView;
        ImageView couponStyleIcon;
        EllipsizeWithImageTextView labelView;
        TextView couponStyleTv4right;
        ImageView couponStyleIcon4right;
        TextView couponAmount4right;
        TextView unit4right;
        TextView remark4right;
        TextView lingqu4right;
        View noneView4right;
        View priceline;

        public ViewHolder(View itemView) {
            super(itemView);
            couponAmount = itemView.findViewById(R.id.tv_couponAmount);
            desc = itemView.findViewById(R.id.tv_desc);
            remark = itemView.findViewById(R.id.tv_remark);
            unit = itemView.findViewById(R.id.tv_unit);
            imgManghe = itemView.findViewById(R.id.img_manghe);
            llcouponAmount = itemView.findViewById(R.id.ll_couponAmount);
            couponContent = itemView.findViewById(R.id.ll_coupon_content);
            root = itemView.findViewById(R.id.rl_coupon_root);
            lingqu = itemView.findViewById(R.id.tv_lingqu);
            noneView = itemView.findViewById(R.id.ll_couopon_none);
            couponStyleIcon = itemView.findViewById(R.id.image_coupon_icon);
            couponStyleTv4right = itemView.findViewById(R.id.right_coupon_style_tv_4_right);
            couponStyleIcon4right = itemView.findViewById(R.id.image_coupon_icon_4_right);
            couponAmount4right = itemView.findViewById(R.id.tv_couponAmount_4_right);
            unit4right = itemView.findViewById(R.id.tv_unit_4_right);
            remark4right = itemView.findViewById(R.id.tv_remark_4_right);
            lingqu4right = itemView.findViewById(R.id.tv_lingqu_4_right);
            noneView4right = itemView.findViewById(R.id.ll_couopon_none_4_right);
            priceline = itemView.findViewById(R.id.ll_couponAmount_4_right);
            labelView = itemView.findViewById(R.id.right_coupon_tv_4_right);
        }
    }

    /**
     * Disabled plain state: the button and all text share one color, and the style icon uses
     * icon_unused_coupon. setYiQiangGuangUI differs only in button text.
     */
    void setYiLingQuUI(ViewHolder holder) {
        holder.lingqu.setText("已\n领\n取");
        holder.lingqu.setEnabled(false);
        holder.lingqu.setTextColor(Color.parseColor("#8EC0FF"));
        holder.couponAmount.setTextColor(Color.parseColor("#8EC0FF"));
        holder.desc.setTextColor(Color.parseColor("#8EC0FF"));
        holder.remark.setTextColor(Color.parseColor("#8EC0FF"));
        holder.unit.setTextColor(Color.parseColor("#8EC0FF"));
        holder.couponStyleIcon.setImageResource(R.mipmap.icon_unused_coupon);
    }

    /**
     * Disabled button in the muted color, while amount, description, remark, unit and icon keep
     * the look of setLiJiLingQuUI.
     */
    void setWeiKaiShiUI(ViewHolder holder) {
        holder.lingqu.setText("未\n开\n始");
        holder.lingqu.setEnabled(false);
        holder.lingqu.setTextColor(Color.parseColor("#8EC0FF"));
        holder.couponAmount.setTextColor(Color.parseColor("#0473FF"));
        holder.desc.setTextColor(Color.parseColor("#0473FF"));
        holder.remark.setTextColor(Color.parseColor("#0473FF"));
        holder.unit.setTextColor(Color.parseColor("#0473FF"));
        holder.couponStyleIcon.setImageResource(R.mipmap.icon_used_coupon);
    }

    void setYiQiangGuangUI(ViewHolder holder) {
        holder.lingqu.setText("已\n抢\n光");
        holder.lingqu.setEnabled(false);
        holder.lingqu.setTextColor(Color.parseColor("#8EC0FF"));
        holder.couponAmount.setTextColor(Color.parseColor("#8EC0FF"));
        holder.desc.setTextColor(Color.parseColor("#8EC0FF"));
        holder.remark.setTextColor(Color.parseColor("#8EC0FF"));
        holder.unit.setTextColor(Color.parseColor("#8EC0FF"));
        holder.couponStyleIcon.setImageResource(R.mipmap.icon_unused_coupon);
    }

    /**
     * The only plain state that enables the claim button. It resets every color and the icon, so a
     * recycled holder drops a disabled look.
     */
    void setLiJiLingQuUI(ViewHolder holder) {
        holder.lingqu.setText("立\n即\n领\n取");
        holder.lingqu.setEnabled(true);
        holder.lingqu.setTextColor(Color.parseColor("#0473FF"));
        holder.couponAmount.setTextColor(Color.parseColor("#0473FF"));
        holder.desc.setTextColor(Color.parseColor("#0473FF"));
        holder.remark.setTextColor(Color.parseColor("#0473FF"));
        holder.unit.setTextColor(Color.parseColor("#0473FF"));
        holder.couponStyleIcon.setImageResource(R.mipmap.icon_used_coupon);
    }

    /**
     * Called only after a claim request succeeds, for either coupon kind; it carries no data, so
     * any refresh is up to the receiver.
     */
    public interface OnReceiveListener {
        void success();
    }
}
