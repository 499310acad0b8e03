/*
 * Base for POST requests whose body is a JSON object built by the subclass. The body comes either
 * as a fastjson object from getPostDataForFast or as an org.json object from getPostDate, chosen
 * by the isfastJson flag, which is false unless set. getRequest adds requestDeviceType "01" when
 * the body lacks that key, then attaches the same headers as the GET base. A helper builds a
 * one-entry org.json object, and a private helper keeps a random identifier in the default shared
 * preferences.
 */
package com.li.network.http.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSONObject;
import com.li.network.CommonRequest;
import com.li.network.HttpRequest;
import com.li.network.http.ICallback;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * <b>描述</b>：post请求模式的基类</br>
 */
public abstract class BasePostReq extends CommonRequest {
    /**
     * Set this to true only when getPostDataForFast is overridden, because the default returns
     * null and getRequest calls containsKey on the result.
     */
    private boolean isfastJson;

    public BasePostReq(RequestMark mRequestMark, ICallback mICallback) {
        super(mRequestMark, mICallback);
        isfastJson = false;
    }

    public JSONObject getPostDataForFast() {
        return null;
    }

    public abstract org.json.JSONObject getPostDate() throws JSONException;

    @Override
    public Request getRequest() {
        RequestBody body = null;
        if (isfastJson()) {
            JSONObject jsonObject = getPostDataForFast();
            // containsKey checks only whether the key is present, so an existing requestDeviceType
            // is kept even when its value is null.
            if (!jsonObject.containsKey("requestDeviceType")) {
                jsonObject.put("requestDeviceType", "01");
            }
            body = RequestBody.create(
                    MediaType.parse("application/json;charset=utf-8"),
                    jsonObject.toString());
            if (LogUtil.isDebug) {
                LogUtil.i("httpURL","url="+getUrl()+"参数："+jsonObject.toString());
            }
        } else {
            org.json.JSONObject jsonObject = null;
            try {
                jsonObject = getPostDate();
                // isNull is true both for a missing key and for JSONObject.NULL, so either case is
                // replaced with "01".
                if (jsonObject.isNull("requestDeviceType")) {
                    jsonObject.put("requestDeviceType", "01");
                }
                body = RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"),
                        jsonObject.toString());
                if (LogUtil.isDebug) {
                    LogUtil.i("httpURL","url="+getUrl()+"参数："+jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Request.Builder builder = new Request.Builder()
                .url(this.getUrl())
                .post(body);

        // The User-Agent header carries the headerAccept value, and null values are sent as empty
        // strings.
        if(mHttpClientPramas!=null){
            builder
                    .header("User-Agent", mHttpClientPramas.getHeaderAccept()==null?"":mHttpClientPramas.getHeaderAccept())
                    .addHeader("TOKEN_ID", mHttpClientPramas.getTOKEN_ID()==null? "":mHttpClientPramas.getTOKEN_ID())
                    .addHeader("JSESSIONID", mHttpClientPramas.getSeesionId() == null ? "" : mHttpClientPramas.getSeesionId());
        }else {
            builder
                    .header("User-Agent", getHttpConfig().getHttpClientPramas().getHeaderAccept()==null?"": getHttpConfig().getHttpClientPramas().getHeaderAccept())
                    .addHeader("TOKEN_ID", getHttpConfig().getHttpClientPramas().getTOKEN_ID()==null? "": getHttpConfig().getHttpClientPramas().getTOKEN_ID())
                    .addHeader("JSESSIONID", getHttpConfig().getHttpClientPramas() == null ? "" : getHttpConfig().getHttpClientPramas().getSeesionId());
        }
        //application/json;charset=UTF-8
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");

        return builder.build();
    }

    /**
     * 设置是否fastJson
     */
    public void setIsfastJson(boolean isfastJson) {
        this.isfastJson = isfastJson;
    }

    /**
     * 获取是否fastJson
     */
    public boolean isfastJson() {
        return isfastJson;
    }

    /**
     * Wraps a single key and value in a new org.json object. If put throws JSONException, the
     * exception is printed and the object is returned without that entry.
     */
    public org.json.JSONObject getJSONObject(String key, Object value) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads the stored "uniqueKey" value. When that value is empty, or no context is available, it
     * generates a random UUID, saves it, and returns the text from index 32 onward. A UUID string
     * is 36 characters long, so index 32 leaves its last four characters.
     */
    private String getUUID() {
        Context context = HttpRequest.getInstance().getContext();
        String uniqueKey = "";
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(HttpRequest.getInstance().getContext());
            uniqueKey = preferences.getString("uniqueKey", "");
        }
        if (StringUtil.isEmpty(uniqueKey)) {
            uniqueKey = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HttpRequest.getInstance().getContext()).edit();
            editor.putString("uniqueKey", uniqueKey);
            // commit writes synchronously, so the value is stored before the method returns.
            editor.commit();
        }
        return uniqueKey.substring(32);
    }
}
