/*
 * Serializable pair of a text and a value string, both stored as set, with no checks and null
 * until assigned.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;

public class SourceInfoForPlan implements Serializable {

    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
