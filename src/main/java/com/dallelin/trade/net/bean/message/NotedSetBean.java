/*
 * Serializable setting entry made of a type, a value and a setId, all held as strings.
 */
package com.dallelin.trade.net.bean.message;

import java.io.Serializable;

public class NotedSetBean implements Serializable {

    private String type;
    /**
     * The value is stored as text whatever the type is, so any conversion is left to the caller.
     */
    private String value;
    private String setId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }
}
