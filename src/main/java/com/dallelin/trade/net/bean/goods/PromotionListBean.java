/*
 * Wraps a list of PromotionDetailBean entries; the getter hands back the stored list itself, which
 * is null until set.
 */
package com.dallelin.trade.net.bean.goods;

import java.io.Serializable;
import java.util.List;

public class PromotionListBean implements Serializable {

    private List<PromotionDetailBean> list;

    public List<PromotionDetailBean> getList() {
        return list;
    }

    public void setList(List<PromotionDetailBean> list) {
        this.list = list;
    }
}
