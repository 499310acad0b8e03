/*
 * Reply class that adds no fields or behavior to BaseRes.
 */
package com.dallelin.trade.network.response;

import com.li.network.http.base.BaseRes;

public class MyQiugouListResponse extends BaseRes {
}
