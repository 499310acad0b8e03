package com.dallelin.trade.network.response;

import com.alibaba.fastjson.JSONArray;
import com.dallelin.trade.network.TradeSateResponse;

public class XieyiWebDetailResponse extends TradeSateResponse {

    private String state;
    private JSONArray results;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public JSONArray getResults() {
        return results;
    }

    public void setResults(JSONArray results) {
        this.results = results;
    }
}
