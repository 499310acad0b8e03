/*
 * Serializable province entry for a SelectShowEntity choice that holds a code and a name; getValue
 * returns the code, which is null when unset, as the selected value.
 */
package com.dallelin.trade.net.bean.select;

import com.dallelin.trade.entity.SelectShowEntity;
import java.io.Serializable;

public class ProvinceBean extends SelectShowEntity implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getValue() {
        return code;
    }
}
