/*
 * Wraps a list of GoodsEntity objects under sdData; the list stays null until set.
 */
package com.dallelin.trade.entity;

import java.util.List;

public class GoodsChoeseEntityBase {

    private List<GoodsEntity> sdData;

    public List<GoodsEntity> getSdData() {
        return sdData;
    }

    public void setSdData(List<GoodsEntity> sdData) {
        this.sdData = sdData;
    }
}
