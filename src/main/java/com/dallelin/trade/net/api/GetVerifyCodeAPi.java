/*
 * Requests image verification codes and SMS codes, and submits an SMS code for checking. The image
 * call gets its proxy through getApiServer and uses composeForBitmap to turn the raw ResponseBody
 * into a Bitmap. The SMS calls get their proxy through MyRequestDispatch.getHttpApiServer and
 * unwrap BaseResponse with MyFilterFactory.compose. getSmsVerifyCode can carry a verifyId and an
 * image code along with the phone number.
 */
package com.dallelin.trade.net.api;

import android.graphics.Bitmap;

import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.common.ResultBean;
import com.dallelin.trade.net.bean.user.SmsIdBean;
import com.dallelin.utils.StringUtil;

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
 * 功能描述: 获取图形验证码和短信验证码接口
 */

public class GetVerifyCodeAPi extends MyHttpServerApi {

    public Observable<Bitmap> getVerifyCode(String verifyId) {
        // The verifyId goes into the URL path. The reply is read as raw bytes rather than as a
        // BaseResponse, which is why composeForBitmap is used instead of compose.
        return MyFilterFactory.composeForBitmap(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                VerifyCodeServerApi.class).getVerifyCode(verifyId));
    }

    public Observable<SmsIdBean> getSmsVerifyCode4Login(String mobileNo) {
        // Login codes go to a separate login endpoint, with only the receiveNo field.
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(VerifyCodeServerApi.class).getSmsCode4Login(getRequestBody(getJSONObject("receiveNo", mobileNo))));
    }
    public Observable<SmsIdBean> getSmsVerifyCode(String mobileNo, String type, String iVerifyId, String imgVerifyCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("receiveNo", mobileNo);
        map.put("msgType", type);
        // The code length is fixed at 6 in every request.
        map.put("verifyCodeLength", 6);
        // The image id and code are added only when StringUtil.isNotEmpty accepts them; otherwise
        // those keys are absent from the body.
        if (StringUtil.isNotEmpty(iVerifyId)) {
            map.put("verifyId", iVerifyId);
        }
        if (StringUtil.isNotEmpty(imgVerifyCode)) {
            map.put("verifyCode", imgVerifyCode);
        }
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(VerifyCodeServerApi.class).getSmsCode(getRequestBody(map)));
    }

    public Observable<ResultBean> checkSmsVerifyCode(String code, String mobileNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("verifyCode", code);
        // Submitting uses mobileNo as the phone key, while the send calls use receiveNo.
        map.put("mobileNo", mobileNo);
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(VerifyCodeServerApi.class).checkSmsCode(getRequestBody(map)));
    }


    public Observable<SmsIdBean> getSmsChangeNameVerifyCode() {
        // No phone number or type is sent; the body is an empty JSON object.
        return MyFilterFactory.compose(MyRequestDispatch.getHttpApiServer(VerifyCodeServerApi.class).getSmsChangeNameVerifyCode(getRequestBody(new JSONObject())));
    }

    public interface VerifyCodeServerApi {

        @GET("open/api/verifyCode/generateImgVerifyCode/{verifyId}")
        Observable<ResponseBody> getVerifyCode(
                @Path("verifyId") String verifyId
        );

        @POST("open/api/verifyCode/generateSmsVerifyCode")
        Observable<BaseResponse<SmsIdBean>> getSmsCode(
                @Body RequestBody body
        );

        @POST("open/api/login/generateSmsVerifyCode")
        Observable<BaseResponse<SmsIdBean>> getSmsCode4Login(
                @Body RequestBody body
        );

        @POST("open/api/verifyCode/submitSmsVerifyCode")
        Observable<BaseResponse<ResultBean>> checkSmsCode(
                @Body RequestBody body
        );

        @POST("open/api/verifyCode/createSmsVerifyCode")
        Observable<BaseResponse<SmsIdBean>> getSmsChangeNameVerifyCode(
                @Body RequestBody body
        );

    }
}
