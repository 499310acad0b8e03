/*
 * Binds each PackageBean into the two text views of the hyn_adapter_package_item row.
 */
package com.dallelin.hyn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallelin.hyn.bean.PackageBean;
import com.dallelin.iot.R;

import java.util.List;

/**
 * Energy packages of the hyn package banner: title and price of each package.
 */
public class PackageListAdapter extends BaseQuickAdapter<PackageBean, BaseViewHolder> {

    public PackageListAdapter(Context context, List<PackageBean> data) {
        super(R.layout.hyn_adapter_package_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageBean item) {
        helper.setText(R.id.hyn_package_item_title_view, item.getProTitle());
        // A null price shows as blank; otherwise the yuan sign goes in front, so a price of 99
        // shows as ¥99.
        helper.setText(R.id.hyn_package_item_price_view, item.getPrice() == null ? "" : "¥" + item.getPrice());
    }
}
