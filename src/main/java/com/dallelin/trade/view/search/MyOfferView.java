/*
 * Reuses the order search panel for quotes. The constructor hides the company row and retitles the
 * first date and id fields, and getEntity packs both date ranges and the three trimmed text fields
 * into a new SearchEntity.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.view.View;

public class MyOfferView extends SearchOrderView {
    public MyOfferView(Context context) {
        super(context, null);
        companylayoutView.setVisibility(View.GONE);
        companyLineView.setVisibility(View.GONE);

        time1TitleView.setText("报价日期");
        orderIdTitleView.setText("需求编号");
    }

    @Override
    public SearchEntity getEntity() {
        // A fresh entity is built on each call, and this version sets no factory buyer id.
        SearchEntity entity = new SearchEntity();
        entity.setStartdate(orderSelectTimeView.getStarTime());
        entity.setEnddate(orderSelectTimeView.getEndTime());
        entity.setStartdate2(supplySelectTimeView.getStarTime());
        entity.setEnddate2(supplySelectTimeView.getEndTime());
        entity.setQiyuan(qiyuanedt.getText().toString().trim());
        entity.setXieqi(xieqiedt.getText().toString().trim());
        entity.setId(orderIdEditView.getText().toString().trim());
        return entity;
    }
}
