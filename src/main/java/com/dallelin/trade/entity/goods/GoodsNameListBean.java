package com.dallelin.trade.entity.goods;

import com.dallelin.trade.entity.goods.GoodsNameBean;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper around a list of GoodsNameBean; the list is null until set, and the setter
 * stores the given list itself.
 */
public class GoodsNameListBean implements Serializable {

    private List<GoodsNameBean> list;

    public List<GoodsNameBean> getList() {
        return list;
    }

    public void setList(List<GoodsNameBean> list) {
        this.list = list;
    }
}
