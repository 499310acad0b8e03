/*
 * Serializable holder for three independent strings, agreeNo, agreeId and code, with no checks
 * between them.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class CodeBean implements Serializable{

    /**
     * All three fields default to null and accept any string, including empty.
     */
    private String agreeNo;
    private String agreeId;
    private String code;
    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
