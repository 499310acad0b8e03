/*
 * Carries result, a list of inner GasResouceEntityFadd lists, stored and returned as the same
 * reference, null until set.
 */
package com.dallelin.trade.entity.gasSource;

import java.util.List;

public class GasSourceBeanFadd {
    private List<List<GasResouceEntityFadd>> result;

    public List<List<GasResouceEntityFadd>> getResult() {
        return this.result;
    }

    public void setResult(List<List<GasResouceEntityFadd>> result) {
        this.result = result;
    }
}
