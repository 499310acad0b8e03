/*
 * Binds PreGoodsEntity items into the card holders it inherits from TradeMainSecondOffAdapter,
 * together with view creation and the cx context, for the market-benchmark list. Each bind hides
 * the address, price, countdown, progress and original-price parts and applies blue styling. It
 * then fills the company name, title, quantity, pricing rule, sales area, delivery period and the
 * self-pickup or delivery badges. Card width depends on whether the list holds a single item, and
 * two click listeners open web pages in TradeX5WebView4BuisActivity and log the clicks through
 * ZhugeModel.
 */
package com.dallelin.zhoushan.homepage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dallelin.iot.R;
import com.dallelin.trade.entity.goods.PreGoodsEntity;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

public class TradeMainDuibiaoAdapter extends TradeMainSecondOffAdapter{
    public TradeMainDuibiaoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PreGoodsEntity bean=getData().get(position);
        // Visibility, colors and texts are set on every bind because holders are reused; anything
        // left unset would keep the previous item's state.
        holder.sellAreaView.setVisibility(View.VISIBLE);
        holder.countView.setVisibility(View.VISIBLE);
        holder.addressView.setVisibility(View.GONE);//地址
        holder.priceNoticeLayout.setVisibility(View.GONE);
        holder.goodsPriceView.setVisibility(View.GONE);
        holder.countDownView.setVisibility(View.GONE);
        holder.originalPriceView.setVisibility(View.GONE);
        holder.progressLayout.setVisibility(View.GONE);
        holder.originalPriceTitle.setVisibility(View.GONE);
        holder.titleLayout.setBackground(cx.getResources().getDrawable(R.drawable.z_goods_item_blue_bg));

        holder.activeNameView.setTextColor(Color.parseColor("#3286FE"));
        holder.styleView.setTextColor(Color.parseColor("#3286FE"));
        holder.styleView.setText("进入商铺");
        holder.buyBtn.setText("立即购买");
        setColor(holder.buyBtn,Color.parseColor("#3286FE"));
        Drawable drawable = cx.getResources().getDrawable(R.mipmap.blue_arrow);
        // setCompoundDrawables uses the drawable's own bounds, so the arrow is sized to its
        // minimum width and height before it is placed to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.styleView.setCompoundDrawables(null, null, drawable, null);
        // A quantity of "20" shows "×20吨", and an empty one shows "不限".
        if(StringUtil.isNotEmpty(bean.getGoodsQuantity())){
            holder.countView.setText("×"+ bean.getGoodsQuantity()+"吨");
        }else{
            holder.countView.setText("不限");
        }
        holder.countDownTitleView.setText("定价规则："+bean.getPricingRule());


        holder.sellAreaView.setText(cx.getResources().getString(R.string.t_goods_description_sell_area,modifyAddress(bean.getGoodsRestrictedAreaName())));




        // item is the same list element as bean; both are final so the click listeners below can
        // capture them.
        final PreGoodsEntity item=getData().get(position);
        holder.activeNameView.setText(bean.getCompanyName());
        LinearLayout.LayoutParams layoutParams2= (LinearLayout.LayoutParams) holder.goodsNameView.getLayoutParams();
        // -1 is MATCH_PARENT, which lets the title take the full row width.
        layoutParams2.width=-1;
        holder.goodsNameView.setLayoutParams(layoutParams2);
        holder.goodsNameView.setText(bean.getProTitle());

        StringBuffer deliveyTimeStr=new StringBuffer("发货期：");
        // The end date is appended only when a begin date exists. With no begin date the text is
        // just the label.
        if(StringUtil.isNotEmpty(item.getGoodsDeliveryBegdate())) {
            deliveyTimeStr.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryBegdate(),"yyyy-MM-dd","yyyy.MM.dd"));
            if(StringUtil.isNotEmpty(item.getGoodsDeliveryEnddate())){
                deliveyTimeStr.append("—");
                deliveyTimeStr.append(DateUtil.getDateStringByFormat(item.getGoodsDeliveryEnddate(),"yyyy-MM-dd","yyyy.MM.dd"));
            }
        }
        holder.deliveyTimeView.setText(deliveyTimeStr.toString());

        holder.isSelfView.setVisibility(View.GONE);
        holder.isDistributionView.setVisibility(View.GONE);
        if(StringUtil.isNotEmpty(item.getGoodsDeliveryCode())){


            // The delivery code is matched by substring, so a value carrying both "01" and "02",
            // or both labels, shows both badges.
            if(item.getGoodsDeliveryCode().contains("01") ||item.getGoodsDeliveryCode().contains("自提")){
                holder.isSelfView.setVisibility(View.VISIBLE);

            }


            if(item.getGoodsDeliveryCode().contains("02") ||item.getGoodsDeliveryCode().contains("配送")){
                holder.isDistributionView.setVisibility(View.VISIBLE);

            }


        }

        ViewGroup.LayoutParams layoutParams= holder.contentView.getLayoutParams();
        // A lone card leaves a 15 dp margin on each side of the screen width, while several cards
        // leave 20 dp on each side.
        if(getItemCount()==1) {

            layoutParams.width= ScreenUtil.getScreenWidth(cx)- ScreenUtil.dip2px(cx,15)*2;
        }else{
            layoutParams.width= ScreenUtil.getScreenWidth(cx)-ScreenUtil.dip2px(cx,20)*2;
        }
        holder.contentView.setLayoutParams(layoutParams);

        // The shop page opens getDealUrl, passed through ZhugeModel.modifyUrl, when
        // getDealDetailUrl is non-empty. The click is logged whether or not a page opens.
        holder.styleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNotEmpty(item.getDealDetailUrl())) {
                    TradeX5WebView4BuisActivity.enterX5Page(cx, ZhugeModel.modifyUrl(item.getDealUrl(),"店铺详情"));
                }
                ZhugeModel.clickGoodsDetail(cx,"市场对标");
            }
        });

        // The detail page opens only when a detail URL exists, but both click events are logged on
        // every tap.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNotEmpty(item.getDealDetailUrl())) {
                    TradeX5WebView4BuisActivity.enterX5Page(cx, item.getDealDetailUrl());
                }
                ZhugeModel.clickGoodsDetail(cx,"市场对标");
                ZhugeModel.clickEnterCard(cx, bean.getCompanyName(),"市场对标","市场对标");
            }
        });




    }

    /**
     * Maps an empty value or the "--" placeholder to "不限", so an unset area reads as unrestricted
     * in the sales-area text.
     */
    private String modifyAddress(String value){
        return (StringUtil.isEmpty(value)|| StringUtil.isQualsStr("--",value))?"不限":value;
    }
}
