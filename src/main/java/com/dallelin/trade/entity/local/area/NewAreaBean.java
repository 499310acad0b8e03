/*
 * Holds the top level of an area tree as one serializable value: a list of provinces, each of
 * which carries its own cities.
 */
package com.dallelin.trade.entity.local.area;

import java.io.Serializable;
import java.util.List;

public class NewAreaBean implements Serializable {

    private List<ProvinceBean> provinces;

    public List<ProvinceBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceBean> provinces) {
        this.provinces = provinces;
    }
}
