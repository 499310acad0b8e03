/*
 * Holds a list of GasPriceHisBean records under data; the setter stores the list it is given and
 * the getter returns it.
 */
package com.dallelin.trade.entity.gaspricehis;

import java.util.List;

public class GasPriceHisListBase {

    private List<GasPriceHisBean> data;

    public List<GasPriceHisBean> getData() {
        return data;
    }

    public void setData(List<GasPriceHisBean> data) {
        this.data = data;
    }


}
