/*
 * Shows two tabs of selectable goods, one per resource pool, both built from the same QueryGoods
 * passed in the intent. When the "ischeck" extra is true, a confirm button in the title bar
 * gathers the checked entries from both fragments and returns them to the caller as the
 * "goodslist" result.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.GoodsSourceEntity;
import com.dallelin.trade.entity.peisong.QueryGoods;
import com.dallelin.trade.fragment.QueryGoodsListFragment;
import com.dallelin.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选商品列表
 */

public class QueryGoodsListActivity extends BaseListActivity {
    private QueryGoods goods;
    private boolean isCheck;
    /**
     * Filled in getFragments. setCheckList walks it, so it must be built before the confirm button
     * is pressed.
     */
    List<Fragment> list;

    @Override
    public void getDataFormBundler() {
        goods = (QueryGoods) getIntent().getSerializableExtra("goods");
        isCheck = getIntent().getBooleanExtra("ischeck", false);
    }

    /**
     * Without "ischeck" the right button is left untouched, so the screen can only be browsed and
     * gives no result.
     */
    @Override
    public void setBar(TitleBarForNew barForNew) {
        super.setBar(barForNew);
        if (isCheck) {
            barForNew.getBtnRight().setVisibility(View.VISIBLE);
            barForNew.getBtnRight().setText("确定");
            barForNew.getBtnRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<GoodsSourceEntity> listCheck = new ArrayList<>();
                    setCheckList(listCheck);
                    for (int i=0; i< listCheck.size(); i++) {
                        LogUtil.d("被选中的项目", listCheck.get(i).getSourceName());
                    }
                    Intent intent  = new Intent();
                    intent.putExtra("goodslist", listCheck);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Appends the checked entries of each fragment in tab order, purchase pool first. A fragment
     * whose checked list is null adds nothing, so an empty result is still returned.
     */
    private void setCheckList (ArrayList<GoodsSourceEntity> listCheck) {
        for (Fragment fragment: list) {
            QueryGoodsListFragment listFragment = (QueryGoodsListFragment) fragment;
            if (listFragment.getCheckedList() != null) {
                listCheck.addAll(listFragment.getCheckedList());
            }
        }
    }

    /**
     * The boolean tells each fragment which pool to show: true for the first tab, false for the
     * second. The order has to match the labels in getIndexStr.
     */
    @Override
    public List<? extends Fragment> getFragments() {
        list = new ArrayList<>();
        QueryGoodsListFragment listFragment1 = new QueryGoodsListFragment();
        listFragment1.setAgments(goods, true, isCheck);
        QueryGoodsListFragment listFragment2 = new QueryGoodsListFragment();
        listFragment2.setAgments(goods, false, isCheck);
        list.add(listFragment1);
        list.add(listFragment2);
        return list;
    }

    @Override
    public String[] getIndexStr() {
        return new String[]{"采购资源池", "预留资源池"};
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_peisong_zhiyuan);
    }

    @Override
    public String getActivityTitleStr() {
        return "选择商品";
    }
}
