/*
 * Wraps a QiugouDetailEntity list in res, which is public, so it can be changed without the
 * setter.
 */
package com.dallelin.trade.entity.qiugou;

import java.util.List;

public class QiugouDetailDataEntity {
    public List<QiugouDetailEntity> res;

    public List<QiugouDetailEntity> getRes() {
        return res;
    }

    public void setRes(List<QiugouDetailEntity> res) {
        this.res = res;
    }
}
