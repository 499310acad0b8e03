/*
 * Wraps four gas-station calls: two list reads, a delete and an add. Each builds a JSON body, gets
 * a proxy of the nested httpServerApi from the imported com.renladex.HttpServerAPi with the shared
 * OkHttp config and server address, and passes Observable<BaseResponse<T>> through
 * MyFilterFactory.compose to get Observable<T>. No state is kept between calls.
 */
package com.dallelin.trade.net.api;

import com.alibaba.fastjson.JSON;
import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.StationGasListBean;
import com.dallelin.trade.entity.station.GasStationEntity;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.common.GasStationBean;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 功能描述: 加气站接口
 */
public class GasStationServerAPi extends MyHttpServerApi {

    //获取加气站列表
    public Observable<StationGasListBean> getGasStationList(String stationName, String version) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both keys are set even when empty; a null argument leaves its key out, since
            // org.json removes a mapping when given null.
            jsonObject.put("version", version);
            jsonObject.put("stationName", stationName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                httpServerApi.class).getGasStationList(getRequestBody(jsonObject)));
    }

    //获取加气站列表S
    public Observable<GasStationBean> getGasStationListS() {
        // Hits the same endpoint as getGasStationList, but with an empty body, and decodes the
        // reply as GasStationBean instead of StationGasListBean.
        JSONObject jsonObject = new JSONObject();
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                httpServerApi.class).getGasStationListS(getRequestBody(jsonObject)));
    }

    //删除加气站
    public Observable<Object> delGasStation(String custStationId) {
        // The single custStationId field is built by the inherited getJSONObject helper.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                httpServerApi.class).delGasStation(getRequestBody(getJSONObject("custStationId", custStationId))));
    }

    //添加加气站
    public Observable<Object> addGasStation(GasStationEntity bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The whole entity is serialized by fastjson and parsed again into org.json, so its
            // field names become the top-level body keys; if either step throws, the empty object
            // from the line above is sent.
            jsonObject = new JSONObject(JSON.toJSONString(bean));
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                httpServerApi.class).addGasStation(getRequestBody(jsonObject)));
    }


    /**
     * The lower-case name keeps it apart from the imported library class HttpServerAPi, so the
     * outer methods can name that class without qualifying it.
     */
    public interface httpServerApi {
        @POST("open/api/station/findCustGasStationList")
        Observable<BaseResponse<StationGasListBean>> getGasStationList(
                @Body RequestBody body
        );

        //获取加气站列表S
        @POST("open/api/station/findCustGasStationList")
        Observable<BaseResponse<GasStationBean>> getGasStationListS(
                @Body RequestBody body
        );

        //删除加气站请求
        @POST("open/api/station/delCustGasStation")
        Observable<BaseResponse<Object>> delGasStation(
                @Body RequestBody body
        );

        //添加加气站
        @POST("open/api/station/addCustGasStation")
        Observable<BaseResponse<Object>> addGasStation(
                @Body RequestBody body
        );

    }
}
