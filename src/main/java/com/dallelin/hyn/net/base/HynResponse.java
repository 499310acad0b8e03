/*
 * Result code and description of the crmgas replies; UserInfoResponse extends it and adds its
 * data.
 */
package com.dallelin.hyn.net.base;

import java.io.Serializable;

/**
 * The "body" of the crmgas endpoints read by HynTransFormer: resultCode and resultDesc.
 */
public class HynResponse implements Serializable {
    /**
     * Text, not a number, so codes must be compared as strings.
     */
    private String resultCode;
    private String resultDesc;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
