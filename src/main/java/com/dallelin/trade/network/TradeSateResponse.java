/*
 * Holds the state code and messages parsed from a trade response, and a state of "000000" counts
 * as success. stateDescribe is stored alongside describe, but getDescribe returns only describe.
 */
package com.dallelin.trade.network;

import com.li.network.http.base.StateRes;

public class TradeSateResponse extends StateRes {

    private String state;
    private String describe;

    private String stateDescribe;

    @Override
    public  String getSuccessCode() {
        return "000000";
    }

    public String getStateDescribe() {
        return stateDescribe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public String getState() {
        return state;
    }
    @Override
    public String getDescribe() {
        return describe;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setStateDescribe(String stateDescribe) {
        this.stateDescribe = stateDescribe;
    }
}
