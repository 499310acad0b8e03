package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;

public class PushSetResponse extends TradeSateResponse {

    private String state;
    private String stateDescribe;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateDescribe() {
        return stateDescribe;
    }

    public void setStateDescribe(String stateDescribe) {
        this.stateDescribe = stateDescribe;
    }
}
