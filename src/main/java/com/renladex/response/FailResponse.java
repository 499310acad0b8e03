/*
 * Plain holder for a failure code and message; both stay null until set, because no constructor
 * fills them.
 */
package com.renladex.response;

/**
 * A failed request as handed to callers: a code and a message to show.
 */
public class FailResponse {
    private String failCode;
    private String failMsg;

    public String getFailCode() {
        return failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }
}
