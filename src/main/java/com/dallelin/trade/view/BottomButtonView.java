/*
 * Inflates t_view_bottombutton into this LinearLayout and looks up its left and right buttons. No
 * listeners or accessors are defined, so the buttons' appearance and behaviour come from the
 * layout alone.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dallelin.trade.R;

public class BottomButtonView extends LinearLayout {
    private Button left, right;

    public BottomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_view_bottombutton, this);
        left = (Button) findViewById(R.id.t_bottombutton_left);
        right = (Button) findViewById(R.id.t_bottombutton_right);
    }
}
