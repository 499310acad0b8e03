/*
 * Binds RecommendGroupGoods items to group-buy cards inflated from adapter_trade_main_group_item,
 * on top of TradeResourceAdapter's holder fields and countdown handling. onBindViewHolder sizes
 * the card and fills the title, goods name, group condition, pickup period, remaining quantity,
 * delivery and freight badges, and a price string shaped by the pricing method. It then fixes the
 * shared reference time systermTime once and hands the sales window to initCountView. The
 * overrides of unBeginStatus, inDoingStatus and overStatus set the status text, countdown label,
 * button text and price-style colors, and each also runs the base version.
 */
package com.dallelin.zhoushan.homepage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallelin.iot.R;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.group.entity.RecommendGroupGoods;

public class TradeMainGroupAdapter extends TradeResourceAdapter<RecommendGroupGoods,TradeMainGroupAdapter.ViewHolder> {

    private Context context;

    /**
     * The Context kept here inflates rows and drives the screen-width, navigation and logging
     * calls.
     */
    public TradeMainGroupAdapter(Context context) {
        super();
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_trade_main_group_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TradeMainGroupAdapter.ViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams= holder.contentView.getLayoutParams();
        // A lone card leaves 15 dp on each side of the screen width, while several cards leave 20
        // dp on each side.
        if(getItemCount()==1) {

            layoutParams.width= ScreenUtil.getScreenWidth(context)- ScreenUtil.dip2px(context,15)*2;
        }else{
            layoutParams.width= ScreenUtil.getScreenWidth(context)-ScreenUtil.dip2px(context,20)*2;
        }
        holder.contentView.setLayoutParams(layoutParams);

        final RecommendGroupGoods item=getData().get(position);
        holder.activeNameView.setText(item.getProTitle());
        holder.goodsNameView.setText(item.getGoodsName());

        StringBuffer teamConditionStr=new StringBuffer("成团条件：");
        // Group type "01" counts buyers and "02" counts tons, so type "01" with condition "5"
        // yields "成团条件：参团买家数达5家". Any other type leaves only the label.
        if(StringUtil.isQualsStr(item.getGroupType(),"01")){
            teamConditionStr.append("参团买家数达");
            teamConditionStr.append(item.getGroupCond());
            teamConditionStr.append("家");
        }else if(StringUtil.isQualsStr(item.getGroupType(),"02")){
            teamConditionStr.append("参团总数量达");
            teamConditionStr.append(item.getGroupCond());
            teamConditionStr.append("吨");
        }
        holder.info1View.setText(teamConditionStr.toString());


        StringBuffer texiCycle=new StringBuffer("提货周期：");
        texiCycle.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryBegdate(),"yyyy-MM-dd","yyyy.MM.dd"));
        // The begin date is formatted unconditionally, and the end date is appended after " - "
        // only when present.
        if(StringUtil.isNotEmpty(item.getGoodsDeliveryEnddate())){
            texiCycle.append(" - ");
            texiCycle.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryEnddate(),"yyyy-MM-dd","yyyy.MM.dd"));
        }
        holder.info2View.setText(texiCycle.toString());


        // A remaining quantity of "30" shows "x30吨", and an empty value shows "不限".
        holder.countNumView.setText(StringUtil.isEmpty(item.getRemainQuantity())?"不限":("x"+item.getRemainQuantity()+"吨"));


        // Both badges are hidden first and then shown by substring match, so a code holding both
        // "01" and "02" shows both.
        holder.isSelfView.setVisibility(View.GONE);
        holder.peisongView.setVisibility(View.GONE);
        if(StringUtil.isNotEmpty(item.getGoodsDeliveryCode())){
            if(item.getGoodsDeliveryCode().contains("01")){
                holder.isSelfView.setVisibility(View.VISIBLE);
            }

            if(item.getGoodsDeliveryCode().contains("02")){
                holder.peisongView.setVisibility(View.VISIBLE);
            }
        }
        holder.freightView.setVisibility(View.GONE);
        // Price type "0" or "1" sets the freight text. Any other non-empty value makes the view
        // visible without changing its text, and an empty value keeps it hidden.
        if(StringUtil.isNotEmpty(item.getPriceType())){
            holder.freightView.setVisibility(View.VISIBLE);
            if(StringUtil.isQualsStr(item.getPriceType(),"0")){//0 不含运费
                holder.freightView.setText("不含运费");
            }else if(StringUtil.isQualsStr(item.getPriceType(),"1")){//1 含运费
                holder.freightView.setText("含运费");
            }

        }

        StringBuffer priceStr =new StringBuffer("¥");



        // Method "01" shows the fixed seckill price. Method "02" shows a range from the guiding
        // price minus the maximum discount up to the guiding price, so guiding 4000 with discount
        // 300 spans 3700 to 4000 per ton. Any other method leaves only "¥" in the price text.
        if(StringUtil.isQualsStr(item.getPricingMethod(),"01")){
            holder.priceStyleView.setText("固定价");
            priceStr.append(StringUtil.floatTostring(StringUtil.toDouble(item.getSeckillPrice())));
            priceStr.append("/吨");
        }else if(StringUtil.isQualsStr(item.getPricingMethod(),"02")){// [ \"固定价\", \"阶梯价\" ]
            holder.priceStyleView.setText("阶梯价");
            priceStr.append(StringUtil.floatTostring(StringUtil.toDouble(item.getGoodsGuidingPrice())-StringUtil.toDouble(item.getMaxDiscount())));
            priceStr.append("/吨 ~ ¥");
            priceStr.append(StringUtil.floatTostring(StringUtil.toDouble(item.getGoodsGuidingPrice()) ));
            priceStr.append("/吨");
        }


        holder.goodsPriceView.setText(modifyPriceStr(context,priceStr.toString()));


        // The reference time is taken once, from the first bound item's server time or else the
        // device clock; later binds reuse it, moved on by the time passed, so all countdowns share
        // one base.
        if(systermTime==0){
            if(StringUtil.isNotEmpty(item.getSystemTime())){
                systermTime=DateUtil.getLongTimeForDataS(item.getSystemTime(),"yyyy-MM-dd HH:mm:ss");
            }else{
                systermTime=DateUtil.getLongTimeForCurrent();
            }
        }

        // initCountView gets the sales start, end and row position. When the adapter is flagged
        // paused, the row's countdown view is stopped right after this set-up.
        initCountView(context, holder, item.getSalesStartdatetime(), item.getSalesEnddatetime(), position);
        if(isPause){
            holder.countDownView.stop();
        }


        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNotEmpty(item.getDealDetailUrl())) {
                    TradeX5WebView4BuisActivity.enterX5Page(context, item.getDealDetailUrl());
                }
                ZhugeModel.clickGoodsDetail(context,"团购");
                ZhugeModel.clickEnterCard( context, item.getProTitle(),"团购","限时团购");

            }
        });

    }


    /**
     * 未开始
     * @param context
     */
    @Override
    public void unBeginStatus(Context context, TradeResourceAdapter.ViewHolder holder) {
        // The holder must be this adapter's ViewHolder, since it is cast to reach
        // countDownTitleView. The base version runs last here, so any change it makes to these
        // same views takes effect over the ones set above.
        holder.statusView.setText("未开始");
        ((TradeMainGroupAdapter.ViewHolder) holder).countDownTitleView.setText("距开始：");
        holder.actionBtn.setText("即将开始");
        setColor(holder.priceStyleView,Color.parseColor("#FFA434"),Color.parseColor("#FFE2BC"));
        super.unBeginStatus(context, holder);
    }

    /**
     * 进行中
     * @param context
     */
    @Override
    public void inDoingStatus(Context context, TradeResourceAdapter.ViewHolder holder) {
        // Follows the same order as unBeginStatus, with in-progress texts and blue price-style
        // colors, and again calls the base version last.
        holder.statusView.setText("进行中");
        ((TradeMainGroupAdapter.ViewHolder) holder).countDownTitleView.setText("距结束：");
        holder.actionBtn.setText("立即购买");
        setColor(holder.priceStyleView,Color.parseColor("#3286fe"),Color.parseColor("#C9DFFE"));
        super.inDoingStatus(context, holder);
    }

    /**
     * 过期
     * @param context
     */
    @Override
    public void overStatus(Context context, TradeResourceAdapter.ViewHolder holder) {
        // Unlike the other two states, the base version runs first here, so the ended texts and
        // grey colors set below are the final ones.
        super.overStatus(context, holder);
        holder.statusView.setText("已结束");
        ((TradeMainGroupAdapter.ViewHolder) holder).countDownTitleView.setText("距结束：");
        holder.actionBtn.setText("已结束");
        setColor(holder.priceStyleView,Color.parseColor("#333333"),Color.parseColor("#999999"));
    }

    /**
     * Fills the inherited content, title, status, price, countdown and button fields as well as
     * this card's own views by id, once per inflated row.
     */
    public class ViewHolder extends TradeResourceAdapter.ViewHolder{
        TextView goodsNameView;
        TextView countDownTitleView;
        TextView info1View;
        TextView info2View;
        TextView countNumView;
        View isSelfView;
        View peisongView;
        TextView freightView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView=itemView.findViewById(R.id.adapter_trade_main_group_item_view);
            titleLayout=itemView.findViewById(R.id.adapter_trade_main_group_item_title_layout);
            activeNameView=itemView.findViewById(R.id.adapter_trade_main_group_item_active_name_view);
            statusView=itemView.findViewById(R.id.adapter_trade_main_group_item_goods_status_view);
            goodsNameView=itemView.findViewById(R.id.adapter_trade_main_group_item_goods_name_view);
            goodsPriceView=itemView.findViewById(R.id.adapter_trade_main_group_item_price_view);
            priceStyleView=itemView.findViewById(R.id.adapter_trade_main_group_item_price_style_view);
            countDownTitleView=itemView.findViewById(R.id.adapter_trade_main_group_item_count_down_index_view);
            countDownView=itemView.findViewById(R.id.adapter_trade_main_group_item_count_down_view);
            info1View=itemView.findViewById(R.id.adapter_trade_main_group_item_info1_view);
            info2View=itemView.findViewById(R.id.adapter_trade_main_group_item_info2_view);
            countNumView=itemView.findViewById(R.id.adapter_trade_main_group_item_countnums_view);
            isSelfView=itemView.findViewById(R.id.adapter_trade_main_group_item_isself_view);
            peisongView=itemView.findViewById(R.id.adapter_trade_main_group_item_peisong_view);
            freightView=itemView.findViewById(R.id.adapter_trade_main_group_item_freight_view);
            actionBtn=itemView.findViewById(R.id.adapter_trade_main_group_item_buy_btn);
        }
    }
}
