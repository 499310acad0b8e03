/*
 * Uploads one local file with a single HTTP PUT for a page script and reports the result through
 * the bridge callback. Parameters are checked in order (path, uploadUrl, file existence), and each
 * failure answers at once. Then a content type is picked from the extension, an optional progress
 * interceptor is added, the caller's headers are copied onto the request and the call is enqueued.
 * The outcome arrives later in the OkHttp callback, and every result, including exceptions raised
 * before enqueue, is shaped by getResponse.
 */
package com.torlalia.jsbridge.utils;

import android.text.TextUtils;

import com.torlalia.base.interfaces.ProgressListener;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.net.RetrofitBuilder;
import com.torlalia.net.Interceptor.InterceptorUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * system.ossupload：把本地文件直传（PUT）到对象存储的上传地址
 * 参数 {path, uploadUrl, headers:{...}, callback(进度)}
 * 返回 {isComplete:"0", response} 或 {isComplete:"1", errMsg}
 */
public class OSSFileUpload extends BaseNativeJsFunc {

    @Override
    public void process(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String path = json.optString("path");
            String uploadUrl = json.optString("uploadUrl");
            final String progressListener = json.optString("callback");
            if (TextUtils.isEmpty(path)) {
                getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, "参数错误，文件地址为空"));
                return;
            }
            if (TextUtils.isEmpty(uploadUrl)) {
                getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, "参数错误，服务器地址为空"));
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, "文件不存在"));
                return;
            }
            String mimeType = "application/octet-stream";
            // lastIndexOf runs over the whole path: "/a/b.PNG" yields ".PNG", lowercased to ".png"
            // before the lookup, so map keys include the dot. A dot at index 0 or no dot keeps
            // application/octet-stream.
            int index = path.lastIndexOf(".");
            if (index > 0) {
                String end = path.substring(index).toLowerCase(Locale.getDefault());
                if (MyMimeMap.getMimeMap().containsKey(end)) {
                    mimeType = MyMimeMap.getMimeMap().get(end);
                }
            }
            OkHttpClient.Builder clientBuilder = RetrofitBuilder.getRetrofitBuilder().getDefaultUploadOSSHttpClient();
            // The interceptor is added only when the page supplied a callback name; each progress
            // event sends a bare integer percentage to that function.
            if (!TextUtils.isEmpty(progressListener)) {
                clientBuilder.addInterceptor(InterceptorUtil.ProgressUploadInterceptor(new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long total, boolean done) {
                        // Float division avoids integer truncation to 0: 512 of 2048 bytes gives
                        // 25, and a total of 0 or less reports 0.
                        int percentage = total > 0 ? (int) (((float) progress / total) * 100) : 0;
                        getJsBridge().callBackHtmlVaule(progressListener, percentage);
                    }
                }));
            }
            Request.Builder requestBuilder = new Request.Builder().url(uploadUrl)
                    .put(RequestBody.create(MediaType.parse(mimeType), file));
            JSONObject headers = json.optJSONObject("headers");
            if (headers != null) {
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // header() replaces any earlier value with the same name, so each JSON key
                    // sets one header, with its value converted to a string by optString.
                    requestBuilder.header(key, headers.optString(key));
                }
            }
            clientBuilder.build().newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures report through the same page callback as validation errors,
                    // with the fixed prefix before the exception message.
                    getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, "文件上传是有异常" + e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read in full before the status is checked so it can be echoed on
                    // both paths; a missing body becomes the empty string.
                    String body = response.body() != null ? response.body().string() : "";
                    if (response.isSuccessful()) {
                        getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(true, TextUtils.isEmpty(body) ? "没有内容的返回" : body));
                    } else {
                        // Non-2xx answers report the status code followed by the body, for example
                        // "403 " plus the server's error text.
                        getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, response.code() + " " + body));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, "文件上传是有异常" + e.getMessage()));
        }
    }

    private JSONObject getResponse(boolean isSuccess, String msg) {
        JSONObject json = new JSONObject();
        try {
            // "0" means success and carries response; "1" means failure and carries errMsg.
            json.put("isComplete", isSuccess ? "0" : "1");
            if (isSuccess)
                json.put("response", msg);
            else
                json.put("errMsg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
