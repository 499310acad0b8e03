/*
 * Generic reply wrapper whose results field holds the payload type that the service method names.
 * When it is read through the Gson converter set up in RequestClinet, fields are filled by name,
 * so they must keep the JSON key names.
 */
package com.renladex.response;

/**
 * The server's reply envelope: state ("000000" is success), describe (the message) and results.
 */
public class BaseResponse<T> {
    private String state;
    private String describe;
    private T results;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public T getResults() {
        return results;
    }

    public void setResults(T results) {
        this.results = results;
    }

    @Override
    public String toString() {
        // Uses the payload's own toString, so a null payload prints as "null".
        return "BaseResponse{state='" + state + "', describe='" + describe + "', results=" + results + "}";
    }
}
