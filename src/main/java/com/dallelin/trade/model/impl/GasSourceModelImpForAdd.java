/*
 * Builds the standard-goods area groups in two steps. The constructor first fills areaList from
 * the trade standard's gas-source areas, optionally after a "不限" group, and then requests all
 * standard goods. On success each item is added to the group with a matching area code, or to a
 * new group at the end, and the listener then gets one onFinishSuceess per group in list order,
 * empty groups included. getAllAreaList returns the live list, so its contents change once the
 * response lands, and getGasSourceEntity finds a group by code without using the listener.
 */
package com.dallelin.trade.model.impl;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.gasSource.GasResouceEntityFadd;
import com.dallelin.trade.entity.gasSource.GasSourceAddrEntityFadd;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.model.api.GasSourceModelFadd;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.GoodsServerApi;
import com.dallelin.trade.net.bean.common.StandGasSourceBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部标准商品，按地区（areaCode）分组：分组取自交易标准的气源地区（本地已有，创建时即可读），
 * 各组商品创建时向服务端请求一次，到达后逐组回调
 */
public class GasSourceModelImpForAdd implements GasSourceModelFadd {

    private Context cx;
    private onDataCompletedListener listener;
    private boolean isUnlimitedUsed;
    private List<GasSourceAddrEntityFadd> areaList = new ArrayList<>();

    /**
     * @param isUnlimitedUsed 是否在最前面加上"不限"
     */
    public GasSourceModelImpForAdd(Context cx, onDataCompletedListener listener, boolean isUnlimitedUsed) {
        this.cx = cx;
        this.listener = listener;
        this.isUnlimitedUsed = isUnlimitedUsed;
        // "不限" is added first so it stays at index 0; its goods list starts empty.
        if (isUnlimitedUsed) {
            GasSourceAddrEntityFadd unlimited = new GasSourceAddrEntityFadd();
            unlimited.setCode("");
            unlimited.setName("不限");
            unlimited.setEntityList(new ArrayList<GasResouceEntityFadd>());
            areaList.add(unlimited);
        }
        // The standard's area order is kept; each value is cast to String, so a value of another
        // type throws ClassCastException while the constructor runs.
        for (SelectShowEntity std : TradeStanderManger.getInstance().getGasSourceArea()) {
            GasSourceAddrEntityFadd area = new GasSourceAddrEntityFadd();
            area.setCode((String) std.getValue());
            area.setName(std.getName());
            area.setEntityList(new ArrayList<GasResouceEntityFadd>());
            areaList.add(area);
        }
        // The request is made only after the groups exist, so arriving goods can be matched to
        // them.
        getDataFromServer();
    }

    private void getDataFromServer() {
        MyRequestDispatch.excute(new GoodsServerApi().getAllStdGoods(), new TradeSubscriber<StandGasSourceBean>() {
            @Override
            public void call(StandGasSourceBean bean) {
                // With a null goods list nothing is added, but every group is still reported
                // below.
                if (bean.getStdGoodsList() != null) {
                    for (GasResouceEntityFadd goods : bean.getStdGoodsList()) {
                        GasSourceAddrEntityFadd area = null;
                        // Linear search where the first match wins; a group with a null code never
                        // matches. For example, with groups A and B and goods coded A, A and X,
                        // the result is A(2), B(0) and a new X(1) at the end.
                        for (GasSourceAddrEntityFadd item : areaList) {
                            if (item.getAreaCode() != null && item.getAreaCode().equals(goods.getAreaCode())) {
                                area = item;
                                break;
                            }
                        }
                        if (area == null) {
                            area = new GasSourceAddrEntityFadd();
                            area.setCode(goods.getAreaCode());
                            area.setName(goods.getAreaName());
                            area.setEntityList(new ArrayList<GasResouceEntityFadd>());
                            areaList.add(area);
                        }
                        area.getEntityList().add(goods);
                    }
                }
                // Each group gets its own callback, "不限" and empty groups included, and
                // isLastOrFisrt is always true.
                for (GasSourceAddrEntityFadd area : areaList) {
                    if (listener != null) {
                        listener.onFinishSuceess(area.getAreaCode(), area.getEntityList(), true);
                    }
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                if (listener != null) {
                    listener.onFinishFail("", failResponse.getFailMsg());
                }
            }
        });
    }

    @Override
    public List<GasSourceAddrEntityFadd> getAllAreaList() {
        return areaList;
    }

    @Override
    public List<GasResouceEntityFadd> getGasSourceEntity(String areaCode, onDataCompletedListener listener) {
        for (GasSourceAddrEntityFadd area : areaList) {
            if (area.getAreaCode() != null && area.getAreaCode().equals(areaCode)) {
                return area.getEntityList();
            }
        }
        return null;
    }
}
