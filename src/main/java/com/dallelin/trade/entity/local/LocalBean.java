/*
 * Groups three lists of AreaBean, each with a plain getter and setter. The setters keep the
 * caller's list by reference, so any change made through a returned list shows in the bean.
 */
package com.dallelin.trade.entity.local;

import java.io.Serializable;
import java.util.List;

/**
 * 所有地区数据
 *
 */

public class LocalBean implements Serializable {

    private List<AreaBean> GP;//省
    private List<AreaBean> GT;//市
    private List<AreaBean> GC;//区县

    /**
     * Both leading letters are uppercase, so under JavaBean rules the properties stay named GP, GT
     * and GC.
     */
    public List<AreaBean> getGP() {
        return GP;
    }

    public void setGP(List<AreaBean> GP) {
        this.GP = GP;
    }

    public List<AreaBean> getGT() {
        return GT;
    }

    public void setGT(List<AreaBean> GT) {
        this.GT = GT;
    }

    public List<AreaBean> getGC() {
        return GC;
    }

    public void setGC(List<AreaBean> GC) {
        this.GC = GC;
    }
}
