/*
 * Builds the tip popup's content as a vertical LinearLayout with a blue background and an inflated
 * title, detail text and close view. setData keeps the strings and writes them into the text views
 * once those exist; initView applies strings that were kept before it ran. The close view is
 * exposed so the owner decides what closing does.
 */
package com.dallelin.zhoushan.agree.ui.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.iot.R;

public class BalanceTipsPopView extends LinearLayout {
    private View closeView;
    private TextView titleView, detailsView;
    private String title, value;
    public BalanceTipsPopView(Context context) {
        this(context, null);
    }

    public BalanceTipsPopView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BalanceTipsPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.msg_blue_bg));
        // Inflates with this view as the root, so the layout's children are attached directly
        // inside this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.pop_view_tips_layout, this);


        closeView = findViewById(R.id.tips_close_view);
        detailsView = findViewById(R.id.tips_details_view);
        titleView = findViewById(R.id.tips_title_view);
        if(title!=null){
            titleView.setText(title);
        }
        if(value!=null){
            detailsView.setText(value);
        }
    }

    /**
     * Returns the close view so the owner can attach its own handler; BalanceDataDialog uses it to
     * dismiss its popup dialog.
     */
    public View getCloseView() {
        return closeView;
    }

    /**
     * Once initView has run, the text views are updated immediately. The strings are also stored
     * in every case.
     */
    public void setData(String title,String value){
        if(titleView!=null){
            titleView.setText(title);
            detailsView.setText(value);
        }
        this.title = title;
        this.value = value;
    }
}
