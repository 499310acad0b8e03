/*
 * Serializable holder for a single temporary token string, null until setTmpToken is called.
 */
package com.dallelin.tradeJsBridge.bean;

import java.io.Serializable;

/**
 * 临时令牌
 */
public class TmpTokenBean implements Serializable {
    private String tmpToken;

    public String getTmpToken() {
        return tmpToken;
    }

    public void setTmpToken(String tmpToken) {
        this.tmpToken = tmpToken;
    }
}
