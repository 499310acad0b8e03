/*
 * Compound view that inflates a title and value pair of text views into itself and writes caller
 * strings into them. setContent and setData set both fields the same way, but setData returns this
 * view so it can be chained right after construction.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

public class StatusView extends LinearLayout {
    private TextView txt_title;
    private TextView txt_value;
    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find both text views.
        LayoutInflater.from(context).inflate(R.layout.t_view_baojia_status,this);

        txt_title=(TextView)findViewById(R.id.baojia_txt_status);
        txt_value=(TextView)findViewById(R.id.baojia_txt_value);
    }
    public StatusView(Context context) {
        this(context,null);
    }

    public void setTitle(String title){
        txt_title.setText(title);
    }
    public void setValue(String value){
        txt_value.setText(value);
    }
    public void setContent(String title,String value){
        txt_title.setText(title);
        txt_value.setText(value);
    }
    /**
     * Returns the same instance, which allows a call such as new StatusView(ctx).setData(t, v) to
     * be used inline.
     */
    public StatusView setData(String title,String value){
        txt_title.setText(title);
        txt_value.setText(value);
        return this;
    }
}
