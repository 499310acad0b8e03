/*
 * Read-only detail view of one goods item. It reuses the add/edit form, hides the commit button
 * and fills the form with initView(bean, false). With no bean it shows an error toast and the
 * loading state instead.
 */
package com.dallelin.trade.activity.goods;

import android.view.View;
import android.widget.Toast;

import com.dallelin.component.titlebar.TitleBarForNew;

/**
 * 功能:商品详情
 */
public class GoodsDetailActivity extends BaseAddGoodsActivity {

    @Override
    public View setTitleLayout() {
        TitleBarForNew bar = new TitleBarForNew(this);
        bar.setTitle("商品详情");
        return bar;
    }


    @Override
    public void init() {
        super.init();
        commitBtn.setVisibility(View.GONE);
        if (bean != null) {
            myGoodsModel.setCustomerGoodsData(bean);
            initView(bean, false);
            myGoodsModel.initData();

        } else {
            Toast.makeText(getBaseContext(), "数据有问题", Toast.LENGTH_SHORT).show();
            toShowLoading();
        }
    }




}
