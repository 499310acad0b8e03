/*
 * Binds each CompanyTaxBean's name and credit code into the two text views of the
 * hyn_adapter_company_item row.
 */
package com.dallelin.hyn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallelin.hyn.bean.CompanyTaxBean;
import com.dallelin.iot.R;

import java.util.List;

/**
 * Company-name suggestions: name and tax number of each matched company.
 */
public class CompanyListAdapter extends BaseQuickAdapter<CompanyTaxBean, BaseViewHolder> {

    /**
     * The row layout is shared with CompanyListAllAdapter, so both suggestion lists look alike.
     */
    public CompanyListAdapter(Context context, List<CompanyTaxBean> data) {
        super(R.layout.hyn_adapter_company_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyTaxBean item) {
        helper.setText(R.id.hyn_company_item_name_view, item.getName());
        helper.setText(R.id.hyn_company_item_code_view, item.getCreditCode());
    }
}
