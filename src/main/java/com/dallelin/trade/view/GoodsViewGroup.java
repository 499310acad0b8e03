/*
 * Holds the goods of one city: it inflates a layout with a city label and an inner LinearLayout.
 * Both are exposed, so callers set the city text and add goods rows themselves.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

/**
 * Description: 不同城市货物
 */
public class GoodsViewGroup extends LinearLayout {
    private TextView txt_city;
    private LinearLayout lin_goods;

    public GoodsViewGroup(Context context) {
        this(context, null);
    }

    public GoodsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.t_view_goodsgroup, this);

        txt_city = findViewById(R.id.goodsview_city);
        lin_goods = findViewById(R.id.goodsview_goods);
    }

    public TextView getCityTxt() {
        return txt_city;
    }

    /**
     * Callers add goods rows to this container directly.
     */
    public LinearLayout getGoodsLin() {
        return lin_goods;
    }

}
