/*
 * A sales search form that reuses the sales-contract layout and defaults, builds its SearchEntity
 * the same way from the input views, and also clears its own agreement source code on reset.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.dallelin.trade.entity.SelectShowEntity;

public class ZhoushanSaleSearchView extends SellAgreeView {
    private String agreeSourceCode;
    /**
     * The parent constructor already shows the requirement row and calls initSourceAndType, so
     * both run a second time here.
     */
    public ZhoushanSaleSearchView(Context context) {
        super(context);
        requirementView.setVisibility(VISIBLE);
        initSourceAndType();
    }

    private SelectShowEntity getInitData(String name, String code) {
        return new SelectShowEntity() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getValue() {
                return code;
            }
        };
    }

    public ZhoushanSaleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a new entity read from the current inputs on each call, so edits show up without any
     * stored state.
     */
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
    /**
     * Runs the parent reset, which restores the -90 day range, before clearing the source code.
     */
    @Override
    public void initView() {
        super.initView();
        agreeSourceCode = "";
    }
}
