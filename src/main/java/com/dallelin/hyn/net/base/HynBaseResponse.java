/*
 * Common reply fields of the hyn endpoints, inherited by replies such as ProjectListReponse, which
 * add their own data field on top.
 */
package com.dallelin.hyn.net.base;

import java.io.Serializable;

/**
 * Envelope of the hyn endpoints read by HynTransFormer1: success flag, message and error code/msg.
 */
public class HynBaseResponse implements Serializable {
    /**
     * A primitive, so a reply that omits it reads as false, that is, as a failure.
     */
    private boolean success;
    private String message;
    /**
     * Kept apart from message; both are plain strings and either may be null.
     */
    private String errorCode;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
