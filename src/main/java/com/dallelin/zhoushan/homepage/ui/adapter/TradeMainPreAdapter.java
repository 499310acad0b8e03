/*
 * Binds a RecyclerView of pre-sale goods cards in two layouts: rows whose gClsId is "P10002" get
 * the pipeline card (PipelineViewHolder), all others the limited-off card (ViewHolder). Each bind
 * compares the row's start and end times with one reference time shared by the whole adapter to
 * pick a phase (not started, running, ended). It then styles the card and starts a CountDownView
 * whose callback restyles the card once less than 1000 remains. setDataForTime seeds that time
 * with the list, the payload bind moves it forward by elapsed time, and onPause clears it and
 * stops countdowns on the rebind it triggers. Prices are built as spans whose tail, from the
 * decimal point or slash, is drawn smaller.
 */
package com.dallelin.zhoushan.homepage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.entity.goods.PreGoodsEntity;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.subview.CountDownView;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Typed on the base RecyclerView.ViewHolder because it serves two holder classes; getItemViewType
 * and onCreateViewHolder must agree on view type codes 0 and 1.
 */
public class TradeMainPreAdapter extends MyRecyclerViewBaseAdapter<PreGoodsEntity, RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load drawables, measure the screen, convert dp and open the detail
     * page.
     */
    private Context cx;

    /**
     * Reference time that each row's parsed start and end times are compared with. A value of zero
     * or less means unset, and the next bound row fills it in. Because it is advanced by
     * SystemClock.elapsedRealtime differences, it is treated as milliseconds.
     */
    private long systermTime;
    /**
     * elapsedRealtime reading taken when systermTime was last set or advanced. elapsedRealtime is
     * monotonic and ignores wall-clock changes, so the difference from it is the real time passed.
     */
    private long systermTimeSetAt;

    /**
     * Set by onPause and cleared by setDataForTime; while true, every bind stops the row's
     * countdown right after starting it.
     */
    private boolean isPause = false;


    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the pipeline layout; every other class id, including an empty one, gives
        // 1.
        return StringUtil.isQualsStr(getData().get(position).getgClsId() , "P10002") ? 0 : 1;
    }



    public TradeMainPreAdapter(Context cx) {
        this.cx = cx;
    }

    /**
     * The time is stored and stamped before setData, so any bind that follows starts from the new
     * value instead of an older one. Clearing isPause lets countdowns run again after a pause.
     */
    public void setDataForTime(long systermTime, List<PreGoodsEntity> list){
        this.systermTime = systermTime;
        this.systermTimeSetAt = SystemClock.elapsedRealtime();
        this.isPause = false;
        setData(list);
   }

    /**
     * Before each bind the reference time moves on by the time passed since it was set or last
     * moved, so a row bound later is judged against the present time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView calls this overload for each bind, and the base call below reaches the
        // two-argument bind. Example: time 1,000,000 stamped at 5,000; a bind at elapsedRealtime
        // 8,000 moves it to 1,003,000 and the stamp to 8,000.
        long now = SystemClock.elapsedRealtime();
        // An unset time must stay zero, or the seeding step in the two-argument bind would be
        // skipped.
        if (systermTime > 0) {
            systermTime += now - systermTimeSetAt;
        }
        // The stamp moves even when the time is unset, so a time seeded during this bind starts
        // with a stamp that matches the moment it was taken.
        systermTimeSetAt = now;
        super.onBindViewHolder(holder, position, payloads);
    }

   /**
    * Zeroing the time makes the next bound row reseed it, from its systemTime string or the device
    * clock. The full rebind then lets each row stop its countdown through isPause.
    */
   public void onPause(){
        this.isPause = true;
        this.systermTime = 0;
        notifyDataSetChanged();
   }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches getItemViewType: 1 inflates the limited-off card, and anything else inflates the
        // pipeline card.
        if(1 == viewType) {
            View view = LayoutInflater.from(cx).inflate(R.layout.adapter_trade_main_limited_off_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(cx).inflate(R.layout.adapter_trade_mian_limited_pipeline_view, parent, false);
            return new PipelineViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Kept final so the click listener below reads the item of this bind.
        final PreGoodsEntity item = getData().get(position);
        if(holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.activeNameView.setText(item.getProTitle());
            viewHolder.goodsNameView.setText(item.getGoodsName());
            // This card never shows the address view, yet the phase styling still colors its
            // background.
            viewHolder.addressView.setVisibility(View.GONE);

            // The end date is appended only when a start date exists; both are converted from dash
            // to dot separators.
            StringBuffer info2 = new StringBuffer("交货期：");
            if(StringUtil.isNotEmpty(item.getGoodsDeliveryBegdate())){
                info2.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryBegdate(),"yyyy-MM-dd","yyyy.MM.dd"));
                if(StringUtil.isNotEmpty(item.getGoodsDeliveryEnddate())){
                    info2.append("—");
                    info2.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryEnddate(),"yyyy-MM-dd","yyyy.MM.dd"));
                }
            }

            viewHolder.info2View.setText(info2.toString());
            // Holders are recycled, so visibility is reset before the branch that may hide the
            // view.
            viewHolder.countsView.setVisibility(View.VISIBLE);
            // Only an unlimit of "false" shows a remaining quantity in tons, and it hides the view
            // when that quantity is empty. Otherwise the unlimited label is shown.
            if (StringUtil.isQualsStr(item.getUnlimit(), "false")) {
                if(StringUtil.isNotEmpty(item.getRemainQuantity())) {
                    viewHolder.countsView.setText("×" + item.getRemainQuantity() + "吨");
                }else {
                    viewHolder.countsView.setVisibility(View.GONE);
                }
            }else {
                viewHolder.countsView.setText("不限");
            }

            // Both markers stay visible in every case here; only the area texts change with the
            // delivery code.
            viewHolder.isSelfView.setVisibility(View.VISIBLE);
            viewHolder.isDistributionView.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(item.getGoodsDeliveryCode())) {
                // The code is matched by substring, so a code holding both "01" and "02" fills
                // both areas.
                if (item.getGoodsDeliveryCode().contains("自提") || item.getGoodsDeliveryCode().contains("01")) {
                    viewHolder.isSelfView.setVisibility(View.VISIBLE);
                    viewHolder.sellAreaztView.setText(item.getGoodsRestrictedAreaZT());
                } else{
                    viewHolder.sellAreaztView.setText("不支持该方式");
                }

                if (item.getGoodsDeliveryCode().contains("配送") || item.getGoodsDeliveryCode().contains("02")) {
                    viewHolder.isDistributionView.setVisibility(View.VISIBLE);
                    viewHolder.sellAreapsView.setText(item.getGoodsRestrictedAreaPS());
                } else {
                    viewHolder.sellAreapsView.setText("不支持该方式");
                }
            }

            // systermTime is one reference time shared by every row. When it is zero or negative,
            // the first row bound takes it from its own systemTime string, or from the device
            // clock if that string is empty. Later rows keep reusing that value, moved on by the
            // time passed, until setDataForTime or onPause resets it.
            if (systermTime <= 0) {
                if (StringUtil.isNotEmpty(item.getSystemTime())) {
                    systermTime = DateUtil.getLongTimeForDataS(item.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
                } else {
                    systermTime = DateUtil.getLongTimeForCurrent();
                }
            }

            // Both times use the seconds pattern, unlike the date-only pattern used for the
            // delivery text above.
            final long startTime = DateUtil.getLongTimeForDataS(item.getSalesStartdatetime(), "yyyy-MM-dd HH:mm:ss");
            final long endTime = DateUtil.getLongTimeForDataS(item.getSalesEnddatetime(), "yyyy-MM-dd HH:mm:ss");

            // Resets what the ended branch changes on a recycled holder: hidden countdown and gray
            // prices.
            viewHolder.buyBtn.setVisibility(View.VISIBLE);
            viewHolder.goodsPriceView.setTextColor(Color.parseColor("#FFA434"));
            viewHolder.priceForChangeView.setTextColor(Color.parseColor("#FFA434"));
            viewHolder.countDownView.setVisibility(View.VISIBLE);
            // Example with start 100, end 200: a reference of 50 gives not started, 150 gives
            // running, and 200 gives ended, because end must be strictly later.
            if (startTime > systermTime) {
                viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_organe_bg));
                viewHolder.activeNameView.setTextColor(Color.parseColor("#FFA434"));
                viewHolder.styleView.setTextColor(Color.parseColor("#FFA434"));
                viewHolder.addressView.setBackgroundColor(Color.parseColor("#FFA434"));
                viewHolder.styleView.setText("待开始");
                viewHolder.countDownTitleView.setText("距开始：");
                // Counts down from the shared reference to the start time.
                viewHolder.countDownView.setTime(startTime, this.systermTime);
                viewHolder.countDownView.setBgColor(Color.parseColor("#FFA434"));
                viewHolder.buyBtn.setText("立即报名");
                viewHolder.buyBtn.setTextColorAndBorder(Color.parseColor("#ffffff"), Color.parseColor("#7fFFA434"));
                // When the remaining time drops below 1000, checkStatues with false moves this
                // card to the running style.
                viewHolder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                    @Override
                    public void countDownCallBack(long time) {
                        checkStatues(false, time, (ViewHolder) holder, position);
                    }
                });
            } else if (startTime <= systermTime && endTime > systermTime) {
                viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
                viewHolder.activeNameView.setTextColor(Color.parseColor("#3286FE"));
                viewHolder.styleView.setTextColor(Color.parseColor("#3286FE"));
                viewHolder.addressView.setBackgroundColor(Color.parseColor("#3286FE"));
                viewHolder.styleView.setText("进行中");
                // Counts down from the shared reference to the end time.
                viewHolder.countDownView.setTime(endTime, this.systermTime);
                viewHolder.countDownView.setBgColor(Color.parseColor("#3286FE"));
                viewHolder.countDownTitleView.setText("距结束：");
                viewHolder.buyBtn.setText("立即抢购");
                viewHolder.buyBtn.setTextColorAndBorder(Color.parseColor("#ffffff"), Color.parseColor("#3286FE"));
                // Here checkStatues gets true, so the card turns to the ended style once under
                // 1000 remains.
                viewHolder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                    @Override
                    public void countDownCallBack(long time) {
                        checkStatues(true, time, (ViewHolder) holder, position);
                    }
                });
            } else {
                viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
                viewHolder.activeNameView.setTextColor(Color.parseColor("#999999"));
                viewHolder.styleView.setTextColor(Color.parseColor("#999999"));
                viewHolder.styleView.setText("已结束");
                viewHolder.countDownTitleView.setText("已结束");
                viewHolder.countDownView.setVisibility(View.GONE);
                viewHolder.buyBtn.setText("已结束");
                viewHolder.buyBtn.setTextColorAndBorder(Color.parseColor("#ffffff"), Color.parseColor("#999999"));
                viewHolder.addressView.setBackgroundColor(Color.parseColor("#999999"));
                viewHolder.goodsPriceView.setTextColor(Color.parseColor("#999999"));
                viewHolder.priceForChangeView.setTextColor(Color.parseColor("#999999"));
            }

          boolean isPrice =   StringUtil.isQualsStr("09", item.getSalesstatus());//是否为询价
            // INVISIBLE keeps the fixed-price block's space in an enquiry row, while the price
            // text is removed with GONE.
            viewHolder.goodsPriceView.setVisibility(isPrice ? View.GONE : View.VISIBLE);
            viewHolder.fixedPriceView.setVisibility(isPrice ? View.INVISIBLE : View.VISIBLE);
            viewHolder.priceForChangeView.setVisibility(isPrice ? View.VISIBLE : View.GONE);
            viewHolder.priceForChangeImg.setVisibility(isPrice ? View.VISIBLE : View.GONE);
            // Status "09" shows the pricing mode text, "08" a fixed guiding price, and "12" the
            // multi-period label with no price. Any other status leaves the price texts as they
            // were.
            if (StringUtil.isQualsStr("09", item.getSalesstatus())) {
                viewHolder.priceForChangeView.setText(item.getPricingMode());
            } else if (StringUtil.isQualsStr("08", item.getSalesstatus())) {
                viewHolder.priceNoticeView.setText("固定价");
                // The guiding price is divided by 100 before StringUtil.floatTostring formats it;
                // for example 123456 becomes 1234.56.
                String price = "¥" + StringUtil.floatTostring(StringUtil.formatDouble(item.getGoodsGuidingPrice()).doubleValue() / 100) + "/吨";
                SpannableString spannableString = new SpannableString(price);
                int sizeStart = 0;
                // The smaller tail starts at the decimal point, or at the slash before the unit
                // when there is none. For "¥1234.56/吨" the split is 5, so "¥1234" is bold and
                // ".56/吨" is 10dp.
                if(price.indexOf(".") > -1){
                    sizeStart = price.indexOf(".");
                }else {
                    sizeStart = price.indexOf("/");
                }


                if (sizeStart > 0) {
                    spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dip2px(cx, 10)), sizeStart, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, sizeStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.goodsPriceView.setText(spannableString);
            } else if(StringUtil.isQualsStr("12", item.getSalesstatus())){
                viewHolder.priceNoticeView.setText("多周期");
                viewHolder.goodsPriceView.setVisibility(View.GONE);
            }

            // This must come after the phase branch, because setTime has already started the
            // countdown.
            if (isPause) {
                viewHolder.countDownView.stop();
            }

            ViewGroup.LayoutParams layoutParams = viewHolder.contentView.getLayoutParams();
            // A lone card uses 15dp side margins and several cards use 20dp. On a 1080px screen at
            // density 3 that gives about 990px and 960px.
            if (getItemCount() == 1) {
                layoutParams.width = ScreenUtil.getScreenWidth(cx) - ScreenUtil.dip2px(cx, 15) * 2;
            } else {
                layoutParams.width = ScreenUtil.getScreenWidth(cx) - ScreenUtil.dip2px(cx, 20) * 2;
            }

            viewHolder.contentView.setLayoutParams(layoutParams);

            // The detail page opens only when a URL exists, but both ZhugeModel events are sent on
            // every tap.
            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtil.isNotEmpty(item.getDealDetailUrl())) {
                        TradeX5WebView4BuisActivity.enterX5Page(cx, item.getDealDetailUrl());
                    }
                    ZhugeModel.clickGoodsDetail(cx, "预售");
                    ZhugeModel.clickEnterCard(cx, item.getProTitle(), "预售", "限时预售");
                }
            });
        }else if(holder instanceof PipelineViewHolder){
            PipelineViewHolder viewHolder = (PipelineViewHolder) holder;
            // The pipeline card takes its heading from getTitle, while its click events still
            // report getProTitle.
            viewHolder.activeNameView.setText(item.getTitle());
            viewHolder.goodsNameView.setText(item.getGoodsName());

            if(StringUtil.isNotEmpty(item.getDeliveryPointName())) {
                viewHolder.pointNameView.setText("交付点:" + item.getDeliveryPointName());
            }
            if(StringUtil.isNotEmpty(item.getAdmissionDeposit())) {
                // Deposit type "01" is shown as an amount in yuan and "02" as a percentage; any
                // other type sets no text.
                if (StringUtil.isQualsStr(item.getAdmissionDepositType(), "01")) {
                    viewHolder.admissionDeposit.setText("保证金:" + noZero(item.getAdmissionDeposit()) + "元");
                } else if (StringUtil.isQualsStr(item.getAdmissionDepositType(), "02")) {
                    viewHolder.admissionDeposit.setText("保证金:" + noZero(item.getAdmissionDeposit()) + "%");
                }
            }
            StringBuffer info1 = new StringBuffer("活动时间:");
            StringBuffer info2 = new StringBuffer("交付时间:");
            // Activity and delivery periods use the minute pattern, and an end value is shown only
            // when its start value exists.
            if(StringUtil.isNotEmpty(item.getStartTime())){
                info1.append(DateUtil.getDateStringByFormat(item.getStartTime(),"yyyy-MM-dd HH:mm","yyyy.MM.dd HH:mm"));
                if(StringUtil.isNotEmpty(item.getEndTime())){
                    info1.append("—");
                    info1.append(DateUtil.getDateStringByFormat(item.getEndTime(),"yyyy-MM-dd HH:mm","yyyy.MM.dd HH:mm"));
                }
            }
            if(StringUtil.isNotEmpty(item.getGoodsDeliveryBegin())){
                info2.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryBegin(),"yyyy-MM-dd HH:mm","yyyy.MM.dd HH:mm"));
                if(StringUtil.isNotEmpty(item.getGoodsDeliveryEnd())){
                    info2.append("—");
                    info2.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryEnd(),"yyyy-MM-dd HH:mm","yyyy.MM.dd HH:mm"));
                }
            }

            viewHolder.info1View.setText(info1.toString());
            viewHolder.info2View.setText(info2.toString());
            viewHolder.countsView.setVisibility(View.VISIBLE);
            // Here the unlimited flag is "0" rather than "false", and the quantity is shown in
            // cubic metres.
            if(StringUtil.isQualsStr(item.getUnLimit(), "0")){

                if(StringUtil.isNotEmpty(item.getRemainQuantity())) {
                    viewHolder.countsView.setText("×" + item.getRemainQuantity() + "m³");
                }else {
                    viewHolder.countsView.setVisibility(View.GONE);
                }
            }else {
                viewHolder.countsView.setText("不限");
            }

            // Same seeding of the shared reference time as in the other card type, so whichever
            // card binds first sets it for both.
            if (systermTime <= 0) {
                if (StringUtil.isNotEmpty(item.getSystemTime())) {
                    systermTime = DateUtil.getLongTimeForDataS(item.getSystemTime(), "yyyy-MM-dd HH:mm:ss");
                } else {
                    systermTime = DateUtil.getLongTimeForCurrent();
                }
            }

            // Parsed with the seconds pattern, although the same strings are shown above with the
            // minute pattern.
            final long startTime = DateUtil.getLongTimeForDataS(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            final long endTime = DateUtil.getLongTimeForDataS(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");

            viewHolder.buyBtn.setVisibility(View.VISIBLE);
            viewHolder.goodsPriceView.setTextColor(Color.parseColor("#FFA434"));
            viewHolder.goodsPriceViewMax.setTextColor(Color.parseColor("#FFA434"));
            viewHolder.countDownView.setVisibility(View.VISIBLE);
            // The title is forced visible, since this card keeps its countdown view even when
            // ended.
            viewHolder.countDownTitleView.setVisibility(View.VISIBLE);
            if (startTime > systermTime) {
                viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_organe_bg));
                viewHolder.activeNameView.setTextColor(Color.parseColor("#FFA434"));
                viewHolder.styleView.setTextColor(Color.parseColor("#FFA434"));
                viewHolder.styleView.setText("待开始");
                viewHolder.countDownTitleView.setText("距开始：");
                viewHolder.countDownView.setTime(startTime, this.systermTime);
                viewHolder.countDownView.setBgColor(Color.parseColor("#FFA434"));
                viewHolder.buyBtn.setText("立即报名");
                viewHolder.buyBtn.setTextColorAndBorder(Color.parseColor("#ffffff"), Color.parseColor("#FFA434"));
                viewHolder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                    @Override
                    public void countDownCallBack(long time) {
                        checkStatues2(false,time, (PipelineViewHolder) holder, position);
                    }
                });
            } else if (startTime <= systermTime && endTime > systermTime) {
                viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
                viewHolder.activeNameView.setTextColor(Color.parseColor("#3286FE"));
                viewHolder.styleView.setTextColor(Color.parseColor("#3286FE"));
                viewHolder.styleView.setText("进行中");
                viewHolder.countDownView.setTime(endTime, this.systermTime);
                viewHolder.countDownView.setBgColor(Color.parseColor("#3286FE"));
                viewHolder.countDownTitleView.setText("距结束：");
                viewHolder.buyBtn.setText("立即购买");
                viewHolder.buyBtn.setTextColorAndBorder(Color.parseColor("#ffffff"), Color.parseColor("#3286FE"));
                viewHolder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                    @Override
                    public void countDownCallBack(long time) {
                        checkStatues2(true, time, (PipelineViewHolder) holder, position);
                    }
                });
            } else {
                // Unlike the other card, an ended pipeline card keeps the countdown visible,
                // stopped and grayed.
                viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
                viewHolder.activeNameView.setTextColor(Color.parseColor("#999999"));
                viewHolder.styleView.setTextColor(Color.parseColor("#999999"));
                viewHolder.styleView.setText("已结束");
                viewHolder.countDownTitleView.setText("距结束：");
                viewHolder.countDownView.stop();
                viewHolder.countDownView.setBgColor(Color.parseColor("#999999"));
                viewHolder.buyBtn.setText("已结束");
                viewHolder.buyBtn.setTextColorAndBorder(Color.parseColor("#ffffff"), Color.parseColor("#999999"));
                viewHolder.goodsPriceView.setTextColor(Color.parseColor("#999999"));
                viewHolder.goodsPriceViewMax.setTextColor(Color.parseColor("#999999"));
            }

            // 小数位数以 # 分隔：前段用于指导价，后段用于最低/最高价
            String priceDecimalPlaces = item.getPriceDecimalPlaces().substring(0, item.getPriceDecimalPlaces().indexOf("#"));
            // For "2#4", the guiding price uses 2 decimal places and the minimum and maximum
            // prices use 4.
            String realArea = item.getPriceDecimalPlaces().substring(item.getPriceDecimalPlaces().indexOf("#") + 1);

           // With freight included, equal trimmed minimum and maximum show one price; otherwise
           // the range is split across the price view and the max view.
           if(StringUtil.isQualsStr(item.getContainsFreight(), "1")){
                viewHolder.priceNoticeView.setText("含管输费");
                if(StringUtil.isQualsStr(item.getMinPrice().trim(), item.getMaxPrice().trim())){

                    String price = "¥" + toDouble(item.getMinPrice(), realArea) + "/m³";
                    SpannableString spannableString = new SpannableString(price);
                    int size1Start = 0;
                    if(price.indexOf(".")>-1){
                        size1Start = price.indexOf(".");
                    }else {
                        size1Start = price.indexOf("/");
                    }
                    // A split at index 2 or less leaves the text unstyled: "¥5.00/m³" splits at 2
                    // and stays plain, while "¥12.50/m³" splits at 3 and is styled.
                    if (size1Start > 2) {
                        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dip2px(cx, 10)), size1Start, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, size1Start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    viewHolder.goodsPriceView.setText(spannableString);
                   viewHolder.goodsPriceViewMax.setVisibility(View.GONE);
                } else {
                    String price1 = "¥" + toDouble(item.getMinPrice(), realArea);
                    // The second part starts with "-", so its split index counts the dash as well
                    // as the digits.
                    String price2 = "-" + toDouble(item.getMaxPrice(), realArea) + "/m³";

                    SpannableString spannableString = new SpannableString(price1);
                    SpannableString spannableString2 = new SpannableString(price2);
                    int size1Start = 0;
                    // price1 has no slash, so when no point is found the index is -1 and no span
                    // is set.
                    if(price1.contains(".")){
                        size1Start = price1.indexOf(".");
                    }else {
                        size1Start = price1.indexOf("/");
                    }
                    int size2Start = 0;
                    if(price2.contains(".")){
                        size2Start = price2.indexOf(".");
                    }else {
                        size2Start = price2.indexOf("/");
                    }

                    if (size1Start > 2) {
                        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dip2px(cx, 10)), size1Start, price1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, size1Start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    if (size2Start > 2) {
                        spannableString2.setSpan(new AbsoluteSizeSpan(ScreenUtil.dip2px(cx, 10)), size2Start, price2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, size2Start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    viewHolder.goodsPriceView.setText(spannableString);
                    viewHolder.goodsPriceViewMax.setText(spannableString2);
                    viewHolder.goodsPriceViewMax.setVisibility(View.VISIBLE);
                }
            }else if(item.getContainsFreight().equals("0")){
               viewHolder.priceNoticeView.setText("不含管输费");
                String price = "¥" +toDouble(item.getGoodsGuidingPrice(),priceDecimalPlaces) + "/m³";
                SpannableString spannableString = new SpannableString(price);
                int sizeStart = 0;
                if(price.indexOf(".") > -1){
                    sizeStart = price.indexOf(".");
                }else {
                    sizeStart = price.indexOf("/");
                }
                if (sizeStart > 2) {
                    spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtil.dip2px(cx, 10)), sizeStart, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, sizeStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
               viewHolder.goodsPriceView.setText(spannableString);
               viewHolder.goodsPriceViewMax.setVisibility(View.GONE);
            }

            // As in the other card, this stop must follow the phase branch that started the
            // countdown.
            if (isPause) {
                viewHolder.countDownView.stop();
            }

            ViewGroup.LayoutParams layoutParams = viewHolder.contentView.getLayoutParams();
            if (getItemCount() == 1) {
                layoutParams.width = ScreenUtil.getScreenWidth(cx) - ScreenUtil.dip2px(cx, 15) * 2;
            } else {
                layoutParams.width = ScreenUtil.getScreenWidth(cx) - ScreenUtil.dip2px(cx, 20) * 2;
            }
            // The label is always written, with an empty value when no resource type text exists.
            viewHolder.resourceTypeView.setText("资源类型：" + (StringUtil.isNotEmpty(item.getResourceTypeText())?item.getResourceTypeText() : ""));
            viewHolder.contentView.setLayoutParams(layoutParams);

            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtil.isNotEmpty(item.getDealDetailUrl())) {
                        TradeX5WebView4BuisActivity.enterX5Page(cx, item.getDealDetailUrl());
                    }
                    ZhugeModel.clickGoodsDetail(cx, "预售");
                    ZhugeModel.clickEnterCard(cx, item.getProTitle(), "预售", "限时预售");
                }
            });
        }
    }

    /**
     * Maps an empty value or "--" to the unlimited label and passes any other address through.
     */
    private String modifyAddress(String address){
        return StringUtil.isEmpty(address) || StringUtil.isQualsStr("--", address) ? "不限" : address;
    }

    /**
     * Runs on every countdown tick with the remaining time. The price color is reset on each tick,
     * and the style changes only below 1000. isEnd true means the countdown was running to the end
     * time, so the card becomes ended; false means it was running to the start time, so the card
     * becomes running.
     */
    private void checkStatues(final boolean isEnd, long time, final ViewHolder viewHolder, final int position) {
        viewHolder.goodsPriceView.setTextColor(Color.parseColor("#FFA434"));
        if (time < 1000) {
            if (isEnd) {
                changeStyle(viewHolder, "已结束", position);
            } else {
                changeStyle(viewHolder, "抢购中", position);
            }
        }
    }


    /**
     * 数据转型：按给定的小数位数格式化价格
     */
    private  String toDouble(String donStr, String realArea) {
        // Locale.US fixes the point as the separator. Then BigDecimal drops trailing zeros, and
        // NumberFormat shows 2 to 8 fraction digits, rounded half up and without grouping.
        // Examples: "12.3456" with "2" gives "12.35"; "7" with "3" becomes "7.000", then "7", then
        // "7.00"; "1500" with "0" strips to 1.5E+3, whose plain form "1500" prints as "1500.00".
        String format = String.format(Locale.US, "%." + realArea + "f", StringUtil.toDouble(donStr));
        String price = new BigDecimal(format).stripTrailingZeros().toPlainString();

        //获取当地数字格式
        NumberFormat nf = NumberFormat.getNumberInstance();
        //设置最大的小数位
        nf.setMaximumFractionDigits(8);
        //设置最小的小数位
        nf.setMinimumFractionDigits(2);
        //设置舍入类型为四舍五入
        nf.setRoundingMode(RoundingMode.HALF_UP);
        //设置是否启用分组,就是是否按照123,456,789.12这样
        nf.setGroupingUsed(false);
        //格式化这个数字
        return nf.format(Double.parseDouble(price));
    }

    /**
     * Drops trailing zeros without scientific notation, for example "5.00" to "5", "12.50" to
     * "12.5" and "100" to "100".
     */
    private String noZero(String value){
        return new BigDecimal(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Called only from checkStatues, and only with the running or ended status, so color is always
     * set before the shared styling below.
     */
    private void changeStyle(final ViewHolder viewHolder, String status, final int position) {
        String color = "";
        if (StringUtil.isQualsStr("抢购中", status)) {
            color = "#3286FE";
            viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
            viewHolder.styleView.setText("进行中");
            viewHolder.countDownTitleView.setText("距结束：");
            viewHolder.buyBtn.setText("立即抢购");
            // The row is looked up again by the position captured at bind time, in whatever list
            // the adapter holds now.
            long startTime = DateUtil.getLongTimeForDataS(getData().get(position).getSalesStartdatetime(), "yyyy-MM-dd HH:mm:ss");
            long endTime = DateUtil.getLongTimeForDataS(getData().get(position).getSalesEnddatetime(), "yyyy-MM-dd HH:mm:ss");
            // The new countdown runs from the row's start time to its end time, because this
            // switch happens when the start is reached.
            viewHolder.countDownView.setTime(endTime, startTime);
            viewHolder.countDownView.setVisibility(View.VISIBLE);
            // The new callback passes true, so the next time under 1000 moves the card to ended.
            viewHolder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long time) {
                    checkStatues(true,time, viewHolder, position);
                }
            });
            viewHolder.goodsPriceView.setTextColor(Color.parseColor("#FFA434"));
            viewHolder.priceForChangeView.setTextColor(Color.parseColor("#FFA434"));
        } else if (StringUtil.isQualsStr("已结束", status)) {
            color = "#999999";
            viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
            viewHolder.styleView.setText("已结束");
            viewHolder.countDownTitleView.setText("已结束");
            viewHolder.countDownView.setVisibility(View.GONE);
            viewHolder.buyBtn.setText("已结束");
            viewHolder.countDownView.stop();
            viewHolder.goodsPriceView.setTextColor(Color.parseColor("#999999"));
            viewHolder.priceForChangeView.setTextColor(Color.parseColor("#999999"));
        }

        viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
        // Shared styling applies the phase color to the name, status, countdown background, button
        // border and address background.
        viewHolder.activeNameView.setTextColor(Color.parseColor(color));
        viewHolder.styleView.setTextColor(Color.parseColor(color));
        viewHolder.countDownView.setBgColor(Color.parseColor(color));
        setColor(viewHolder.buyBtn, Color.parseColor(color));
        viewHolder.addressView.setBackgroundColor(Color.parseColor(color));
    }

   /**
    * Pipeline version of checkStatues, which also resets the max price color on each tick.
    */
   private void checkStatues2(final boolean isEnd, long time, final PipelineViewHolder viewHolder, final int position) {
        viewHolder.goodsPriceView.setTextColor(Color.parseColor("#FFA434"));
        viewHolder.goodsPriceViewMax.setTextColor(Color.parseColor("#FFA434"));
        if (time < 1000) {
            if (isEnd) {
                changeStyle2(viewHolder, "已结束", position);
            } else {
                changeStyle2(viewHolder, "抢购中", position);
            }
        }
    }

    /**
     * Called only from checkStatues2, with the same two statuses as changeStyle. The ended branch
     * stops the countdown but keeps it visible, and the address background is not touched because
     * this card has none.
     */
    private void changeStyle2(final PipelineViewHolder viewHolder, String status, final int position) {
        String color = "";
        if (StringUtil.isQualsStr("抢购中", status)) {
            color = "#3286FE";
            viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
            viewHolder.styleView.setText("进行中");
            viewHolder.countDownTitleView.setText("距结束：");
            viewHolder.countDownTitleView.setVisibility(View.VISIBLE);
            viewHolder.buyBtn.setText("立即购买");
            // Reads the pipeline start and end fields, not the sales fields used by changeStyle.
            long startTime = DateUtil.getLongTimeForDataS(getData().get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");
            long endTime = DateUtil.getLongTimeForDataS(getData().get(position).getEndTime(), "yyyy-MM-dd HH:mm:ss");
            viewHolder.countDownView.setTime(endTime, startTime);
            viewHolder.countDownView.setVisibility(View.VISIBLE);
            viewHolder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long time) {
                    checkStatues2(true,time, viewHolder, position);
                }
            });
            viewHolder.goodsPriceView.setTextColor(Color.parseColor("#FFA434"));
            viewHolder.goodsPriceViewMax.setTextColor(Color.parseColor("#FFA434"));
        } else if (StringUtil.isQualsStr("已结束", status)) {
            color = "#999999";
            viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
            viewHolder.styleView.setText("已结束");
            viewHolder.countDownTitleView.setText("距结束：");
            viewHolder.buyBtn.setText("已结束");
            viewHolder.countDownView.stop();
            viewHolder.goodsPriceView.setTextColor(Color.parseColor("#999999"));
            viewHolder.goodsPriceViewMax.setTextColor(Color.parseColor("#999999"));
        }

        viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
        viewHolder.activeNameView.setTextColor(Color.parseColor(color));
        viewHolder.styleView.setTextColor(Color.parseColor(color));
        viewHolder.countDownView.setBgColor(Color.parseColor(color));
        setColor(viewHolder.buyBtn, Color.parseColor(color));
    }


    /**
     * The text is white and the border takes the given color.
     */
    public void setColor(BorderTextView btn, int color) {
        btn.setTextColorAndBorder(Color.parseColor("#ffffff"), color);
    }


    /**
     * Views of the limited-off card, looked up once per holder and reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout contentView;
        LinearLayout titleLayout;

        TextView activeNameView;
        TextView styleView;


        TextView goodsNameView;
        TextView addressView;
        TextView priceNoticeView;
        TextView sellAreaztView;
        TextView sellAreapsView;
        TextView goodsPriceView;


        TextView countDownTitleView;
        CountDownView countDownView;

        TextView info2View;
        TextView countsView;

        View isSelfView;
        View isDistributionView;

        View priceForChangeImg;
        TextView priceForChangeView;
        View fixedPriceView;

        BorderTextView buyBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = (LinearLayout) itemView.findViewById(R.id.adapter_trade_main_limited_off_item_view);
            activeNameView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_active_name_view);
            styleView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_goods_style_view);
            goodsNameView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_goods_name_view);
            addressView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_address_view);
            priceNoticeView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_price_notice_view);
            // The pickup area text uses the info3 id and the delivery area text the info1 id.
            sellAreaztView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_info3_view);
            sellAreapsView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_info1_view);
            goodsPriceView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_goods_price_view);
            countDownTitleView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_limited_off_view);
            countDownView = (CountDownView) itemView.findViewById(R.id.trade_main_limited_off_item_count_down_view);
            info2View = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_info2_view);
            countsView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_counts_view);
            isSelfView = itemView.findViewById(R.id.trade_main_limited_off_item_isSelf_view);
            isDistributionView = itemView.findViewById(R.id.trade_main_limited_off_item_distribution_view);
            buyBtn = (BorderTextView) itemView.findViewById(R.id.trade_main_limited_off_item_buy_btn);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.trade_main_limited_off_item_title_layout);
            priceForChangeImg = itemView.findViewById(R.id.trade_main_limited_off_item_change_price_img_view);
            priceForChangeView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_item_change_price_text_view);
            fixedPriceView = itemView.findViewById(R.id.trade_main_limited_off_item_notice_layout);
        }
    }

    /**
     * Views of the pipeline card, with a separate max price view for price ranges and a deposit
     * label.
     */
    public class PipelineViewHolder extends RecyclerView.ViewHolder {

        LinearLayout contentView;
        LinearLayout titleLayout;

        TextView activeNameView;
        TextView styleView;


        TextView goodsNameView;
        TextView pointNameView;
        TextView priceNoticeView;
        TextView goodsPriceView;


        BorderTextView admissionDeposit;
        TextView goodsPriceViewMax;


        TextView countDownTitleView;
        CountDownView countDownView;

        TextView info1View;
        TextView info2View;
        TextView countsView;


        View fixedPriceView;

        TextView resourceTypeView;

        BorderTextView buyBtn;

        public PipelineViewHolder(@NonNull View itemView) {
            super(itemView);

            contentView = (LinearLayout) itemView.findViewById(R.id.adapter_trade_main_limited_off_view);
            activeNameView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_active_name_view);
            styleView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_goods_style_view);
            goodsNameView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_goods_name_view);
            priceNoticeView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_price_notice_view);
            goodsPriceView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_goods_price_view);
            goodsPriceViewMax = (TextView) itemView.findViewById(R.id.trade_main_limited_off_goods_price_max_view);
            countDownTitleView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_limited_off_view);
            countDownView = (CountDownView) itemView.findViewById(R.id.trade_main_limited_off_count_down_view);
            pointNameView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_delivery_point_name_view);
            info1View = (TextView) itemView.findViewById(R.id.trade_main_limited_off_info1_view);
            info2View = (TextView) itemView.findViewById(R.id.trade_main_limited_off_info2_view);
            countsView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_counts_view);
            buyBtn = (BorderTextView) itemView.findViewById(R.id.trade_main_limited_off_buy_btn);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.trade_main_limited_off_title_layout);
            admissionDeposit = (BorderTextView) itemView.findViewById(R.id.trade_main_limited_off_deposit_view);
            fixedPriceView = itemView.findViewById(R.id.trade_main_limited_off_notice_layout);
            resourceTypeView = (TextView) itemView.findViewById(R.id.trade_main_limited_off_resource_type_view);
        }
    }
}
