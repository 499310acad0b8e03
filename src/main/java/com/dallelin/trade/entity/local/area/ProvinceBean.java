/*
 * One province in the area tree: its code, its display name and its city list, kept as plain
 * fields with getters and setters.
 */
package com.dallelin.trade.entity.local.area;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean implements Serializable {

    private String provinceCode;
    private String provinceName;
    /**
     * Null until a setter fills it; the getter returns this same list, so callers who change it
     * change the bean's contents.
     */
    private List<CityBean> cities;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    public void setCities(List<CityBean> cities) {
        this.cities = cities;
    }
}
