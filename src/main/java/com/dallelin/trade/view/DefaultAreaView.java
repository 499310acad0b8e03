/*
 * Row view with a name label and a delete icon, inflated from view_default. Callers fill in the
 * label and attach the delete action through the two getters.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

public class DefaultAreaView extends LinearLayout {
    private TextView txt_name;
    private ImageView img_delete;

    public DefaultAreaView(Context context) {
        this(context, null);
    }

    public DefaultAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_default, this);
        // Leaves a 1 px strip at the bottom uncovered by the inflated content, where this view's
        // own background shows.
        setPadding(0,0,0,1);
        txt_name = (TextView) findViewById(R.id.default_view_txt_name);
        img_delete = (ImageView) findViewById(R.id.default_view_img_delete);
    }

    public TextView getTxt_name() {
        return txt_name;
    }

    public ImageView getImg_delete() {
        return img_delete;
    }
}
