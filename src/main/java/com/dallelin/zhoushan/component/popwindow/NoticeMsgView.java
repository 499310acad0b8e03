/*
 * Notice box that inflates a title, a message and a close view into itself; setData fills the two
 * texts, and the owner gets the close view through getCloseView to decide what closing does.
 */
package com.dallelin.zhoushan.component.popwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.iot.R;

public class NoticeMsgView extends RelativeLayout {

    /**
     * Package-private, so classes in the same package can reach these views directly as well as
     * through the methods.
     */
    TextView titleView;

    TextView detailView;

    View closeView;

    public NoticeMsgView(Context context) {
        this(context, null);
    }

    public NoticeMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NoticeMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Not chained like the other constructors, so it calls initView itself; the four-argument
     * RelativeLayout constructor needs API level 21 or later.
     */
    public NoticeMsgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        this.setBackground(getResources().getDrawable(R.drawable.msg_bg));
        LayoutInflater.from(getContext()).inflate(R.layout.view_msg_notice_layout, this);
        titleView = (TextView) findViewById(R.id.msg_dialog_title_view);
        detailView = (TextView) findViewById(R.id.msg_dialog_value_view);
        closeView = findViewById(R.id.msg_dialog_close_view);
    }

    public void setData(String title, String value) {
        titleView.setText(title);
        detailView.setText(value);
    }

    public View getCloseView() {
        return closeView;
    }
}
