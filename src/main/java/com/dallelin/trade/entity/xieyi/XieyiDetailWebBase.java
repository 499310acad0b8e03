/*
 * Holds a res property as a fastjson JSONObject, so its contents stay untyped key-value data.
 */
package com.dallelin.trade.entity.xieyi;

import com.alibaba.fastjson.JSONObject;

public class XieyiDetailWebBase {

    private JSONObject res;

    public JSONObject getRes() {
        return res;
    }

    public void setRes(JSONObject res) {
        this.res = res;
    }
}
