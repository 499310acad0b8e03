/*
 * Response whose results holds StationForHelpListEntity items on top of TradeSateResponse; the
 * list is stored exactly as passed to setResults and is null until then.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.gashelp.StationForHelpListEntity;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class StationForHelpResponse extends TradeSateResponse {

    private List<StationForHelpListEntity> results;

    public List<StationForHelpListEntity> getResults() {
        return results;
    }

    public void setResults(List<StationForHelpListEntity> results) {
        this.results = results;
    }
}
