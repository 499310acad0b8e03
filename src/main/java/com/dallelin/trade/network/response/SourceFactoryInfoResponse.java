package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;
import com.dallelin.trade.network.entity.MapListEntity;
import java.util.List;

/**
 * Response whose results holds MapListEntity items on top of TradeSateResponse; setResults keeps
 * the given list and getResults returns it, or null when unset.
 */
public class SourceFactoryInfoResponse extends TradeSateResponse {

    private List<MapListEntity> results;

    public List<MapListEntity> getResults() {
        return results;
    }

    public void setResults(List<MapListEntity> results) {
        this.results = results;
    }
}
