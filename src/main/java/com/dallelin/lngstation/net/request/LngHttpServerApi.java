/*
 * Sends the LNG station's network calls (unload confirmation, fill order submission, truck lookup,
 * fill history and today's price) as POST requests through the Retrofit interface HttpServerAPi.
 * Each public method builds a JSON or map body and gets the service from
 * com.renladex.HttpServerAPi.getApiServer with the shared OkHttp config and a base URL. It then
 * calls one interface method and passes the resulting Observable through a response filter. Four
 * calls use the domain from TradeStanderManger and the static LngTransformer, which turns
 * LngBaseReponse<T> into T. The price call uses NetApiConfig.BASEURL and MyFilterFactory.compose
 * because its reply is a BaseResponse. The class holds no instance state, so callers need no setup
 * or call order.
 */
package com.dallelin.lngstation.net.request;

import com.renladex.OKHttpConfig;
import com.renladex.response.BaseResponse;
import com.dallelin.lngstation.entity.FillGasHistoryEntity;
import com.dallelin.lngstation.entity.TruckInfoBean;
import com.dallelin.lngstation.net.request.fillgasList.GetFillGasListBean;
import com.dallelin.lngstation.net.request.price.GasPriceBean;
import com.dallelin.lngstation.net.transformer.LngTransformer;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.utils.StringUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class LngHttpServerApi extends MyHttpServerApi {

    /**
     * Retrofit contract: each method posts a RequestBody to a fixed path and returns the reply as
     * an Observable.
     */
    public static interface HttpServerAPi {

        /**
         * 卸车确认
         */
        @POST("/haoqiwang/gas/truckUnGas")
        Observable<LngBaseReponse<Object>> truckUnGasRequest(@Body RequestBody body);

        /**
         * Returns the created fill record as FillGasHistoryEntity inside LngBaseReponse.
         */
        @POST("/haoqiwang/gas/truckGas")
        Observable<LngBaseReponse<FillGasHistoryEntity>> submitOrder(@Body RequestBody body);

        /**
         * Looks up a truck by plate number and returns its TruckInfoBean.
         */
        @POST("/haoqiwang/gas/getTruckBalanceByNo")
        Observable<LngBaseReponse<TruckInfoBean>> qureyCarRequest(@Body RequestBody body);

        /**
         * Returns the fill history for one operator, optionally narrowed by keywords.
         */
        @POST("/haoqiwang/gas/getOrderByGasOperUserIdAndTruckNo")
        Observable<LngBaseReponse<GetFillGasListBean>> getFillGasListRequest(@Body RequestBody body);
        /**
         * The only endpoint here that replies with BaseResponse, so it cannot go through compose
         * below.
         */
        @POST("/wechat/stationRetail/getStationRetailListForApp")
        Observable<BaseResponse<GasPriceBean>> getPriceRequest(@Body RequestBody body);

    }

    /**
     * Sends all nine values as strings, with no local checks on amount, weight or price.
     */
    public Observable<Object> truckUnGasRequest(String stationId, String stationOperUserId, String ordNo, String amount
            , String gasWeight, String todayPrice, String enterprise, String truckDriverName, String stationName) {
        // org.json drops a key whose value is null, so a null argument leaves that field out of
        // the body instead of sending it as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stationId", stationId);
            jsonObject.put("stationOperUserId", stationOperUserId);
            jsonObject.put("ordNo", ordNo);
            jsonObject.put("amount", amount);
            jsonObject.put("gasWeight", gasWeight);
            jsonObject.put("todayPrice", todayPrice);
            jsonObject.put("enterprise", enterprise);
            jsonObject.put("truckDriverName", truckDriverName);
            jsonObject.put("stationName", stationName);

        } catch (Exception e) {

        }
        // Gets the service on each call with the TradeStanderManger domain, wraps the JSON text
        // with the inherited getRequestBodyForNoParams, and unwraps the reply with compose.
        return compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), TradeStanderManger.getInstance().getYuntuDomainName(), HttpServerAPi.class).truckUnGasRequest(getRequestBodyForNoParams(jsonObject.toString())));
    }

    /**
     * Builds the same body as SubmitOrderRequest.getPostDate, so both ways of submitting send
     * matching fields.
     */
    public Observable<FillGasHistoryEntity> submitOrder(String voucher, String todayPrice, String gasWeight, String gasAmount, String stationId, String stationOperUserId, String stationName, String truckNo, String truckDriverName, String enterprise) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("voucher", voucher);
            jsonObject.put("truckNo", truckNo);
            jsonObject.put("todayPrice", todayPrice);
            jsonObject.put("gasWeight", gasWeight);
            jsonObject.put("gasAmount", gasAmount);
            jsonObject.put("stationId", stationId);
            jsonObject.put("stationOperUserId", stationOperUserId);
            jsonObject.put("stationName", stationName);
            // Driver name and enterprise are optional: for example, an enterprise of "" or null
            // adds no key at all, while the eight fields above are always put.
            if (StringUtil.isNotEmpty(truckDriverName)) {
                jsonObject.put("truckDriverName", truckDriverName);
            }
            if (StringUtil.isNotEmpty(enterprise)) {
                jsonObject.put("enterprise", enterprise);
            }

        } catch (Exception e) {

        }
        return compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), TradeStanderManger.getInstance().getYuntuDomainName(), HttpServerAPi.class).submitOrder(getRequestBodyForNoParams(jsonObject.toString())));
    }

    /**
     * Sends a map rather than JSON text, so a different getRequestBodyForNoParams overload builds
     * the body.
     */
    public Observable<TruckInfoBean> qureyCarRequest(String truckNo) {
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.put("truckNo", truckNo);
        return compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), TradeStanderManger.getInstance().getYuntuDomainName(), HttpServerAPi.class).qureyCarRequest(getRequestBodyForNoParams(hashMap)));

    }
    public Observable<GetFillGasListBean>getFillGasListRequest(String gasOperUserId, String keywords){
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.put("gasOperUserId", gasOperUserId);
        // The keyword is sent under "keywords" only when it is non-empty, so a blank search asks
        // for the operator's full list.
        if(StringUtil.isNotEmpty(keywords)){
            hashMap.put("keywords", keywords);
        }
        return compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), TradeStanderManger.getInstance().getYuntuDomainName(), HttpServerAPi.class).getFillGasListRequest(getRequestBodyForNoParams(hashMap)));

    }




    /**
     * A single raw-typed transformer instance is shared by every call that goes through compose.
     */
    private final static Observable.Transformer LngTransformer = new LngTransformer<>();

    /**
     * Lets the raw transformer produce an Observable<T> from LngBaseReponse<T>, so each endpoint
     * keeps its own payload type.
     */
    private static <T> Observable<T> compose(Observable<LngBaseReponse<T>> observable) {
        return observable.compose(LngTransformer);
    }

    /**
     * Produces a body shaped {"dataMap":{"stationName":...}}, the same nesting that
     * GetPriceRequest uses.
     */
    public Observable<GasPriceBean> getPriceRequest(String stationName) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectMap = new JSONObject();
        try {
            jsonObjectMap.put("stationName", stationName);
            jsonObject.put("dataMap", jsonObjectMap);

        } catch (Exception e) {

        }
        // Uses NetApiConfig.BASEURL instead of the TradeStanderManger domain and filters the reply
        // with MyFilterFactory.compose.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.BASEURL, HttpServerAPi.class).getPriceRequest(getRequestBodyForNoParams(jsonObject.toString())));
    }
}
