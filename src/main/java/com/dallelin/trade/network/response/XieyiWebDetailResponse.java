/*
 * Response whose results is kept as a raw fastjson JSONArray, not as typed beans, so callers read
 * and convert each element themselves; it is null until set.
 */
package com.dallelin.trade.network.response;

import com.alibaba.fastjson.JSONArray;
import com.dallelin.trade.network.TradeSateResponse;

public class XieyiWebDetailResponse extends TradeSateResponse {

    private JSONArray results;

    public JSONArray getResults() {
        return results;
    }

    public void setResults(JSONArray results) {
        this.results = results;
    }
}
