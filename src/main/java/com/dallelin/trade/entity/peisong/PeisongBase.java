/*
 * Wraps one list of PeisongEneity records in the field res, which the setter assigns and the
 * getter returns as the same reference.
 */
package com.dallelin.trade.entity.peisong;

import java.util.List;

public class PeisongBase {

    List<PeisongEneity> res;

    public List<PeisongEneity> getRes() {
        return res;
    }

    public void setRes(List<PeisongEneity> res) {
        this.res = res;
    }
}
