/*
 * Generic envelope: T is the type of result, chosen by the type parameter used when the reply is
 * read.
 */
package com.dallelin.lngstation.net.request;

import com.li.network.http.base.BaseRes;

/**
 * Envelope of the LNG station endpoints: state ("1000" is success), message and the result.
 */
public class LngBaseReponse<T> extends BaseRes {
    private String state;
    private String message;
    /**
     * May be null; nothing here ties it to state.
     */
    private T result;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
