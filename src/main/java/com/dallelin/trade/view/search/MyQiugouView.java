/*
 * Adapts the order search panel for purchase requests. It shows a factory-buyer filter only when
 * UserManger reports a ZhouShan customer, and getEntity adds that buyer id to the dates, the text
 * fields and the id.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dallelin.trade.manger.UserManger;

public class MyQiugouView extends SearchOrderView {

    public MyQiugouView(Context context) {
        this(context, null);
        // This setup runs only through the one-argument constructor. The two-argument one it
        // chains to only calls the superclass, so a view built with attributes keeps the default
        // titles and rows.
        companylayoutView.setVisibility(View.GONE);
        companyLineView.setVisibility(View.GONE);

        time1TitleView.setText("发布日期");
        orderIdTitleView.setText("需求编号");

        factoryBuyerLayout.setVisibility(UserManger.getInstance().isZhouShanCustomer() ? VISIBLE : GONE);
        factoryBuyerLine.setVisibility(UserManger.getInstance().isZhouShanCustomer() ? VISIBLE : GONE);
        // The buyer view is initialised only when its row is visible.
        if (UserManger.getInstance().isZhouShanCustomer()) {
            initFactoryBuyerView();
        }
    }

    public MyQiugouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SearchEntity getEntity() {
        SearchEntity entity = new SearchEntity();
        entity.setStartdate(orderSelectTimeView.getStarTime());
        entity.setEnddate(orderSelectTimeView.getEndTime());

        entity.setStartdate2(supplySelectTimeView.getStarTime());
        entity.setEnddate2(supplySelectTimeView.getEndTime());

        entity.setQiyuan(qiyuanedt.getText().toString().trim());
        entity.setXieqi(xieqiedt.getText().toString().trim());
        entity.setId(orderIdEditView.getText().toString().trim());
        // factoryBuyerId is inherited and is copied as it stands, even when the buyer row is
        // hidden.
        entity.setFactoryBuyerId(factoryBuyerId);
        return entity;
    }

}
