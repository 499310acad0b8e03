/*
 * Configures the shared order search form for purchase agreements and builds a new SearchEntity
 * from its fields on each call. The simple constructor hides the supply rows, relabels fields,
 * sets a 90-day date range, and shows the factory-buyer row only when UserManger reports a
 * ZhouShan customer.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dallelin.trade.manger.UserManger;

import java.util.Calendar;

public class PurchaAgreeView extends SearchOrderView {

    /**
     * Goes through the attribute constructor first so the inherited views exist before they are
     * hidden or relabelled.
     */
    public PurchaAgreeView(Context context) {
        this(context, null);
        supplyLayoutView.setVisibility(View.GONE);
        supplyLineView.setVisibility(View.GONE);
        time1TitleView.setText("下单日期");
        initDuringDate(Calendar.DAY_OF_MONTH,-90);
        mIsSeller = false;
        sellerIndexView.setText("卖家");

        orderIdTitleView.setText("订单号");
        // The same check decides the row, its divider and whether the factory-buyer view is
        // initialised.
        factoryBuyerLayout.setVisibility(UserManger.getInstance().isZhouShanCustomer() ? View.VISIBLE: View.GONE);
        factoryBuyerLine.setVisibility(UserManger.getInstance().isZhouShanCustomer() ? View.VISIBLE : View.GONE);
        if (UserManger.getInstance().isZhouShanCustomer()) {
            initFactoryBuyerView();
        }
        requirementView.setVisibility(View.VISIBLE);
        initSourceAndType();
    }

    @Override
    public void initView() {
        super.initView();
        // Reapplies the 90-day range after the parent reset, so a reset keeps this form's default
        // span.
        initDuringDate(Calendar.DAY_OF_MONTH,-90);
    }

    public PurchaAgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the reused entity elsewhere, a fresh entity is made on each call, so fields not set
     * here stay unset.
     */
    @Override
    public SearchEntity getEntity() {
        SearchEntity searchEntity = new SearchEntity();
        searchEntity.setStartdate(orderSelectTimeView.getStarTime());
        searchEntity.setEnddate(orderSelectTimeView.getEndTime());
        searchEntity.setQiyuan(qiyuanedt.getText().toString().trim());
        searchEntity.setXieqi(xieqiedt.getText().toString().trim());
        searchEntity.setUsername(selleredt.getText().toString().trim());
        searchEntity.setId(orderIdEditView.getText().toString().trim());
        searchEntity.setFactoryBuyerId(factoryBuyerId);
        searchEntity.setAgreeSource(sourceId);
        searchEntity.setAgreeType(typeId);
        searchEntity.setReqNo(requirementNoView.getText().toString().trim());
        return searchEntity;
    }

    @Override
    public void setEntity(SearchEntity searchEntity) {
        super.setEntity(searchEntity);
    }
}
