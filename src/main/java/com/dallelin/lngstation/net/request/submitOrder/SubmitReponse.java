/*
 * Binds the created FillGasHistoryEntity into LngBaseReponse for the order submission reply.
 */
package com.dallelin.lngstation.net.request.submitOrder;

import com.dallelin.lngstation.entity.FillGasHistoryEntity;
import com.dallelin.lngstation.net.request.LngBaseReponse;

public class SubmitReponse extends LngBaseReponse<FillGasHistoryEntity> {
}
