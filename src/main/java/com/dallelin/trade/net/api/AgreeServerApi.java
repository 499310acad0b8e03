/*
 * Wraps the server's agreement, distribution-plan, order, station, fee and e-sign endpoints as
 * Observables for callers that pass plain ids, strings and request beans. Each public method
 * builds a request body: a JSONObject, a HashMap, or a bean serialised with fastjson and parsed
 * back into a JSONObject. It then passes the body through the inherited getRequestBody and calls
 * the matching method on a Retrofit proxy of the nested HttpServerAPi interface. That proxy comes
 * from com.renladex.HttpServerAPi.getApiServer with the OkHttp config and
 * NetApiConfig.SERVERADDRS. Nearly every result goes through MyFilterFactory.compose, which turns
 * the interface's Observable of BaseResponse into an Observable of the payload type. No state is
 * kept between calls, and getApiServer is called again for every request.
 */
package com.dallelin.trade.net.api;

import com.alibaba.fastjson.JSON;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.xieyi.XieyiBaseData;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.trade.net.bean.agree.AgreeDetailListBean;
import com.dallelin.trade.net.bean.agree.CommitPlanRequest;
import com.dallelin.trade.net.bean.agree.DistributionPlanResponse;
import com.dallelin.trade.net.bean.agree.ReminderToIndexDataBean;
import com.dallelin.trade.net.bean.agree.ToDeelDistributionResponse;
import com.dallelin.trade.net.bean.agree.XiyiRequestBean;
import com.dallelin.trade.net.transformer.TradeHtmlStringFormer;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.AgreeOrderListBean;
import com.dallelin.zhoushan.agree.entity.CreatOrderNumBean;
import com.dallelin.zhoushan.agree.entity.CreateOrderBean;
import com.dallelin.zhoushan.agree.entity.CreateOrderInfoBean;
import com.dallelin.zhoushan.agree.entity.EntrustOrder;
import com.dallelin.zhoushan.agree.entity.creatorder.CostQureyInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.FareBean;
import com.dallelin.zhoushan.agree.entity.creatorder.FxFeeListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.OrderNumListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.PriceInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.StationListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.StationTradeListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.ZhouShanCreatOrderBean;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Declares no fields; getJSONObject and getRequestBody come from MyHttpServerApi, and
 * getRequestBody is called here with both JSONObject and HashMap arguments.
 */
public class AgreeServerApi extends MyHttpServerApi {

    //查询协议
    public Observable<XieyiBaseData> getAgreeList(XiyiRequestBean agreeRequestBean, String currentNum) {
        // The outer object holds the filters and the inner one holds paging; the page size is
        // fixed at 5 and currentNum is converted from text with StringUtil.toInt.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("currentNum", StringUtil.toInt(currentNum));
            jsonObject1.put("showCount", 5);
            jsonObject.put("page", jsonObject1);
            // fromType is written without a check, unlike the fields below it, so it is part of
            // every list query.
            jsonObject.put("fromType", agreeRequestBean.getFromType());
            // Each optional filter is added only when StringUtil.isNotEmpty accepts it, so blank
            // fields leave their keys out. For example, currentNum "2" with only fromType and
            // agreeNo set gives
            // {"page":{"currentNum":2,"showCount":5},"fromType":...,"agreeNo":...} and no status
            // or time keys.
            if(StringUtil.isNotEmpty(agreeRequestBean.getStatus())){
                jsonObject.put("status", agreeRequestBean.getStatus());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getCreateTimeRange())){
                jsonObject.put("createTimeRange", agreeRequestBean.getCreateTimeRange());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getBeginTime())){
                jsonObject.put("beginTime", agreeRequestBean.getBeginTime());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getEndTime())){
                jsonObject.put("endTime", agreeRequestBean.getEndTime());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getAgreeType())){
                jsonObject.put("agreeType", agreeRequestBean.getAgreeType());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getAgreeNo())){
                jsonObject.put("agreeNo", agreeRequestBean.getAgreeNo());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getGoodsInstCode())){
                jsonObject.put("goodsInstCode", agreeRequestBean.getGoodsInstCode());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getDeliveryMode())){
                jsonObject.put("deliveryMode", agreeRequestBean.getDeliveryMode());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getBeginArrivalTime())){
                jsonObject.put("beginArrivalTime", agreeRequestBean.getBeginArrivalTime());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getEndArrivalTime())){
                jsonObject.put("endArrivalTime", agreeRequestBean.getEndArrivalTime());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getStationName())){
                jsonObject.put("stationName", agreeRequestBean.getStationName());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getBuyerName())){
                jsonObject.put("buyerName", agreeRequestBean.getBuyerName());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getSellerName())){
                jsonObject.put("sellerName", agreeRequestBean.getSellerName());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getClsCode())){
                jsonObject.put("clsCode", agreeRequestBean.getClsCode());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getGoodsName())){
                jsonObject.put("goodsName", agreeRequestBean.getGoodsName());
            }
            if(StringUtil.isNotEmpty(agreeRequestBean.getAgreeSource())){
                jsonObject.put("agreeSource", agreeRequestBean.getAgreeSource());
            }
        } catch (Exception e) {
        }
        // If a put above throws, the catch swallows it and the request still goes out with the
        // keys added before the failure. The body is posted to findAgreeListPage, and compose
        // unwraps the BaseResponse into XieyiBaseData.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getAgreeList(getRequestBody(jsonObject)));
    }

    //查询协议详情
    public Observable<AgreeDetailBean> getAgreeDetail(String agreeId) {
        // A one-key body {"agreeId": agreeId} from the inherited helper; the distribution-plan,
        // order-info and order-detail calls below use the same pattern with their own key.
        JSONObject jsonObject = getJSONObject("agreeId", agreeId);

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getAgreeDetail(getRequestBody(jsonObject)));
    }

    //获取分销方案列表
    public Observable<DistributionPlanResponse> findDistributionPlanList(String agreeId) {
        JSONObject jsonObject = getJSONObject("agreeId", agreeId);

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).findDistributionPlanList(getRequestBody(jsonObject)));
    }

    //获取分销方案处理信息
    public Observable<ToDeelDistributionResponse> toDeelDistributionResponseObservable(String agreeId) {
        JSONObject jsonObject = getJSONObject("agreeId", agreeId);

        // Despite the method's name, this calls toDeelDistributionPlan and returns its parsed
        // ToDeelDistributionResponse.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).toDeelDistributionPlan(getRequestBody(jsonObject)));
    }

    //提交分销方案
    public Observable<Object> commitPlan(CommitPlanRequest request) {
        // The empty object is a fallback: if the fastjson string cannot be parsed by org.json, an
        // empty body is sent instead of the bean.
        JSONObject jsonObject = new JSONObject();
        try {
            // The bean's serialised property names become the request keys, so renaming a
            // CommitPlanRequest property changes the request that is sent.
            jsonObject = new JSONObject(JSON.toJSONString(request));
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).commitPlan(getRequestBody(jsonObject)));
    }

    //确认分销方案
    public Observable<Object> confirmPlan(String planId, String distributionPlanIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The planId argument is sent under the key "type", not "planId".
            jsonObject.put("type", planId);
            jsonObject.put("distributionPlanIds", distributionPlanIds);
        } catch (Exception e) {
        }

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).confirmPlan(getRequestBody(jsonObject)));
    }

    //更改状态
    public Observable<Object> updataAgreeStatus(String id, String agreeNo, String fromType, String status) {
        // A HashMap body goes through the map overload of getRequestBody; the status argument
        // travels under the key "type" and the id under "agreeId".
        HashMap<String, Object> map = new HashMap<>();
        map.put("agreeId", id);
        map.put("agreeNo", agreeNo);
        map.put("fromType", fromType);
        map.put("type", status);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).updataAgreeStatus(getRequestBody(map)));
    }

    //获取协议文件页面
    public Observable<String> getAgreeFilePage(String agreeId) {
        // Unlike the other calls, this is a GET with agreeId in the URL path and no JSON body. The
        // raw ResponseBody skips MyFilterFactory.compose and is turned into a String by
        // TradeHtmlStringFormer.
        return com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .getAgreeFilePage(agreeId)
                .compose(new TradeHtmlStringFormer());
    }

    //获取这个协议的订单列表
    public Observable<AgreeOrderListBean> getAgreeOrderList(String agreeNo, String processType, int currentNum) {
        // The same nested page structure as getAgreeList, but with a page size of 15 and
        // currentNum already an int, so no conversion is needed.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("currentNum", currentNum);
            jsonObject1.put("showCount", 15);

            jsonObject.put("page", jsonObject1);
            // processType is sent as tabOrderStatus and added even when empty, because there is no
            // isNotEmpty check here.
            jsonObject.put("tabOrderStatus", processType);
            jsonObject.put("agreeNo", agreeNo);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).findOrderListByAgreeNo(getRequestBody(jsonObject)));
    }

    //获取创建订单所需的协议信息
    public Observable<CreateOrderInfoBean> getAgreeInfoForCreateOrder(String agreeId) {
        JSONObject jsonObject = getJSONObject("agreeId", agreeId);

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getAgreeInfoForCreatOrder(getRequestBody(jsonObject)));
    }

    //创建订单
    public Observable<CreatOrderNumBean> creatOrderForMatchResource(CreateOrderBean createOrderBean) {
        // agreeId, pickingTime, pickingNum and stationId are always written; deliveryMode is added
        // only when non-empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("agreeId", createOrderBean.getAgreeId());
            jsonObject.put("pickingTime", createOrderBean.getPickingTime());
            jsonObject.put("pickingNum", createOrderBean.getPickingNum());
            jsonObject.put("stationId", createOrderBean.getStationId());
            if(StringUtil.isNotEmpty(createOrderBean.getDeliveryMode())){
                jsonObject.put("deliveryMode", createOrderBean.getDeliveryMode());
            }
        } catch (Exception e) {
        }

        // Posts to createOrderForComparePrices and unwraps the created order number bean.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).creatOrder(getRequestBody(jsonObject)));
    }

    //查询订单详情
    public Observable<EntrustOrder> getAgreeOrderDetail(String orderId) {
        JSONObject jsonObject = getJSONObject("orderId", orderId);

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getAgreeOrderDetail(getRequestBody(jsonObject)));
    }

    //改订单状态
    public Observable<Object> updataOrderStatus(String entrustOrderId, String status, String type) {
        // The parameter names shift against the keys: status is sent as "type" and type is sent as
        // "roleTag".
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", entrustOrderId);
        map.put("type", status);
        map.put("roleTag", type);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).updataOrderStatus(getRequestBody(map)));
    }

    //预售订单确认
    public Observable<Object> confirmOrderStatus4Pre(String orderNum, String cifcost) {
        // Confirms a presale order by order number together with the cifcost string, as passed by
        // the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNum", orderNum);
        map.put("cifcost", cifcost);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).confirmOrderStatus4Pre(getRequestBody(map)));
    }

    //预销售取消
    public Observable<Object> cancelOrderStatus4Pre(String orderNum) {
        // Cancelling a presale order needs only the order number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNum", orderNum);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).cancelOrderStatus4Pre(getRequestBody(map)));
    }

    //创建订单--舟山
    public Observable<OrderNumListBean> submitOrderList4Sep(ZhouShanCreatOrderBean zhouShanCreatOrderBean) {
        // Unlike commitPlan, the serialised bean is nested under "orderVo" rather than being the
        // body itself; if parsing fails, the body stays {}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderVo", new JSONObject(JSON.toJSONString(zhouShanCreatOrderBean)));
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).submitOrderList4Sep(getRequestBody(jsonObject)));
    }

    //运费
    public Observable<FareBean> getFare(String id, String stationId, String timeId) {
        // The arguments are renamed on the way out: id becomes sourceId and timeId becomes
        // suppDate.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourceId", id);
        map.put("stationId", stationId);
        map.put("suppDate", timeId);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getFare(getRequestBody(map)));
    }

    //补贴
    public Observable<FxFeeListBean> getFxFee(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // The single argument is sent as "suppdate", all in lower case, unlike the "suppDate" key
        // in getFare.
        map.put("suppdate", id);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getFxFee(getRequestBody(map)));
    }

    //获取相关站点相关信息
    public Observable<StationListBean> getStationListByDelivery(String agreeId, String deliveryMode, String sourceId, String stationName, String version) {
        // All five values are put into the map, including null or empty ones, with no filtering.
        HashMap<String, Object> map = new HashMap<>();
        map.put("agreeId", agreeId);
        map.put("deliveryMode", deliveryMode);
        map.put("sourceId", sourceId);
        map.put("stationName", stationName);
        map.put("version", version);
        // Calls switchDeliveryMode and parses the reply as StationListBean.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getStationListByDelivery(getRequestBody(map)));
    }

    //获取相关站点相关信息
    public Observable<StationTradeListBean> getStationListByDeliveryWithCity(String agreeId, String deliveryMode, String sourceId, String stationName, String version) {
        // Builds exactly the same body as getStationListByDelivery and posts to the same
        // switchDeliveryMode path; only the declared response type differs, StationTradeListBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("agreeId", agreeId);
        map.put("deliveryMode", deliveryMode);
        map.put("sourceId", sourceId);
        map.put("stationName", stationName);
        map.put("version", version);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getStationListByDeliveryWithCity(getRequestBody(map)));
    }

    //预售获取相关站点相关信息
    public Observable<StationTradeListBean> getStationListByDeliveryWithCity4Pre(String buyerCustomerId, String sourceId, String stationSaleScope,
                                                                                 String stationName, String goodsRestrictedAreaCode,
                                                                                 String factoryCustomerId, String goodsInstId, String version) {
        // The presale lookup nests all eight fields under "stationSearch" and posts them to
        // findMemberStationInfo instead of switchDeliveryMode.
        JSONObject jsonObject = new JSONObject();
        JSONObject searchJson = new JSONObject();
        try {
            searchJson.put("buyerCustomerId", buyerCustomerId);
            searchJson.put("sourceId", sourceId);
            searchJson.put("stationSaleScope", stationSaleScope);
            searchJson.put("stationName", stationName);
            searchJson.put("goodsRestrictedAreaCode", goodsRestrictedAreaCode);
            searchJson.put("factoryCustomerId", factoryCustomerId);
            searchJson.put("goodsInstId", goodsInstId);
            searchJson.put("version", version);
            jsonObject.put("stationSearch", searchJson);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getStationListByDeliveryWithCity4Pre(getRequestBody(jsonObject)));
    }

    //获取价格信息
    public Observable<PriceInfoBean> getCostInfo(CostQureyInfoBean costQureyInfoBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Serialises the query bean with fastjson and parses it into org.json, so the bean's
            // property names are the request keys; if parsing fails, an empty object is sent.
            jsonObject = new JSONObject(JSON.toJSONString(costQureyInfoBean));
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getCostInfo(getRequestBody(jsonObject)));
    }

    //电子合同开关
    public Observable<Object> isOpenEsign(String agreeId) {
        // Asks whether e-signing is enabled for the agreement; the result is returned untyped, as
        // Object.
        HashMap<String, Object> map = new HashMap<>();
        map.put("agreeId", agreeId);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).isOpenEsign(getRequestBody(map)));
    }

    //获得协议详情列表
    public Observable<AgreeDetailListBean> getAgreeDetailList(String fId) {
        // Builds the same one-key agreeId body as getJSONObject would, but by hand, posting to
        // detailList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("agreeId", fId);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getAgreeDetailList(getRequestBody(jsonObject)));
    }

    //弹框--处理订单
    public Observable<ReminderToIndexDataBean> buyerPopUpReminderToIndex() {
        // A GET with no parameters; the result depends only on the session that the OkHttp config
        // carries.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).buyerPopUpReminderToIndex());
    }

    /**
     * Endpoint paths are relative to the NetApiConfig.SERVERADDRS base URL, and every method
     * except getAgreeFilePage wraps its payload in BaseResponse so MyFilterFactory.compose can
     * unwrap it.
     */
    public interface HttpServerAPi {
        @POST("open/api/agree/findAgreeListPage")
        Observable<BaseResponse<XieyiBaseData>> getAgreeList(@Body RequestBody requestBody);

        @POST("open/api/agree/getAgreeView")
        Observable<BaseResponse<AgreeDetailBean>> getAgreeDetail(@Body RequestBody requestBody);

        @POST("open/api/distributionPlan/findDistributionPlanList")
        Observable<BaseResponse<DistributionPlanResponse>> findDistributionPlanList(@Body RequestBody requestBody);

        @POST("open/api/distributionPlan/toDeelDistributionPlan")
        Observable<BaseResponse<ToDeelDistributionResponse>> toDeelDistributionPlan(@Body RequestBody requestBody);

        @POST("open/api/distributionPlan/commitDistributionPlan")
        Observable<BaseResponse<Object>> commitPlan(@Body RequestBody requestBody);

        @POST("open/api/distributionPlan/confirmDistributionPlan")
        Observable<BaseResponse<Object>> confirmPlan(@Body RequestBody requestBody);

        @POST("open/api/agree/updateAgreeStatus")
        Observable<BaseResponse<Object>> updataAgreeStatus(@Body RequestBody requestBody);

        @GET("open/api/agree/agreeFilePage/{agreeId}")
        Observable<ResponseBody> getAgreeFilePage(@Path("agreeId") String agreeId);

        @POST("open/api/entrustOrder/findOrderListByAgreeNo")
        Observable<BaseResponse<AgreeOrderListBean>> findOrderListByAgreeNo(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/getOrderInfoViewByAgreeId")
        Observable<BaseResponse<CreateOrderInfoBean>> getAgreeInfoForCreatOrder(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/createOrderForComparePrices")
        Observable<BaseResponse<CreatOrderNumBean>> creatOrder(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/findOrderInfoByOrderId")
        Observable<BaseResponse<EntrustOrder>> getAgreeOrderDetail(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/updateOrderStatus")
        Observable<BaseResponse<Object>> updataOrderStatus(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/confirmOrderForPresale")
        Observable<BaseResponse<Object>> confirmOrderStatus4Pre(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/canceledOrderForPresale")
        Observable<BaseResponse<Object>> cancelOrderStatus4Pre(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/createEntrustOrder")
        Observable<BaseResponse<OrderNumListBean>> submitOrderList4Sep(@Body RequestBody requestBody);

        @POST("open/api/agree/getFare")
        Observable<BaseResponse<FareBean>> getFare(@Body RequestBody requestBody);

        @POST("open/api/product/factory/goods/getFxFee")
        Observable<BaseResponse<FxFeeListBean>> getFxFee(@Body RequestBody requestBody);

        /**
         * This path is shared with getStationListByDeliveryWithCity; Retrofit parses the same
         * reply into a different bean for each method.
         */
        @POST("open/api/entrustOrder/switchDeliveryMode")
        Observable<BaseResponse<StationListBean>> getStationListByDelivery(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/switchDeliveryMode")
        Observable<BaseResponse<StationTradeListBean>> getStationListByDeliveryWithCity(@Body RequestBody requestBody);

        /**
         * The presale station search lives under the product/factory/goods path, beside getFxFee.
         */
        @POST("open/api/product/factory/goods/findMemberStationInfo")
        Observable<BaseResponse<StationTradeListBean>> getStationListByDeliveryWithCity4Pre(@Body RequestBody requestBody);

        @POST("open/api/entrustOrder/getCost")
        Observable<BaseResponse<PriceInfoBean>> getCostInfo(@Body RequestBody requestBody);

        /**
         * This path sits outside the open/api prefix used by most endpoints here.
         */
        @POST("agreeSign/signers/isOpened")
        Observable<BaseResponse<Object>> isOpenEsign(@Body RequestBody requestBody);

        @POST("open/api/agree/detailList")
        Observable<BaseResponse<AgreeDetailListBean>> getAgreeDetailList(@Body RequestBody requestBody);

        /**
         * A GET with no arguments, also outside open/api, under order/balance/extract.
         */
        @GET("order/balance/extract/buyerPopUpReminderToIndex")
        Observable<BaseResponse<ReminderToIndexDataBean>> buyerPopUpReminderToIndex();
    }
}
