/*
 * A mutable holder passed through EventBus. msg is null when the one-argument constructor is used,
 * so receivers check TYPE before casting msg.
 */
package com.dallelin.eventMsg;

/**
 * EventBus payload: a type string that receivers compare, and an optional message object.
 */
public class MessageEvent {
    private String TYPE;
    private Object msg;

    public MessageEvent(String TYPE) {
        this.TYPE = TYPE;
    }

    public MessageEvent(String TYPE, Object msg) {
        this.TYPE = TYPE;
        this.msg = msg;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
