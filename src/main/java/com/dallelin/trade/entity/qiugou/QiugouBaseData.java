/*
 * Wraps a MyQiugouEntity list in res, a package-access field that can also be read without the
 * getter.
 */
package com.dallelin.trade.entity.qiugou;

import com.dallelin.trade.entity.MyQiugouEntity;

import java.util.List;

public class QiugouBaseData {
    List<MyQiugouEntity> res;

    public List<MyQiugouEntity> getRes() {
        return res;
    }

    public void setRes(List<MyQiugouEntity> res) {
        this.res = res;
    }
}
