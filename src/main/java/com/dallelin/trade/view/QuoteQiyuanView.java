/*
 * Holds the quote confirmation panel. The layout is inflated once, seven child views are cached,
 * and callers then fill the panel. The three containers only grow, because the add methods append
 * the given view and nothing here removes children, so calling them twice shows the entries twice.
 * The other parts are handed out through getters, so the caller sets their text directly.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

/*
填写报价-确认报价
 */
public class QuoteQiyuanView extends LinearLayout {

    private TextView txt_xiequdian;
    private LinearLayout lin_xieqi;
    private LinearLayout lin_shangpin;
    private LinearLayout shangpinlin;
    private TextView txt_goodsname;
    private TextView txt_count;
    private LinearLayout statuslin;

    public QuoteQiyuanView(Context context) {
        this(context, null);
    }

    public QuoteQiyuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_quote_view, this);
        txt_xiequdian = (TextView) findViewById(R.id.baojia_queren_xieqidian);
        lin_xieqi = (LinearLayout) findViewById(R.id.baojia_queren_xieqidian_lin);
        lin_shangpin = (LinearLayout) findViewById(R.id.baojia_queren_shangping_lin);
        shangpinlin = (LinearLayout) findViewById(R.id.quote_view_lin_baojia);
        txt_goodsname = (TextView) findViewById(R.id.quote_txt_goodname);
        txt_count = (TextView) findViewById(R.id.baojia_queren_count);
        statuslin = (LinearLayout) findViewById(R.id.baojia_queren_status_lin);
    }

    /**
     * Appended after any earlier children, so entries appear in call order.
     */
    public void addXieqiView(View view) {
        lin_xieqi.addView(view);
    }

    public void addShanpinView(View view) {
        lin_shangpin.addView(view);
    }

    public void setXieqidian(String xieqidian) {
        txt_xiequdian.setText(xieqidian);
    }

    /**
     * Returns quote_view_lin_baojia, a different container from the one addShanpinView appends to.
     */
    public LinearLayout getShangpin() {
        return shangpinlin;
    }

    public TextView getGoodsname() {
        return txt_goodsname;
    }

    public TextView getCount() {
        return txt_count;
    }

    /**
     * Accepts only StatusView, so nothing else reaches the status container through this method.
     */
    public void addStatusView(StatusView view) {
        statuslin.addView(view);
    }

}
