/*
 * Goods cell for the hot-goods list. It inflates its own layout and fills the base class's view
 * fields. setData then either renders a bean, through the base showUiByType plus a supply line, or
 * switches the cell to a placeholder. A bean counts as present only when it is non-null and has a
 * non-empty goods instance id, so the blank beans HotGoodsMainView uses for padding show as
 * placeholders. Tapping a filled cell opens the bean's deal-detail URL in a web page when one is
 * set, and otherwise opens ShopDetailActivity for the goods instance id.
 */
package com.dallelin.trade.subview.mainitem;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.mall.ShopDetailActivity;
import com.dallelin.trade.net.bean.goods.PromotionDetailBean;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

public class HotGoodsItemView extends BaseGoodsItemView {
    private View noDataView;
    private View contentView;
    private TextView supplyView;

    public HotGoodsItemView(Context context) {
        super(context);

        init();
    }

    public HotGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }


    /**
     * Both constructors call this right after super, so every base view field is assigned before
     * setData can run.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.subview_main_hot_goods_item,this);
        this.actNameView = (TextView) findViewById(R.id.subview_hot_goods_name_view);
        this.actstyleNameView = (BorderTextView) findViewById(R.id.subview_hot_goods_style_view);
        this.priceView = (TextView) findViewById(R.id.subview_hot_goods_price_view);
        this.priceTypeView = (BorderTextView) findViewById(R.id.subview_hot_goods_price_type_view);
        this.supplyView = (TextView) findViewById(R.id.subview_hot_goods_supply_view);
        this.lableView = findViewById(R.id.subview_hot_goods_label_view);
        this.supplyView = (TextView) findViewById(R.id.subview_hot_goods_supply_view);
        this.noDataView = findViewById(R.id.subview_main_hot_item_no_data_view);
        this.contentView = findViewById(R.id.subview_hot_goods_content_view);
        noDataView.setVisibility(GONE);
        // The price width is half the screen width after 16dp. Example: a 1080px screen at density
        // 3 gives (1080 − 48) / 2 = 516px.
        int maxW = (ScreenUtil.getWidth(getContext()) - ScreenUtil.dip2px(getContext(),16))/2;
        setPriceMaxWith(maxW);
    }


    /**
     * 填充数据
     */
    public void setData(final PromotionDetailBean promotionDetailBean){
        // Both branches set the visibility of the views they show or hide. A reused cell therefore
        // switches cleanly between content and placeholder, whatever the previous bean was.
        if(promotionDetailBean != null && StringUtil.isNotEmpty(promotionDetailBean.getGoodsInstId())){
            noDataView.setVisibility(GONE);
            // The separate activity tag stays hidden because showActTitle draws the promotion
            // label inside the title text instead.
            actstyleNameView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            actNameView.setVisibility(VISIBLE);
            // The bean has to be stored here, before showUiByType and showSupplyView read the
            // field.
            this.promotionDetailBean = promotionDetailBean;
            lableView.setVisibility(StringUtil.isQualsStr(this.promotionDetailBean.getIsPopular(),"1") ? VISIBLE : GONE);

            showUiByType(this.promotionDetailBean.getTitle());
            showSupplyView();
            // The listener captures the parameter, which is the same object now stored in the
            // field, and each call with data replaces the previous listener.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (StringUtil.isNotEmpty(promotionDetailBean.getDealDetailUrl())) {
                        TradeX5WebView4BuisActivity.enterX5Page(getContext(), promotionDetailBean.getDealDetailUrl());
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ShopDetailActivity.class);
                        intent.putExtras(ShopDetailActivity.getBundle(promotionDetailBean.getGoodsInstId()));
                        getContext().startActivity(intent);
                    }
                }
            });

        }else{
            // 无数据时显示占位
            noDataView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
            actNameView.setVisibility(GONE);
            actstyleNameView.setVisibility(GONE);
            lableView.setVisibility(GONE);
        }
    }

    /**
     * 供应量
     */
    private void showSupplyView(){
        // Joins the quantity text and its unit. Example: "200" and "吨" show "供应量：200吨". The line
        // is hidden only when both are empty; a unit on its own still shows.
        StringBuffer stringBuffer = new StringBuffer("");
        if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsQuantityText())){
            stringBuffer.append(promotionDetailBean.getGoodsQuantityText());
        }
        if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsQuantityUnitName())){
            stringBuffer.append(promotionDetailBean.getGoodsQuantityUnitName());
        }
        if(StringUtil.isNotEmpty(stringBuffer.toString())){
            supplyView.setText("供应量：" + stringBuffer.toString());
            supplyView.setVisibility(VISIBLE);
        }else{
            supplyView.setVisibility(GONE);
        }
    }

}
