/*
 * Serializable holder that nests one CodeBean under the field name message.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class MessageBean implements Serializable{
    /**
     * Null until setMessage runs.
     */
    private CodeBean message;

    public CodeBean getMessage() {
        return message;
    }

    public void setMessage(CodeBean message) {
        this.message = message;
    }
}
