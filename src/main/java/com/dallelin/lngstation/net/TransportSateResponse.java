/*
 * Adapts the station reply's state and message fields to the StateRes getters that the request
 * layer reads; success means state equals the fixed code.
 */
package com.dallelin.lngstation.net;

import com.li.network.http.base.StateRes;

/**
 * State of the LNG station envelope for the old request layer: state "1000" is success, the
 * message describes it.
 */
public class TransportSateResponse extends StateRes {

    private String state;
    private String message;

    @Override
    public String getSuccessCode() {
        // The value getState is measured against; any other state, null included, is not success.
        return "1000";
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getDescribe() {
        return message;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
