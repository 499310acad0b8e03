/*
 * Response whose results holds SoucreForHelpListEntity items on top of TradeSateResponse;
 * setResults keeps the given list itself, and getResults returns it, or null if it was never set.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.gashelp.SoucreForHelpListEntity;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class SourceForHelpResponse extends TradeSateResponse {

    private List<SoucreForHelpListEntity> results;

    public List<SoucreForHelpListEntity> getResults() {
        return results;
    }

    public void setResults(List<SoucreForHelpListEntity> results) {
        this.results = results;
    }
}
