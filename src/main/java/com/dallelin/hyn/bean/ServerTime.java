/*
 * Holds the server clock as a plain String, not parsed, so readers convert it themselves in
 * whatever format the reply sends.
 */
package com.dallelin.hyn.bean;

import java.io.Serializable;

/**
 * Server time ("results" of goodsInst/systemTime).
 */
public class ServerTime implements Serializable {
    private String systemTime;

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }
}
