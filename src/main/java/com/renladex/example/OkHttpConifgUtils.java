/*
 * Builds three OKHttpConfig variants that differ only in their interceptor and leave the timeouts
 * at the defaults. One just logs each URL and status code. One rebuilds form bodies: it adds date,
 * time, device id, device type and sync fields and packs the original fields into a single params
 * field. One signs requests for a given app token: it turns a single-field form body into a
 * JSON-like body and appends timestamp, token, nonce and signature as query parameters. Each
 * interceptor rewrites the request before chain.proceed, so the server and later interceptors see
 * the rewritten request.
 */
package com.renladex.example;

import android.content.Context;
import android.util.Log;

import com.renladex.OKHttpConfig;
import com.renladex.example.utils.SignaNatureStr;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.RandomUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpConifgUtils {

    /**
     * Read each time a form request passes the normal interceptor, so a change affects later
     * requests only.
     */
    public static String deviceId = "0001";

    /**
     * Logging only: the request goes out unchanged.
     */
    public static OKHttpConfig getOKHttpConfig() {
        return new OKHttpConfig.Builder()
                .setInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {


                        Request request = chain.request();

                        Response response = chain.proceed(request);
                        // Logged after proceed returns, so this line appears only when a response
                        // arrives; an IOException thrown by proceed skips it.
                        Log.e("http", "request=" + request.url() + "   http code=" + response.code());
                        return response;
                    }
                })//添加拦截器
                .builder();
    }

    public static OKHttpConfig getOKHttpConfigForNoraml(Context context) {
        return new OKHttpConfig.Builder()
                .setInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {


                        Request request = chain.request();
                        //时间准备
                        Date nowDate = Calendar.getInstance().getTime();
                        // Both strings come from one Date, so the date and the time describe the
                        // same instant.
                        String date = DateUtil.getDateStr(nowDate);
                        String time = DateUtil.getTimeStr(nowDate);
                        Request.Builder newBuilder = request.newBuilder();
                        // Only form bodies are rewritten; any other body, or no body, leaves the
                        // builder as a plain copy of the request.
                        if (request.body() instanceof FormBody) {
                            // The fresh body replaces the old one; the original fields are not
                            // copied one by one but folded into params below.
                            FormBody.Builder newFormBody = new FormBody.Builder();
                                FormBody oidFormBody = (FormBody) request.body();
                                //requestDate：请求日期；
                                //requestTime：请求时间；
                                //requestDeviceId：设备号
                                //requestDeviceType:设备类型
                                //synchro:同步异步
                                //params:json数据
                                newFormBody.add("requestDate", date);
                                newFormBody.add("requestTime", time);
                                newFormBody.add("requestDeviceId", deviceId);
                                newFormBody.add("requestDeviceType", "01");
                                newFormBody.add("synchro", "true");
                                // Takes the FormBody's encoded fields, joined as name=value pairs.
                                StringBuilder formParams = new StringBuilder();
                                // Example: fields a=1 and b=2 give a=1&b=2; add() encodes the
                                // joined string again, so its & and = are escaped in the params
                                // value that is sent.
                                for (int i = 0; i < oidFormBody.size(); i++) {
                                    if (i > 0) formParams.append('&');
                                    formParams.append(oidFormBody.encodedName(i)).append('=').append(oidFormBody.encodedValue(i));
                                }
                                newFormBody.add("params", formParams.toString());
                                // Keeps the original method and swaps in the new body.
                                newBuilder.method(request.method(), newFormBody.build());

                        }
                        request = newBuilder.build();
                        // A bodyless request such as GET logs its body as null.
                        Log.e("http", "request=" + request.url() + "请求参数=" + String.valueOf(request.body()));
                        Response response = chain.proceed(request);
                        Log.e("http", "request=" + request.url() + "http code=" + response.code());
                        return response;
                    }
                })//添加拦截器
                .builder();
    }


    /**
     * 登录以及后面接口是开头信息
     * timestamp 时间戳  字符串
     * appToken 密钥字符串
     * nonce     随机数
     * signature   签名
     */
    public static OKHttpConfig getOKHttpConfigForUser(String apptoken) {
        // apptoken is captured once and sent with every request made through this config.
        return new OKHttpConfig.Builder()
                .setInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {


                        Request request = chain.request();
                        //时间准备
                        String timestamp=String.valueOf(DateUtil.getLongTimeForCurrent());
                        String appToken=apptoken;
                        String nonce= RandomUtils.generateString(6);
                        Request.Builder newBuilder = request.newBuilder();
                        // Stays empty when the body is not a form or has other than one field; such
                        // a body is sent as it is.
                        String signature="";
                       // Only a form body with exactly one field is converted and signed.
                       if (request.body() instanceof FormBody) {
                                FormBody oidFormBody = (FormBody) request.body();
                                String params="";
                                //获得请求参数
                                if (oidFormBody.size() == 1) {
                                    // Example: a field named data with the value [1] gives
                                    // {"data":[1]}: as built by getPramas.
                                    params= getPramas(oidFormBody.name(0),oidFormBody.value(0));
                                    //获取签名
                                    signature= getSignature(params,timestamp, appToken, nonce);
                                    Log.e("http","请求参数="+oidFormBody.name(0)+oidFormBody.value(0));
                                    // Replaces the form body with that string as application/json
                                    // and keeps the method.
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
                                    newBuilder.method(request.method(), requestBody);
                                }
                            }

                            // Added to every request through this config, even unsigned ones,
                            // whose signature is then the empty string; addEncodedQueryParameter
                            // adds the values without escaping them.
                            HttpUrl.Builder encodedParams = request.url().newBuilder()
                                    .addEncodedQueryParameter("timestamp", timestamp)
                                    .addEncodedQueryParameter("appToken", appToken)
                                    .addEncodedQueryParameter("nonce", nonce)
                                    .addEncodedQueryParameter("signature", signature);
                            newBuilder.url(encodedParams.build());
                            request = newBuilder.build();
                            Response response = chain.proceed(request);
                            // the app token is left out of the log
                            Log.e("http", "request=" + request.url().newBuilder().removeAllEncodedQueryParameters("appToken").build() + "http code=" + response.code());
                            return response;
                        }

                })//添加拦截器
                .builder();
    }
    /**
     * Quotes the key but inserts the value raw, with no escaping, between braces followed by a
     * colon.
     */
    static private String getPramas(String key,String value)
    {
        return new StringBuffer().append("{").append("\"" + key + "\":").append(value).append("}:").toString();
    }
    /**
     * Adds timestamp, appToken, nonce and params to SignaNatureStr in that order and returns its
     * getSignature result.
     */
    static private String getSignature(String params,String timestamp, String appToken, String nonce) {
       SignaNatureStr str=new SignaNatureStr();
       str.addValue(timestamp);
        str.addValue(appToken);
        str.addValue(nonce);
        str.addValue(params);
        Log.e("ss","a ="+params+ "    dhf="+str.getSignature());
        return str.getSignature();
    }
}
