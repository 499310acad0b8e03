/*
 * Serializable holder for a list of gas source address entities, read and replaced whole through
 * its getter and setter.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.gasSource.GasSourceAddrEntity;

import java.io.Serializable;
import java.util.List;

public class CountryGasResourceBean implements Serializable {

    // 国标型气源列表
   List<GasSourceAddrEntity> sourceList;

    /**
     * Returns the stored list reference, not a copy, so changes made by the caller show up here;
     * it is null until set.
     */
    public List<GasSourceAddrEntity> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<GasSourceAddrEntity> sourceList) {
        this.sourceList = sourceList;
    }
}
