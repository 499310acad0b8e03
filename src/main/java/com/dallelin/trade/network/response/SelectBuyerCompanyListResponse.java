/*
 * Response with a list of CompanyBean in results on top of TradeSateResponse; the list is stored
 * and returned as given, and is null until it is set.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;
import com.dallelin.trade.network.entity.CompanyBean;
import java.util.List;

public class SelectBuyerCompanyListResponse extends TradeSateResponse {

    private List<CompanyBean> results;

    public List<CompanyBean> getResults() {
        return results;
    }

    public void setResults(List<CompanyBean> results) {
        this.results = results;
    }
}
