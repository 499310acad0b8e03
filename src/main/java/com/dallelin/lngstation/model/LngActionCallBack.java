/*
 * Callback through which LngActionModel reports a success flag, a result object and a message.
 */
package com.dallelin.lngstation.model;

public interface LngActionCallBack {
    public void callBack(boolean isSuc,Object obj,String msg);
}
