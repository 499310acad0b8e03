/*
 * Wraps a list of PurchaseGoodsDetailBean records; getList returns the stored list reference,
 * which is null until setList runs.
 */
package com.dallelin.trade.net.bean.goods;

import java.io.Serializable;
import java.util.List;

public class PurchaseGoodsListBean implements Serializable {

    private List<PurchaseGoodsDetailBean> list;

    public List<PurchaseGoodsDetailBean> getList() {
        return list;
    }

    public void setList(List<PurchaseGoodsDetailBean> list) {
        this.list = list;
    }
}
