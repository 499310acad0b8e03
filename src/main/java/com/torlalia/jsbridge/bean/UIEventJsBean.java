/*
 * Serializable holder of three strings for a view event: the event name and two separate callback
 * strings, each stored and returned as given.
 */
package com.torlalia.jsbridge.bean;

import java.io.Serializable;

/**
 * description 视图事件
 */
public class UIEventJsBean implements Serializable {

    private String event;
    private String globalCallBack;
    private String callback;
    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getGlobalCallBack() {
        return globalCallBack;
    }

    public void setGlobalCallBack(String globalCallBack) {
        this.globalCallBack = globalCallBack;
    }

    public String getCallback() {
        return callback;
    }

    /**
     * The parameter name differs, but the value goes straight into callback.
     */
    public void setCallback(String stringCallback) {
        this.callback = stringCallback;
    }
}
