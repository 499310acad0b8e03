/*
 * TradeSateResponse subclass whose only addition is a typed results list of GoodsChoeseEntityBase
 * items, left null until set.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.GoodsChoeseEntityBase;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class GoodsChoeseResponse extends TradeSateResponse {

    private List<GoodsChoeseEntityBase> results;

    public List<GoodsChoeseEntityBase> getResults() {
        return results;
    }

    public void setResults(List<GoodsChoeseEntityBase> results) {
        this.results = results;
    }
}
