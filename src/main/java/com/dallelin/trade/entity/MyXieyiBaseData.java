/*
 * Holds a list of MyQiugouEntity records in res, which stays null until setRes is called.
 */
package com.dallelin.trade.entity;

import java.util.List;

public class MyXieyiBaseData {

    private List<MyQiugouEntity> res;

    public List<MyQiugouEntity> getRes() {
        return res;
    }

    public void setRes(List<MyQiugouEntity> res) {
        this.res = res;
    }
}
