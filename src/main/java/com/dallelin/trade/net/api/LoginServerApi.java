/*
 * Signs a user in by password, by password plus picture captcha, or by phone plus SMS code; it
 * also signs out and refreshes authentication from a grant code. Credentials come from fields set
 * by the two-argument constructor, and url and from come from setOtherParam. All three public
 * login variants call the private login(...), which builds the request map and picks its keys by
 * loginType. Calls go through MyRequestDispatch.getHttpApiServer for the nested LoginApi
 * interface, and each result passes through MyFilterFactory.compose. setOtherParam must be called
 * before a login call if url and from are to be sent.
 */
package com.dallelin.trade.net.api;

import com.renladex.response.BaseResponse;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.bean.user.UserSessionBeanResultBean;
import com.dallelin.utils.MD5Utils;
import com.dallelin.utils.StringUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public class LoginServerApi extends MyHttpServerApi {

    private String userName;
    private String password;

    private String url;
    private String from;

    /**
     * Leaves userName and password null; logout and the two refushAuth calls read neither field.
     */
    public LoginServerApi(){}

    public LoginServerApi(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * Stores values that later login calls add to the body. Each is sent only when non-empty, and
     * both stay set for every later login on this instance.
     */
    public void setOtherParam(String from,String url){
        this.from=from;
        this.url=url;
    }

    // 密码登录
    //appId	是	str	应用id
    //loginType	是	str	1表示账号密码登录，2表示手机验证码登录
    //loginId/customerMobile	是	str	用户账号/手机号码
    //password/smsVerifyCode	是	str	用户密码/短信验证码
    //url 否 str 登录成功后跳转到的地址，
    //verifyId 否 str 页面验证码的id，
    //verifyCode 否 str 页面验证码
    public Observable<UserSessionBeanResultBean> login(){
        return login(userName,password,null,null,"1");
    }

    // 密码+图形验证码登录
    //appId	是	str	应用id
    //loginType	是	str	1表示账号密码登录，2表示手机验证码登录
    //loginId/customerMobile	是	str	用户账号/手机号码
    //password/smsVerifyCode	是	str	用户密码/短信验证码
    //url 否 str 登录成功后跳转到的地址，
    //verifyId 否 str 页面验证码的id，
    //verifyCode 否 str 页面验证码
    public Observable<UserSessionBeanResultBean> login(String verifyId, String verifyCode){
        return login(userName,password,verifyId,verifyCode,"1");
    }

    // 手机号+短信验证码登录
    public Observable<UserSessionBeanResultBean> loginByTel(){
        // Reuses the fields: userName is sent as customerMobile and password as the SMS code,
        // unhashed, under loginType "2".
        return login(userName,password,null,null,"2");
    }

    //退出登录接口
    public Observable<Object> logout(){

        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(LoginApi.class)
                .logout());
    }

    private Observable<UserSessionBeanResultBean> login(String userName, String password, String verifyId, String verifyCode,String loginType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("loginType", loginType);
        // Only loginType "1" uses the account keys; any other value, including "2", takes the
        // phone and SMS branch.
        if(StringUtil.isQualsStr(loginType,"1")){
            map.put("loginId", userName);
            // The password goes through MD5Utils.getBase64 before sending, while the SMS code in
            // the other branch is sent as given.
            map.put("password", MD5Utils.getBase64(password));
            // Captcha keys are added only when non-empty, so login() with null verifyId and
            // verifyCode sends neither key.
            if(StringUtil.isNotEmpty(verifyId)){
                map.put("verifyId", verifyId);
            }
            if(StringUtil.isNotEmpty(verifyCode)){
                map.put("verifyCode", verifyCode);
            }
        }else{
            map.put("customerMobile", userName);
            map.put("smsVerifyCode", password);
        }
        if(StringUtil.isNotEmpty(url)){
            map.put("url", url);
        }
        if(StringUtil.isNotEmpty(from)){
            map.put("from", from);
        }

        return MyFilterFactory.compose(
                MyRequestDispatch.getHttpApiServer(LoginApi.class)
                        .login(getRequestBody(map)));
    }

    /**
     * Sends only appId and grantCode to the authentication endpoint and returns the same bean type
     * as login.
     */
    public Observable<UserSessionBeanResultBean> refushAuth(String grantCode){
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("grantCode",grantCode);

        return MyFilterFactory.compose(
                MyRequestDispatch.getHttpApiServer(LoginApi.class)
                        .refushAuth(getRequestBody(map)));
    }


    public Observable<UserSessionBeanResultBean> refushAuthWithNoSessionId(String grantCode){
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("grantCode",grantCode);

        // Differs from refushAuth only in passing false as the second argument to
        // getHttpApiServer.
        return MyFilterFactory.compose(
                MyRequestDispatch.getHttpApiServer(LoginApi.class,false)
                        .refushAuth(getRequestBody(map)));
    }

    public interface LoginApi {
        /**
         * 登陆接口
         */
        @POST("open/api/login/login")
        Observable<BaseResponse<UserSessionBeanResultBean>> login(@Body RequestBody body);

        /**
         * 退出登陆接口
         */
        @GET("open/ws/auth/customer/logout")
        Observable<BaseResponse<Object>> logout();

        /**
         * 刷新当前用户的认证状态
         */
        @POST("open/ws/auth/customer/authentication")
        Observable<BaseResponse<UserSessionBeanResultBean>> refushAuth(@Body RequestBody body);

    }
}
