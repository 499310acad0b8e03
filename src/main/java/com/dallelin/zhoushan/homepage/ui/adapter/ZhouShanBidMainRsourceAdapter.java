/*
 * Shows bid resources in a RecyclerView with two card layouts: items whose gClsId equals "P10002"
 * use the pipeline layout, and all others use the standard bid layout. Each bind sizes the card
 * from the screen width and fills its text from the bean. It then compares the item's interval
 * begin and end with the inherited systermTime to pick a pending, running or ended label.
 * refushColorByStatus and refushColorByStatus2 apply that label's colours, button text and
 * countdown. Their countdown callbacks call the same method again to move the card to the next
 * status once less than a second remains.
 */
package com.dallelin.zhoushan.homepage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.iot.R;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.subview.CountDownView;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.zhoushan.agree.entity.BidResourceBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 描述：竞价
 */
public class ZhouShanBidMainRsourceAdapter extends TradeResourceAdapter<BidResourceBean, RecyclerView.ViewHolder> {

    /**
     * Held for inflating layouts, reading screen metrics and drawables, and opening pages from
     * click handlers; it must be usable for all of these for as long as the adapter is attached.
     */
    private Context context;

    public ZhouShanBidMainRsourceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 for the pipeline card when gClsId equals "P10002" and 1 for every other item.
     * onCreateViewHolder branches on exactly these two values.
     */
    @Override
    public int getItemViewType(int position) {
        if (StringUtil.isQualsStr(getData().get(position).getgClsId(), "P10002")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Type 1 builds a ViewHolder from the standard bid layout, and any other value, which in
     * practice is 0, builds a PipelineViewHolder. onBindViewHolder later tells them apart by
     * holder class rather than by view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_trade_mian_bid_view, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_trade_mian_bid_pipeline_view, parent, false);
            return new PipelineViewHolder(view);
        }
    }

    /**
     * Both branches follow the same order: card width, text fields, one-time setup of the shared
     * reference time, status and countdown, click listeners, then a countdown stop if the adapter
     * is paused.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BidResourceBean bidResourceBean = getData().get(position);
        if (holder instanceof ViewHolder) {
            ViewHolder holder2 = (ViewHolder) holder;
            ViewGroup.LayoutParams params = holder2.contentView.getLayoutParams();
            // A lone card gets 15dp margins per side and cards in a longer list get 20dp. On a
            // 1080px-wide screen at density 3 that gives 1080 - 90 = 990px alone, or 1080 - 120 =
            // 960px in a list.
            if (getItemCount() == 1) {
                params.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 15) * 2;
            } else {
                params.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 20) * 2;
            }
            // The width is written on every bind because the item count can change between binds
            // and a recycled holder still carries the width from its last use.
            holder2.contentView.setLayoutParams(params);
            //1.设置数据
            String activityTime = DateUtil.getDateStringByFormat(bidResourceBean.getActivityTime(), "yyyy-MM-dd", "yyyy年MM月dd日") + DateUtil.getDateStringByFormat(bidResourceBean.getIntervalTimeBeg(), "yyyy-MM-dd HH:mm:ss", " HH:mm") + "-" +
                    DateUtil.getDateStringByFormat(bidResourceBean.getIntervalTimeEnd(), "yyyy-MM-dd HH:mm:ss", " HH:mm");
            // The day part comes from activityTime, while the hour:minute range comes from the
            // interval begin and end fields.
            holder2.activityTimeView.setText(activityTime);//活动时间
            holder2.goodNameView.setText(bidResourceBean.getBidName());
            // The deposit string is read as yuan and shown in units of ten thousand, so "25000"
            // becomes 2.5 before StringUtil.floatTostring formats it. Without a deposit only the
            // unit view is hidden.
            if (StringUtil.isNotEmpty(bidResourceBean.getDeporsit())) {
                holder2.goodPriceUnitView.setVisibility(View.VISIBLE);
                holder2.goodPriceView.setText(StringUtil.floatTostring((StringUtil.toDouble(bidResourceBean.getDeporsit()) / 10000d)) + "万元");
            } else {
                holder2.goodPriceUnitView.setVisibility(View.GONE);
            }
            holder2.roundCountView.setText(bidResourceBean.getRoundNum() + "个专场");
            // Quantity and starting price go through modifyData4Num, so a total of 1200.0 shows as
            // "1200吨资源" and a price of 0.125 shows as "0.13元起拍".
            holder2.roundNumView.setText(modifyData4Num(bidResourceBean.getTotalNum()) + "吨资源");
            holder2.roundPriceView.setText(modifyData4Num(bidResourceBean.getMinStartingPrice()) + "元起拍");
            holder2.roundCountView.setTag(position + "");
            // systermTime is only set on the first bind that finds it at 0. It comes from the
            // server time of that first item, or the device clock if that item has none, and every
            // later item and status check in both layouts is measured against that value, moved on
            // by the time passed since.
            if (systermTime == 0) {
                // The server time string is parsed with the same pattern as the interval fields so
                // that all the compared values are on one clock.
                if (StringUtil.isNotEmpty(bidResourceBean.getSystemTime())) {
                    systermTime = DateUtil.getLongTimeForDataS(bidResourceBean.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
                } else {
                    systermTime = DateUtil.getLongTimeForCurrent();
                }
            }
            long timeBeg = DateUtil.getLongTimeForDataS(bidResourceBean.getIntervalTimeBeg(), "yyyy-MM-dd HH:mm:ss");
            long timeEnd = DateUtil.getLongTimeForDataS(bidResourceBean.getIntervalTimeEnd(), "yyyy-MM-dd HH:mm:ss");
            // The status comes from comparing the interval with the reference time. With begin
            // 10:00 and end 11:00, a reference of 09:00 gives pending with the countdown aimed at
            // 10:00. A reference of 10:30 gives running aimed at 11:00, and 11:00 or later gives
            // ended with no target.
            if (timeBeg > systermTime) {//未开始
                refushColorByStatus(holder2, "待开始", position, timeBeg, systermTime);
            } else if (timeBeg <= systermTime && timeEnd > systermTime) {//进行中
                refushColorByStatus(holder2, "竞价中", position, timeEnd, systermTime);
            } else if (timeEnd <= systermTime) {//已结束
                refushColorByStatus(holder2, "已结束", position, 0, 0);
            }
            // Both listeners are replaced on every bind, so a recycled holder acts on the bean of
            // its current position. The buy button logs a goods-detail click and opens the detail
            // URL only when one is present.
            holder2.buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeModel.clickGoodsDetail(context, "竞价");
                    if (StringUtil.isNotEmpty(bidResourceBean.getDealDetailUrl())) {
                        TradeX5WebView4BuisActivity.enterX5Page(context, bidResourceBean.getDealDetailUrl());
                    }
                }
            });
            // A tap on the card body opens the deal URL when present and logs both analytics
            // events whether or not a page was opened.
            holder2.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isNotEmpty(bidResourceBean.getDealUrl())) {
                        TradeX5WebView4BuisActivity.enterX5Page(context, bidResourceBean.getDealUrl());
                    }
                    ZhugeModel.clickGoodsDetail(context, "竞价");
                    ZhugeModel.clickEnterCard(context, bidResourceBean.getBidName(), "竞价", "竞价活动");
                }
            });
            // The status refresh above may have started a countdown. When the inherited isPause
            // flag is set it is stopped here, so this step must stay after the status step.
            if (isPause) {
                holder2.countDownView.stop();
            }
        } else if (holder instanceof PipelineViewHolder) {
            PipelineViewHolder holder2 = (PipelineViewHolder) holder;
            ViewGroup.LayoutParams params = holder2.contentView.getLayoutParams();
            if (getItemCount() == 1) {
                params.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 15) * 2;
            } else {
                params.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 20) * 2;
            }
            holder2.contentView.setLayoutParams(params);
            //2.设置数据
            holder2.deliveryPointNameView.setText("交付点:" + bidResourceBean.getDeliveryPointName());
            // Unlike the standard card's single date with a time range, both ends here show a full
            // date and time joined by a long dash; the delivery window below uses the same format.
            String timeStr = DateUtil.getDateStringByFormat(bidResourceBean.getIntervalTimeBeg(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm") + "—" + DateUtil.getDateStringByFormat(bidResourceBean.getIntervalTimeEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm");
            holder2.timeView.setText("活动时间:" + timeStr);
            String deliveryTime = DateUtil.getDateStringByFormat(bidResourceBean.getDeliveryTimeBeg(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm") + "—" + DateUtil.getDateStringByFormat(bidResourceBean.getDeliveryTimeEnd(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm");
            holder2.deliveryTime.setText("交付时间:" + deliveryTime);
            if (StringUtil.isNotEmpty(bidResourceBean.getGoodsName())) {
                holder2.goodNameView.setText(bidResourceBean.getGoodsName());
            }
            if (StringUtil.isNotEmpty(bidResourceBean.getBidName())) {
                holder2.activityNameView.setText(bidResourceBean.getBidName());
            }
            // The text is cleared first because holders are reused. Otherwise an empty deposit, or
            // a deposit type other than "01" or "02", would show the previous item's deposit.
            holder2.deporsitView.setText("");
            if (StringUtil.isNotEmpty(bidResourceBean.getDeporsit())) {
                // Deposit type "01" is shown as an amount in yuan and "02" as a percentage. Any
                // other type leaves the view's text empty.
                if (StringUtil.isQualsStr(bidResourceBean.getAdmissionDepositType(), "01")) {
                    holder2.deporsitView.setText("保证金:" + noZero(bidResourceBean.getDeporsit()) + "元");
                } else if (StringUtil.isQualsStr(bidResourceBean.getAdmissionDepositType(), "02")) {
                    holder2.deporsitView.setText("保证金:" + noZero(bidResourceBean.getDeporsit()) + "%");
                }
            }
            //定义“￥”符号的字符串
            String moneyStr = "¥" + toDouble(String.valueOf(bidResourceBean.getMinStartingPrice()), bidResourceBean.getGoodsPriceDecimalPlaces()) + "/m³";
            // For a price of 12.5 with two decimal places, moneyStr is "¥12.50/m³".
            SpannableString spannableString = new SpannableString(moneyStr);
            // The split point is the first "." when there is one, otherwise the "/" before the
            // unit. In "¥12.50/m³" it is index 3.
            int fllagIndex = moneyStr.indexOf(moneyStr.indexOf(".") > -1 ? "." : "/");
            // Spans are applied only past index 2. "¥80/m³" ("/" at 3) gets a bold whole part and
            // a 10dp tail, while "¥8/m³" ("/" at 2) is left plain.
            if (fllagIndex > 2) {
                //设置字符串“.”后面部分的文字样式
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtil.dip2px(context, 10));
                spannableString.setSpan(absoluteSizeSpan, fllagIndex, moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置字符串“.”前面部分的文字样式
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, fllagIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder2.goodPriceView.setText(spannableString);
            // The quantity is shown as "x" plus modifyData4Num's text plus "m³", for example
            // "x1200m³".
            holder2.roundCountView.setText("x" + modifyData4Num(bidResourceBean.getTotalNum()) + "m³");
            // This is the same one-time setup as in the standard branch, so whichever layout binds
            // first fixes the reference time for both.
            if (systermTime == 0) {
                if (StringUtil.isNotEmpty(bidResourceBean.getSystemTime())) {
                    systermTime = DateUtil.getLongTimeForDataS(bidResourceBean.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
                } else {
                    systermTime = DateUtil.getLongTimeForCurrent();
                }
            }
            // The price starts orange; only the ended state in refushColorByStatus2 turns it grey.
            holder2.goodPriceView.setTextColor(Color.parseColor("#FFA434"));

            long timeBeg = DateUtil.getLongTimeForDataS(bidResourceBean.getIntervalTimeBeg(), "yyyy-MM-dd HH:mm:ss");
            long timeEnd = DateUtil.getLongTimeForDataS(bidResourceBean.getIntervalTimeEnd(), "yyyy-MM-dd HH:mm:ss");
            if (timeBeg > systermTime) {//未开始
                refushColorByStatus2(holder2, "待开始", position, timeBeg, systermTime);
            } else if (timeBeg <= systermTime && timeEnd > systermTime) {//进行中
                refushColorByStatus2(holder2, "进行中", position, timeEnd, systermTime);
            } else if (timeEnd <= systermTime) {//已结束
                refushColorByStatus2(holder2, "已结束", position, 0, 0);
            }
            holder2.buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeModel.clickGoodsDetail(context, "竞价");
                    if (StringUtil.isNotEmpty(bidResourceBean.getDealDetailUrl())) {
                        TradeX5WebView4BuisActivity.enterX5Page(context, bidResourceBean.getDealDetailUrl());
                    }
                }
            });
            holder2.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isNotEmpty(bidResourceBean.getDealUrl())) {
                        TradeX5WebView4BuisActivity.enterX5Page(context, bidResourceBean.getDealUrl());
                    }
                    ZhugeModel.clickGoodsDetail(context, "竞价");
                    ZhugeModel.clickEnterCard(context, bidResourceBean.getBidName(), "竞价", "竞价活动");
                }
            });
            // A missing resource type still shows the "资源类型：" label, with an empty value.
            holder2.resourceTypeView.setText("资源类型：" + (StringUtil.isNotEmpty(bidResourceBean.getResourceTypeText()) ? bidResourceBean.getResourceTypeText() : ""));
            if (isPause) {
                holder2.countDownView.stop();
            }
        }
    }

    /**
     * Rounds half-up to at most two decimals with no grouping and no forced zeros, so 1200.0 gives
     * "1200" and 0.125 gives "0.13". The decimal separator follows the device's default locale.
     */
    private String modifyData4Num(double modifyNum) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        format.setRoundingMode(RoundingMode.HALF_UP);
        format.setGroupingUsed(false);
        return format.format(modifyNum);
    }

    /**
     * Applies one of three status labels to a standard card. The fourth argument is the countdown
     * target and the fifth is the time it is measured from; onBindViewHolder passes the item's
     * begin or end, then systermTime. The colours set first are shared by all states, and the
     * branches then override them.
     */
    private void refushColorByStatus(ViewHolder holder2, String state, int position, long timeBeg, long timeEnd) {
        holder2.statusView.setText(state);
        int tipColor = getTextColor(state);
        holder2.statusView.setTextColor(tipColor);
        holder2.activityTimeView.setTextColor(tipColor);
        setColor(holder2.buyBtn, tipColor);
        holder2.countDownView.setBgColor(tipColor);
        holder2.goodPriceUnitView.setTextColor(Color.parseColor("#FFA434"));
        holder2.goodPriceView.setTextColor(Color.parseColor("#FFA434"));
        // Pending uses the orange header, counts toward the begin time, and labels the button as
        // not yet open.
        if (StringUtil.isQualsStr("待开始", state)) {//未开始
            holder2.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.z_goods_item_organe_bg));
            holder2.countDownView.setTime(timeBeg, timeEnd);
            holder2.countDownTitleView.setText("距开始：");
            holder2.buyBtn.setText("即将开始");
            // Each call installs a new callback, replacing the one from the previous state or from
            // the previous item bound to this holder.
            holder2.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long time) {
                    // The captured position may go stale if the list shrinks. For example, with 3
                    // items left, position 5 returns here instead of indexing past the end.
                    if (getData() == null || position > getData().size() - 1) {
                        return;
                    }
                    // A tick with under a second left counts as the start. The bean is read again
                    // at its position to get fresh interval times.
                    if (time < 1000) {
                        BidResourceBean bidResourceBean = getData().get(position);
                        long timeBeg = DateUtil.getLongTimeForDataS(bidResourceBean.getIntervalTimeBeg(), "yyyy-MM-dd HH:mm:ss");
                        long timeEnd = DateUtil.getLongTimeForDataS(bidResourceBean.getIntervalTimeEnd(), "yyyy-MM-dd HH:mm:ss");
                        // Switches to the running state with the item's end as the target, passing
                        // the item's begin time where onBindViewHolder passes systermTime.
                        refushColorByStatus(holder2, "竞价中", position, timeEnd, timeBeg);
                    }
                }
            });
        } else if (StringUtil.isQualsStr("竞价中", state)) {
            // Running uses the blue header and counts toward the end. The countdown background is
            // set again to the same blue that getTextColor already gave it.
            holder2.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
            holder2.countDownView.setTime(timeBeg, timeEnd);
            holder2.countDownView.setBgColor(Color.parseColor("#3286FE"));
            holder2.countDownTitleView.setText("距结束：");
            holder2.buyBtn.setText("立即参拍");
            holder2.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long time) {
                    if (getData() == null || position > getData().size() - 1) {
                        return;
                    }
                    // Under a second left means the end has passed, so the card moves to the ended
                    // state with no countdown target.
                    if (time < 1000) {
                        refushColorByStatus(holder2, "已结束", position, 0, 0);
                    }
                }
            });
        } else {//已结束
            // Ended turns the price and unit views grey, overriding the orange set above, and
            // stops the countdown. The countdown title keeps its "距结束：" text.
            holder2.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
            holder2.goodPriceUnitView.setTextColor(Color.parseColor("#999999"));
            holder2.goodPriceView.setTextColor(Color.parseColor("#999999"));
            holder2.countDownTitleView.setText("距结束：");
            holder2.countDownView.stop();
            holder2.buyBtn.setText("已结束");
        }
    }

    /**
     * Pipeline-card counterpart of refushColorByStatus with the same argument meaning and state
     * flow. It colours the activity name instead of the activity time and has no price unit view.
     * It also makes the countdown visible, uses "进行中" as the running label, and labels the running
     * button "立即竞拍".
     */
    private void refushColorByStatus2(PipelineViewHolder holder2, String state, int position, long timeBeg, long timeEnd) {
        holder2.statusView.setText(state);
        int tipColor = getTextColor(state);
        holder2.statusView.setTextColor(tipColor);
        holder2.activityNameView.setTextColor(tipColor);
        setColor(holder2.buyBtn, tipColor);
        holder2.countDownView.setBgColor(tipColor);
        holder2.goodPriceView.setTextColor(Color.parseColor("#FFA434"));
        if (StringUtil.isQualsStr("待开始", state)) {//未开始
            holder2.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.z_goods_item_organe_bg));
            holder2.countDownView.setTime(timeBeg, timeEnd);
            // Visibility is set for both counting states, but the ended branch only stops the
            // countdown and leaves the view as it was.
            holder2.countDownView.setVisibility(View.VISIBLE);
            holder2.countDownTitleView.setText("距开始：");
            holder2.buyBtn.setText("即将开始");
            holder2.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long time) {
                    if (getData() == null || position > getData().size() - 1) {
                        return;
                    }
                    // When the countdown runs out, fresh interval times are read from the bean and
                    // the card moves to the pipeline running label "进行中". Passing the standard
                    // card's "竞价中" label here would give the blue colour but fall into the ended
                    // branch.
                    if (time < 1000) {
                        BidResourceBean bidResourceBean = getData().get(position);
                        long timeBeg = DateUtil.getLongTimeForDataS(bidResourceBean.getIntervalTimeBeg(), "yyyy-MM-dd HH:mm:ss");
                        long timeEnd = DateUtil.getLongTimeForDataS(bidResourceBean.getIntervalTimeEnd(), "yyyy-MM-dd HH:mm:ss");
                        refushColorByStatus2(holder2, "进行中", position, timeEnd, timeBeg);
                    }
                }
            });
        } else if (StringUtil.isQualsStr("进行中", state)) {
            holder2.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
            holder2.countDownView.setTime(timeBeg, timeEnd);
            holder2.countDownView.setVisibility(View.VISIBLE);
            holder2.countDownView.setBgColor(Color.parseColor("#3286FE"));
            holder2.countDownTitleView.setText("距结束：");
            holder2.buyBtn.setText("立即竞拍");
            holder2.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long time) {
                    if (getData() == null || position > getData().size() - 1) {
                        return;
                    }
                    if (time < 1000) {
                        // From running, an expiring countdown leads only to the ended state.
                        refushColorByStatus2(holder2, "已结束", position, 0, 0);
                    }
                }
            });
        } else {//已结束
            // Only the price text turns grey here, since this layout has no separate unit view.
            holder2.titleLayout.setBackground(context.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
            holder2.goodPriceView.setTextColor(Color.parseColor("#999999"));
            holder2.countDownTitleView.setText("距结束：");
            holder2.countDownView.stop();
            holder2.buyBtn.setText("已结束");
        }
    }

    /**
     * Button text is always white; only the border follows the status colour.
     */
    private void setColor(BorderTextView textView, int color) {
        int whiteColor = Color.parseColor("#ffffff");
        textView.setTextColorAndBorder(whiteColor, color);
    }

    /**
     * Maps a label to a colour: "待开始" gives orange, "已结束" gives grey, and any other label,
     * including both running labels, gives blue.
     */
    private int getTextColor(String state) {
        int tipColor;
        if (StringUtil.isQualsStr(state, "待开始")) {
            tipColor = Color.parseColor("#FFA434");
        } else if (StringUtil.isQualsStr(state, "已结束")) {
            tipColor = Color.parseColor("#999999");
        } else {
            tipColor = Color.parseColor("#3286FE");
        }
        return tipColor;
    }

    /**
     * Views of the standard bid card, looked up once per holder. Its resource IDs overlap with the
     * pipeline layout wherever both cards show the same kind of field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentView;
        LinearLayout titleLayout;
        TextView activityTimeView;
        TextView statusView;
        TextView goodNameView;
        TextView goodPriceView;
        TextView countDownTitleView;
        CountDownView countDownView;
        TextView roundCountView;
        TextView roundNumView;
        TextView roundPriceView;
        BorderTextView buyBtn;
        TextView goodPriceUnitView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.adapter_trade_main_bid_item_view);
            titleLayout = itemView.findViewById(R.id.trade_main_bid_item_title_layout);
            activityTimeView = itemView.findViewById(R.id.trade_main_bid_item_active_time_view);
            statusView = itemView.findViewById(R.id.trade_main_bid_item_goods_style_view);
            goodNameView = itemView.findViewById(R.id.trade_main_bid_item_goods_name_view);
            goodPriceView = itemView.findViewById(R.id.trade_main_bid_item_goods_price_view);
            countDownTitleView = itemView.findViewById(R.id.trade_main_bid_item_second_off_view);
            countDownView = itemView.findViewById(R.id.trade_main_bid_item_count_down_view);
            roundCountView = itemView.findViewById(R.id.trade_main_bid_item_roundcount_view);
            roundNumView = itemView.findViewById(R.id.trade_main_bid_item_round_num_view);
            roundPriceView = itemView.findViewById(R.id.trade_main_bid_item_price_view);
            buyBtn = itemView.findViewById(R.id.trade_main_second_off_item_buy_btn);
            goodPriceUnitView = itemView.findViewById(R.id.trade_main_bid_item_goods_price_unit_view);
        }
    }

    /**
     * Views of the pipeline card. Quantity uses its own counts view, and the deposit is a bordered
     * text view.
     */
    public class PipelineViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentView;
        LinearLayout titleLayout;
        TextView activityNameView;
        TextView statusView;
        TextView goodNameView;
        TextView goodPriceView;
        TextView countDownTitleView;
        CountDownView countDownView;
        TextView roundCountView;
        BorderTextView deporsitView;
        BorderTextView buyBtn;
        TextView timeView;
        TextView deliveryTime;
        TextView deliveryPointNameView;
        TextView resourceTypeView;

        public PipelineViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.adapter_trade_main_bid_item_view);
            titleLayout = itemView.findViewById(R.id.trade_main_bid_item_title_layout);
            activityNameView = itemView.findViewById(R.id.trade_main_bid_item_active_name_view);
            statusView = itemView.findViewById(R.id.trade_main_bid_item_goods_style_view);
            goodNameView = itemView.findViewById(R.id.trade_main_bid_item_goods_name_view);
            goodPriceView = itemView.findViewById(R.id.trade_main_bid_item_goods_price_view);
            countDownTitleView = itemView.findViewById(R.id.trade_main_bid_item_second_off_view);
            countDownView = itemView.findViewById(R.id.trade_main_bid_item_count_down_view);
            roundCountView = itemView.findViewById(R.id.trade_main_bid_item_counts_view);
            deporsitView = itemView.findViewById(R.id.trade_main_bid_item_deporsit_view);
            buyBtn = itemView.findViewById(R.id.trade_main_second_off_item_buy_btn);
            timeView = itemView.findViewById(R.id.trade_main_bid_item_time_beg_view);
            deliveryTime = itemView.findViewById(R.id.trade_main_bid_item_delivery_time_beg_view);
            deliveryPointNameView = itemView.findViewById(R.id.trade_main_bid_item_delivery_point_name_view);
            resourceTypeView = itemView.findViewById(R.id.trade_main_bid_item_resource_type_view);
        }
    }

    /*
     * 按指定小数位数四舍五入后去掉末尾的0
     * <p>
     *     将科学记数法表示的数转为字符串输出 BigDecimal.toPlainString()
     * </p>
     * */
    private String toDouble(String value, String tailNum) {
        // The precision is taken from the bean as a string and spliced into the format pattern, so
        // it must be a non-negative integer string; "2" gives "%.2f". The output goes straight
        // into BigDecimal, so it is formatted with "." as the decimal separator.
        String rounded = String.format(Locale.US, "%." + tailNum + "f", StringUtil.toDouble(value));
        // "%.2f" on 12.3456 gives "12.35", and stripping zeros leaves it unchanged. "%.3f" on 12.5
        // gives "12.500", which becomes "12.5".
        BigDecimal decimal = new BigDecimal(rounded);
        BigDecimal decimal2 = decimal.stripTrailingZeros();
        String result = decimal2.toPlainString();

        // The stripped value is formatted again with two to eight decimals, so "12.5" ends as
        // "12.50" and "3" ends as "3.00".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(8);// 小数位数，你根据你的需求来
        nf.setMinimumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setGroupingUsed(false);
        // Formatting uses the default locale, so the separator in the result decides whether
        // onBindViewHolder splits the price at "." or at "/".
        return nf.format(Double.parseDouble(result));
    }

    /**
     * Removes trailing zeros from a decimal string without switching to exponent form: "5000.00"
     * gives "5000" and "1.50" gives "1.5". A non-numeric string makes the BigDecimal constructor
     * throw NumberFormatException.
     */
    private String noZero(String value) {
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal decimal2 = decimal.stripTrailingZeros();
        return decimal2.toPlainString();
    }

}
