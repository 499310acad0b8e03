/*
 * Binds the fill-history payload GetFillGasListBean into LngBaseReponse for response parsing.
 */
package com.dallelin.lngstation.net.request.fillgasList;

import com.dallelin.lngstation.net.request.LngBaseReponse;

public class GetFillGasListResponse extends LngBaseReponse<GetFillGasListBean> {
}
