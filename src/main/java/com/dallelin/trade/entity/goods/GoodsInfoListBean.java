/*
 * Serializable holder for a list of GoodInfoBean items; the setter keeps the passed reference, and
 * the getter returns it, or null until set.
 */
package com.dallelin.trade.entity.goods;

import com.dallelin.trade.net.bean.common.GoodInfoBean;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoListBean implements Serializable {
    private List<GoodInfoBean> goodsInfList;

    public List<GoodInfoBean> getGoodsInfList() {
        return goodsInfList;
    }

    public void setGoodsInfList(List<GoodInfoBean> goodsInfList) {
        this.goodsInfList = goodsInfList;
    }
}
