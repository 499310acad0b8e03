/*
 * Wraps a list of ShopDetail records under instData, with a plain getter and setter for it.
 */
package com.dallelin.trade.entity.mall;

import java.util.List;

public class ShopDetailBase {
    private List<ShopDetail> instData;

    public List<ShopDetail> getInstData() {
        return instData;
    }

    public void setInstData(List<ShopDetail> instData) {
        this.instData = instData;
    }
}
