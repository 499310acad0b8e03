/*
 * Callback contract through which a request reports its outcome: success receives the response
 * object, fail receives a failure message.
 */
package com.li.network.http;

import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;

public interface ICallback {
    /**
     * 请求成功
     *
     * @param baseRes
     */
    public void success(BaseRes baseRes);

    /**
     * 请求失败
     *
     * @param baseRes
     */
    public void fail(FailMessageRes baseRes);

}
