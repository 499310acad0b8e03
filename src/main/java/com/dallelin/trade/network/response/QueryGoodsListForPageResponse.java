/*
 * Response whose results holds GoodsSourceList items on top of TradeSateResponse; results stays
 * null until setResults is called, and the getter returns that same list.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;
import com.dallelin.trade.network.entity.GoodsSourceList;
import java.util.List;

public class QueryGoodsListForPageResponse extends TradeSateResponse {

    private List<GoodsSourceList> results;

    public List<GoodsSourceList> getResults() {
        return results;
    }

    public void setResults(List<GoodsSourceList> results) {
        this.results = results;
    }
}
