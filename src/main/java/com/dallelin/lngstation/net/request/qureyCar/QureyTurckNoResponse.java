/*
 * Binds the TruckInfoBean payload into LngBaseReponse for the truck lookup reply.
 */
package com.dallelin.lngstation.net.request.qureyCar;

import com.dallelin.lngstation.entity.TruckInfoBean;
import com.dallelin.lngstation.net.request.LngBaseReponse;

public class QureyTurckNoResponse extends LngBaseReponse<TruckInfoBean> {
}
