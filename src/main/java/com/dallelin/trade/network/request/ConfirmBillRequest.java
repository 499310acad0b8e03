/*
 * Holds seven order fields set by the caller and appends each one through addFactorInArray when
 * the parameter array is built. The entries go in a fixed order: orderBillId, clientCustomerName,
 * orderNum, goodsCounts, deliveryAddress, orderId and supplyCustomerId. getUrl returns the
 * CONFIRMBILL constant no matter which url was given to the constructor.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 输入订单号确认提交
 */
public class ConfirmBillRequest extends TradePostRequest {

    private String orderBillId;

    private String clientCustomerName;

    private String orderNum;

    private String goodsCounts;

    private String deliveryAddress;

    private String orderId;

    private String supplyCustomerId;



    public void setOrderBillId(String orderBillId) {
        this.orderBillId = orderBillId;
    }

    public void setClientCustomerName(String clientCustomerName) {
        this.clientCustomerName = clientCustomerName;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setGoodsCounts(String goodsCounts) {
        this.goodsCounts = goodsCounts;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSupplyCustomerId(String supplyCustomerId) {
        this.supplyCustomerId = supplyCustomerId;
    }

    public ConfirmBillRequest(String url, ICallback callback) {
        super(url, callback);
    }

    /**
     * Reads the fields when it runs, so every setter has to be called before the array is built. A
     * setter called later does not change an array already returned, and a field that was never
     * set is passed to addFactorInArray as null.
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {

        addFactorInArray(jsonArray,"orderBillId",orderBillId);

        addFactorInArray(jsonArray,"clientCustomerName",clientCustomerName);

        addFactorInArray(jsonArray,"orderNum",orderNum);

        addFactorInArray(jsonArray,"goodsCounts",goodsCounts);

        addFactorInArray(jsonArray,"deliveryAddress",deliveryAddress);

        addFactorInArray(jsonArray,"orderId",orderId);

        addFactorInArray(jsonArray,"supplyCustomerId",supplyCustomerId);

        return jsonArray;
    }

    /**
     * Returns the fixed constant and ignores the url passed to the constructor.
     */
    @Override
    public String getUrl() {
        return TradeConstanceConfig.CONFIRMBILL;
    }


}
