/*
 * Configures the inherited order-search form for sales contracts: hides the supply rows, relabels
 * titles for buyer, order number and activity number, marks the view as seller, shows the
 * requirement row and loads source and type. getEntity builds a new SearchEntity from the inputs
 * on each call instead of returning the stored one, and initView reapplies the -90 day range after
 * the parent reset.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class SellAgreeView extends SearchOrderView {
    public SellAgreeView(Context context) {
        super(context, null);
        // 销售合同
        supplyLayoutView.setVisibility(GONE);
        supplyLineView.setVisibility(GONE);
        time1TitleView.setText("下单日期");
        initDuringDate(Calendar.DAY_OF_MONTH, -90);
        mIsSeller = true;
        sellerIndexView.setText("买家");
        orderIdTitleView.setText("订单号");
        requirementTitleView.setText("活动编号");
        requirementView.setVisibility(VISIBLE);
        initSourceAndType();
    }

    @Override
    public void initView() {
        super.initView();
        initDuringDate(Calendar.DAY_OF_MONTH, -90);

    }

    /**
     * Unlike the Context-only constructor, this one applies none of the sales-contract labels or
     * defaults.
     */
    public SellAgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SearchEntity getEntity() {
        SearchEntity entity = new SearchEntity();
        entity.setStartdate(orderSelectTimeView.getStarTime());
        entity.setEnddate(orderSelectTimeView.getEndTime());
        entity.setQiyuan(qiyuanedt.getText().toString().trim());
        entity.setXieqi(xieqiedt.getText().toString().trim());
        entity.setUsername(selleredt.getText().toString().trim());
        entity.setId(orderIdEditView.getText().toString().trim());
        entity.setAgreeSource(sourceId);
        entity.setAgreeType(typeId);
        entity.setReqNo(requirementNoView.getText().toString().trim());
        return entity;
    }
}
