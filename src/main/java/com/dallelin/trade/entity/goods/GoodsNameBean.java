/*
 * Supplies a name and a value through the SelectShowEntity overrides, both taken from the single
 * goodsName field, which a plain getter and setter also expose.
 */
package com.dallelin.trade.entity.goods;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

/**
 *
 * <pre>
 *     desc   :
 *     goodsName：商品名称
 * </pre>
 */
public class GoodsNameBean extends SelectShowEntity implements Serializable {

    private String goodsName;

    /**
     * Name and value are the same string, so the value picked is exactly the text shown; both are
     * null until setGoodsName runs.
     */
    @Override
    public String getName() {
        return goodsName;
    }

    @Override
    public String getValue() {
        return goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
