/*
 * Holds the server's common reply: a code, a message and a payload of type T, set and read through
 * accessors. Java serialization also needs T itself to be serializable.
 */
package com.torlalia.net.model;

import java.io.Serializable;

/**
 * 服务端返回的统一结构 {code, message, data}
 */
public class HttpResult<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
