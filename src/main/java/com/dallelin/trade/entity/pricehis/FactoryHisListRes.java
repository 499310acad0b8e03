/*
 * Wraps a FactoryHisbean list in one res field, stored and returned by reference.
 */
package com.dallelin.trade.entity.pricehis;

import java.util.List;

public class FactoryHisListRes {
    private List<FactoryHisbean> res;

    public List<FactoryHisbean> getRes() {
        return res;
    }

    public void setRes(List<FactoryHisbean> res) {
        this.res = res;
    }
}
