/*
 * A name and code pair that extends SelectShowEntity and overrides getValue so that the code is
 * what the parent type reports.
 */
package com.dallelin.trade.entity.std;

import com.dallelin.trade.entity.SelectShowEntity;
import java.io.Serializable;

public class StandEntity extends SelectShowEntity implements Serializable {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The value reported through SelectShowEntity is the code, not the name, and it is null until
     * setCode runs.
     */
    @Override
    public String getValue() {
        return code;
    }
}
