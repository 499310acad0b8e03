/*
 * One city in a nested area tree: its code, its name and the list of its CountyBean entries.
 */
package com.dallelin.trade.entity.local.area;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

    private String cityCode;
    private String cityName;
    /**
     * Null until set, so callers must handle a city with no county list as well as one with an
     * empty list.
     */
    private List<CountyBean> counties;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<CountyBean> getCounties() {
        return counties;
    }

    public void setCounties(List<CountyBean> counties) {
        this.counties = counties;
    }
}
