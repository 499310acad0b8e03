/*
 * TradeSateResponse subclass whose payload is a typed results list of AccountStaisticResBean
 * items, null until set; everything else is inherited from TradeSateResponse.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;
import com.dallelin.trade.network.entity.AccountStaisticResBean;
import java.util.List;

public class AccountStaisticResponse extends TradeSateResponse {

    private List<AccountStaisticResBean> results;

    public List<AccountStaisticResBean> getResults() {
        return results;
    }

    public void setResults(List<AccountStaisticResBean> results) {
        this.results = results;
    }
}
