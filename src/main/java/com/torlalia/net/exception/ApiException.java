/*
 * Checked exception that wraps a cause with a numeric code, an optional message and an alert;
 * these fields are separate from Throwable's own message.
 */
package com.torlalia.net.exception;

public class ApiException extends Exception {

    public int code;

    public String message;

    public String alert;

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public ApiException(Throwable throwable, int code,  int Hidecode) {
        super(throwable);
        this.code = code;
    }

    public ApiException(Throwable throwable, int code, String message) {
        super(throwable);
        this.code = code;
        this.message = message;
    }

}
