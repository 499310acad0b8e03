package com.dallelin.lngstation.net.request.price;

import com.li.network.http.base.BaseRes;

/**
 * Reply of the old-layer price request (GetPriceRequest).
 */
public class GetPriceResponse extends BaseRes {
}
