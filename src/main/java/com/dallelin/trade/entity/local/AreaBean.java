/*
 * Area item for code that works with SelectShowEntity: getName gives area_name and getValue gives
 * area_code, while p_code is stored but used by neither.
 */
package com.dallelin.trade.entity.local;

import com.dallelin.trade.entity.SelectShowEntity;
import java.io.Serializable;

public class AreaBean extends SelectShowEntity implements Serializable {

    private String p_code;
    private String area_name;
    private String area_code;

    public String getP_code() {
        return p_code;
    }

    public void setP_code(String p_code) {
        this.p_code = p_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    @Override
    public String getName() {
        return area_name;
    }

    /**
     * Declared as String, so callers holding an AreaBean get the code without a cast.
     */
    @Override
    public String getValue() {
        return area_code;
    }
}
