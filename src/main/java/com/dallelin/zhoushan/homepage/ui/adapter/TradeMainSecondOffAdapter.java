/*
 * Binds flash-sale goods entries to list cards and puts each row in one of three states (not
 * started, selling or ended) by comparing its sale window with a shared reference time, then
 * styles the card in orange, blue or gray. onBindViewHolder fills every view from scratch because
 * holders are recycled. It sets the progress bar from the sold quantity or the elapsed time and
 * registers a CountDownView callback. Each tick goes to checkStatues, which refreshes time-based
 * progress and, once under a second remains, hands the holder to changeStyle to move it to the
 * next state and re-arm the countdown. The reference time systermTime and the isPause flag are
 * inherited state that every bind reads.
 */
package com.dallelin.zhoushan.homepage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.iot.R;
import com.dallelin.trade.entity.goods.PreGoodsEntity;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.subview.CountDownView;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

/**
 * desc   : 首页限时秒杀页列表适配器
 */
public class TradeMainSecondOffAdapter extends TradeResourceAdapter<PreGoodsEntity, TradeMainSecondOffAdapter.ViewHolder> {


    /**
     * Stores the context used to inflate rows, load drawables, measure the screen and open the
     * detail page, so it must be usable before any row is created.
     */
    public TradeMainSecondOffAdapter(Context context) {
        this.cx = context;
    }

    /**
     * Held for the adapter's whole life, so every row keeps using the context passed at
     * construction.
     */
    protected Context cx;

    @NonNull
    @Override
    public TradeMainSecondOffAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout root's params are resolved against it.
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_trade_main_second_off, parent, false);
        return new TradeMainSecondOffAdapter.ViewHolder(view);
    }

    /**
     * Resets views that a previous item may have changed (tags, hidden rows, colors) before
     * filling them, since a holder is reused across positions.
     */
    @Override
    public void onBindViewHolder(@NonNull TradeMainSecondOffAdapter.ViewHolder holder, final int position) {
        holder.sellAreaView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
        final PreGoodsEntity item = getData().get(position);
        holder.activeNameView.setText(item.getProTitle());
        holder.goodsNameView.setText(item.getGoodsName());
        holder.addressView.setVisibility(View.GONE);

        // Each date is reformatted from yyyy-MM-dd to yyyy.MM.dd. The dash and end date are added
        // only when a start date exists, and without a start date the label is just the prefix.
        StringBuffer deliveyTimeS = new StringBuffer("发货期：");
        if (StringUtil.isNotEmpty(item.getGoodsDeliveryBegdate())) {
            deliveyTimeS.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryBegdate(), "yyyy-MM-dd", "yyyy.MM.dd"));
            if (StringUtil.isNotEmpty(item.getGoodsDeliveryEnddate())) {
                deliveyTimeS.append("—");
                deliveyTimeS.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryEnddate(), "yyyy-MM-dd", "yyyy.MM.dd"));
            }
        }
        holder.deliveyTimeView.setText(deliveyTimeS.toString());
        // Both tags are hidden first and then shown independently, so a code holding both 01 and
        // 02 (or both words) shows both tags.
        holder.isSelfView.setVisibility(View.GONE);
        holder.isDistributionView.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(item.getGoodsDeliveryCode())) {
            if(item.getGoodsDeliveryCode().contains("01") || item.getGoodsDeliveryCode().contains("自提")){
                holder.isSelfView.setVisibility(View.VISIBLE);
            }
            if(item.getGoodsDeliveryCode().contains("02") || item.getGoodsDeliveryCode().contains("配送")){
                holder.isDistributionView.setVisibility(View.VISIBLE);
            }
        }

        // Fixed at 0 and used only by the not-started state, whose bar is always empty.
        final int percentage = 0;
        // The reference clock is set only while systermTime is still 0, so the first bound row
        // sets it for every later row, which sees it moved on by the time passed since. That row
        // uses the server time it carries, or the device time if it has none.
        if (systermTime == 0) {
            if (StringUtil.isNotEmpty(item.getSystemTime())) {
                systermTime = DateUtil.getLongTimeForDataS(item.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
            } else {
                systermTime = DateUtil.getLongTimeForCurrent();
            }
        }
        // Price and tag colors start as orange on every bind and only the ended branch turns them
        // gray, so a recycled gray row is restored when rebound.
        holder.goodsPriceView.setTextColor(Color.parseColor("#FFA434"));
        final long start = DateUtil.getLongTimeForDataS(item.getSalesStartdatetime(), "yyyy-MM-dd HH:mm:ss");
        final long end = DateUtil.getLongTimeForDataS(item.getSalesEnddatetime(), "yyyy-MM-dd HH:mm:ss");
        holder.isSelfView.setTextColorAndBorder(Color.parseColor("#FFA434"),Color.parseColor("#FFA434"));
        holder.isDistributionView.setTextColorAndBorder(Color.parseColor("#FFA434"),Color.parseColor("#FFA434"));
        int bf;
        // Only an unlimit value of exactly "false" counts as a limited quantity; any other value
        // takes the time-based branch. For a limited item the bar shows the sold share, e.g. total
        // 50 and remain 20 give (50-20)/50*100 = 60, and a total of 0 gives 0 instead of dividing
        // by zero.
        if (StringUtil.isQualsStr("false", item.getUnlimit())) {
            double total = StringUtil.toDouble(item.getGoodsQuantity());
            double remain = StringUtil.toDouble(item.getRemainQuantity());
            if (total != 0) {
                double x = ((total - remain) / total) * 100;
                bf = (int) x;
            } else {
                bf = 0;
            }
            String remainQuantity;
            // An empty remaining amount is shown as 0.
            if (StringUtil.isEmpty(item.getRemainQuantity())) {
                remainQuantity = "0";
            } else {
                remainQuantity = item.getRemainQuantity();
            }
            holder.countSecondView.setText("X"+remainQuantity+"吨");
        } else {
            // 整秒差（整数除法）
            double time = (end - start) / 1000;
            // Elapsed share of the sale window, e.g. a 3600 s window with systermTime 900 s past
            // start gives 900/3600*100 = 25. Before the start the value is negative and is clamped
            // to 0 below.
            double currentTime = (systermTime - start) / 1000;
            if (time != 0) {
                double x = (currentTime / time) * 100;
                bf = (int) x;
            } else {
                bf = 0;
            }
            holder.countSecondView.setText("不限");
        }
        // Keeps bf within 0..100, since remain can exceed total or systermTime can lie outside the
        // window.
        bf = bf < 0 ? 0 : bf;
        bf = bf > 100 ? 100 : bf;
        // Exactly one state is chosen: start after systermTime is not started, systermTime in
        // [start, end) is selling, and end at or before systermTime is ended.
        if (start > systermTime) {//未开始
            holder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_organe_bg));
            holder.activeNameView.setTextColor(Color.parseColor("#FFA434"));
            holder.styleView.setTextColor(Color.parseColor("#FFA434"));
            holder.addressView.setBackgroundColor(Color.parseColor("#FFA434"));
            holder.styleView.setText("待开始");
            holder.countDownTitleView.setText("距开始：");
            // Counts down from systermTime to start. Its callback passes isInLimit false, so in
            // the last second the row switches to selling.
            holder.countDownView.setTime(start, systermTime);
            holder.countDownView.setBgColor(Color.parseColor("#FFA434"));
            holder.buyBtn.setText("即将开始");
            setColor(holder.buyBtn, Color.parseColor("#FFA434"));
            holder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long alltime) {
                    checkStatues(false, alltime, holder, position);
                }
            });
            holder.progressBar.setProgress(percentage);
            holder.percentageView.setText(0 + "%");
            holder.progressBar.setProgressDrawable(cx.getResources().getDrawable(R.drawable.main_pb_bg));
            holder.sellAreaView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else if (start <= systermTime && end > systermTime) {//秒杀中
            holder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
            holder.activeNameView.setTextColor(Color.parseColor("#3286FE"));
            holder.styleView.setTextColor(Color.parseColor("#3286FE"));
            holder.addressView.setBackgroundColor(Color.parseColor("#3286FE"));
            holder.styleView.setText("抢购中");
            // Counts down to end. Its callback passes true, so ticks refresh time-based progress
            // and the last second switches the row to ended.
            holder.countDownView.setTime(end, systermTime);
            holder.countDownView.setBgColor(Color.parseColor("#3286FE"));
            holder.countDownTitleView.setText("距结束：");
            holder.buyBtn.setText("去抢购");
            setColor(holder.buyBtn, Color.parseColor("#3286FE"));
            holder.sellAreaView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setProgressDrawable(cx.getResources().getDrawable(R.drawable.main_pb_bg));
            holder.progressBar.setProgress(bf);
            holder.percentageView.setText(bf + "%");
            holder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long alltime) {
                    checkStatues(true, alltime, holder, position);
                }
            });
            // A limited item whose remaining amount parses to 0 keeps the selling countdown and
            // button text, but its label reads sold out and the button border becomes a
            // translucent blue.
            if (StringUtil.isQualsStr("false", item.getUnlimit()) && (StringUtil.toDouble(item.getRemainQuantity()) == 0)) {
                holder.styleView.setText("已售罄");
                holder.buyBtn.setTextColorAndBorder(Color.parseColor("#ffffff"), Color.parseColor("#7f3286FE"));
            }
        } else {//已结束
            holder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
            holder.activeNameView.setTextColor(Color.parseColor("#999999"));
            holder.styleView.setTextColor(Color.parseColor("#999999"));
            holder.addressView.setBackgroundColor(Color.parseColor("#999999"));
            holder.styleView.setText("已结束");
            holder.countDownTitleView.setText("距结束");
            // Ended rows stop any countdown the recycled holder may still be running and register
            // no new callback.
            holder.countDownView.stop();
            holder.countDownView.setBgColor(Color.parseColor("#999999"));
            holder.buyBtn.setText("已结束");
            setColor(holder.buyBtn, Color.parseColor("#999999"));
            holder.sellAreaView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.goodsPriceView.setTextColor(Color.parseColor("#999999"));
            holder.isSelfView.setTextColorAndBorder(Color.parseColor("#999999"),Color.parseColor("#999999"));
            holder.isDistributionView.setTextColorAndBorder(Color.parseColor("#999999"),Color.parseColor("#999999"));
            holder.progressBar.setProgress(bf);
            holder.percentageView.setText(bf + "%");
            holder.progressBar.setProgressDrawable(cx.getResources().getDrawable(R.drawable.main_progress_gray_bg));
        }
        // While isPause is set, each bound row's countdown is stopped right after it is set up, so
        // no tick callbacks fire until a later rebind.
        if (isPause) {
            holder.countDownView.stop();
        }
        // A lone card gets the screen width minus 15dp on each side; with more than one card, each
        // gets the screen width minus 20dp on each side.
        ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
        if (getItemCount() == 1) {
            layoutParams.width = ScreenUtil.getScreenWidth(cx) - ScreenUtil.dip2px(cx, 15) * 2;
        } else {
            layoutParams.width = ScreenUtil.getScreenWidth(cx) - ScreenUtil.dip2px(cx, 20) * 2;
        }
        holder.contentView.setLayoutParams(layoutParams);

        // Splits the price at the first dot, or at / if there is none. For ¥12.50/吨 the dot is at
        // index 3, so ¥12 is bold and .50/吨 is drawn at 10dp; for ¥12/吨 the split falls just
        // before /.
        String price = "¥" + item.getSeckillPrice() + "/吨";
        SpannableString msp = new SpannableString(price);
        Integer dodIndex = null;
        if (price.indexOf(".") > -1) {
            dodIndex = price.indexOf(".");
        } else {
            dodIndex = price.indexOf("/");
        }
        if (dodIndex > 0) {
            msp.setSpan(new AbsoluteSizeSpan(ScreenUtil.dip2px(cx, 10)), dodIndex, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, dodIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.goodsPriceView.setText(msp);
        // The guiding price is divided by 100 before formatting, e.g. 350000 becomes 3500 before
        // floatTostring renders it.
        holder.originalPriceView.setText("¥" + StringUtil.floatTostring(StringUtil.formatDouble(item.getGoodsGuidingPrice()) / 100) + "/吨");
        // setFlags replaces the paint's whole flag set with strike-through instead of adding to
        // the existing flags.
        holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener captures this bind's item. The detail page opens only when the item has a
        // URL, but both ZhugeModel calls run on every click.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isNotEmpty(item.getDealDetailUrl())) {
                    TradeX5WebView4BuisActivity.enterX5Page(cx, item.getDealDetailUrl());
                }
                ZhugeModel.clickGoodsDetail(cx,"秒杀");
                ZhugeModel.clickEnterCard(cx,item.getProTitle(),"秒杀","限时秒杀");
            }
        });

    }

    /**
     * Handles each countdown tick for a row: isInLimit is true while selling and false before the
     * start, and alltime is treated as milliseconds left. The position was captured at bind time,
     * so it is checked against the current list and the tick is ignored if the list is null or now
     * too short.
     */
    private void checkStatues(boolean isInLimit, long alltime, final ViewHolder holder, int positon) {
        if (getData() == null || positon > getData().size() - 1) {
            return;
        }
        final PreGoodsEntity entity = getData().get(positon);
        holder.goodsPriceView.setTextColor(Color.parseColor("#FFA434"));
        long start = DateUtil.getLongTimeForDataS(entity.getSalesStartdatetime(), "yyyy-MM-dd HH:mm:ss");
        long end = DateUtil.getLongTimeForDataS(entity.getSalesEnddatetime(), "yyyy-MM-dd HH:mm:ss");
        // Only items whose unlimit is exactly "true" get per-tick progress; limited items keep the
        // sold share set at bind. E.g. a 3600 s window with 2700000 ms left gives
        // (3600-2700)/3600*100 = 25, and unlike bind this value is not clamped.
        if (isInLimit && StringUtil.isQualsStr("true", entity.getUnlimit())) {
            double time = (end - start) / 1000;
            int bf;
            if (time != 0) {
                double shengyuTime = alltime / 1000;
                double x = ((time - shengyuTime) / time) * 100;
                bf = (int) x;
            } else {
                bf = 0;
            }
            holder.progressBar.setProgress(bf);
            holder.percentageView.setText(bf + "%");
        }
        // With under one second left the state moves forward: selling becomes ended, and not
        // started becomes selling.
        if (alltime < 1000) {
            if (isInLimit) {
                changeStyle(holder, "已结束", positon);
            } else {
                changeStyle(holder, "抢购中", positon);
            }
        }
    }

    /**
     * Restyles an already bound holder for the given state label, then applies that state's color
     * to the shared views at the end. style must be one of 待开始, 抢购中 or 已结束; otherwise color stays
     * empty and Color.parseColor throws.
     */
    private void changeStyle(final ViewHolder holder, String style, final int position) {
        String color = "";
        if (StringUtil.isQualsStr("待开始", style)) {
            holder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_organe_bg));
            color = "#FFA434";
            holder.styleView.setText("待开始");
            holder.countDownTitleView.setText("距开始：");
            holder.buyBtn.setText("即将开始");
            holder.isSelfView.setTextColorAndBorder(Color.parseColor("#FFA434"),Color.parseColor("#FFA434"));
            holder.isDistributionView.setTextColorAndBorder(Color.parseColor("#FFA434"),Color.parseColor("#FFA434"));
            holder.progressBar.setProgressDrawable(cx.getResources().getDrawable(R.drawable.main_pb_bg));
            holder.sellAreaView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else if (StringUtil.isQualsStr("抢购中", style)) {
            holder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
            color = "#3286FE";
            holder.styleView.setText("抢购中");
            holder.countDownTitleView.setText("距结束：");
            holder.buyBtn.setText("去抢购");
            holder.isSelfView.setTextColorAndBorder(Color.parseColor("#FFA434"),Color.parseColor("#FFA434"));
            holder.isDistributionView.setTextColorAndBorder(Color.parseColor("#FFA434"),Color.parseColor("#FFA434"));
            holder.sellAreaView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            // The new countdown runs from start to end with start as the reference, because this
            // branch is reached only as the start arrives. Its callback passes true, so the row
            // later moves to ended.
            long start = DateUtil.getLongTimeForDataS(getData().get(position).getSalesStartdatetime(), "yyyy-MM-dd HH:mm:ss");
            long end = DateUtil.getLongTimeForDataS(getData().get(position).getSalesEnddatetime(), "yyyy-MM-dd HH:mm:ss");
            holder.countDownView.setTime(end, start);
            holder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long alltime) {
                    checkStatues(true, alltime, holder, position);
                }
            });
            holder.progressBar.setProgressDrawable(cx.getResources().getDrawable(R.drawable.main_pb_bg));

        } else if (StringUtil.isQualsStr("已结束", style)) {
            holder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
            color = "#999999";
            holder.styleView.setText("已结束");
            holder.countDownTitleView.setText("距结束：");
            holder.buyBtn.setText("已结束");
            holder.countDownView.stop();
            holder.sellAreaView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.isSelfView.setTextColorAndBorder(Color.parseColor("#999999"),Color.parseColor("#999999"));
            holder.isDistributionView.setTextColorAndBorder(Color.parseColor("#999999"),Color.parseColor("#999999"));
            holder.progressBar.setProgressDrawable(cx.getResources().getDrawable(R.drawable.main_progress_gray_bg));

        }
        // Runs for every state after the branch, coloring the title, label, address, countdown,
        // button and price with the chosen color.
        holder.activeNameView.setTextColor(Color.parseColor(color));
        holder.styleView.setTextColor(Color.parseColor(color));
        holder.addressView.setBackgroundColor(Color.parseColor(color));
        holder.countDownView.setBgColor(Color.parseColor(color));
        setColor(holder.buyBtn, Color.parseColor(color));
        holder.goodsPriceView.setTextColor(Color.parseColor(color));
    }


    /**
     * Gives a bordered label white text and a border in the given color; callers pass an already
     * parsed int color.
     */
    public void setColor(BorderTextView textView, int color) {
        textView.setTextColorAndBorder(Color.parseColor("#ffffff"), color);
    }

    /**
     * Looks up every card view once at creation so binds only set content; visibility and colors
     * are all decided per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentView;
        LinearLayout titleLayout;
        //价格说明标题
        View priceNoticeLayout;
        //活动名称
        TextView activeNameView;
        //活动状态
        TextView styleView;
        //商品名称
        TextView goodsNameView;
        //货物所在地
        TextView addressView;
        //交货/自提地
        TextView sellAreaView;
        //秒杀价
        TextView goodsPriceView;
        //秒杀标题
        TextView countDownTitleView;
        //倒计时
        CountDownView countDownView;
        //发货期
        TextView deliveyTimeView;
        //自提/配送标签
        BorderTextView isSelfView;
        BorderTextView isDistributionView;
        //   秒杀按钮
        BorderTextView buyBtn;
        //原价标题
        TextView originalPriceTitle;
        //原价
        TextView originalPriceView;
        //进度显示布局
        View progressLayout;
        // 进度
        ProgressBar progressBar;
        //百分比显示
        TextView percentageView;
        //剩余多少吨/不限
        TextView countSecondView;
        /**
         * Only ever hidden, by each bind.
         */
        TextView countView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.adapter_trade_main_second_off_item_view);
            titleLayout = itemView.findViewById(R.id.trade_main_second_off_item_title_layout);
            priceNoticeLayout = itemView.findViewById(R.id.trade_main_second_off_item_notice_layout);
            activeNameView = itemView.findViewById(R.id.trade_main_second_off_item_active_name_view);
            styleView = itemView.findViewById(R.id.trade_main_second_off_item_goods_style_view);
            goodsNameView = itemView.findViewById(R.id.trade_main_second_off_item_goods_name_view);
            addressView = itemView.findViewById(R.id.trade_main_second_off_item_address_view);
            sellAreaView = itemView.findViewById(R.id.trade_main_second_off_item_ifo1_view);
            goodsPriceView = itemView.findViewById(R.id.trade_main_second_off_item_goods_price_view);
            countDownTitleView = itemView.findViewById(R.id.trade_main_second_off_item_second_off_view);
            countDownView = itemView.findViewById(R.id.trade_main_second_off_item_count_down_view);
            deliveyTimeView = itemView.findViewById(R.id.trade_main_second_off_item_info2_view);
            isSelfView = itemView.findViewById(R.id.trade_main_second_off_item_isSelf_view);
            isDistributionView = itemView.findViewById(R.id.trade_main_second_off_item_distribution_view);
            buyBtn = itemView.findViewById(R.id.trade_main_second_off_item_buy_btn);
            originalPriceTitle = itemView.findViewById(R.id.trade_main_second_off_item_original_price_title_view);
            originalPriceView = itemView.findViewById(R.id.trade_main_second_off_item_original_price_view);
            progressLayout = itemView.findViewById(R.id.trade_main_second_off_item_progress_layout);
            progressBar = itemView.findViewById(R.id.trade_main_second_off_item_progressbar);
            percentageView = itemView.findViewById(R.id.trade_main_second_off_item_percentage_view);
            countSecondView = itemView.findViewById(R.id.trade_main_second_off_for_count_progressbar);
            countView = itemView.findViewById(R.id.trade_main_second_off_item_count_view);
        }
    }

}
