/*
 * Serializable pair of strings, one for the pause state and one for the resume state, stored and
 * returned unchanged with no checks.
 */
package com.torlalia.jsbridge.bean;

import java.io.Serializable;

public class PageStatusListeners implements Serializable {
    private String onPause;
    private String onResume;

    public String getOnPause() {
        return onPause;
    }

    public void setOnPause(String onPause) {
        this.onPause = onPause;
    }

    public String getOnResume() {
        return onResume;
    }

    public void setOnResume(String onResume) {
        this.onResume = onResume;
    }
}
