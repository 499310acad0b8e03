/*
 * Inherits every field of QuoteSelectParamsBean.GoodsGasSource and adds two code strings, areaCode
 * and provinceCode, which stay null until set.
 */
package com.dallelin.trade.net.bean.select;

import com.dallelin.trade.net.bean.publish.QuoteSelectParamsBean;

/**
 * A gas source of the mall's filter, with its area and province.
 */
public class GasResourceSelectBean extends QuoteSelectParamsBean.GoodsGasSource {

    /**
     * Both codes are kept as plain strings, with no check against any list of regions.
     */
    private String areaCode;
    private String provinceCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
