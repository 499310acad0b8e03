/*
 * Immutable key and value pair: both strings are set once in the constructor and only read
 * afterwards.
 */
package com.dallelin.trade.view.dialog.truck;

/**
 * One label/value row of the truck info dialog.
 */
public class ItemBean {

    private String key;
    private String value;

    public ItemBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
