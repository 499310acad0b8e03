/*
 * Single-method callback that hands an untyped asynchronous result back to the caller.
 */
package com.torlalia.jsbridge.utils;

/**
 * 异步结果回调到界面
 */
public interface UICallBack {
    void callback(Object object);
}
