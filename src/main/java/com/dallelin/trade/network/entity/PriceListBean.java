/*
 * Serializable holder for one list of PricePointBean entries, named priceList.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.homepage.PricePointBean;

import java.io.Serializable;
import java.util.List;

public class PriceListBean implements Serializable{
    /**
     * Null until setPriceList runs; getPriceList returns the same reference.
     */
    private List<PricePointBean> priceList;

    public List<PricePointBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PricePointBean> priceList) {
        this.priceList = priceList;
    }
}
