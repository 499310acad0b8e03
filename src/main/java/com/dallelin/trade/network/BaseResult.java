/*
 * Adds a results list of untyped objects to BaseRes, so elements need a cast or conversion before
 * typed use.
 */
package com.dallelin.trade.network;

import com.li.network.http.base.BaseRes;

import java.util.List;

/**
 * 通用返回：results 为任意对象的列表
 */
public class BaseResult extends BaseRes {

    private List<Object> results;

    public List<Object> getResults() {
        return results;
    }

    public void setResults(List<Object> results) {
        this.results = results;
    }
}
