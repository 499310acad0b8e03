/*
 * Unchecked exception that carries the server's result code alongside its message.
 */
package com.renladex;

/**
 * A failure reported by the server (or found in its reply): the result code and its message.
 */
public class APIExcption extends RuntimeException {
    private String resultCode;
    private String msg;

    public APIExcption(String resultCode, String msg) {
        // Passing msg to super makes getMessage return the same text as getMsg.
        super(msg);
        this.resultCode = resultCode;
        this.msg = msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }
}
