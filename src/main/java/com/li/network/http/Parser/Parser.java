/*
 * Contract for converting an OkHttp response into a value of type T.
 */
package com.li.network.http.Parser;

import okhttp3.Response;

/**
 * Describe:json转换工具
 */
public  interface Parser<T> {
    T parse(Response response);
}
