/*
 * Serializable reply for H5 pages; data is an untyped Object, so any payload can be attached, and
 * code defaults to 0 while message and data default to null until set.
 */
package com.torlalia.jsbridge.bean;

import java.io.Serializable;

/**
 * 返回给H5的通用结果 {code, message, data}
 */
public class ResultBean implements Serializable {
    private int code;
    private String message;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
