/*
 * Fill order submission for the callback-based network layer. Callers set the voucher, price,
 * weight, amount, station, operator, truck and optional driver and enterprise fields. getPostDate
 * then reads them all into the POST body sent to TransportNetConfig.FillGas, whose reply is parsed
 * as SubmitReponse. Because fields are read when getPostDate runs, every setter has to be called
 * before the request is sent.
 */
package com.dallelin.lngstation.net.request.submitOrder;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.lngstation.net.TransportNetConfig;
import com.dallelin.lngstation.net.TransportPostReqeust;
import com.dallelin.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderRequest extends TransportPostReqeust {
    private String voucher;  //气票
    private String todayPrice;//今日价格
    private String gasWeight; //气体重量
    private String gasAmount; //气体费用
    private String stationId; //气站id
    private String stationOperUserId; //气站操作员id
    /**
     * All fields are plain strings that are sent as given, with no format or number checks here.
     */
    private String stationName;


    public void setTruckDriverName(String truckDriverName) {
        this.truckDriverName = truckDriverName;
    }

    private String truckDriverName; //司机用户姓名
    private String truckNo; //车牌号


    public SubmitOrderRequest(String tag, ICallback callback) {
        super(tag, callback);

    }

    @Override
    public JSONObject getPostDate() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("voucher", voucher);
        object.put("truckNo", truckNo);
        object.put("todayPrice", todayPrice);
        object.put("gasWeight", gasWeight);
        object.put("gasAmount", gasAmount);
        object.put("stationId", stationId);
        object.put("stationOperUserId", stationOperUserId);
        object.put("stationName", stationName);
        // Driver name and enterprise are sent only when non-empty; for example, setEnterprise("")
        // adds no enterprise key.
        if (StringUtil.isNotEmpty(truckDriverName)) {
            object.put("truckDriverName", truckDriverName);
        }
        if (StringUtil.isNotEmpty(enterprise)) {
            object.put("enterprise", enterprise);
        }


        return object;
    }

    @Override
    public String getUrl() {
        return TransportNetConfig.FillGas;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return SubmitReponse.class;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    private String enterprise;//企业用户



    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }

    public void setGasWeight(String gasWeight) {
        this.gasWeight = gasWeight;
    }

    public void setGasAmount(String gasAmount) {
        this.gasAmount = gasAmount;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationOperUserId(String stationOperUserId) {
        this.stationOperUserId = stationOperUserId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }
}
