package com.dallelin.trade.network.response;

import com.dallelin.trade.entity.PushSettingBase;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class PushSettingResponse extends TradeSateResponse {

    private String state;
    private List<PushSettingBase> results;
    private String stateDescribe;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<PushSettingBase> getResults() {
        return results;
    }

    public void setResults(List<PushSettingBase> results) {
        this.results = results;
    }

    public String getStateDescribe() {
        return stateDescribe;
    }

    public void setStateDescribe(String stateDescribe) {
        this.stateDescribe = stateDescribe;
    }
}
