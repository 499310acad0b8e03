/*
 * Wraps a list of BaojiaEntity quotes under res; the list reads as null until setRes is called.
 */
package com.dallelin.trade.entity.baojia;

import java.util.List;

/**
 * Description: <报价><br>
 *
 */
public class BaojiaEntityBase {

    private List<BaojiaEntity> res;

    public List<BaojiaEntity> getRes() {
        return res;
    }

    public void setRes(List<BaojiaEntity> res) {
        this.res = res;
    }

}
