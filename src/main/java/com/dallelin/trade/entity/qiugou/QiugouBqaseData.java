/*
 * Wraps a private QiugouEntity list in res, reached only through its getter and setter.
 */
package com.dallelin.trade.entity.qiugou;

import java.util.List;

public class QiugouBqaseData {
    private List<QiugouEntity> res;

    public List<QiugouEntity> getRes() {
        return res;
    }

    public void setRes(List<QiugouEntity> res) {
        this.res = res;
    }
}
