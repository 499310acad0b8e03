/*
 * Uses the same row layout and view ids as CompanyListAdapter, but is fed by the
 * registered-company reply and shows registName and creditNo.
 */
package com.dallelin.hyn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallelin.hyn.bean.AuthCompaniesResponseBean;
import com.dallelin.iot.R;

import java.util.List;

/**
 * Registered-company suggestions: registered name and credit number of each company.
 */
public class CompanyListAllAdapter extends BaseQuickAdapter<AuthCompaniesResponseBean.Data, BaseViewHolder> {

    /**
     * The data list goes to BaseQuickAdapter, which shows its items in list order.
     */
    public CompanyListAllAdapter(Context context, List<AuthCompaniesResponseBean.Data> data) {
        super(R.layout.hyn_adapter_company_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthCompaniesResponseBean.Data item) {
        helper.setText(R.id.hyn_company_item_name_view, item.getRegistName());
        helper.setText(R.id.hyn_company_item_code_view, item.getCreditNo());
    }
}
