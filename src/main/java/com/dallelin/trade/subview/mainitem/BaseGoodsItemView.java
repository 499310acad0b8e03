/*
 * Base view for a promoted goods item. Subclasses inflate their own layout, fill the protected
 * view fields, set promotionDetailBean and then call showUiByType. showUiByType builds two styled
 * strings from the bean. The first is the price line, with sized and bold price text and a rounded
 * tag for the price type. The second is the title, prefixed with a two-character promotion label
 * drawn as a rounded badge. The public style methods restyle actstyleNameView directly and never
 * read the bean.
 */
package com.dallelin.trade.subview.mainitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.net.bean.goods.PromotionDetailBean;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.view.RoundBackGroundColorSpan;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

/**
 * 商品item展示
 */
public class BaseGoodsItemView extends RelativeLayout {
    /**
     * This class never looks these views up itself; a subclass must assign them from its own
     * layout before any rendering method runs.
     */
    protected TextView actNameView;         //名称
    protected TextView priceView;
    protected BorderTextView priceTypeView;      // 价格类型
    protected BorderTextView actstyleNameView;
    protected TextView countTitleView;
    protected View lableView;
    protected PromotionDetailBean promotionDetailBean;
    protected int priceWidth;
    protected CountDownStatusChangeListener countDownStatusChangeListener;

    public BaseGoodsItemView(Context context) {
        super(context);

    }

    public BaseGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderTextView getActstyleNameView(){
        return actstyleNameView;
    }

    public BorderTextView getPriceTypeView() {
        return priceTypeView;
    }

    public void setCountDownStatusChangeListener(CountDownStatusChangeListener countListener){
        this.countDownStatusChangeListener = countListener;
    }

    /**
     * 竞价
     */
    public void bidUI4LNG(){
        // The LNG and PNG variants apply the same colours and text; each style method sets only
        // the text colour, the border colour and the label of the tag view.
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#FF0473FF"),Color.parseColor("#1A0473FF"));
        actstyleNameView.setText("竞价");
    }

    public void bidUI4PNG(){
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#FF0473FF"),Color.parseColor("#1A0473FF"));
        actstyleNameView.setText("竞价");
    }

    /**
     * 预售
     */
    public void preUi4LNG(){
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#FFF09918"),Color.parseColor("#1AF09918"));
        actstyleNameView.setText("预售");
    }

    public void preUI4PNG(){
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#FFF09918"),Color.parseColor("#1AF09918"));
        actstyleNameView.setText("预售");
    }

    /**
     * 团购
     */
    public void groupUi4LNG(){
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#FF16B57D"),Color.parseColor("#1A16B57D"));
        actstyleNameView.setText("团购");
    }

    /**
     * 秒杀 LNG
     */
    public void skillUi4LNG(){
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#FF16B57D"),Color.parseColor("#1A16B57D"));
        actstyleNameView.setText("秒杀");
    }

    /**
     * LNG - 现货
     */
    public void lNG(){
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#FF323233"),Color.parseColor("#1A0473FF"));
        actstyleNameView.setText("现货");
    }

    /**
     * 众筹
     */
    public void helpfullGoods(){
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#FFF09918"),Color.parseColor("#1AF09918"));
        actstyleNameView.setText("众筹");
    }

    /**
     * Changes only the colours, so the tag keeps whatever text an earlier call gave it.
     */
    public void preUi4CTL(){
        actstyleNameView.setTextColorAndBorder(Color.parseColor("#ffffff"),Color.parseColor("#FFFF9200"));
    }



    /**
     * 价格展示
     */
    private void showPrice(){
        // The separate price-type view is hidden because the price type is drawn inline, as a tag
        // inside priceView.
        priceTypeView.setVisibility(GONE);
        // priceSb is built in this order: price text, unit, optional "起", an optional space plus
        // mark, then a trailing space. The span offsets further down are computed from these same
        // parts, so the order of appends must stay in step with them.
        StringBuffer priceSb = new StringBuffer("");
        if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsPriceText())){
            priceSb.append(promotionDetailBean.getGoodsPriceText());
        }
        if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsPriceUnitName())) {
            priceSb.append(promotionDetailBean.getGoodsPriceUnitName());
        }

        // Example: price text "3500", unit "元/吨", status "07", setting "03" and a multi-area bean
        // give "3500元/吨起". The marker is added only when there is price text.
        boolean needSsq = false;
        // 销售状态为07、价格设置为03且为多区域价格时，在价格后追加“起”
        if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsPriceText())
                && StringUtil.isQualsStr(promotionDetailBean.getSalesStatus(),"07")
                && StringUtil.isQualsStr(promotionDetailBean.getPriceSetting(),"03")
                && promotionDetailBean.isMultiArea()){
            needSsq = true;
            priceSb.append("起");
        }
        if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsPriceMark())) {
            priceSb.append(" ");
            priceSb.append(promotionDetailBean.getGoodsPriceMark());
        }

        // The trailing space separates the price from the type tag. It stays outside the tag span,
        // because that span starts at priceSb's full length.
        priceSb.append(" ");
        StringBuffer typSb = new StringBuffer("");
        // When the price type is not 01, 02 or 03, bgColor stays 0 and typSb stays empty, and no
        // tag span is added below. The labels mean ex-factory, landed and listed price.
        int bgColor = 0 ;
        if(StringUtil.isQualsStr("01",promotionDetailBean.getPriceType())){
            bgColor = Color.parseColor("#FF16B57D");
            typSb.append("出厂价");
        }

        if(StringUtil.isQualsStr("02",promotionDetailBean.getPriceType())){
            bgColor = Color.parseColor("#FF0473FF");
            typSb.append("到岸价");
        }
        if(StringUtil.isQualsStr("03",promotionDetailBean.getPriceType())){
            bgColor = Color.parseColor("#FF0473FF");
            typSb.append("挂牌价");
        }

        SpannableString spannableString = new SpannableString(priceSb.toString() + typSb.toString());
        if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsPriceText())){
            // The price text is drawn bold at 18sp, or at 14sp when it contains Chinese
            // characters. Its span starts at 0 because the price text is the first part of
            // priceSb.
            int priceSize = 18;
            if(StringUtil.isContainChinese(promotionDetailBean.getGoodsPriceText())){
                priceSize = 14;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(ToolUtils.spToPx(getContext(),priceSize)), 0, promotionDetailBean.getGoodsPriceText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan,0,promotionDetailBean.getGoodsPriceText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The unit span runs from the end of the price text to the end of the unit. It sits
            // inside the price-text check, so a unit with no price text keeps the default size.
            if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsPriceUnitName())) {
                spannableString.setSpan(new AbsoluteSizeSpan(ToolUtils.spToPx(getContext(),12)), promotionDetailBean.getGoodsPriceText().length(), promotionDetailBean.getGoodsPriceText().length() + promotionDetailBean.getGoodsPriceUnitName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        if(needSsq){
            // indexOf returns the first "起" in priceSb, and that single character gets a 12sp size
            // and its own foreground colour.
            int startIndex = priceSb.toString().indexOf("起");
            spannableString.setSpan(new AbsoluteSizeSpan(ToolUtils.spToPx(getContext(),12)),startIndex,startIndex+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ABAFBA")),startIndex,startIndex+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // This span runs from the first occurrence of the mark in priceSb to the end of priceSb,
        // so it also covers the trailing space.
        if(StringUtil.isNotEmpty(promotionDetailBean.getGoodsPriceMark())){
            spannableString.setSpan(new AbsoluteSizeSpan(ToolUtils.spToPx(getContext(),12)),priceSb.toString().indexOf(promotionDetailBean.getGoodsPriceMark()),priceSb.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1C1C1E")),priceSb.toString().indexOf(promotionDetailBean.getGoodsPriceMark()),priceSb.toString().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(StringUtil.isNotEmpty(typSb.toString())) {
            // The rounded tag covers only the type label, from the length of priceSb to the end of
            // the whole string; both colour arguments are the same bgColor.
            spannableString.setSpan(new RoundBackGroundColorSpan(bgColor, bgColor, ToolUtils.spToPx(getContext(), 11),ToolUtils.spToPx(getContext(), 4),false,
                    ScreenUtil.dip2px(getContext(),0.5f),ScreenUtil.dip2px(getContext(),0.5f),0), priceSb.toString().length(), spannableString.length(), 256);
        }


        priceView.setText(spannableString);
    }


    public void setPriceMaxWith(int pw){
        this.priceWidth = pw;
    }






    private boolean isPNG(){
        return StringUtil.isQualsStr(promotionDetailBean.getClsId(),
                "P10002");
    }

    /**
     * Returns the label for price type 01, 02 or 03 and, as it does so, restyles priceTypeView to
     * match. Any other type returns an empty string and leaves the view's style as it was.
     */
    private String getPriceTypeStr(){
        String priceStr = "";
        if(StringUtil.isQualsStr("01",promotionDetailBean.getPriceType())){
            priceStr = "出厂价";
            priceTypeView.setTextColorAndBorder(Color.parseColor("#FF16B57D"),Color.parseColor("#FF16B57D"));
        }
        if(StringUtil.isQualsStr("02",promotionDetailBean.getPriceType())){
            priceStr = "到岸价";
            priceTypeView.setTextColorAndBorder(Color.parseColor("#FF0473FF"),Color.parseColor("#FF0473FF"));
        }
        if(StringUtil.isQualsStr("03",promotionDetailBean.getPriceType())){
            priceStr = "挂牌价";
            priceTypeView.setTextColorAndBorder(Color.parseColor("#FF0473FF"),Color.parseColor("#FF0473FF"));
        }
        return priceStr;
    }


    /**
     * 显示页面内容。
     */
    public void showUiByType(String title){
        // Both steps read promotionDetailBean, so it must be set first, as
        // HotGoodsItemView.setData does.
        showPrice();
        showActTitle(title);
    }

    /**
     * 标题显示
     * @param nameStr
     */
    private void showActTitle(String nameStr){
        StringBuffer buffer = new StringBuffer("");

        int labBgColor = 0;
        int textColor = 0;

        // The promotion type picks a two-character label and the badge colours. Type 01, and any
        // type the branches don't list, such as 02, 07 or null, lands on 现货.
        if(StringUtil.isQualsStr("01",promotionDetailBean.getPromotionType())){
            buffer.append("现货");
            labBgColor = Color.parseColor("#1A0473FF");
            textColor = Color.parseColor("#FF323233");
        }else if(StringUtil.isQualsStr("03",promotionDetailBean.getPromotionType())){
            buffer.append("团购");
            labBgColor = Color.parseColor("#1A16B57D");
            textColor = Color.parseColor("#FF16B57D");
        }else if(StringUtil.isQualsStr("04",promotionDetailBean.getPromotionType())){
            buffer.append("预售");
            labBgColor = Color.parseColor("#1AF09918");
            textColor = Color.parseColor("#FFF09918");
        }else if(StringUtil.isQualsStr("05",promotionDetailBean.getPromotionType())){
            buffer.append("竞价");
            labBgColor = Color.parseColor("#1A0473FF");
            textColor = Color.parseColor("#FF0473FF");
        }else if(StringUtil.isQualsStr("06",promotionDetailBean.getPromotionType())){
            buffer.append("秒杀");
            labBgColor = Color.parseColor("#1A16B57D");
            textColor = Color.parseColor("#FF16B57D");
        }else if(StringUtil.isQualsStr("08",promotionDetailBean.getPromotionType())){
            buffer.append("众筹");
            labBgColor = Color.parseColor("#1AF09918");
            textColor = Color.parseColor("#FFF09918");
        }else {
            buffer.append("现货");
            labBgColor = Color.parseColor("#1A0473FF");
            textColor = Color.parseColor("#FF323233");
        }
        // Example: type "04" with the title "ABC" gives "预售ABC", and characters 0 to 2 become the
        // badge. If nameStr is null, StringBuffer.append adds the text "null".
        buffer.append(nameStr);

        SpannableString spannableString = new SpannableString(buffer.toString());
        // The badge span and the 11sp span both cover indices 0 to 2. That range matches the
        // two-character label that every branch appends, so a longer label would need these end
        // offsets changed.
        spannableString.setSpan(new RoundBackGroundColorSpan(labBgColor, textColor, ToolUtils.spToPx(getContext(), 4)), 0, 2, 256);
        spannableString.setSpan(new AbsoluteSizeSpan(ToolUtils.spToPx(getContext(),11)),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actNameView.setText(spannableString);
    }
}
