/*
 * Serializable holder for a single string, returnData.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class CommitReturnEntity implements Serializable{

    /**
     * Null until setReturnData is called.
     */
    private String returnData;

    public String getReturnData() {
        return returnData;
    }

    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }
}
