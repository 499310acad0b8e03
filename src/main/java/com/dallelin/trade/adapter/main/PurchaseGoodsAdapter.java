/*
 * Binds purchase requests with a quote deadline countdown, a quote action label and a goods-type
 * tab. Each row also shows the quantity with its unit, station or source names, the arrival window
 * and a highlighted trade count. Server time from setSystermTime, or else the item's own time,
 * decides whether the deadline has passed. A tap passes a login check, a seller check, an
 * own-listing check and an optional qualification check before opening the item's web page.
 */
package com.dallelin.trade.adapter.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.goods.PurchaseGoodsDetailBean;
import com.dallelin.trade.subview.CountDownView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

public class PurchaseGoodsAdapter extends MyRecyclerViewBaseAdapter<PurchaseGoodsDetailBean,PurchaseGoodsAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView countTilteView;
        CountDownView countDownView;
        TextView tabView;
        TextView goodsNameView;
        TextView goodsNumView;
        TextView goodsStationView;
        TextView goodsTimeView;
        TextView tradeNumView;
        TextView actionView;

        View allView;

        public ViewHolder(View itemView) {
            super(itemView);

            countTilteView=itemView.findViewById(R.id.adapter_purchase_goods_count_title_view);
            countDownView=itemView.findViewById(R.id.adapter_purchase_goods_count_down_view);
            tabView=itemView.findViewById(R.id.adapter_purchase_goods_tab_view);
            goodsNameView=itemView.findViewById(R.id.adapter_purchase_goods_name_view);
            goodsNumView=itemView.findViewById(R.id.adapter_purchase_goods_num_view);
            goodsStationView=itemView.findViewById(R.id.adapter_purchase_goods_station_view);
            goodsTimeView=itemView.findViewById(R.id.adapter_purchase_goods_time_view);
            tradeNumView=itemView.findViewById(R.id.adapter_purchase_goods_trade_num_view);
            actionView=itemView.findViewById(R.id.adapter_purchase_goods_action_view);

            allView=itemView.findViewById(R.id.adapter_purchase_goods_item_view);
        }
    }

    /**
     * Optional: with no activity set, the qualification check is skipped on click.
     */
    private Activity activity;

    public void setActivity(Activity activity){
        this.activity=activity;
    }

    /**
     * Server time in milliseconds, moved on by the time passed since it was set. When it is zero
     * or below, each item falls back to its own currTime, then to device time.
     */
    private long systermTime;
    /**
     * Stores the elapsedRealtime reading at setSystermTime. This clock is monotonic, so later
     * binds can advance server time without trusting the device wall clock.
     */
    private long systermTimeSetAt;

    /**
     * Must be called before rows are bound for them to use server time; rows bound earlier keep
     * whichever fallback they used.
     */
    public void setSystermTime(long systermTime){
        this.systermTime=systermTime;
        this.systermTimeSetAt=SystemClock.elapsedRealtime();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(getContext()).inflate(R.layout.adapter_purchase_goods_item_layout,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final PurchaseGoodsDetailBean item=getData().get(position);

        long systermTimeTemp;

        if (systermTime>0){
            // Adds the time elapsed since setting: a server time T set 5000 ms ago becomes T+5000.
            systermTimeTemp=systermTime+(SystemClock.elapsedRealtime()-systermTimeSetAt);
        }
        else {
            if (StringUtil.isEmpty(item.getCurrTime())){
                systermTimeTemp=DateUtil.getLongTimeForCurrent();
            }
            else {
                // The item's currTime uses the same pattern as the end date, so both compare on
                // one scale.
                systermTimeTemp=DateUtil.getLongTimeForDataS(item.getCurrTime(),"yyyy-MM-dd HH:mm:ss");
            }
        }

        final long time=DateUtil.getLongTimeForDataS(item.getEndDate(),"yyyy-MM-dd HH:mm:ss");

        // A future deadline starts the countdown from the end time and the chosen "now". Otherwise
        // the row shows the closed state at once.
        if (time>systermTimeTemp){
            //正在报价
            holder.countTilteView.setText("报价截止到：");
            holder.countDownView.setTime(time,systermTimeTemp);
            holder.countDownView.setVisibility(View.VISIBLE);

            // A new callback is set on each bind so a recycled holder updates its current item.
            // Under one second remaining, the row switches to closed and stops the countdown.
            holder.countDownView.setCountDownCallBack(new CountDownView.ICountDownCallBack() {
                @Override
                public void countDownCallBack(long time) {
                    if (time < 1000) {
                        //已截止
                        holder.countTilteView.setText("报价已截至");
                        holder.countDownView.stop();
                        holder.countDownView.setVisibility(View.GONE);
                    }
                }
            });

        }
        else {
            //已截止
            holder.countTilteView.setText("报价已截至");
            holder.countDownView.setVisibility(View.GONE);
        }

        // A positive count of the user's own quotes turns the action into "modify quote".
        if (item.getMyQuoteNum()>0){
            holder.actionView.setText("修改报价");
        }
        else {
            holder.actionView.setText("立即报价");
        }

        if (StringUtil.isNotEmpty(item.getGoodsType())) {
            // Goods type "01" selects the LNG tab and any other non-empty type the PNG tab. The
            // same "01" test later picks tons versus cubic meters, station names versus source
            // names, and arrival versus delivery time.
            holder.tabView.setBackgroundResource(StringUtil.isQualsStr(item.getGoodsType(),"01")?R.mipmap.tab_lng:R.mipmap.tab_png);
            holder.tabView.setVisibility(View.VISIBLE);
        }
        else {
            holder.tabView.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(item.getTitle())){
            holder.goodsNameView.setText(item.getTitle());
        }
        else {
            holder.goodsNameView.setText("-");
        }

        if (StringUtil.isNotEmpty(item.getRequirementNum())){
            holder.goodsNumView.setText("采购量："+item.getRequirementNum()+(StringUtil.isQualsStr(item.getGoodsType(),"01")?"吨":"立方米"));
        }
        else {
            holder.goodsNumView.setText("采购量："+"-");
        }

        StringBuffer stringBuffer=new StringBuffer("");

        if (StringUtil.isQualsStr(item.getGoodsType(),"01")){
            stringBuffer.append("用气场站：");

            if (StringUtil.isNotEmpty(item.getStationNames())){
                // Pipe-separated names are joined with "、", so "A|B" shows as "A、B".
                stringBuffer.append(item.getStationNames().replace("|","、"));
            }
        }
        else {
            stringBuffer.append("交付点：");
            if (StringUtil.isNotEmpty(item.getSourceNames())){
                stringBuffer.append(item.getSourceNames().replace("|","、"));
            }
        }

        holder.goodsStationView.setText(stringBuffer.toString());

        StringBuffer stringBuffer2=new StringBuffer(StringUtil.isQualsStr(item.getGoodsType(),"01")?"到货时间：":"交付时间：");

        // The range is appended only when both dates exist; otherwise just the label is shown.
        if (StringUtil.isNotEmpty(item.getArrivalEndDate())&&StringUtil.isNotEmpty(item.getArrivalStartDate())){
           stringBuffer2.append(item.getArrivalStartDate()+"~"+item.getArrivalEndDate());
        }

        holder.goodsTimeView.setText(stringBuffer2.toString());

        if (item.getConfirmQuoteNum()>0){
            StringBuffer stringBuffer3=new StringBuffer("交易过");
            stringBuffer3.append(item.getConfirmQuoteNum()+"次");

            SpannableString spannableString=new SpannableString(stringBuffer3.toString());
            // The span starts after the three-character prefix "交易过" and covers only the digits. A
            // count of 12 gives "交易过12次" with characters 3 to 5, "12", colored.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0473FF")),3,(item.getConfirmQuoteNum()+"").length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tradeNumView.setText(spannableString);
            holder.tradeNumView.setVisibility(View.VISIBLE);
        }
        else {
            holder.tradeNumView.setVisibility(View.GONE);
        }

        holder.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns early without any action when ViewUtils.isCanClick reports false.
                if (!ViewUtils.isCanClick()){
                    return;
                }

                if (UserManger.getInstance().isLogin()){
                    //登录了
                    if (UserManger.getInstance().isSeller()){
                        //是卖家

                        if (ifNotSelfAuct(item.getBuyerId())){
                            //不是自己发布的,去报价

                            if ((activity!=null&& UserManger.getInstance().isNotLimitForQulication(activity))||activity==null){
                                TradeX5WebView4BuisActivity.enterX5Page(getContext(),item.getIndexUrl());
                            }

                        }
                        else {
                            //是自己发布的
                            ToastUtils.showS(getContext(),"您的账号已报价或者不具备报价条件！");
                        }

                    }
                    else {
                        ToastUtils.showS(getContext(),"您的账号已报价或者不具备报价条件！");
                    }
                }
                else {
                    //未登录
                    Intent intent=new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });


    }

    /**
     * Returns true when the listing's buyerId differs from the current account. Sub-accounts,
     * which have a parent id, compare against that parent id; main accounts compare against their
     * customer id.
     */
    private boolean ifNotSelfAuct(String buyerId){

        if (StringUtil.isNotEmpty(UserManger.getInstance().getParentId())){
            //子账号
            return !UserManger.getInstance().getParentId().equals(buyerId);
        }
        else {
            //主账号
            return !UserManger.getInstance().getCustomerId(false).equals(buyerId);
        }

    }
}
