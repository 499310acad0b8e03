/*
 * Builds OKHttpConfig objects, each with connect and read timeouts and an OkHttp interceptor that
 * rewrites every outgoing request: it appends an output=JSON query parameter, device headers, a
 * fixed set of client headers and, in most variants, the JSESSIONID token from UserManger. The two
 * general JSON configs buffer the response body, pull a "state" field out of it, and on HTTP 401
 * or certain state codes report the URL to LoginBussiness and may clear its static
 * isSuccessAutoLogin flag, so they share that flag and the UserManger token with the login code.
 * The upload, download and signing variants use 30-minute timeouts and read the body only when
 * LogUtil.isDebug is set. The signing variant also adds timestamp, nonce and signature query
 * parameters built from a caller-supplied salt.
 */
package com.dallelin.trade.net;

import com.li.network.HttpRequest;
import com.renladex.OKHttpConfig;
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.login.LoginBussiness;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.MD5Utils;
import com.dallelin.utils.RandomUtils;
import com.dallelin.utils.StringUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpConfigUtils {


    public static OKHttpConfig getOKHttpConfig() {
        // 30000 ms is 30 seconds for both connect and read, and the interceptor below runs once
        // for each request sent with this config.
        OKHttpConfig build = new OKHttpConfig.Builder().setConnectTimeOut(30000).setReadTimeOut(30000).setInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                /**
                 * 请求header数据
                 */
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                // Carries the original method and body onto the rebuilt request, so only headers
                // and the URL change.
                requestBuilder.method(request.method(), request.body());
                HttpUrl.Builder urlBuilder = request.url()
                        .newBuilder();
                // addQueryParameter appends rather than replaces, so a URL that already has
                // output=JSON leaves with that pair twice.
                urlBuilder.addQueryParameter("output", "JSON");


                // The URL string is built here only to test for the login path; the request's
                // actual URL is set later from the same builder.
                String url = urlBuilder.build().url().toString();
                // Login calls never get a session header; every other call sends JSESSIONID only
                // when UserManger holds a non-empty token.
                if (!url.contains("open/api/login/login")) {
                    String token = UserManger.getInstance().getToken();
                    if (StringUtil.isNotEmpty(token)) {
                        requestBuilder.addHeader("JSESSIONID", UserManger.getInstance().getToken());

                    }
                }


                // Device id and name are read from app storage through the HttpRequest context,
                // and each header is added only when its value is non-empty.
                String deviceId = AppSpUtils.getDeviceId(HttpRequest.getInstance().getContext());
                String deviceName = AppSpUtils.getDeviceName(HttpRequest.getInstance().getContext());
                if (StringUtil.isNotEmpty(deviceId)) {
                    requestBuilder.addHeader("S-Device-Id", deviceId);
                }
                if (StringUtil.isNotEmpty(deviceName)) {
                    requestBuilder.addHeader("S-S-Device-Name-Id", deviceName);
                }
                //针对所有请求需要的数据post or get
                requestBuilder
                        .header("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Accept", "*/*")
                        .addHeader("Cache-Control", "Cache-Control")
                        .addHeader("X-Requested-With", "XMLHttpRequest")
                        .addHeader("Pragma", "no-cache")
                        .addHeader("User-Agent", "android")
                        .addHeader("S-Application-Type", "APP")
                        .addHeader("S-Device-Type", "MOBILE")
                        .url(urlBuilder.build());

                // header() replaces any Content-Type the caller set, while the addHeader() calls
                // append, so a header of the same name already on the incoming request is sent
                // twice.
                Request build1 = requestBuilder.build();
                // Keeps the session token actually sent so that, after the response arrives, it
                // can be compared with the token UserManger holds at that moment.
                String header = build1.header("JSESSIONID");

                LogUtil.i("http", "request=" + build1.url());
                Response response = chain.proceed(build1);

                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer,
                // and reading a clone of that buffer leaves the body unread for the caller that
                // gets the response.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset UTF8 = Charset.forName("UTF-8");

                String data = "";
                String state = "";
                // contentLength() is -1 when the length is unknown, for example with chunked
                // bodies, so only a known length of zero skips the read; -1 still reads and parses
                // the buffer.
                long contentLength = responseBody.contentLength();
                if (contentLength != 0) {
                    LogUtil.i("");

                    data = buffer.clone().readString(UTF8);

                    LogUtil.i(data);

                    LogUtil.i("http", "request=" + build1.url()
                            + "  http code=" + response.code());
                    // Only bodies containing the text "state" are parsed; if the JSON is invalid,
                    // the failure is logged and state stays "", so only the HTTP code can then
                    // trigger the check below.
                    if (StringUtil.isNotEmpty(data) && data.contains("state")) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("state")) {
                                state = jsonObject.getString("state");
                            }
                        } catch (JSONException e) {
                            LogUtil.e("http", "JSONException request=" + build1.url());
                            e.printStackTrace();
                        }
                    }
                }


                // The check passes on HTTP 401 or on a state of "200401", "401", "401001" or
                // "401002"; for example, an HTTP 200 whose body is {"state":"401001"} sets state
                // to "401001" and takes this branch.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED // 401
                        || StringUtil.isQualsStr(state, "200401") || StringUtil.isQualsStr(state, "401")// 200401(成功与否-未认证)
                        || StringUtil.isQualsStr(state, "401001") || StringUtil.isQualsStr(state, "401002")

                        ) {
                    // The rejected URL is handed to LoginBussiness before the flag check, so it is
                    // recorded whether or not the flag changes.
                    LoginBussiness.getInstance().setUrl(build1.url().toString());
                    // The flag is cleared only when the token sent matches the current one: sent
                    // "A" with current "A" clears it, but sent "A" with current "B" leaves it set,
                    // because the token changed while this request was in flight.
                    if (LoginBussiness.isSuccessAutoLogin) {
                        if (StringUtil.isQualsStr(header, UserManger.getInstance()
                                .getToken())) {
                            LoginBussiness.isSuccessAutoLogin = false;
                        }
                    }
                }

                // The response is returned as received; since only a clone of the buffer was read,
                // its body can still be consumed.
                return response;
            }
        }).builder();
        return build;
    }


    /**
     * Works the same as the no-argument version, except that isAddSession decides whether the
     * session header is added at all. Any non-empty body is also parsed as JSON without first
     * checking for "state", so non-JSON bodies print a stack trace and leave state at "".
     */
    public static OKHttpConfig getOKHttpConfig(final boolean isAddSession) {
        OKHttpConfig build = new OKHttpConfig.Builder().setConnectTimeOut(30000).setReadTimeOut(30000).setInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                /**
                 * 请求header数据
                 */
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.method(request.method(), request.body());
                HttpUrl.Builder urlBuilder = request.url()
                        .newBuilder();
                urlBuilder.addQueryParameter("output", "JSON");


                String deviceId = AppSpUtils.getDeviceId(HttpRequest.getInstance().getContext());
                String deviceName = AppSpUtils.getDeviceName(HttpRequest.getInstance().getContext());
                String url = urlBuilder.build().url().toString();
                // When isAddSession is false, nothing is added here, so the header read at the
                // build step is whatever JSESSIONID the caller put on the request, or null.
                if (isAddSession && !url.contains("open/api/login/login")) {
                    String token = UserManger.getInstance().getToken();
                    if (StringUtil.isNotEmpty(token)) {
                        requestBuilder.addHeader("JSESSIONID", UserManger.getInstance().getToken());

                    }
                }
                if (StringUtil.isNotEmpty(deviceId)) {
                    requestBuilder.addHeader("S-Device-Id", deviceId);
                }
                if (StringUtil.isNotEmpty(deviceName)) {
                    requestBuilder.addHeader("S-S-Device-Name-Id", deviceName);
                }

                //针对所有请求需要的数据post or get
                requestBuilder
                        .header("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Accept", "*/*")
                        .addHeader("Cache-Control", "Cache-Control")
                        .addHeader("X-Requested-With", "XMLHttpRequest")
                        .addHeader("Pragma", "no-cache")
                        .addHeader("User-Agent", "android")
                        .addHeader("S-Application-Type", "APP")
                        .addHeader("S-Device-Type", "MOBILE")
                        .url(urlBuilder.build());

                Request build1 = requestBuilder.build();
                String header = build1.header("JSESSIONID");

                LogUtil.i("http", "request=" + build1.url());
                Response response = chain.proceed(build1);

                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset UTF8 = Charset.forName("UTF-8");

                String data = "";
                String state = "";
                long contentLength = responseBody.contentLength();
                if (contentLength != 0) {
                    LogUtil.i("");

                    data = buffer.clone().readString(UTF8);

                    LogUtil.i(data);

                    LogUtil.i("http", "request=" + build1.url()
                            + "  http code=" + response.code());
                    // With no "state" text check first, every non-empty body reaches the JSON
                    // parser.
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("state")) {
                            state = jsonObject.getString("state");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED // 401
                        || StringUtil.isQualsStr(state, "200401") || StringUtil.isQualsStr(state, "401")// 200401(成功与否-未认证)
                        || StringUtil.isQualsStr(state, "401001") || StringUtil.isQualsStr(state, "401002")

                        ) {
                    LoginBussiness.getInstance().setUrl(build1.url().toString());
                    if (LoginBussiness.isSuccessAutoLogin) {
                        if (StringUtil.isQualsStr(header, UserManger.getInstance()
                                .getToken())) {
                            LoginBussiness.isSuccessAutoLogin = false;
                        }
                    }
                }

                return response;
            }
        }).builder();
        return build;
    }


    /**
     * 1000 * 60 * 30 = 1,800,000 ms, so connect and read each time out after 30 minutes, giving
     * long uploads room to finish.
     */
    public static OKHttpConfig getOKHttpConfigForUpload() {


        OKHttpConfig build = new OKHttpConfig.Builder()
                .setConnectTimeOut(1000 * 60 * 30).setReadTimeOut(1000 * 60 * 30).setInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder requestBuilder = request.newBuilder();


                        HttpUrl.Builder urlBuilder = request.url()
                                .newBuilder();
                        // The method and body are not set again here, so the rebuilt request keeps
                        // them only because newBuilder() copies them.
                        urlBuilder.addQueryParameter("output", "JSON");


                        // Any JSESSIONID the caller set is dropped, so the only one sent is the
                        // one added below from UserManger, and unlike the JSON configs it is added
                        // without an emptiness check.
                        requestBuilder.removeHeader("JSESSIONID");

                        String deviceId = AppSpUtils.getDeviceId(HttpRequest.getInstance().getContext());
                        String deviceName = AppSpUtils.getDeviceName(HttpRequest.getInstance().getContext());
                        if (StringUtil.isNotEmpty(deviceId)) {
                            requestBuilder.addHeader("S-Device-Id", deviceId);
                        }
                        if (StringUtil.isNotEmpty(deviceName)) {
                            requestBuilder.addHeader("S-S-Device-Name-Id", deviceName);
                        }
                        requestBuilder.addHeader("S-Application-Type", "APP");
                        requestBuilder.addHeader("S-Device-Type", "MOBILE");
                        // Both Content-Type (multipart/form-data) and Accept use header(), so they
                        // replace the caller's values instead of adding a second entry.
                        requestBuilder
                                .header("Content-Type", "multipart/form-data")
                                .header("Accept", "*/*")
                                .addHeader("Cache-Control", "Cache-Control")
                                .addHeader("X-Requested-With", "XMLHttpRequest")
                                .addHeader("Pragma", "no-cache")
                                .addHeader("User-Agent", "android")
                                .addHeader("JSESSIONID", UserManger.getInstance()
                                        .getToken())
                                .url(urlBuilder
                                        .build());

                        Request build1 = requestBuilder.build();

                        String data = "";
                        // No 401 or state handling happens for uploads; the response is only
                        // logged and passed through.
                        Response response = chain.proceed(build1);
                        // Outside debug mode the body is never read here, so nothing is buffered
                        // in memory; in debug mode the whole body is buffered and a clone of it is
                        // logged.
                        if (LogUtil.isDebug) {
                            ResponseBody responseBody = response.body();
                            BufferedSource source = responseBody.source();
                            source.request(Long.MAX_VALUE); // Buffer the entire
                            // body.
                            Buffer buffer = source.buffer();
                            Charset UTF8 = Charset.forName("UTF-8");

                            long contentLength = responseBody
                                    .contentLength(); // 内容长度
                            if (contentLength != 0) {
                                LogUtil.i("");
                                data = buffer.clone().readString(UTF8);

                                LogUtil.i(data);
                            }
                        }
                        // The URL and HTTP code are logged whether or not debug body logging ran.
                        LogUtil.i("http", "request=" + build1.url()
                                + "  http code=" + response.code());


                        return response;
                    }
                })

                .builder();
        return build;
    }

    public static OKHttpConfig getOKHttpConfigForDownload() {


        OKHttpConfig build = new OKHttpConfig.Builder()
                .setConnectTimeOut(1000 * 60 * 30).setReadTimeOut(1000 * 60 * 30).setInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.method(request.method(), request.body());

                        HttpUrl.Builder urlBuilder = request.url()
                                .newBuilder();
                        urlBuilder.addQueryParameter("output", "JSON");


                        // The login-path check from the JSON configs is absent here, so every
                        // download with a non-empty token carries JSESSIONID.
                        String token = UserManger.getInstance().getToken();
                        if (StringUtil.isNotEmpty(token)) {
                            requestBuilder.addHeader("JSESSIONID", UserManger.getInstance().getToken());

                        }

                        requestBuilder
                                .header("Content-Type", "*/*")
                                .addHeader("Accept", "*/*")
                                .addHeader("Cache-Control", "Cache-Control")
                                .addHeader("X-Requested-With", "XMLHttpRequest")
                                .addHeader("Pragma", "no-cache")
                                .addHeader("User-Agent", "android")
                                .addHeader("S-Application-Type", "APP")
                                .addHeader("S-Device-Type", "MOBILE")

                                .url(urlBuilder
                                        .build());


                        Request build1 = requestBuilder.build();

                        String data = "";
                        Response response = chain.proceed(build1);
                        // In debug mode the entire download is loaded into memory before the
                        // response is returned, which for a large file means holding all of it at
                        // once; the caller still reads the body from that buffer.
                        if (LogUtil.isDebug) {
                            ResponseBody responseBody = response.body();
                            BufferedSource source = responseBody.source();
                            source.request(Long.MAX_VALUE); // Buffer the entire
                            // body.
                            Buffer buffer = source.buffer();
                            Charset UTF8 = Charset.forName("UTF-8");

                            long contentLength = responseBody
                                    .contentLength(); // 内容长度
                            if (contentLength != 0) {
                                data = buffer.clone().readString(UTF8);
                            }
                        }
                        LogUtil.i("http", "request=" + build1.url()
                                + "  http code=" + response.code());


                        return response;
                    }
                })

                .builder();
        return build;
    }


    /**
     * Signing config: on top of the upload-style headers, every request gets timestamp, nonce and
     * signature query parameters computed from the salt given here, and the salt is captured once
     * for all requests made with this config.
     */
    public static OKHttpConfig getOKHttpConfigForSign(final String salt) {


        OKHttpConfig build = new OKHttpConfig.Builder()
                .setConnectTimeOut(1000 * 60 * 30).setReadTimeOut(1000 * 60 * 30).setInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder requestBuilder = request.newBuilder();


                        HttpUrl.Builder urlBuilder = request.url()
                                .newBuilder();
                        urlBuilder.addQueryParameter("output", "JSON");

                        // The timestamp is the current time from DateUtil, turned into a string by
                        // concatenation with "".
                        String requestStr = "" + DateUtil.getLongTimeForCurrent();
                        // A fresh 4-character nonce is drawn for each request, so two calls in the
                        // same time unit still produce different signatures.
                        String nonce = RandomUtils
                                .generateMixString(4);
                        // Time, nonce and salt go into a list in that order;
                        // RandomUtils.getCollectionsString turns them into one string, and that
                        // string is hashed with MD5Utils.shaEncrypt to form the signature.
                        ArrayList<String> mixTimeNonceArr = new ArrayList<String>();
                        mixTimeNonceArr.add(requestStr);
                        mixTimeNonceArr.add(nonce);
                        mixTimeNonceArr.add(salt);
                        String collectStr = RandomUtils
                                .getCollectionsString(mixTimeNonceArr);
                        LogUtil.i("collectStr=" + collectStr);
                        // Timestamp and nonce are sent as plain query values, while the salt
                        // appears only inside the hashed signature input.
                        urlBuilder
                                .addQueryParameter("timestamp", requestStr);
                        urlBuilder.addQueryParameter("nonce", nonce);
                        urlBuilder.addQueryParameter("signature",
                                MD5Utils.shaEncrypt(collectStr));
                        // Every signed request carries the same fixed access_token query value,
                        // independent of the user's session token.
                        urlBuilder.addQueryParameter("access_token",
                                "YOUR_ACCESS_TOKEN");


                        // As in the upload config, the caller's JSESSIONID is removed and the
                        // current UserManger token is added back unconditionally further down.
                        requestBuilder.removeHeader("JSESSIONID");

                        String deviceId = AppSpUtils.getDeviceId(HttpRequest.getInstance().getContext());
                        String deviceName = AppSpUtils.getDeviceName(HttpRequest.getInstance().getContext());
                        if (StringUtil.isNotEmpty(deviceId)) {
                            requestBuilder.addHeader("S-Device-Id", deviceId);
                        }
                        if (StringUtil.isNotEmpty(deviceName)) {
                            requestBuilder.addHeader("S-S-Device-Name-Id", deviceName);
                        }
                        requestBuilder.addHeader("S-Application-Type", "APP");
                        requestBuilder.addHeader("S-Device-Type", "MOBILE");
                        requestBuilder
                                .header("Content-Type", "multipart/form-data")
                                .header("Accept", "*/*")
                                .addHeader("Cache-Control", "Cache-Control")
                                .addHeader("X-Requested-With", "XMLHttpRequest")
                                .addHeader("Pragma", "no-cache")
                                .addHeader("User-Agent", "android")
                                .addHeader("JSESSIONID", UserManger.getInstance()
                                        .getToken())
                                .url(urlBuilder
                                        .build());

                        Request build1 = requestBuilder.build();

                        String data = "";
                        // Like uploads, signed requests get no 401 or state handling; the response
                        // is returned untouched apart from debug logging.
                        Response response = chain.proceed(build1);
                        // The body is buffered and logged only in debug mode, using the same clone
                        // read, so the caller can still consume it.
                        if (LogUtil.isDebug) {
                            ResponseBody responseBody = response.body();
                            BufferedSource source = responseBody.source();
                            source.request(Long.MAX_VALUE); // Buffer the entire
                            // body.
                            Buffer buffer = source.buffer();
                            Charset UTF8 = Charset.forName("UTF-8");

                            long contentLength = responseBody
                                    .contentLength(); // 内容长度
                            if (contentLength != 0) {
                                LogUtil.i("");
                                data = buffer.clone().readString(UTF8);

                                LogUtil.i(data);
                            }
                        }
                        LogUtil.i("http", "request=" + build1.url()
                                + "  http code=" + response.code());


                        return response;
                    }
                })

                .builder();
        return build;
    }
}
