/*
 * Builds the POST request for the truckUnGas endpoint. Callers fill nine string values through the
 * setters, and the overridden getUrl, getPostDate and getResClass give the TransportPostReqeust
 * base the endpoint, the JSON body and the reply type.
 */
package com.dallelin.lngstation.net.request.truckUnGas;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.lngstation.net.TransportNetConfig;
import com.dallelin.lngstation.net.TransportPostReqeust;

import org.json.JSONException;
import org.json.JSONObject;

public class TruckUnGasRequest extends TransportPostReqeust {

    /**
     * Every value is kept as a string, including amount, weight and price, so any number
     * formatting is left to the caller.
     */
    private String stationId;
    private String stationOperUserId;
    private String ordNo;
    private String amount;
    private String gasWeight;
    private String todayPrice;
    private String enterprise;
    private String truckDriverName;
    private String stationName;

    public TruckUnGasRequest(String tag, ICallback callback) {
        super(tag, callback);
    }

    @Override
    public JSONObject getPostDate() throws JSONException {
        // Each field goes under a key equal to its own name. A field never set is still null, and
        // JSONObject.put with a null value removes the key, so unset fields are left out of the
        // body rather than sent as JSON null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("stationId", stationId);
        jsonObject.put("stationOperUserId", stationOperUserId);
        jsonObject.put("ordNo", ordNo);
        jsonObject.put("amount", amount);
        jsonObject.put("gasWeight", gasWeight);
        jsonObject.put("todayPrice", todayPrice);
        jsonObject.put("enterprise", enterprise);
        jsonObject.put("truckDriverName", truckDriverName);
        jsonObject.put("stationName", stationName);
        return jsonObject;
    }

    @Override
    public String getUrl() {
        return TransportNetConfig.truckUnGas;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return BaseRes.class;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationOperUserId(String stationOperUserId) {
        this.stationOperUserId = stationOperUserId;
    }

    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGasWeight(String gasWeight) {
        this.gasWeight = gasWeight;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public void setTruckDriverName(String truckDriverName) {
        this.truckDriverName = truckDriverName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
