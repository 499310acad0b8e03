/*
 * Serializable holder pairing one PressBaseInfo with one PriceBaseInfo; the two are stored and
 * read independently.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.order.PressBaseInfo;
import com.dallelin.trade.entity.order.PriceBaseInfo;

import java.io.Serializable;

public class QueryBillInfoBean implements Serializable {

    /**
     * Both start null, and setting one leaves the other untouched, so a reader can see either half
     * missing.
     */
    private PressBaseInfo pressBaseInfo;
    private PriceBaseInfo priceBaseInfo;

    public PressBaseInfo getPressBaseInfo() {
        return pressBaseInfo;
    }

    public void setPressBaseInfo(PressBaseInfo pressBaseInfo) {
        this.pressBaseInfo = pressBaseInfo;
    }

    public PriceBaseInfo getPriceBaseInfo() {
        return priceBaseInfo;
    }

    public void setPriceBaseInfo(PriceBaseInfo priceBaseInfo) {
        this.priceBaseInfo = priceBaseInfo;
    }
}
