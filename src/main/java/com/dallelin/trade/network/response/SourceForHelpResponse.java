package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.gashelp.SoucreForHelpListEntity;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class SourceForHelpResponse extends TradeSateResponse {

    private String state;
    private List<SoucreForHelpListEntity> results;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<SoucreForHelpListEntity> getResults() {
        return results;
    }

    public void setResults(List<SoucreForHelpListEntity> results) {
        this.results = results;
    }
}
