/*
 * Product row in the quote form. The constructor inflates the layout into this view and caches
 * eight child views. The name, count and price texts are set through three setters. The count
 * TextView is also returned by getCount, so both paths change the same view. The containers and
 * the remaining text views are handed out through getters, letting the caller fill them or change
 * their visibility.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

//商品
public class ShangpinView extends LinearLayout {

    private TextView txt_shangpin;
    private TextView txt_count;
    private TextView txt_price;
    private LinearLayout lin_price;
    private TextView txt_gongying;
    private LinearLayout lin_gongying;
    private TextView gongyingliangtv;
    private TextView daoantv;

    public ShangpinView(Context context) {
        this(context, null);
    }

    /**
     * Each ID must exist in t_view_baojia_shangpin. findViewById returns null for a missing one,
     * and the setter or the caller of the matching getter then fails.
     */
    public ShangpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_view_baojia_shangpin, this);
        txt_shangpin = (TextView) findViewById(R.id.baojia_shangpin_view_shangpin);
        txt_count = (TextView) findViewById(R.id.baojia_shangpin_view_count);
        txt_price = (TextView) findViewById(R.id.baojia_shangpin_view_price);
        lin_price = (LinearLayout) findViewById(R.id.baojia_shangpin_view_lin);
        txt_gongying = (TextView) findViewById(R.id.baojia_shangpin_view_gongying);
        lin_gongying = (LinearLayout) findViewById(R.id.baojiai_shangpai_view_gongyinglin);
        gongyingliangtv = (TextView) findViewById(R.id.baojia_shangpin_view_gongyingliangtv);
        daoantv = (TextView) findViewById(R.id.baojia_shangpin_view_daoan);
    }

    /**
     * The text is shown as given; any formatting is up to the caller.
     */
    public void setGoodsName(String goodsName) {
        txt_shangpin.setText(goodsName);
    }

    public void setCounts(String counts) {
        txt_count.setText(counts);
    }

    public void setPrice(String price) {
        txt_price.setText(price);
    }

    /**
     * Returns the whole price container rather than the price TextView, so callers can act on the
     * block as a unit.
     */
    public LinearLayout getLinPrice() {
        return lin_price;
    }

    public TextView getCount() {
        return txt_count;
    }

    public TextView getGongying() {
        return txt_gongying;
    }

    public LinearLayout getLinGongying() {
        return lin_gongying;
    }

    public TextView getGongyingtv() {
        return gongyingliangtv;
    }

    public TextView getDaoantv() {
        return daoantv;
    }

}
