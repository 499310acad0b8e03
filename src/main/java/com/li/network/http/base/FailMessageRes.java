/*
 * Adds two strings to BaseRes; the code is kept as a String, so numeric codes compare by text, and
 * both fields read null until set.
 */
package com.li.network.http.base;

/**
 * A failed request: the message to show, the inner code (900011 no connection, 900001 body not
 * parsed, the server's state, or the HTTP code) and the request's mark.
 */
public class FailMessageRes extends BaseRes {
    private String message;
    private String innCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInnCode() {
        return innCode;
    }

    public void setInnCode(String innCode) {
        this.innCode = innCode;
    }
}
