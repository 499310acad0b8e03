/*
 * Status-only response variant that reports the status field as its state, with "Y" as the success
 * code. It carries no description, so getDescribe returns null.
 */
package com.dallelin.trade.network;

import com.li.network.http.base.StateRes;

public class TradeStatusSateResponse extends StateRes {

    private String status;

    @Override
    public String getState() {
        return status;
    }

    @Override
    public String getDescribe() {
        return null;
    }

    @Override
    public String getSuccessCode() {
        return "Y";
    }
}
