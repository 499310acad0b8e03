package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.GoodsChoeseEntityBase;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class GoodsChoeseResponse extends TradeSateResponse {

    private String state;
    private List<GoodsChoeseEntityBase> results;
    private String stateDescribe;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<GoodsChoeseEntityBase> getResults() {
        return results;
    }

    public void setResults(List<GoodsChoeseEntityBase> results) {
        this.results = results;
    }

    public String getStateDescribe() {
        return stateDescribe;
    }

    public void setStateDescribe(String stateDescribe) {
        this.stateDescribe = stateDescribe;
    }
}
