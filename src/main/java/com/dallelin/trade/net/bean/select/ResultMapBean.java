/*
 * Generic Serializable wrapper holding one value of type T, set and returned unchanged.
 */
package com.dallelin.trade.net.bean.select;

import java.io.Serializable;

public class ResultMapBean<T> implements Serializable{
    private T resultMap;

    public T getResultMap() {
        return resultMap;
    }

    public void setResultMap(T resultMap) {
        this.resultMap = resultMap;
    }
}
