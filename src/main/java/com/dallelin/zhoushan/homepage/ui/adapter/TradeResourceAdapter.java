/*
 * Renders each time-limited trade row in one of three states (not started, in progress or over) by
 * comparing the row's start and end strings with a server time the caller supplies. setDataForTime
 * stores that time together with an elapsedRealtime anchor, and onBindViewHolder moves the time
 * forward before every bind. initCountView takes a row's times, picks its state, recolours the row
 * through refushViewWithStatus and arms its CountDownView. A MyCountDownCallBack then moves the
 * row from not started to in progress to over as each countdown runs out, with no rebind.
 * modifyPriceStr styles the price text shown on the same rows.
 */
package com.dallelin.zhoushan.homepage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.subview.CountDownView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.util.List;

public abstract class TradeResourceAdapter<T,K extends RecyclerView.ViewHolder> extends MyRecyclerViewBaseAdapter<T,K> {
    /**
     * Set by onPause and cleared by setDataForTime; this class only writes it.
     */
    protected boolean isPause;
    /**
     * Server time in milliseconds as parsed by DateUtil; 0 means no server time, as passed when
     * the time request in TradeMainSecondOffView fails.
     */
    protected long systermTime;
    /**
     * elapsedRealtime reading taken when systermTime was last set or moved forward;
     * elapsedRealtime does not follow changes to the device clock, so those cannot skew the
     * advance.
     */
    private long systermTimeSetAt;
    /**
     * Hex colours parsed with Color.parseColor for the three states: orange for not started, blue
     * for in progress, gray for over.
     */
    public String orangeColor = "#FFA434";
    public String blueColor = "#3286FE";
    public String grayColor = "#999999";

    /**
     * Marks the adapter paused and rebinds every row so binding code can see the flag; the next
     * setDataForTime clears it.
     */
    public void onPause(){
        isPause = true;
        notifyDataSetChanged();
    }

    public void setDataForTime(long systermTime, List<T> data) {
        this.systermTime = systermTime;
        // The anchor is taken together with the server time, so the first bind adds only the time
        // since this call. Example: server time 10:00:00.000 is set and a row is bound 3 s later,
        // so that row is judged at 10:00:03.000.
        this.systermTimeSetAt = SystemClock.elapsedRealtime();
        isPause =false;
        // setData comes last so rows bound after it already see the new time and the cleared pause
        // flag.
        setData(data);
    }

    /**
     * Before each bind the server time moves on by the time passed since it was set or last
     * moved, so a row bound later, by a scroll or a refresh, is judged against the present time.
     * 0 stays 0, for a subclass to fill in on its first bind.
     */
    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        long now = SystemClock.elapsedRealtime();
        if (systermTime != 0) {
            systermTime += now - systermTimeSetAt;
        }
        systermTimeSetAt = now;
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Holds the views the state methods recolour; the constructor leaves every field null, so
     * whoever builds the holder fills in the views its layout has, and the colour methods skip any
     * left null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        View titleLayout;
        BorderTextView priceStyleView;
        TextView goodsPriceView;
        TextView activeNameView;
        BorderTextView actionBtn;
        TextView statusView;
        CountDownView countDownView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Start after server time means not started, counting down to the start; start at or before it
     * with end after it means in progress, counting down to the end; anything else, including an
     * end equal to the server time, is over. Example: server 10:00, start 09:00, end 11:00 gives
     * in progress with one hour left. position is only handed on to the callback.
     */
    public void initCountView(Context cx,ViewHolder viewHolder,final String startTime,final String endTime,int position) {
        //时间转换

        final long startTimeLong = DateUtil.getLongTimeForDataS(startTime, "yyyy-MM-dd HH:mm:ss");
        // Both strings must be in yyyy-MM-dd HH:mm:ss so they compare directly with systermTime.
        final long endTimeLong = DateUtil.getLongTimeForDataS(endTime, "yyyy-MM-dd HH:mm:ss");

        //显示时间block
        if (startTimeLong > systermTime) {
            //未开始状态
            unBeginStatus(cx,viewHolder);
            viewHolder.countDownView.setTime(startTimeLong,systermTime);
            // isStart false tells the callback that this countdown ends at the start time.
            viewHolder.countDownView.setCountDownCallBack(new MyCountDownCallBack(cx,false,viewHolder,startTimeLong,endTimeLong,position));
        } else if (startTimeLong <= systermTime && endTimeLong > systermTime) {
            //进行中
            inDoingStatus(cx,viewHolder);
            viewHolder.countDownView.setTime(endTimeLong,systermTime);
            // isStart true tells the callback that this countdown ends at the end time.
            viewHolder.countDownView.setCountDownCallBack(new MyCountDownCallBack(cx,true,viewHolder,startTimeLong,endTimeLong,position));

        } else {
            //已结束
            viewHolder.countDownView.stop();
            overStatus(cx,viewHolder);
        }
    }

    /**
     * Each state method sets an optional title background and then passes its colour to
     * refushViewWithStatus.
     */
    public void unBeginStatus(Context cx,ViewHolder viewHolder) {
        if (viewHolder.titleLayout != null) {
            viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_organe_bg));
        }
        refushViewWithStatus(cx,viewHolder,orangeColor);
    }

    public void inDoingStatus(Context cx,ViewHolder viewHolder) {
        if (viewHolder.titleLayout != null) {
            viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));
        }
        refushViewWithStatus(cx,viewHolder,blueColor);
    }


    public void overStatus(Context cx,ViewHolder viewHolder) {
        if (viewHolder.titleLayout != null) {
            viewHolder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_gray_bg));
        }
        refushViewWithStatus(cx,viewHolder,grayColor);
    }

    /**
     * Applies one state colour as the text colour of name, status and price, the countdown
     * background and the action button border, whose text stays white; each view is optional.
     */
    public void refushViewWithStatus(Context context,ViewHolder viewHolder,String color) {
        //refush views in here
        if (viewHolder.activeNameView != null) {
            viewHolder.activeNameView.setTextColor(Color.parseColor(color));
        }

        if (viewHolder.statusView != null) {
            viewHolder.statusView.setTextColor(Color.parseColor(color));
        }

        if (viewHolder.countDownView != null) {
            viewHolder.countDownView.setBgColor(Color.parseColor(color));
        }

        if (viewHolder.goodsPriceView != null) {
            viewHolder.goodsPriceView.setTextColor(Color.parseColor(color));
        }
        if (viewHolder.actionBtn != null) {
            setColor(viewHolder.actionBtn,Color.parseColor("#ffffff"),Color.parseColor(color));
        }
    }

    public void setColor(BorderTextView tx,int textColor,int strokeColor) {
        tx.setTextColorAndBorder(textColor, strokeColor);
    }

    /**
     * Splits a price or price range on '~' and styles each part in place on one SpannableString;
     * premark is where the current part starts, moved on by its length plus one for the '~'.
     * Example: "12.50~15.00" styles "12.50" at offset 0 and "15.00" at offset 6.
     */
    public SpannableString modifyPriceStr(Context context,String priceStr) {
        SpannableString sp = new SpannableString(priceStr);
        String[] prices = priceStr.split("~");
        int premark  = 0;
        if (prices != null && prices.length > 0) {
            int count = prices.length;
            for (int i = 0; i<count; i++) {
                if (StringUtil.isNotEmpty(prices[i])) {
                    sp = getSpannableString(context, sp, premark, prices[i]);
                    premark+=prices[i].length()+1;
                }
            }
        }
        return sp;
    }

    /**
     * The mark is the first '.', or the first '/' when there is none; mark to part end gets a 10
     * dp absolute size and the whole string's start up to the mark is bold. A mark at index 0 or
     * none adds nothing. Example: "15.00" at premark 6 gives size span 8 to 11 and bold 0 to 8.
     */
    private SpannableString getSpannableString(Context context, SpannableString sp, int premark, String price) {
        String markStr = "/";
        if (price.indexOf(".") > -1) {
            markStr = ".";
        }
        int index = price.indexOf(markStr);
        if (index > 0) {
            AbsoluteSizeSpan bigSize = new AbsoluteSizeSpan(ScreenUtil.dip2px(context,10f));
            sp.setSpan(bigSize, premark+index, premark+price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            sp.setSpan(styleSpan, 0, premark+index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Reacts to a row's countdown ticks; isStart says whether the countdown runs to the end time
     * (true) or to the start time (false).
     */
    public class MyCountDownCallBack implements CountDownView.ICountDownCallBack {
        private boolean isStart;
        private Context cx;
        private ViewHolder viewHolder;
        private int position;
        private long startTime;
        private long endTime;

        public MyCountDownCallBack(Context cx,boolean isStart,ViewHolder viewHolder,long startTime,long endTime,int position) {
            this.isStart = isStart;
            this.viewHolder = viewHolder;
            this.position = position;
            this.cx = cx;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public void countDownCallBack(long timeLong) {
            // Under one second left counts as reached. A not-started row turns in progress and
            // gets a new countdown to the end, with startTime as the current time because the
            // start has just arrived: start 10:00 and end 11:00 give setTime(11:00, 10:00), one
            // hour. An in-progress row turns over and stops.
            if (timeLong < 1000) {
                if (!isStart) {
                    inDoingStatus(cx,viewHolder);
                    viewHolder.countDownView.setTime(endTime, startTime);
                    viewHolder.countDownView.setCountDownCallBack(new MyCountDownCallBack(cx,true,viewHolder,startTime,endTime,position));
                } else {
                    overStatus(cx,viewHolder);
                    viewHolder.countDownView.stop();
                }
            }
        }
    }
}
