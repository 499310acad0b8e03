/*
 * Lists the customer's goods grouped by city, and supports deleting and searching them. getData
 * fetches the groups from the server, keeps them in database and hands them to the view.
 * deleteGoods removes one item on the server and then calls getData, so the list and the view
 * match again. searchData filters only that cached copy, building new groups that hold just the
 * matching goods. getCityName turns a city code into a name through the location model.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.GoodsData;
import com.dallelin.trade.entity.GoodsEntityBase;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.GoodsServerApi;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.api.MyGoodsPersenter;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.viewapi.GoodsListView;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsPersenterImpl extends MyGoodsPersenter {

    private List<GoodsEntityBase> database;

    private Context cx;

    private LocationModelImp mode;

    private GoodsServerApi goodsServerApi;

    /**
     * The view must itself be a Context, since it is cast to one for toasts and city-name lookups.
     */
    public MyGoodsPersenterImpl(GoodsListView mView) {
        this.mView = mView;
        cx = (Context) this.mView;
        mode = new LocationModelImp(false);
        goodsServerApi = new GoodsServerApi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate() {

    }

    public void getData() {

        MyRequestDispatch.excute(goodsServerApi.getGoodsList(null, null, null), new TradeSubscriber<GoodsData>() {
            @Override
            public void call(GoodsData goodsData) {

                // Replaces the cache that searchData filters.
                database = goodsData.getGoodsList();

                mView.refushUI(database);
            }

            @Override
            public void fail(FailResponse failResponse) {

                ToastUtils.showS(cx, failResponse.getFailMsg());

            }
        });


    }

    public String getCityName(String code) {
        return mode.getCityNameByCode(code, cx);
    }


    public void deleteGoods(CustomerGoodsInfBean goodsBean) {

        MyRequestDispatch.excute(goodsServerApi.delGoodsId(goodsBean.getCgoodsId()), new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {

                ToastUtils.showS(cx, "删除成功");

                getData();
            }

            @Override
            public void fail(FailResponse failResponse) {
                ToastUtils.showS(cx, failResponse.getFailMsg());
            }
        });

    }

    public void searchData(String key) {
        // An empty key, or no data loaded yet, falls through to showing the full cached list.
        if (StringUtil.isNotEmpty(key) && database != null) {
            List<GoodsEntityBase> newDatabase = new ArrayList<>();

            // Needs a loaded database; searching before getData has returned does nothing.
            for (GoodsEntityBase g : database) {

                List<CustomerGoodsInfBean> customerGoodsInfBeans = new ArrayList<>();

                for (CustomerGoodsInfBean c : g.getList()) {

                    // Case-sensitive substring match on the goods name.
                    if (c.getGoodsName().contains(key)) {
                        customerGoodsInfBeans.add(c);
                    }

                }

                // Groups with no match are left out. For example, key "A" against names "AB" and
                // "C" keeps a group holding only "AB" under the same city code; only cityCode and
                // the matched list are set on it.
                if (customerGoodsInfBeans.size() > 0) {
                    GoodsEntityBase base = new GoodsEntityBase();

                    base.setCityCode(g.getCityCode());
                    base.setList(customerGoodsInfBeans);
                    newDatabase.add(base);
                }

            }

            mView.refushUI(newDatabase);

        } else {
            // If the cache is null or empty, the view is not refreshed and keeps whatever it last
            // showed.
            if (database != null && database.size() > 0) {
                mView.refushUI(database);
            }
        }
    }
}
