package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.baojia.BaojiaEntityBase;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class MyqiugoubaojiaReponse extends TradeSateResponse {

    private String state;
    private List<BaojiaEntityBase> results;
    private String stateDescribe;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<BaojiaEntityBase> getResults() {
        return results;
    }

    public void setResults(List<BaojiaEntityBase> results) {
        this.results = results;
    }

    public String getStateDescribe() {
        return stateDescribe;
    }

    public void setStateDescribe(String stateDescribe) {
        this.stateDescribe = stateDescribe;
    }
}
