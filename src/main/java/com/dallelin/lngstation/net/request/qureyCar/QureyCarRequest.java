/*
 * Truck lookup request for the callback-based network layer. It posts the plate number set through
 * setTruckNo to TransportNetConfig.QureyTrunck and parses the reply as QureyTurckNoResponse.
 */
package com.dallelin.lngstation.net.request.qureyCar;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.lngstation.net.TransportNetConfig;
import com.dallelin.lngstation.net.TransportPostReqeust;

import org.json.JSONException;
import org.json.JSONObject;

public class QureyCarRequest extends TransportPostReqeust {
    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    private String truckNo;


    public QureyCarRequest(String tag, ICallback callback) {
        super(tag, callback);

    }

    @Override
    public JSONObject getPostDate() throws JSONException {
        JSONObject object = new JSONObject();
        // If setTruckNo was never called, the null value is dropped and an empty object {} is
        // sent.
        object.put("truckNo", truckNo);
        return object;
    }

    @Override
    public String getUrl() {
        return TransportNetConfig.QureyTrunck;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return QureyTurckNoResponse.class;
    }
}
