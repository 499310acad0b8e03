/*
 * Response carrying a list of MyOrderDataBean in results on top of TradeSateResponse; the getter
 * returns the stored list itself, or null when it was never set.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;
import com.dallelin.trade.network.entity.MyOrderDataBean;
import java.util.List;

public class OrderListResponse extends TradeSateResponse {

    private List<MyOrderDataBean> results;

    public List<MyOrderDataBean> getResults() {
        return results;
    }

    public void setResults(List<MyOrderDataBean> results) {
        this.results = results;
    }
}
