package com.dallelin.trade.model.impl;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.gasSource.GasResouceEntityFadd;
import com.dallelin.trade.entity.gasSource.GasSourceAddrEntityFadd;
import com.dallelin.trade.model.api.GasSourceModelFadd;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.GoodsServerApi;
import com.dallelin.trade.net.bean.common.StandGasSourceBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部标准商品，按地区（areaCode）分组，创建时向服务端请求一次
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
        getDataFromServer();
    }

    private void getDataFromServer() {
        MyRequestDispatch.excute(new GoodsServerApi().getAllStdGoods(), new TradeSubscriber<StandGasSourceBean>() {
            @Override
            public void call(StandGasSourceBean bean) {
                List<GasSourceAddrEntityFadd> list = new ArrayList<>();
                if (isUnlimitedUsed) {
                    GasSourceAddrEntityFadd unlimited = new GasSourceAddrEntityFadd();
                    unlimited.setCode("");
                    unlimited.setName("不限");
                    unlimited.setEntityList(new ArrayList<GasResouceEntityFadd>());
                    list.add(unlimited);
                }
                if (bean.getStdGoodsList() != null) {
                    for (GasResouceEntityFadd goods : bean.getStdGoodsList()) {
                        GasSourceAddrEntityFadd area = null;
                        for (GasSourceAddrEntityFadd item : list) {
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
                            list.add(area);
                        }
                        area.getEntityList().add(goods);
                    }
                }
                areaList = list;
                if (listener != null && areaList.size() > 0) {
                    listener.onFinishSuceess(areaList.get(0).getAreaCode(), areaList.get(0).getEntityList(), true);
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
