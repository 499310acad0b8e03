/*
 * Wraps a list of GoodsEntityBase entries; goodsList is package-private, so same-package code may
 * bypass the accessors.
 */
package com.dallelin.trade.entity;

import java.util.List;

public class GoodsData {

    List<GoodsEntityBase> goodsList;

    public List<GoodsEntityBase> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsEntityBase> goodsList) {
        this.goodsList = goodsList;
    }
}
