/*
 * Response whose results holds PeiSongResBean items on top of TradeSateResponse; setResults stores
 * the given list as is and getResults hands back that same list.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;
import com.dallelin.trade.network.entity.PeiSongResBean;
import java.util.List;

public class PeisongListResponse extends TradeSateResponse {

    private List<PeiSongResBean> results;

    public List<PeiSongResBean> getResults() {
        return results;
    }

    public void setResults(List<PeiSongResBean> results) {
        this.results = results;
    }
}
