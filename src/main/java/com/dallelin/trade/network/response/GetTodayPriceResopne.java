/*
 * TradeSateResponse subclass that adds a typed results list of PriceListBean items, which stays
 * null until setResults is called.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;
import com.dallelin.trade.network.entity.PriceListBean;
import java.util.List;

public class GetTodayPriceResopne extends TradeSateResponse {

    private List<PriceListBean> results;

    public List<PriceListBean> getResults() {
        return results;
    }

    public void setResults(List<PriceListBean> results) {
        this.results = results;
    }
}
