/*
 * Holds the reply to a sell-agreement creation: a status string plus the agreement's id and
 * number, each read and written through a getter and setter pair.
 */
package com.dallelin.trade.network.response;

import com.li.network.http.base.BaseRes;

public class CreateSellAgreementResponse extends BaseRes {
    private String status,agreeId,agreeNo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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
