/*
 * Inflates a horizontal row of five order-status entries and, once initClickListener is called,
 * makes each entry open OrderLisActivity with a buyer flag and a page number. Every constructor
 * runs initView, so the child views exist before any listener is attached. initClickListener has
 * to be called after construction, and its one flag decides buyer or seller for all five entries
 * at once.
 */
package com.dallelin.trade.subview.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.utils.ScreenUtil;

public class OrderTabView extends LinearLayout {

    private View orderMatchView;
    private TextView changeNumView;
    private TextView toConfirmNumView;
    private TextView accountedNumView;
    private View deliveryView;
    private View accountingView;
    private View changingView;
    private View completedView;
    public OrderTabView(Context context) {
        super(context);
        initView();
    }

    public OrderTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OrderTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates the layout straight into this view, passing this as the parent, and adds 12dp of
     * top and bottom padding converted to pixels through ScreenUtil. The lookups below expect the
     * layout to contain these ids, because initClickListener calls setOnClickListener on each
     * field without a null check.
     */
    public void initView() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.subview_main_personal_order_tab_layout,this);
        setPadding(0, ScreenUtil.dip2px(getContext(),12),0,ScreenUtil.dip2px(getContext(),12));
        this.orderMatchView = findViewById(R.id.t_fragement_personal_center_for_order_match_view);
        this.deliveryView = findViewById(R.id.t_fragment_personal_center_order_delivery_layout);
        this.changingView = findViewById(R.id.t_fragment_personal_center_order_to_changing_layout);
        this.accountingView = findViewById(R.id.t_fragement_personal_center_for_order_to_be_account_view);
        this.completedView = findViewById(R.id.t_fragement_personal_center_for_order_to_be_complete_view);

    }

    /**
     * Hands out the indexes 0 to 4 in this order. A second call replaces all five listeners, so
     * calling it again with a new flag switches every entry between the buyer and seller view.
     */
    public void initClickListener(boolean isBuyer) {
        orderMatchView.setOnClickListener(getOrderSegmentCick(isBuyer,0));
        deliveryView.setOnClickListener(getOrderSegmentCick(isBuyer,1));
        changingView.setOnClickListener(getOrderSegmentCick(isBuyer,2));
        accountingView.setOnClickListener(getOrderSegmentCick(isBuyer,3));
        completedView.setOnClickListener(getOrderSegmentCick(isBuyer,4));
    }


    /**
     * Each view gets its own listener, which captures the flag and index. The "page" extra is the
     * index plus one: the first entry (index 0) sends page 1 and the last (index 4) sends page 5.
     * The keys "isbuyer" and "page" are the names the target activity has to read.
     */
    private OnClickListener getOrderSegmentCick(final boolean isBuyer, final int page){
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), OrderLisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isbuyer",isBuyer);
                bundle.putInt("page",page + 1);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        };
    }
}
