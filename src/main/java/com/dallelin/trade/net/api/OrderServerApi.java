/*
 * Builds order-related requests and sends them through Retrofit, returning RxJava Observables of
 * the unwrapped payload types. Each public wrapper method assembles an org.json body, or a path or
 * query value, and creates the proxy for the nested endpoint interface with the shared OkHttp
 * config and NetApiConfig.SERVERADDRS. It then passes the resulting Observable of BaseResponse
 * through MyFilterFactory.compose, which yields an Observable of the payload type itself.
 * JSON-building errors are caught inside each method rather than thrown, so a request is still
 * sent with whatever body was built. The methods keep no state between calls.
 */
package com.dallelin.trade.net.api;

import com.alibaba.fastjson.JSON;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.order.OrderChangeApplyRequestBean;
import com.dallelin.trade.entity.trace.TaskModelBean;
import com.dallelin.trade.logistics.bean.VehicleTrajectoryBean;
import com.dallelin.trade.logistics.bean.WayBillInfoBean;
import com.dallelin.trade.logistics.bean.WayBillListBean;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.order.AppealListBean;
import com.dallelin.trade.net.bean.order.ApplyInfoBean;
import com.dallelin.trade.net.bean.order.CarrierListBean;
import com.dallelin.trade.net.bean.order.OrderChangeInfoBean;
import com.dallelin.trade.net.bean.order.OrderCountBean;
import com.dallelin.trade.net.bean.order.OrderDetailBean;
import com.dallelin.trade.net.bean.order.OrderListBean;
import com.dallelin.trade.net.bean.order.OrderListQueryBean;
import com.dallelin.trade.net.bean.order.OrderPromotionBean;
import com.dallelin.trade.net.bean.order.PressApplyBean;
import com.dallelin.trade.net.bean.order.QuanYiJuanListBean;
import com.dallelin.trade.net.bean.order.TaskInfoResBean;
import com.dallelin.trade.network.entity.TaskIdBean;
import com.dallelin.trade.view.search.SearchEntity;
import com.dallelin.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each public method builds a fresh endpoint proxy on every call, and no fields are kept, so calls
 * do not depend on each other's order.
 */
public class OrderServerApi extends MyHttpServerApi {
    /**
     * Retrofit endpoint declarations whose relative paths resolve against the base address passed
     * to getApiServer. POST methods take a prepared JSON RequestBody, while the appeal and coupon
     * calls carry their only argument in the URL path or query. Every method returns an Observable
     * of BaseResponse, which the outer wrappers unwrap through MyFilterFactory.compose.
     */
    public interface HttpServerAPi {

        /**
         * Paged, filtered order list; the body shape is assembled in the outer getOrderList.
         */
        @POST("open/api/tran/order/list")
        Observable<BaseResponse<OrderListBean>> getOrderList(@Body RequestBody body);

        /**
         * The order number is substituted into the URL path, so this GET carries no body.
         */
        @GET("open/api/rightCoupon/record/order/{orderNum}")
        Observable<BaseResponse<QuanYiJuanListBean>> getQuanYiJuanDetail(@Path("orderNum") String orderNum);

        /**
         * 获取订单申诉管理中的待办件数
         *
         * @return
         */
        @POST("open/api/buyerCenter/orderAppeal/getToDoAppealCount")
        Observable<BaseResponse<OrderCountBean>> getToDoAppealCount(@Body RequestBody body);

        /**
         * 订单详情
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/order/detail")
        Observable<BaseResponse<OrderDetailBean>> getOrderDetail(@Body RequestBody body);

        /**
         * 申请变更
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/buyerOrder/applyChange/submit")
        Observable<BaseResponse<Object>> orderChange4Buyer(@Body RequestBody body);

        /**
         * 申请变更
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/sellerOrder/applyChange/submit")
        Observable<BaseResponse<Object>> orderChange4Seller(@Body RequestBody body);

        /**
         * 获取变更列表
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/buyerOrder/applyChange/toDeelChange")
        Observable<BaseResponse<OrderChangeInfoBean>> getOrderChangeInfo4Buyer(@Body RequestBody body);

        /**
         * 获取变更列表
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/sellerOrder/applyChange/toDeelChange")
        Observable<BaseResponse<OrderChangeInfoBean>> getOrderChangeInfo4Seller(@Body RequestBody body);

        /**
         * 处理变更
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/buyerOrder/applyChange/confirm")
        Observable<BaseResponse<Object>> confirmOrderChange4Buyer(@Body RequestBody body);

        /**
         * 处理变更
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/sellerOrder/applyChange/confirm")
        Observable<BaseResponse<Object>> confirmOrderChange4Seller(@Body RequestBody body);

        /**
         * 处理变更
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/buyerOrder/applyChange/refuse")
        Observable<BaseResponse<Object>> refuseOrderChange4Buyer(@Body RequestBody body);

        /**
         * 处理变更
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/sellerOrder/applyChange/refuse")
        Observable<BaseResponse<Object>> refuseOrderChange4Seller(@Body RequestBody body);

        /**
         * 获取配送登记id
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/buyerOrder/toDeliveryRegister")
        Observable<BaseResponse<TaskIdBean>> getDeliveryRegisterId(@Body RequestBody body);

        /**
         * 配送登记
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/buyerOrder/deliveryRegister")
        Observable<BaseResponse<Object>> deliveryRegister(@Body RequestBody body);

        /**
         * 确认账单
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/sellerOrder/confirmBill/confirm")
        Observable<BaseResponse<Object>> confirmBill4Seller(@Body RequestBody body);

        /**
         * 确认账单
         *
         * @param body
         * @return
         */
        @POST("open/api/tran/buyerOrder/confirmBill/confirm")
        Observable<BaseResponse<Object>> confirmBill4Buyer(@Body RequestBody body);

        /**
         * Carrier search; the body holds a page object and a name, built by the outer
         * getCarrierList.
         */
        @POST("open/api/customer/searchCarrierCustomer")
        Observable<BaseResponse<CarrierListBean>> getCarrierList(@Body RequestBody body);

        /**
         * The only parameter is appended as the orderNo query value; the outer wrapper passes its
         * orderId argument here.
         */
        @GET("custCarrier/findWaybillInfo?")
        Observable<BaseResponse<WayBillInfoBean>> findWaybillInfo(@Query("orderNo") String orderNo);

        /**
         * Same orderNo query convention as findWaybillInfo, but for the waybill monitor list.
         */
        @GET("custCarrier/findWaybillMonitor?")
        Observable<BaseResponse<WayBillListBean>> findWaybillList(@Query("orderNo") String orderNo);

        /**
         * Trajectory lookup keyed only by taskId as a query value.
         */
        @GET("open/api/logi/track/getVehicleTrajectoryByTaskId?")
        Observable<BaseResponse<VehicleTrajectoryBean>> findVehicleTrajectory(@Query("taskId") String taskId);

        Observable<BaseResponse<VehicleTrajectoryBean>> findVehicleTrajectory(@Query("taskId") String taskId, @Query("truckNo") String truckNo, @Query("showCount") String showCount);

        /**
         * 校验订单是否可以变更
         *
         * @param body
         * @return
         */
        @POST("open/api/factoryCenter/orderChange/checkIfChange")
        Observable<BaseResponse<Object>> checkIfChange(@Body RequestBody body);

        /**
         * 买家获取申诉记录
         */
        @POST("open/api/buyerCenter/orderAppeal/toRecord/{orderNum}")
        Observable<BaseResponse<AppealListBean>> getOrderAppealBuyer(@Path("orderNum") String orderNum);

        /**
         * 卖家获取买家申诉记录
         */
        @POST("open/api/sellerCenter/orderAppeal/toRecord/{orderNum}")
        Observable<BaseResponse<AppealListBean>> getOrderAppealSeller(@Path("orderNum") String orderNum);

        /**
         * 买家取消申诉
         */
        @POST("open/api/buyerCenter/orderAppeal/cancel/{appealId}")
        Observable<BaseResponse<Object>> cancelOrderAppeal(@Path("appealId") String appealId);

        /**
         * 买家进入申诉申请界面
         */
        @POST("open/api/buyerCenter/orderAppeal/toAppeal/{orderId}")
        Observable<BaseResponse<ApplyInfoBean>> getApplyInfo(@Path("orderId") String orderId);

        /**
         * 买方提交申诉申请
         */
        @POST("open/api/buyerCenter/orderAppeal/submit")
        Observable<BaseResponse<Object>> pressApplySubmit(@Body RequestBody body);

        /**
         * 获取订单优惠信息
         */
        @POST("open/api/factoryCenter/orderChange/getOrderPromotion")
        Observable<BaseResponse<OrderPromotionBean>> getOrderPromotion(@Body RequestBody body);

        /**
         * 根据orderNum获取taskId
         */
        @POST("open/api/delivery/getTaskInfo")
        Observable<BaseResponse<TaskInfoResBean>> getOrderTaskInfoByOrderNum(@Body RequestBody body);

        /**
         * 接(卖)-提货单/销售指令单-修改下单后还可以修改几次
         */
        @POST("open/api/orderChange/modifyOrderRevisionStatus")
        Observable<BaseResponse<Object>> modifyOrderRevisionStatus(@Body RequestBody body);

    }

    /**
     * 获取权益券详情
     *
     * @param orderNum
     * @return
     */
    public Observable<QuanYiJuanListBean> getQuanYiJuanDetail(String orderNum) {
        // The order number travels in the URL path, so no JSON body is built here.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getQuanYiJuanDetail(orderNum));
    }

    /**
     * 获取订单列表
     *
     * @param currentNum 当前页
     * @param tabStatus  tab index
     * @param identity   身份
     * @param searchEn   查询条件,可以为空
     * @param sortList   排序,可以为空
     * @return
     */
    public Observable<OrderListBean> getOrderList(int currentNum, String tabStatus, String identity, SearchEntity searchEn, List<OrderListQueryBean> sortList) {
        // The body has two top-level keys, page and queryParams, each built as a nested object.
        JSONObject body = new JSONObject();
        // Any exception below is swallowed. Because queryParams is attached only at the end, a
        // failure part way through sends the page object without any query parameters.
        try {
            //page
            JSONObject pageObj = new JSONObject();
            // The page key here is currentPage, while getCarrierList uses currentNum for its page
            // field.
            pageObj.put("currentPage", currentNum);
            // The page size is fixed at 15 rows per request. Callers advance currentNum to load
            // further pages.
            pageObj.put("showCount", 15);
            body.put("page", pageObj);
            //queryParams
            JSONObject queryParams = new JSONObject();
            // org.json drops a key when its value is null, so a null identity or tabStatus is
            // simply absent from the request.
            queryParams.put("identity", identity);
            queryParams.put("tabStatus", tabStatus);
            // A null search entity sends only identity and tabStatus. Each filter below is added
            // only when its string is non-empty, so blank fields are omitted rather than sent as
            // empty strings.
            if (searchEn != null) {
                if (StringUtil.isNotEmpty(searchEn.getCreateTimeRange())) {
                    queryParams.put("createTimeRange", searchEn.getCreateTimeRange());
                }

                if (StringUtil.isNotEmpty(searchEn.getStartdate())) {
                    queryParams.put("orderDatetimeBegin", searchEn.getStartdate());
                }

                if (StringUtil.isNotEmpty(searchEn.getEnddate())) {
                    queryParams.put("orderDatetimeEnd", searchEn.getEnddate());
                }

                if (StringUtil.isNotEmpty(searchEn.getOrderTypes())) {
                    queryParams.put("orderTypes", searchEn.getOrderTypes());
                }

                if (StringUtil.isNotEmpty(searchEn.getNumberType())) {
                    queryParams.put("numberType", searchEn.getNumberType());
                }

                //按空格拆分为编号列表
                if (StringUtil.isNotEmpty(searchEn.getNumberStr())) {
                    String number = searchEn.getNumberStr();
                    // The split is on single spaces, so runs of spaces produce empty tokens; these
                    // are filtered out below after trimming.
                    String[] numberArr = number.split(" ");
                    JSONArray numberArr2 = new JSONArray();
                    for (String s : numberArr) {
                        // Example: "A1  B2 " splits into "A1", "", "B2", and only the two trimmed
                        // non-empty values are kept, giving ["A1","B2"].
                        if (StringUtil.isNotEmpty(s.trim())) {
                            numberArr2.put(s.trim());
                        }
                    }
                    // numberList is attached even if every token was blank, in which case it is an
                    // empty array.
                    queryParams.put("numberList", numberArr2);
                }
                if (StringUtil.isNotEmpty(searchEn.getGoodsInstCode())) {
                    // The goods code is sent under the key proKey.
                    queryParams.put("proKey", searchEn.getGoodsInstCode());
                }
                if (StringUtil.isNotEmpty(searchEn.getDeliveryMode())) {
                    queryParams.put("deliveryMode", searchEn.getDeliveryMode());
                }

                if (StringUtil.isNotEmpty(searchEn.getArriveDatetimeBegin())) {
                    queryParams.put("arriveDatetimeBegin", searchEn.getArriveDatetimeBegin());
                }
                if (StringUtil.isNotEmpty(searchEn.getArriveDatetimeEnd())) {
                    queryParams.put("arriveDatetimeEnd", searchEn.getArriveDatetimeEnd());
                }

                // The same arrival range is also sent under a second pair of keys,
                // lowerIslandTimeBegin and lowerIslandTimeEnd, so both filters receive identical
                // bounds.
                if (StringUtil.isNotEmpty(searchEn.getArriveDatetimeBegin())) {
                    queryParams.put("lowerIslandTimeBegin", searchEn.getArriveDatetimeBegin());
                }
                if (StringUtil.isNotEmpty(searchEn.getArriveDatetimeEnd())) {
                    queryParams.put("lowerIslandTimeEnd", searchEn.getArriveDatetimeEnd());
                }

                if (StringUtil.isNotEmpty(searchEn.getProvince())) {
                    queryParams.put("province", searchEn.getProvince());
                }
                if (StringUtil.isNotEmpty(searchEn.getCity())) {
                    queryParams.put("city", searchEn.getCity());
                }
                if (StringUtil.isNotEmpty(searchEn.getStationName())) {
                    // The station name field is sent under the key receiptAddress.
                    queryParams.put("receiptAddress", searchEn.getStationName());
                }
                if (StringUtil.isNotEmpty(searchEn.getTruckNo())) {
                    queryParams.put("truckNo", searchEn.getTruckNo());
                }
                if (StringUtil.isNotEmpty(searchEn.getBuyerName())) {
                    // Buyer and seller names map to the keys gCustomerName and sCustomerName
                    // respectively.
                    queryParams.put("gCustomerName", searchEn.getBuyerName());
                }
                if (StringUtil.isNotEmpty(searchEn.getSellerName())) {
                    queryParams.put("sCustomerName", searchEn.getSellerName());
                }
                if (StringUtil.isNotEmpty(searchEn.getGoodsName())) {
                    queryParams.put("goodsName", searchEn.getGoodsName());
                }
                if (StringUtil.isNotEmpty(searchEn.getOrderSources())) {
                    queryParams.put("orderSources", searchEn.getOrderSources());
                }
                if (StringUtil.isNotEmpty(searchEn.getOrderTags())) {
                    queryParams.put("orderTags", searchEn.getOrderTags());
                }

            }

            //排序列表
            if (sortList != null && sortList.size() > 0) {
                JSONArray subJB = new JSONArray();
                for (OrderListQueryBean orderListQueryBean : sortList) {
                    JSONObject subSubJB = new JSONObject();
                    subSubJB.put("sortfield", orderListQueryBean.getSortfield());
                    subSubJB.put("sort", orderListQueryBean.getSort());
                    subSubJB.put("sortNum", orderListQueryBean.getSortNum());
                    subJB.put(subSubJB);
                }
                queryParams.put("sortList", subJB);
            }


            body.put("queryParams", queryParams);
        } catch (Exception e) {
        }
        // getRequestBody converts the assembled org.json object into the RequestBody passed to the
        // endpoint.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getOrderList(getRequestBody(body)));
    }

    /**
     * 订单申诉管理中的待办件数
     *
     * @return
     */
    public Observable<OrderCountBean> getToDoAppealCount() {
        JSONObject body = new JSONObject();
        // Both bounds are formatted as yyyy-MM-dd dates, so the window covers whole days with no
        // time part.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String time2 = sf.format(new Date());
        Calendar c = Calendar.getInstance();
        // The begin date is three calendar months before today. Calendar.add clamps the day of the
        // month, so on the 31st with a 30-day target month the begin day becomes the 30th.
        c.add(Calendar.MONTH, -3);
        try {
            // If either put fails, the exception is swallowed and the request goes out with
            // whatever keys were set.
            body.put("orderDatetimeBegin", sf.format(c.getTime()));
            body.put("orderDatetimeEnd", time2);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getToDoAppealCount(getRequestBody(body)));
    }

    /**
     * 订单详情
     *
     * @param orderId
     * @param orderNum
     * @param identity
     */
    public Observable<OrderDetailBean> getOrderDetail(String orderId, String orderNum, String identity) {
        JSONObject body = new JSONObject();
        try {
            // Either identifier may be omitted when empty, so the request can be keyed by orderId,
            // by orderNum, or by both.
            if (StringUtil.isNotEmpty(orderId)) body.put("orderId", orderId);
            if (StringUtil.isNotEmpty(orderNum)) body.put("orderNum", orderNum);
            body.put("identity", identity);
        } catch (Exception e) {

        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getOrderDetail(getRequestBody(body)));
    }

    /**
     * Sends an order change request to the buyer or seller endpoint, depending on isBuyer. The
     * body is the same for both sides.
     */
    public Observable<Object> applyOrderChange(boolean isBuyer, String orderId, OrderChangeApplyRequestBean request) {
        JSONObject body = new JSONObject();
        try {
            // The request bean is serialized with fastjson and then re-parsed into an org.json
            // object, so it nests as a JSON object rather than a quoted string. If this step
            // throws, the following orderId put is skipped as well.
            body.put("orderChange", new JSONObject(JSON.toJSONString(request)));
            body.put("orderId", orderId);
        } catch (Exception e) {

        }
        if (isBuyer) {
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).orderChange4Buyer(getRequestBody(body)));
        } else {
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).orderChange4Seller(getRequestBody(body)));
        }
    }

    /**
     * Both branches send a body whose only key is orderNum, built by getJSONObject. Only the
     * endpoint differs between buyer and seller.
     */
    public Observable<OrderChangeInfoBean> getOrderChangeInfo(boolean isBuyer, String orderNum) {
        if (isBuyer)
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getOrderChangeInfo4Buyer(getRequestBody(getJSONObject("orderNum", orderNum))));
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getOrderChangeInfo4Seller(getRequestBody(getJSONObject("orderNum", orderNum))));
    }

    /**
     * 接受或拒绝变更
     *
     * @param orderChangId
     * @param isConfirm
     * @return
     */
    public Observable<Object> Action4OrderChange(String orderChangId, boolean isBuyer, boolean isConfirm) {
        // The two flags choose one of four endpoints: buyer confirm, buyer refuse, seller confirm,
        // and seller refuse as the final fall-through. Each sends the id under the key
        // orderChangId.
        if (isBuyer && isConfirm)
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).confirmOrderChange4Buyer(getRequestBody(getJSONObject("orderChangId", orderChangId))));
        if (isBuyer && !isConfirm)
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).refuseOrderChange4Buyer(getRequestBody(getJSONObject("orderChangId", orderChangId))));
        if (!isBuyer && isConfirm)
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).confirmOrderChange4Seller(getRequestBody(getJSONObject("orderChangId", orderChangId))));
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).refuseOrderChange4Seller(getRequestBody(getJSONObject("orderChangId", orderChangId))));
    }

    /**
     * 获取配送登记id
     *
     * @param orderId
     * @return
     */
    public Observable<TaskIdBean> getDeliveryRegisterId(String orderId) {
        // The body carries only orderId. The returned TaskIdBean is the id used by the delivery
        // registration flow.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getDeliveryRegisterId(getRequestBody(getJSONObject("orderId", orderId))));
    }

    /**
     * 配送登记
     *
     * @param orderId
     * @return
     */
    public Observable<Object> deliveryRegister(String orderId, TaskModelBean taskInfo) {
        JSONObject body = new JSONObject();
        try {
            // orderId is put before the task, so a failure converting the task bean still leaves
            // orderId in the body.
            body.put("orderId", orderId);
            // The task bean is converted to an org.json object the same way as in
            // applyOrderChange, via a fastjson string and a re-parse.
            body.put("task", new JSONObject(JSON.toJSONString(taskInfo)));
        } catch (Exception e) {
        }

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).deliveryRegister(getRequestBody(body)));
    }

    /**
     * Both branches send the same single-key orderId body to the buyer or seller bill confirmation
     * endpoint.
     */
    public Observable<Object> confirmBill(boolean isBuyer, String orderId) {
        if (isBuyer)
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).confirmBill4Buyer(getRequestBody(getJSONObject("orderId", orderId))));
        else
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).confirmBill4Seller(getRequestBody(getJSONObject("orderId", orderId))));
    }

    public Observable<CarrierListBean> getCarrierList(String name, int currentNum) {
        JSONObject body = new JSONObject();
        try {
            JSONObject pageObj = new JSONObject();
            // Unlike getOrderList, the page index key is currentNum and the page size is 20.
            pageObj.put("currentNum", currentNum);
            pageObj.put("showCount", 20);
            body.put("page", pageObj);
            // A null or empty name is replaced with an empty string, so the name key is always
            // present; a null value would otherwise make org.json drop the key.
            if (!StringUtil.isNotEmpty(name)) name = "";
            body.put("name", name);
        } catch (Exception e) {
            //no op
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getCarrierList(getRequestBody(body)));
    }

    /**
     * The orderId argument is sent as the orderNo query value.
     */
    public Observable<WayBillInfoBean> findWaybillInfo(String orderId) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).findWaybillInfo(orderId));
    }

    public Observable<WayBillListBean> findWaybillList(String orderId) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).findWaybillList(orderId));
    }

    /**
     * Uses the single-parameter overload, so only taskId is sent as a query value.
     */
    public Observable<VehicleTrajectoryBean> findVehicleTrajectory(String taskId) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).findVehicleTrajectory(taskId));
    }

    /**
     * The body holds only orderNum. The response payload is untyped, so callers rely on the
     * compose step's handling of the result.
     */
    public Observable<Object> checkIfChange(String orderNum) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).checkIfChange(getRequestBody(getJSONObject("orderNum", orderNum))));
    }

    /**
     * Buyer and seller appeal records use the same path-parameter form and differ only in the
     * endpoint path.
     */
    public Observable<AppealListBean> getOrderAppealBuyer(String orderNum) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getOrderAppealBuyer(orderNum));
    }

    public Observable<AppealListBean> getOrderAppealSeller(String orderNum) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getOrderAppealSeller(orderNum));
    }

    /**
     * The appeal id is placed in the URL path and no body is sent.
     */
    public Observable<Object> cancelOrderAppeal(String appealId) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).cancelOrderAppeal(appealId));
    }

    /**
     * The id argument fills the orderId path segment of the appeal entry endpoint.
     */
    public Observable<ApplyInfoBean> getApplyInfo(String id) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getApplyInfo(id));
    }

    public Observable<Object> pressApplySubmit(PressApplyBean data) {
        JSONObject json;
        try {
            // The whole bean becomes the request body. If serializing or parsing it throws, an
            // empty object is sent instead.
            json = new JSONObject(JSON.toJSONString(data));
        } catch (Exception e) {
            json = new JSONObject();
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).pressApplySubmit(getRequestBody(json)));
    }

    public Observable<OrderPromotionBean> getOrderPromotion(String id) {
        JSONObject body = new JSONObject();
        // An empty or null id sends an empty body instead of an orderId key.
        if (StringUtil.isNotEmpty(id)) {
            try {
                body.put("orderId", id);
            } catch (JSONException e) {
            }
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getOrderPromotion(getRequestBody(body)));
    }

    /**
     * The body holds only orderNum. The response supplies the task information for that order.
     */
    public Observable<TaskInfoResBean> getOrderTaskInfoByOrderNum(String orderNum) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getOrderTaskInfoByOrderNum(getRequestBody(getJSONObject("orderNum", orderNum))));
    }

    public Observable<Object> modifyOrderRevisionStatus(String operType, String orderNum) {

        // Both fields go in a flat body; org.json omits either key if its value is null.
        JSONObject json = new JSONObject();
        try {
            json.put("operType", operType);
            json.put("orderNum", orderNum);
        } catch (Exception e) {
            // On any failure the body is reset to empty, so no partial content is sent. This
            // differs from getOrderList, which keeps what it had built.
            json = new JSONObject();
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).modifyOrderRevisionStatus(getRequestBody(json)));
    }

}
