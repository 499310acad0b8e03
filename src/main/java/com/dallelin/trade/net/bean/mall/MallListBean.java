/*
 * Serializable page of StoreGoodsMessage items. goodsList holds the fetched items, while totalNum
 * is a separate count, zero when absent, that is not derived from the list.
 */
package com.dallelin.trade.net.bean.mall;

import com.dallelin.trade.entity.mall.StoreGoodsMessage;
import java.io.Serializable;
import java.util.List;

public class MallListBean implements Serializable {

    private List<StoreGoodsMessage> goodsList;
    private int totalNum;

    public List<StoreGoodsMessage> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<StoreGoodsMessage> goodsList) {
        this.goodsList = goodsList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
