/*
 * TradeSateResponse subclass whose payload is a typed results list of AdvInfoResBean items, and
 * the list stays null until set.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;
import com.dallelin.trade.network.entity.AdvInfoResBean;
import java.util.List;

public class GetAdvinfoResponse extends TradeSateResponse {

    private List<AdvInfoResBean> results;

    public List<AdvInfoResBean> getResults() {
        return results;
    }

    public void setResults(List<AdvInfoResBean> results) {
        this.results = results;
    }
}
