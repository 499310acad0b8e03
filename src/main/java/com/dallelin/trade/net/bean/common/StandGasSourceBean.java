/*
 * Serializable holder for a list of standard gas goods entities under the stdGoodsList property;
 * the getter returns the same reference the setter stored.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.gasSource.GasResouceEntityFadd;

import java.io.Serializable;
import java.util.List;

// 国标型气源列表
public class StandGasSourceBean implements Serializable {

    private List<GasResouceEntityFadd> stdGoodsList;

    public List<GasResouceEntityFadd> getStdGoodsList() {
        return stdGoodsList;
    }

    public void setStdGoodsList(List<GasResouceEntityFadd> stdGoodsList) {
        this.stdGoodsList = stdGoodsList;
    }
}
