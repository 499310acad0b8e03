/*
 * Response whose results field holds a list of BaojiaEntityBase on top of what TradeSateResponse
 * carries; results stays null until setResults assigns a list.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.baojia.BaojiaEntityBase;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class MyqiugoubaojiaReponse extends TradeSateResponse {

    private List<BaojiaEntityBase> results;

    public List<BaojiaEntityBase> getResults() {
        return results;
    }

    public void setResults(List<BaojiaEntityBase> results) {
        this.results = results;
    }
}
