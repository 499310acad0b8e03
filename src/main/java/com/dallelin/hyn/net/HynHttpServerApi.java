/*
 * Client calls for the Hyn back-end services, each returning an RxJava Observable that the caller
 * subscribes to. Most methods build a fresh Retrofit through HynRetrofitBuilder on a base URL made
 * of HOST plus a path prefix, create ApiServer, and attach a transformer that turns the raw
 * ResponseBody into a typed bean. HynTransFormer1 handles replies with a success flag,
 * HynTransFormer2 is used for the two calls that send a referer header, and the static compose
 * applies HynTransFormer to replies wrapped in a body field. getAddressList and getAddressCode
 * instead go through HttpServerAPi with NetApiConfig.SERVERADDRS and unwrap a typed BaseResponse
 * with MyFilterFactory. Besides HOST, the methods here keep no fields, so they can be called in
 * any order.
 */
package com.dallelin.hyn.net;

import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.hyn.HynUtils;
import com.dallelin.hyn.bean.AuthCompaniesAddressCodeBean;
import com.dallelin.hyn.bean.AuthCompaniesResponse;
import com.dallelin.hyn.bean.AuthCompaniesResponseBean;
import com.dallelin.hyn.bean.BoolListResponse;
import com.dallelin.hyn.bean.HqwModelsResponse;
import com.dallelin.hyn.bean.HynCompanyListResponse;
import com.dallelin.hyn.bean.HynMsgResponse;
import com.dallelin.hyn.bean.HynUnReadNumResponse;
import com.dallelin.hyn.bean.LatestProjectReponse;
import com.dallelin.hyn.bean.PackageListResponse;
import com.dallelin.hyn.bean.ProgressCompanyCodeListBean;
import com.dallelin.hyn.bean.ProjectListReponse;
import com.dallelin.hyn.bean.ServerTime;
import com.dallelin.hyn.bean.UserInfoResponse;
import com.dallelin.hyn.net.base.HynBaseResponse;
import com.dallelin.hyn.net.base.HynResponse;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public class HynHttpServerApi extends MyHttpServerApi {
    /**
     * Read once when the class is initialized, so later changes to the trade.server property do
     * not reach it. Each base URL appends a path ending in a slash, which Retrofit requires so
     * that relative endpoint paths such as message/notice/readClient resolve beneath it.
     */
    private static final String HOST = System.getProperty("trade.server", "https://service.example");

    public Observable<LatestProjectReponse> getLatestProject(String customerBp) {
        // Every call builds a new Retrofit and, through HynRetrofitBuilder.get, a new
        // OkHttpClient. With Retrofit's RxJava adapter the request only goes out once the returned
        // Observable is subscribed.
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/").build();
        return retrofit.create(ApiServer.class)
                .getLatestProject(customerBp)
                .compose(new HynTransFormer1<>(LatestProjectReponse.class));
    }

    public Observable<AuthCompaniesResponse> getAuthCompanies(String noName, String token) {
        // The token argument is sent as the referer header, while noName becomes the name query
        // parameter.
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/tcapi/").build();
        return retrofit.create(ApiServer.class)
                .getAuthCompanies(noName, token)
                .compose(new HynTransFormer1<>(AuthCompaniesResponse.class));
    }

    public Observable<AuthCompaniesResponseBean> getAddressList(String companyName, String token) {
        // This call uses a different stack from most methods here: the client config from
        // OKHttpConfigUtils, the SERVERADDRS host, and an ApiServer method typed as BaseResponse,
        // which MyFilterFactory.compose unwraps into the bean.
        ApiServer apiServer = HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, ApiServer.class);
        Observable<BaseResponse<AuthCompaniesResponseBean>> response =
                apiServer.getAddressList(companyName, token);
        Observable<AuthCompaniesResponseBean> temp = MyFilterFactory.compose(response);

        return temp;
    }

    public Observable<AuthCompaniesAddressCodeBean> getAddressCode(String name, String token) {
        ApiServer apiServer = HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, ApiServer.class);
        Observable<BaseResponse<AuthCompaniesAddressCodeBean>> response =
                apiServer.getAddressCode(name, token);
        Observable<AuthCompaniesAddressCodeBean> temp = MyFilterFactory.compose(response);
        return temp;
    }


    public Observable<ServerTime> getServerTime() {
        // The referer header value is taken from HynUtils.modifyAuthUrl() at call time, and the
        // reply goes through HynTransFormer2 rather than the success-flag decoder.
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/tcapi/").build();
        return retrofit.create(ApiServer.class)
                .getServerTime(HynUtils.modifyAuthUrl())
                .compose(new HynTransFormer2<>(ServerTime.class));
    }

    public Observable<PackageListResponse> getPackageList(String bp, String compCode, String creditCode) {
        String str = "";
        try {
            // The body nests as {"params":{"condition":{...},"page":{...}}}. currentStatus, origin
            // and the page values are fixed, so only bp, compCode and creditCode vary between
            // calls.
            org.json.JSONObject jsonObject1 = new org.json.JSONObject();
            org.json.JSONObject jsonObject2 = new org.json.JSONObject();
            jsonObject2.put("currentStatus", "3");
            jsonObject2.put("customerBp", bp);
            jsonObject2.put("compCode", compCode);
            jsonObject2.put("origin", "home");
            jsonObject2.put("creditCode", creditCode);
            org.json.JSONObject jsonObject3 = new org.json.JSONObject();
            // Every call requests page 1 with a showCount of 1.
            jsonObject3.put("currentPage", 1);
            jsonObject3.put("showCount", 1);
            org.json.JSONObject jsonObject4 = new org.json.JSONObject();
            jsonObject4.put("condition", jsonObject2);
            jsonObject4.put("page", jsonObject3);
            jsonObject1.put("params", jsonObject4);
            str = jsonObject1.toString();
        } catch (Exception e) {

        }
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/tcapi/").build();
        return retrofit.create(ApiServer.class)
                .getPackageList(HynUtils.modifyAuthUrl(), getRequestBodyForNoParams(str))
                .compose(new HynTransFormer2<>(PackageListResponse.class));
    }

    public Observable<UserInfoResponse> getUserInfo() {
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/api/").build();
        // The /api/ endpoints return ResponseBody unconverted. compose wraps them with
        // HynTransFormer, which decodes the nested body field of the reply.
        Observable<ResponseBody> responseBodyObservable = retrofit.create(ApiServer.class).getUserInfo();
        return compose(responseBodyObservable, UserInfoResponse.class);
    }

    public Observable<HynResponse> cancelRegister(String name, String bp) {
        // userName and bp are passed as a map to getRequestBodyForNoParams, and the result is
        // posted as the request body.
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", name);
        map.put("bp", bp);
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/api/").build();
        Observable<ResponseBody> responseBodyObservable = retrofit.create(ApiServer.class).cancelRegister(getRequestBodyForNoParams(map));
        return compose(responseBodyObservable, HynResponse.class);
    }

    public Observable<HynResponse> changePhone(String newPhone, String oldPhone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("newMobile", newPhone);
        map.put("preMobile", oldPhone);
        String str = "";
        try {
            // The request body is the JSON text {"newMobile":...,"preMobile":...}, holding the new
            // number and the previous one.
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("newMobile", newPhone);
            jsonObject.put("preMobile", oldPhone);
            str = jsonObject.toString();
        } catch (Exception e) {
        }
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/api/").build();
        Observable<ResponseBody> responseBodyObservable = retrofit.create(ApiServer.class).changePhone(getRequestBodyForNoParams(str));
        return compose(responseBodyObservable, HynResponse.class);
    }

    public Observable<HynCompanyListResponse> getCompanyList(String phone, String userName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bp", phone);
        map.put("userName", userName);
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/api/").build();
        // Posts to crmgas/portal/user/customerList, and HynTransFormer decodes the body field of
        // the reply into HynCompanyListResponse.
        Observable<ResponseBody> responseBodyObservable = retrofit.create(ApiServer.class).getCustomerList(getRequestBodyForNoParams(map));
        return compose(responseBodyObservable, HynCompanyListResponse.class);
    }

    public Observable<HqwModelsResponse> getModelList(String mobile, String roleType) {
        // The /sales/ services reply with a top-level success flag, so these calls use
        // HynTransFormer1, which decodes the whole reply into the bean.
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/sales/").build();
        return retrofit.create(ApiServer.class)
                .getHqwModels(mobile, roleType)
                .compose(new HynTransFormer1<>(HqwModelsResponse.class));
    }

    public Observable<HynMsgResponse> getMessageList(String bp, String icLoginId, int index) {
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/sales/").build();
        // Retrofit turns each map entry into a query parameter using the value's string form. For
        // index 2 this gives pageNum=2 and pageSize=15, with parameter order following HashMap
        // iteration.
        Map<String, Object> map = new HashMap<>();
        map.put("bp", bp);
        map.put("icLoginId", icLoginId);
        map.put("pageNum", index);
        map.put("pageSize", 15);
        return retrofit.create(ApiServer.class)
                .getMessageList(map)
                .compose(new HynTransFormer1<>(HynMsgResponse.class));
    }

    public Observable<HynBaseResponse> readMsg(String msgId) {
        // Marks a single message as read by its id. The reply is checked only for its success flag
        // and then decoded into HynBaseResponse.
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/sales/").build();
        return retrofit.create(ApiServer.class)
                .readMsg(msgId)
                .compose(new HynTransFormer1<>(HynBaseResponse.class));
    }

    public Observable<HynUnReadNumResponse> getUnreadMsgNum(String bp, String icLoginId) {
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/sales/").build();
        return retrofit.create(ApiServer.class)
                .getNoReadMsg(bp, icLoginId)
                .compose(new HynTransFormer1<>(HynUnReadNumResponse.class));
    }

    public Observable<HynBaseResponse> allReadMsg(String bp, String icLoginId) {
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/sales/").build();
        return retrofit.create(ApiServer.class)
                .allRead(bp, icLoginId)
                .compose(new HynTransFormer1<>(HynBaseResponse.class));
    }

    public Observable<BoolListResponse> getNewCustomer(String bp) {
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/sales/").build();
        return retrofit.create(ApiServer.class)
                .getNewCustomer(bp)
                .compose(new HynTransFormer1<>(BoolListResponse.class));
    }

    public Observable<ProjectListReponse> getProjectList(String customerBp) {
        // Always asks for the first page, with 15 projects per page.
        Map<String, Object> map = new HashMap<>();
        map.put("customerBp", customerBp);
        map.put("pageNum", 1);
        map.put("pageSize", 15);
        // the test build talks to the test project service
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(System.getProperty("trade.server",
                StringUtil.isQualsStr(UserManger.getInstance().getContext().getPackageName(), "com.dallelin.trade.uat") ?
                        "https://projects-test.example" : "https://projects.example") + "/").build();
        // The default host expression is evaluated before System.getProperty runs, so UserManger's
        // context and package name are read on every call, even when trade.server is set. When the
        // property is present it takes precedence over both project hosts, and unlike HOST it is
        // read afresh on each call.
        return retrofit.create(ApiServer.class)
                .getProjectList(map)
                .compose(new HynTransFormer1<>(ProjectListReponse.class));
    }


    public Observable<ProgressCompanyCodeListBean> getNewVersionOfProjectProgressCompanyCodeList() {
        // Takes no parameters. The list comes back in a success-flag reply that is decoded into
        // ProgressCompanyCodeListBean.
        Retrofit retrofit = HynRetrofitBuilder.getRetrofitBuilder().get(HOST + "/sales/").build();
        return retrofit.create(ApiServer.class)
                .getNewVersionOfProjectProgressCompanyCodeList()
                .compose(new HynTransFormer1<>(ProgressCompanyCodeListBean.class));
    }

    /**
     * 所有的请求打包成一个之后在这个方法统一转换
     */
    public static <T> Observable<T> compose(Observable<ResponseBody> responseBodyObservable, Class<T> clazz) {
        // Being static, this can be reused by any caller that holds a raw ResponseBody observable.
        // The resulting Observable parses on the io scheduler and emits on the Android main
        // thread.
        return responseBodyObservable.compose(new HynTransFormer<T>(clazz));
    }

    /**
     * Paths are relative to whichever base URL the calling method built, so the same interface is
     * created against several prefixes. Most methods return ResponseBody and leave decoding to the
     * transformers. The two BaseResponse methods depend on the converter of the Retrofit that
     * HttpServerAPi provides.
     */
    public interface ApiServer {
        @GET("customer/qualification/getAddressList") //认证客户地址列表
        Observable<BaseResponse<AuthCompaniesResponseBean>> getAddressList(@Query("companyName") String companyName, @Header("referer") String token);

        @GET("customer/qualification/getAddressCode") //根据注册号和名称获取地址编码
        Observable<BaseResponse<AuthCompaniesAddressCodeBean>> getAddressCode(@Query("registNo") String companyCode, @Query("registName") String companyName);


        @GET("sale/enterprise/name/no/list")//企业认证列表
        Observable<ResponseBody> getAuthCompanies(@Query("name") String noName, @Header("referer") String token);

        @GET("job/customer/project/latest/project")//获取最新的项目
        Observable<ResponseBody> getLatestProject(@Query("customerBp") String customerBp);

        @POST("torlalia/new/open/ws/goodsInst/systemTime")//获取服务器返回的时间戳
        Observable<ResponseBody> getServerTime(@Header("referer") String referer);

        @POST("torlalia/new/open/ws/goodsInst/combo/list")//套餐订单列表
        Observable<ResponseBody> getPackageList(@Header("referer") String referer,@Body RequestBody requestBody);


        @POST("crmgas/portal/user/userInfo")//获取用户信息
        Observable<ResponseBody> getUserInfo();

        @POST("crmgas/portal/user/untyingUserAndCustomer")//注销
        Observable<ResponseBody> cancelRegister(@Body RequestBody requestBody);

        @POST("crmgas/unify/auth/changeMobile")//修改手机号
        Observable<ResponseBody> changePhone(@Body RequestBody requestBody);

        @POST("crmgas/portal/user/customerList")//公司列表接口
        Observable<ResponseBody> getCustomerList(@Body RequestBody requestBody);

        /**
         * The mobile argument is sent as the phone query parameter, alongside roleType.
         */
        @GET("hqw/authority/getHqwModels")
        Observable<ResponseBody> getHqwModels(@Query("phone") String mobile, @Query("roleType") String roleType);

        @GET("message/notice/clientList2HQW")//获取消息接口
        Observable<ResponseBody> getMessageList(@QueryMap Map<String, Object> params);

        @GET("message/notice/readClient")//单条消息已读
        Observable<ResponseBody> readMsg(@Query("id") String msgId);

        @GET("message/notice/clientNoReadCount")//未读消息个数
        Observable<ResponseBody> getNoReadMsg(@Query("bp") String bp, @Query("icLoginId") String icLoginId);

        @GET("message/notice/allReadClient")//消息全部已读
        Observable<ResponseBody> allRead(@Query("bp") String bp, @Query("icLoginId") String icLoginId);

        @GET("small/gasplan/getNewCustomer")//是否是新用户接口
        Observable<ResponseBody> getNewCustomer(@Query("bp") String bp);

        /**
         * Used only against the host that getProjectList chooses, not HOST plus a prefix.
         */
        @GET("customer/project/list")//获取工单进度
        Observable<ResponseBody> getProjectList(@QueryMap Map<String, Object> params);

        @GET("hqw/authority/getNewVersionOfProjectProgressCompanyCodeList")//工单进度公司编码列表
        Observable<ResponseBody> getNewVersionOfProjectProgressCompanyCodeList();
    }
}
