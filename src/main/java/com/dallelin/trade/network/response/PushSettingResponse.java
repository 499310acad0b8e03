/*
 * Response holding a list of PushSettingBase in results on top of TradeSateResponse; results is
 * null until setResults assigns a list, which is kept as given.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.PushSettingBase;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class PushSettingResponse extends TradeSateResponse {

    private List<PushSettingBase> results;

    public List<PushSettingBase> getResults() {
        return results;
    }

    public void setResults(List<PushSettingBase> results) {
        this.results = results;
    }
}
