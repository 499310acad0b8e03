/*
 * A home page item view that shows two statistics panels (company count and trade count) and a
 * marquee of price cards built from presenter data. getView inflates the layout and caches its
 * views, so it must run before refush or refushPrice, which use those fields. refush updates the
 * two counts, and refushPrice rebuilds the marquee cards from the presenter's current price list.
 * Each card colours its price and range texts by the sign of the matching range value.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.component.statistics.StatisticsView;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.MargeeDataBean;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.viewunit.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class TradeStatisticsPageView extends TradeMainItemView {


    private StatisticsView leftView;
    private StatisticsView rightView;
    private TextView refushTimeView;
    private UPMarqueeView marqueeView;
    private LinearLayout lngLayout;

    public TradeStatisticsPageView(Context context, TradeMainPagePresnterImpl tradePresenter) {
        super(context, tradePresenter);

    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.t_layout_statistics_trade,null);
        leftView = (StatisticsView) view.findViewById(R.id.t_trade_statics_left);
        rightView = (StatisticsView) view.findViewById(R.id.t_trade_statics_right);
        refushTimeView = (TextView) view.findViewById(R.id.t_trade_statics_lng_refush_view);
        marqueeView = (UPMarqueeView) view.findViewById(R.id.t_trade_statics_lng_price_marquee_view);
        lngLayout = (LinearLayout) view.findViewById(R.id.t_trade_statics_lng_layout);
        leftView.initUI(getContext().getString(R.string.t_main_home_page_statistics_company), R.drawable.activity_v5_qy);
        rightView.initUI(getContext().getString(R.string.t_main_home_page_statistics_trade), R.drawable.ic_monitor_station);
        // The marquee is filled from the presenter's list at build time; a null list yields no
        // cards.
        marqueeView.setViews(getLitView(getPresenter().getLNGPrice()));
        refushTimeView.setText(getContext().getResources().getString(R.string.t_main_home_page_lng_time,getPresenter().getLngPriceUpdateTime()));
        // The price block starts hidden.
        lngLayout.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void refush() {
        // Each count gets a unit suffix appended, e.g. a company count of 12 is shown as 12
        // followed by its unit.
        leftView.refush(getPresenter().getCompanyNum()+"家");
        rightView.refush(getPresenter().getTradeNum()+"单");
    }

    public void refushPrice(){
        marqueeView.setViews(getLitView(getPresenter().getLNGPrice()));
        // When the list has at least one entry, the time label is formatted with the first entry's
        // getValue(); a null or empty list takes the else branch.
        if (getPresenter().getLNGPrice()!=null&&getPresenter().getLNGPrice().size()>0) {
            lngLayout.setVisibility(View.VISIBLE);
            refushTimeView.setText(getContext().getResources().getString(R.string.t_main_home_page_lng_time,getPresenter().getLNGPrice().get(0).getValue()));
        }else {
            lngLayout.setVisibility(View.GONE);
        }
        lngLayout.setVisibility(View.GONE);
    }

    /**
     * Builds one freshly inflated card per entry, in list order; a null list returns an empty list
     * rather than null.
     */
    private List<View> getLitView(List<MargeeDataBean> data) {
        List<View> views = new ArrayList<>();
        if (data == null) return views;
        for (MargeeDataBean entity : data) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.t_layout_main_price_marguee_view, null);
            TextView addressView = view.findViewById(R.id.t_layout_lng_address);
            TextView exFactoryPriceView = (TextView) view.findViewById(R.id.t_layout_main_lng_price_ex_factory_price_tv);
            TextView exFactoryPriceRangeView = (TextView) view.findViewById(R.id.t_layout_main_lng_price_ex_factory_price_rang_tv);
            TextView inFactoryPriceView = (TextView) view.findViewById(R.id.t_layout_main_lng_price_in_factory_price_tv);
            TextView inFactoryPriceRangeView = (TextView) view.findViewById(R.id.t_layout_main_lng_price_in_factory_price_rang_tv);
            addressView.setText(getContext().getResources().getString(R.string.t_main_home_page_lng_area, entity.getName()));
            // Price texts are coloured by their own range; range texts pass the range as both
            // value and range, so only they can get a "+" prefix.
            setTextValue(exFactoryPriceView,getValue(entity.getExFractoryPrice()), getValue(entity.getExFractoryRange()),false);
            setTextValue(exFactoryPriceRangeView,getValue(entity.getExFractoryRange()),getValue(entity.getExFractoryRange()),true);
            setTextValue(inFactoryPriceView,getValue(entity.getInFractoryPrice()),getValue(entity.getInFractoryRange()),false);
            setTextValue(inFactoryPriceRangeView,getValue(entity.getInFractoryRange()),getValue(entity.getInFractoryRange()),true);
            views.add(view);
        }
        return views;
    }

    /**
     * Null or empty input becomes "--", which setTextValue treats as having no sign.
     */
    private String getValue(String value){
            return (value==null||value.equals(""))?"--":value;
    }

    private void setTextValue(TextView view, String value, String range, boolean isPriceRang) {
        // The "--" check must come first because "--" also contains "-"; its text stays uncoloured
        // grey. Otherwise a "-" picks the up colour and leaves the text as is, e.g. "-0.5", while
        // any other value picks the down colour and, for range texts only, gains a "+", so "0.5"
        // becomes "+0.5". range is never null because callers pass it through getValue.
        if (range.equals("--")) {
            view.setTextColor(Color.parseColor("#333333"));
        }else if (range.contains("-")) {
            view.setTextColor(getContext().getResources().getColor(R.color.t_color_main_lng_price_up));
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.t_color_main_lng_price_down));
            if (isPriceRang){
                value = "+"+value;
            }
        }
        view.setText(value);

    }


}
