/*
 * Builds the JSON or query input for each coupon call, gets a Retrofit proxy of the nested
 * interface bound to the shared OkHttp config and NetApiConfig.SERVERADDRS, and passes the result
 * through MyFilterFactory.compose. The interface methods return Observable<BaseResponse<T>> while
 * the public methods return Observable<T>, so compose is where the response wrapper is dropped.
 * Each public method builds a fresh proxy per call and keeps no state, so calls can come in any
 * order. Endpoints with a body are POSTs fed by the inherited getRequestBody; the two right-coupon
 * endpoints are GETs with no body.
 */
package com.dallelin.trade.net.api;

import com.renladex.response.BaseResponse;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.zhoushan.coupon.entity.CouponActivityDetailBean;
import com.dallelin.zhoushan.coupon.entity.CouponListBean;
import com.dallelin.zhoushan.coupon.entity.CouponUsableCountBean;
import com.dallelin.zhoushan.coupon.entity.MainCouponListResponse;
import com.dallelin.zhoushan.coupon.entity.ProCouponListBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 功能描述: 优惠券接口
 */
public class CouponServerApi extends MyHttpServerApi {

    /**
     * 领取优惠券
     */
    public Observable<MainCouponListResponse> receiveCoupon(String activityId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json removes a key when the value is null, so a null activityId sends an empty
            // object rather than a null field.
            jsonObject.put("activityId", activityId);
        } catch (Exception e) {
        }
        // The library class is written out in full because the simple name HttpServerAPi in this
        // class means the nested interface below, and that nested interface is the one handed to
        // getApiServer.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerAPi.class).receiveCoupon(getRequestBody(jsonObject)));
    }

    /**
     * 获取主页优惠卷列表
     */
    public Observable<MainCouponListResponse> getMainCouponList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The main list request always sends evenMore true; no caller input reaches this body.
            jsonObject.put("evenMore", true);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerAPi.class).getMainCouponList(getRequestBody(jsonObject)));
    }

    public Observable<MainCouponListResponse> getRightCouponList() {
        // Sends a GET with no parameters of its own; nothing is built before the call.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerAPi.class).getRightCouponList());
    }

    public Observable<MainCouponListResponse> receiveRightCoupon(String id) {
        // The id becomes the rightsCouponId query parameter of a GET, so it is URL-encoded into
        // the address rather than sent as JSON.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerAPi.class).receiveRightCoupon(id));
    }

    /**
     * 获取优惠券列表
     */
    public Observable<CouponListBean> getCouponList(String couponType, String couponState, int currentPage) {
        JSONObject jsonObject = new JSONObject();
        JSONObject pageObject = new JSONObject();
        try {
            // Paging is nested under page with fields currentNum and showCount, with the page size
            // fixed at 15; for currentPage 2 the body is {couponType, couponState,
            // page:{currentNum:2, showCount:15}}.
            pageObject.put("currentNum", currentPage);
            pageObject.put("showCount", 15);
            jsonObject.put("couponType", couponType);
            jsonObject.put("couponState", couponState);
            jsonObject.put("page", pageObject);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getCouponList(getRequestBody(jsonObject)));
    }

    /**
     * 获取我的优惠券数量
     */
    public Observable<CouponUsableCountBean> getCouponCount() {
        // The count request is a POST with no body at all, because its interface method declares
        // no parameters.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getCouponCount());
    }

    /**
     * 获取订单页优惠券列表
     */
    public Observable<ProCouponListBean> getProCouponList(String couponState, String couponType, int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject queryParams = new JSONObject();
        try {
            // Unlike getCouponList, the paging fields sit at the top level and are named
            // currentPage and showCount. The parameters here come as couponState then couponType,
            // the reverse of getCouponList.
            jsonObject.put("currentPage", page);
            jsonObject.put("showCount", 15);
            jsonObject.put("couponType", couponType);
            jsonObject.put("couponState", couponState);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getProCouponList(getRequestBody(jsonObject)));
    }

    public Observable<ProCouponListBean> getUnUseCouponList(String couponType, int currentPage) {
        JSONObject jsonObject = new JSONObject();
        JSONObject queryParams = new JSONObject();
        try {
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("showCount", 15);
            // This endpoint gets the coupon type under the key type, not couponType, and takes no
            // state field.
            jsonObject.put("type", couponType);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, HttpServerAPi.class).getUnUseCouponList(getRequestBody(jsonObject)));
    }

    /**
     * 获取优惠券详情
     */
    public Observable<CouponActivityDetailBean> getActivityDetail(String activityId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityId", activityId);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerAPi.class).getActivityDetail(getRequestBody(jsonObject)));
    }

    /**
     * Retrofit turns each method into an HTTP call relative to the base address given to
     * getApiServer. Each return type wraps, in BaseResponse, the bean that the matching public
     * method exposes.
     */
    public interface HttpServerAPi {
        /**
         * 领取优惠券接口
         */
        @POST("open/api/coupon/pro/getCoupon")
        Observable<BaseResponse<MainCouponListResponse>> receiveCoupon(
                @Body RequestBody body
        );

        /**
         * 获取主页优惠卷列表接口
         */
        @POST("open/ws/coupon/pro/couponList")
        Observable<BaseResponse<MainCouponListResponse>> getMainCouponList(
                @Body RequestBody body
        );

        /**
         * Both right-coupon endpoints are GETs whose reply is decoded into the same
         * MainCouponListResponse as the receive and main-list calls.
         */
        @GET("open/api/right/coupon/hangUpReceiveList")
        Observable<BaseResponse<MainCouponListResponse>> getRightCouponList();

        @GET("open/api/right/coupon/getHangUpReceive")
        Observable<BaseResponse<MainCouponListResponse>> receiveRightCoupon(@Query("rightsCouponId") String rightsCouponId);

        /**
         * 获取我的优惠券列表
         */
        @POST("open/api/customer/coupon/list")
        Observable<BaseResponse<CouponListBean>> getCouponList(
                @Body RequestBody body
        );

        /**
         * 获取我的优惠券数量接口
         */
        @POST("open/api/coupon/pro/count")
        Observable<BaseResponse<CouponUsableCountBean>> getCouponCount(
        );

        /**
         * 获取订单页优惠券列表
         */
        @POST("open/api/coupon/pro/getCouponList")
        Observable<BaseResponse<ProCouponListBean>> getProCouponList(
                @Body RequestBody body
        );

        /**
         * Reached only through getUnUseCouponList, and it shares the ProCouponListBean reply type
         * with the order-page list.
         */
        @POST("open/api/coupon/pro/getUsedAndFailure")
        Observable<BaseResponse<ProCouponListBean>> getUnUseCouponList(
                @Body RequestBody body
        );

        /**
         * 获取优惠券详情
         */
        @POST("open/ws/coupon/pro/getActivityDetail")
        Observable<BaseResponse<CouponActivityDetailBean>> getActivityDetail(
                @Body RequestBody body
        );

    }
}
