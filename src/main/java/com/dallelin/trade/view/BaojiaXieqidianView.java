/*
 * Inflates t_view_baojia_qiyuan into this LinearLayout and sets the text of its two labels through
 * setXieqiTxt and setAddressTxt.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

public class BaojiaXieqidianView extends LinearLayout {
    private TextView txtxiqi, txt_address;
    /**
     * Only the two-argument constructor is declared, so creating this view in code requires
     * passing a null AttributeSet explicitly.
     */
    public BaojiaXieqidianView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_view_baojia_qiyuan, this);
        txtxiqi = (TextView) findViewById(R.id.baojia_qiyuan_txt_xieqi);
        txt_address = (TextView) findViewById(R.id.baojia_qiyuan_txt_address);
        
    }

    public void setXieqiTxt(String text) {
        txtxiqi.setText(text);
    }

    public void setAddressTxt(String text) {
        txt_address.setText(text);
    }
}
