/*
 * Holds two string values, agreeId and agreeNo, as a serializable pair with plain accessors; both
 * stay null until their setters are called.
 */
package com.dallelin.trade.net.bean.mall;

import java.io.Serializable;

public class AgreeInfo4CommitBean implements Serializable {

    private String agreeId;
    private String agreeNo;

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }
}
