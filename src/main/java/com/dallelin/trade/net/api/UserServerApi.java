/*
 * Builds request bodies for the account, licence, notification and message endpoints and sends
 * each through a Retrofit service generated from the nested UserHttpServerApi interface. Each
 * public method collects its parameters in a HashMap or an org.json JSONObject. It turns them into
 * a RequestBody with helpers inherited from MyHttpServerApi and calls the matching interface
 * method. It then passes the resulting Observable<BaseResponse<T>> through
 * MyFilterFactory.compose, which hands Observable<T> to the caller. The service comes either from
 * MyRequestDispatch or from HttpServerAPi built with OKHttpConfigUtils' config and
 * NetApiConfig.SERVERADDRS. The class keeps no state; the customer id and session tokens are read
 * from the UserManger singleton at call time.
 */
package com.dallelin.trade.net.api;

import com.alibaba.fastjson.JSON;
import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.user.PersonalInfoBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.common.IsExistBean;
import com.dallelin.trade.net.bean.common.LicenseCommitBean;
import com.dallelin.trade.network.entity.TaskIdBean;
import com.dallelin.trade.net.bean.message.HashMapMsgBean;
import com.dallelin.trade.net.bean.message.MsgTypesBean;
import com.dallelin.trade.net.bean.message.NotedSetBean;
import com.dallelin.trade.net.bean.user.AuthInfoBean;
import com.dallelin.trade.net.bean.user.AuthenticationBean;
import com.dallelin.trade.net.bean.user.CustomerIconPathBean;
import com.dallelin.trade.net.bean.user.FactoryInvoiceListBean;
import com.dallelin.trade.net.bean.user.MsgCountBean;
import com.dallelin.trade.net.bean.user.SuppLicenseCheckAssignBean;
import com.dallelin.trade.net.bean.user.UserSessionBeanResultBean;
import com.dallelin.utils.MD5Utils;
import com.dallelin.utils.StringUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public class UserServerApi extends MyHttpServerApi{

    /**
     * Uses the service supplied by MyRequestDispatch and sends no body, since the endpoint is
     * declared as a GET with no parameters.
     */
    public Observable<Object> unRegister(){
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(UserHttpServerApi.class).unRegister());
    }

    /**
     * The password is never sent as typed: it passes through MD5Utils.getBase64 first, as every
     * password field in this class does. The other arguments go into the map unchanged, and
     * HashMap accepts null values.
     */
    public Observable<UserSessionBeanResultBean> register(String phone,String password,
                    String imgCode,String smsCode,String enforcement){
        HashMap<String, Object> param = new HashMap<>();
        param.put("appId", "YOUR_APP_ID");
        param.put("customerMobile", phone);
        param.put("customerPassword", MD5Utils.getBase64(password));
        param.put("imgVerifyCode", imgCode);
        param.put("smsVerifyCode", smsCode);
        param.put("enforcement", enforcement);
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(UserHttpServerApi.class)
                .register(getRequestBody(param)));
    }

    /**
     * The new password and its confirmation are each encoded on their own. The account is
     * identified by mobile number plus SMS code, not by the UserManger customer id that modifyPw
     * uses.
     */
    public Observable<Object> updataPwd(String CustomerMobile, String customerNextPassword,String customerPassword,String smsCode){
        HashMap<String, Object> param = new HashMap<>();
        param.put("customerMobile", CustomerMobile);
        param.put("password",  MD5Utils.getBase64(customerNextPassword));
        param.put("surePassword",  MD5Utils.getBase64(customerPassword));
        param.put("smsCode", smsCode);
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(UserHttpServerApi.class)
                .updataPwd(getRequestBody(param)));
    }

    public Observable<AuthInfoBean> getAuthInfo(){
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(UserHttpServerApi.class)
                .getAuthInfo());
    }

    /**
     * The body is built from the single pair companyName → value; isCustomerNameExit below does
     * the same with the lowercase key customername.
     */
    public Observable<IsExistBean> isCompanyNameExit(String value){
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(UserHttpServerApi.class)
                .isCompanyNameExit(getRequestBody(getJSONObject("companyName",value))));
    }
    public Observable<IsExistBean> isCustomerNameExit(String value){
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(UserHttpServerApi.class)
                .isCustomerNameExit(getRequestBody(getJSONObject("customername",value))));
    }

    /**
     * licenseType is always sent. Each optional field is added only when StringUtil.isNotEmpty
     * accepts it, so a rejected value is left out entirely rather than sent as an empty field. The
     * whole set is nested under customerLicense, giving {customerLicense: {licenseType: ...,
     * ...}}.
     */
    public Observable<LicenseCommitBean> lisenceCommit(String licenseType, String licenseId, String frontAdress,
                                                       String backAdress,String waterMark, String licenseWatermark){
        JSONObject param = new JSONObject();
        JSONObject customerLicense = new JSONObject();
        // org.json's put declares the checked JSONException, hence the try. If it is thrown before
        // the nesting step, customerLicense goes out without the inner object.
        try {
            param.put("licenseType", licenseType);
            if(StringUtil.isNotEmpty(licenseId)){
                param.put("licenseId", licenseId);
            }
            if(StringUtil.isNotEmpty(frontAdress)){
                param.put("licenseFrontAddress", frontAdress);
            }
            if(StringUtil.isNotEmpty(backAdress)){
                param.put("licenseBackAddress", backAdress);
            }
            if(StringUtil.isNotEmpty(waterMark)){
                param.put("licenseFrontAddressWatermark", waterMark);
            }
            if(StringUtil.isNotEmpty(licenseWatermark)){
                param.put("licenseBackAddressWatermark", licenseWatermark);
            }
            customerLicense.put("customerLicense",param);
        }catch (Exception e){
        }
        // From here on, the service is built per call from the OKHttp config and server address
        // instead of being taken from MyRequestDispatch.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .licenseCommit(getRequestBody(customerLicense)));
    }

    /**
     * fastjson serializes the bean to a string, which is reparsed into an org.json JSONObject
     * before it is nested under suppLicenseCheckAssign.
     */
    public Observable<TaskIdBean> qualificationAssign(SuppLicenseCheckAssignBean bean){
        Object jsonParam ;
        try {
            String jsonString = JSON.toJSONString(bean);
            jsonParam = new JSONObject(jsonString);
        }catch (Exception e){
            // If serializing or parsing fails, a bare Object is nested instead and the request
            // still goes out.
            jsonParam = new Object();
        }
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .qualificationAssign(getRequestBody(getJSONObject("suppLicenseCheckAssign",jsonParam))));
    }

    /**
     * Fetches the profile of the customerId given by the caller. The later customer calls read the
     * id from UserManger instead.
     */
    public Observable<PersonalInfoBean> getPersonalInfo(String customerId){
        HashMap<String, Object> param = new HashMap<>();
        param.put("customerId", customerId);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                    .getPersonInfo(getRequestBody(param)));
    }

    /**
     * Both the new and the old password are encoded with MD5Utils.getBase64. The customer id is
     * whatever UserManger holds at the moment of the call.
     */
    public Observable<Object> modifyPw(String password,String oldPassword){
        HashMap<String, Object> param = new HashMap<>();
        param.put("customerId", UserManger.getInstance().getCustomerId(false));
        param.put("password",MD5Utils.getBase64(password));
        param.put("oldPassword",MD5Utils.getBase64(oldPassword));
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .updatePW(getRequestBody(param)));
    }

    /**
     * Sends the new number and its verification code together with the two unified-authorization
     * tokens copied from UserManger's AuthenticationBean, read at call time.
     */
    public Observable<Object> modifyMobile(String oldMobile,String newMoblie,String verCode){
        HashMap<String, Object> param = new HashMap<>();
        AuthenticationBean authenticationBean = UserManger.getInstance().getAuthenticationBean();
        param.put("customerId", UserManger.getInstance().getCustomerId(false));
        param.put("mobile",newMoblie);
        param.put("verifyCode",verCode);
        param.put("ennUnifiedAuthorization", authenticationBean.getEnnUnifiedAuthorization());
        param.put("ennUnifiedCsrfToken", authenticationBean.getEnnUnifiedCsrfToken());
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .updateMoblie(getRequestBody(param)));
    }

    /**
     * Sends an icon path string, not image bytes, tied to the current customer id; the response
     * type is CustomerIconPathBean.
     */
    public Observable<CustomerIconPathBean> modifyHeadImg(String iconPath){
        HashMap<String, Object> param = new HashMap<>();
        param.put("customerId", UserManger.getInstance().getCustomerId(false));
        param.put("customerIconPath", iconPath);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .updateHeadImg(getRequestBody(param)));
    }

    public Observable<MsgTypesBean> getNotedInfoList(){
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .getNotedInfo(getRequestBody( new JSONObject())));
    }

    /**
     * The bean goes through the same fastjson-to-org.json conversion and is nested under noted. If
     * the conversion fails, the empty param object is sent.
     */
    public Observable<Object> updateNoted(NotedSetBean bean){
        JSONObject param = new JSONObject();
        try {
            String json = JSON.toJSONString(bean);
            JSONObject notedJson = new JSONObject(json);
            param.put("noted",notedJson);
        }catch (Exception e){

        }
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .updateNoted(getRequestBody(param)));
    }

    /**
     * Page size is fixed at 15, so for currentPage = 3 the inherited getPageParam receives (3,
     * 15). The price message list below uses the same size.
     */
    public Observable<HashMapMsgBean> getSystermMsgList(int currentPage){
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .findSysmsgListByUserId(getRequestBody(getPageParam(currentPage, 15))));
    }

    /**
     * Marks one system message read by its msgId. readMsgForPrice does the same for price messages
     * on its own endpoint.
     */
    public Observable<Object> readMsgForSysterm(String msgId){
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .readMsgForSys(getRequestBody(getJSONObject("msgId",msgId))));
    }

    public Observable<HashMapMsgBean> getPricemMsgList(int currentPage){
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .findPriceMsgListByUserId(getRequestBody(getPageParam(currentPage, 15))));
    }

    public Observable<Object> readMsgForPrice(String msgId){
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .readMsgForPrice(getRequestBody(getJSONObject("msgId",msgId))));
    }
    /**
     * Takes no message id: it sends an empty body to the readAllMsg endpoint.
     */
    public Observable<Object> readAllMsgForPrice(){
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .readALLMsgForPrice(getRequestBody( new JSONObject())));
    }
    /**
     * Returns the unread total as MsgCountBean; the body carries no filter.
     */
    public Observable<MsgCountBean> getUnreadCount(){
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .getUnReadCount(getRequestBody( new JSONObject())));
    }
    /**
     * Takes no arguments: the body is empty, and the response is FactoryInvoiceListBean.
     */
    public Observable<FactoryInvoiceListBean> getFactoryInvoiceList(){
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .getFactoryInvoiceList(getRequestBody( new JSONObject())));
    }

    /**
     * Sends the new personal name with a verification code. Unlike modifyPw and modifyMobile, no
     * customer id is added to the body.
     */
    public Observable<Object> modifyAccountInfo(String name, String code){
        HashMap<String, Object> param = new HashMap<>();
        param.put("verifyCode", code);
        param.put("personalName", name);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, UserHttpServerApi.class)
                .modifyAccountInfo(getRequestBody(param)));
    }

    /**
     * Retrofit service description. The paths resolve against the base URL of whichever Retrofit
     * instance creates it, and every response is wrapped in BaseResponse, which
     * MyFilterFactory.compose strips off.
     */
    public interface UserHttpServerApi {
        //用户注册
        @POST("open/api/login/register")
        Observable<BaseResponse<UserSessionBeanResultBean>> register(@Body RequestBody header);
        //用户注销
        @GET("open/api/customer/personal/logOff")
        Observable<BaseResponse<Object>> unRegister();

        @POST("open/api/login/updatePwd")
        Observable<BaseResponse<Object>> updataPwd(@Body RequestBody header);

        /**
         * Declared without a body parameter, so Retrofit sends a POST with an empty request.
         */
        @POST("open/api/qualification/authInfo")
        Observable<BaseResponse<AuthInfoBean>> getAuthInfo();

        @POST("open/api/verify/company/isExist")
        Observable<BaseResponse<IsExistBean>> isCompanyNameExit(@Body RequestBody header);

        @POST("open/customername/isExist")
        Observable<BaseResponse<IsExistBean>> isCustomerNameExit(@Body RequestBody header);

        @POST("open/api/qualification/license/commit")
        Observable<BaseResponse<LicenseCommitBean>> licenseCommit(@Body RequestBody header);

        @POST("open/api/qualification/assign")
        Observable<BaseResponse<TaskIdBean>> qualificationAssign(@Body RequestBody header);

        @POST("open/api/customer/getPersonalCenterInfo")
        Observable<BaseResponse<PersonalInfoBean>> getPersonInfo(@Body RequestBody header);

        @POST("open/api/customer/updatePW")
        Observable<BaseResponse<Object>> updatePW(@Body RequestBody header);

        @POST("open/api/customer/updateMobile")
        Observable<BaseResponse<Object>> updateMoblie(@Body RequestBody header);

        @POST("open/api/customer/iconPathImg")
        Observable<BaseResponse<CustomerIconPathBean>> updateHeadImg(@Body RequestBody header);

        @POST("open/api/noted/getNotedInfoByCustomerId")
        Observable<BaseResponse<MsgTypesBean>> getNotedInfo(@Body RequestBody header);

        @POST("open/api/noted/updateNoted")
        Observable<BaseResponse<Object>> updateNoted(@Body RequestBody header);

        @POST("open/api/imSysmsg/findSysmsgListByUserId")
        Observable<BaseResponse<HashMapMsgBean>> findSysmsgListByUserId(@Body RequestBody header);

        @POST("open/api/imSysmsg/readMsg")
        Observable<BaseResponse<Object>> readMsgForSys(@Body RequestBody header);

        @POST("open/api/imSysmsg/findPricemsgByUserIdListPage")
        Observable<BaseResponse<HashMapMsgBean>> findPriceMsgListByUserId(@Body RequestBody header);

        /**
         * The leading slash makes Retrofit resolve this path from the host root instead of
         * appending it to any path in the base URL. The other endpoints use relative paths.
         */
        @POST("/open/api/imSysmsg/readPricemsg")
        Observable<BaseResponse<Object>> readMsgForPrice(@Body RequestBody header);

        @POST("open/api/imSysmsg/readAllMsg")
        Observable<BaseResponse<Object>> readALLMsgForPrice(@Body RequestBody header);

        @POST("open/api/imSysmsg/getUnreadMsgCount")
        Observable<BaseResponse<MsgCountBean>> getUnReadCount(@Body RequestBody header);

        @POST("open/api/factoryCenter/factoryMember/invoiceList")
        Observable<BaseResponse<FactoryInvoiceListBean>> getFactoryInvoiceList(@Body RequestBody header);

        @POST("open/api/customer/modifyAccountInfo")
        Observable<BaseResponse<Object>> modifyAccountInfo(@Body RequestBody header);
    }

}
