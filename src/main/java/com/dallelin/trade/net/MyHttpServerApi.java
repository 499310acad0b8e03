/*
 * Builds OkHttp request bodies for calls to the server. The enveloping builders put the caller's
 * data under params, fill in appId when it is absent, and add the app version, a device type code
 * and a device id; the NoParams variants send the data without that envelope. Multipart helpers
 * build form bodies from string pairs or from one file, compressing images first. The device id is
 * cached in default shared preferences after the first lookup.
 */
package com.dallelin.trade.net;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlalia.jsbridge.utils.FileUtil;
import com.torlalia.jsbridge.utils.MyMimeMap;
import com.li.network.HttpRequest;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.PhoneInfoTools;
import com.dallelin.utils.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpServerApi {

    /**
     * Public and static: once any caller sets it, getVersionName returns it instead of querying
     * package info.
     */
    public static String versionName;

    /**
     * 得到应用版本号
     */
    public static String getVersionName() {
        if (versionName == null) {
            // The result is not stored back into versionName, so each call queries package info
            // again while the field stays null.
            return PhoneInfoTools.getVersionName(HttpRequest.getInstance().getContext());
        } else {
            return versionName;
        }
    }

    /**
     * 内容是json，包装后生成请求体
     */
    public RequestBody getRequestBody(JSONObject jsonData) {
        // This builds the same envelope as getRequestParams(JSONObject), but it also mutates the
        // caller's jsonData: appId is added to it when optString gives an empty value.
        JSONObject paramsJsonObject = new JSONObject();
        RequestBody body = null;
        try {
            if (StringUtil.isEmpty(jsonData.optString("appId"))) {
                jsonData.put("appId", "YOUR_APP_ID");
            }
            paramsJsonObject.put("params", jsonData);
            paramsJsonObject.put("version", getVersionName());
            paramsJsonObject.put("requestDeviceType", "01");
            paramsJsonObject.put("requestDeviceId", getUUID());
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), paramsJsonObject.toString());
            LogUtil.i("入参：" + paramsJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * 内容是json
     */
    public RequestBody getRequestBody1(JSONObject jsonData) {
        // Unlike getRequestBody, a failure while building the envelope still produces a body,
        // holding whatever was put before the exception.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), getRequestParams(jsonData));
    }

    /**
     * 内容是map
     */
    public RequestBody getRequestBody(HashMap<String, Object> bodyParams) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), getRequestParams(bodyParams));
    }

    /**
     * 内容是json
     * 入参的转化
     */
    public String getRequestParams(JSONObject jsonData) {
        // A caught failure here still returns the partly built envelope as a string rather than
        // null.
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isEmpty(jsonData.optString("appId"))) {
                jsonData.put("appId", "YOUR_APP_ID");
            }
            jsonObject.put("params", jsonData);
            jsonObject.put("version", getVersionName());
            jsonObject.put("requestDeviceType", "01");
            jsonObject.put("requestDeviceId", getUUID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        LogUtil.i("入参：" + params);
        return params;
    }

    /**
     * 内容是map
     * 入参的转化
     */
    public String getRequestParams(HashMap<String, Object> bodyParams) {
        JSONObject jsonData = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // appId is added to the caller's map itself, so the map is changed. containsKey means
            // a present key with an empty value is kept as it is, whereas the JSONObject variant
            // replaces an empty appId.
            if (!bodyParams.containsKey("appId")) {
                bodyParams.put("appId", "YOUR_APP_ID");
            }
            jsonObject.put("version", getVersionName());
            jsonObject.put("requestDeviceType", "01");
            jsonObject.put("requestDeviceId", getUUID());
            // jsonData starts empty and receives every map entry before being nested under params.
            jsonObject.put("params", getJSONParmas(jsonData, bodyParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        LogUtil.i("入参：" + params);
        return params;
    }

    /**
     * 内容不再包装，直接生成请求体
     */
    public RequestBody getRequestBodyForNoParams(String jsonData) {
        // The string is sent exactly as given, without the envelope or appId.
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonData);
            LogUtil.i("入参：" + jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * map转化为json，入参不做包装
     */
    public RequestBody getRequestBodyForNoParams(HashMap bodyParams) {
        JSONObject jsonData = new JSONObject();
        RequestBody body = null;
        try {
            // Flattens the map into a JSON object with no envelope; a failed put leaves body null.
            jsonData = getJSONParmas(jsonData, bodyParams);
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonData.toString());
            LogUtil.i("入参：" + jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * map转化为json
     *
     * @throws JSONException
     */
    public JSONObject getJSONParmas(JSONObject jsonData, HashMap<String, Object> bodyParams) throws JSONException {
        // Copies each entry into jsonData and returns that same object; an empty map returns it
        // unchanged. Keys are cast to String, so a non-String key throws ClassCastException. A
        // null value makes JSONObject.put remove the key rather than store JSON null.
        if (bodyParams.size() > 0) {
            Iterator iter = bodyParams.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                jsonData.put(key, value);
            }
        }
        return jsonData;
    }

    /**
     * 键值对转化为json
     */
    public JSONObject getJSONObject(String key, Object value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 键值对放到map，构造MultipartBody参数
     */
    public MultipartBody getMultipartBody(HashMap<String, String> params) {
        // Each pair becomes a plain form field, added in the map's iteration order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }
        return builder.build();
    }

    /**
     * 上传文件等，获取MultipartBody，图片会先压缩
     *
     * @param filePath 文件路径
     */
    public MultipartBody getMultipartBody(String filePath) {
        // The MIME type comes from the file extension, defaulting to application/octet-stream.
        String typeStr = getMimType(filePath);
        MediaType type = MediaType.parse(typeStr);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String newfilePath = filePath;
        // Any type containing "image" is swapped for a compressed copy, with 5 * 1024 * 1024 =
        // 5,242,880 passed as the size argument. The part keeps the type found for the original
        // path.
        if (typeStr.contains("image")) {
            newfilePath = FileUtil.compareImageForFile(filePath, 5 * 1024 * 1024);
        }
        File file = new File(newfilePath);
        // The part is always named "file". Its filename is the name of the file actually sent,
        // which may be the compressed copy.
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + file.getName() + "\""),
                RequestBody.create(type, file));
        return builder.build();
    }

    private String getMimType(String filePath) {
        // The check f > 0 skips a path whose only dot is its first character. For example,
        // "/sdcard/a.JPG" gives end ".jpg": the dot is kept and the text lowercased before the map
        // lookup. "/my.dir/file" gives ".dir/file", which falls back to the default.
        int f = filePath.lastIndexOf(".");
        String mimeType = "application/octet-stream";
        if (f > 0) {
            String end = filePath.substring(f, filePath.length()).toLowerCase(Locale.getDefault());
            if (MyMimeMap.getMimeMap().containsKey(end)) {
                mimeType = MyMimeMap.getMimeMap().get(end);
            }
        }
        return mimeType;
    }

    /**
     * 构造需求下载接口body
     */
    public MultipartBody getMultipartBodyForDownload(String requirementId) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("requirementId", requirementId);
        return builder.build();
    }

    /**
     * 分页传入参数
     */
    public JSONObject getPageParam(int currentPage, int size) {
        // Produces {"page":{"currentNum":currentPage,"showCount":size}}, passing both numbers
        // through unchanged.
        JSONObject pageJson = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            pageJson.put("currentNum", currentPage);
            pageJson.put("showCount", size);
            data.put("page", pageJson);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * 获取Deviceid的方法
     */
    private String getUUID() {
        // Returns the uniqueKey cached in default shared preferences. On first use it reads the
        // Android ID, stores it and returns it. Without a context, the initial default string is
        // returned.
        String deviceId = "0000000000000000";
        if (HttpRequest.getInstance().getContext()!=null){
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HttpRequest.getInstance().getContext()); //私有数据
            deviceId = sharedPreferences.getString("uniqueKey", "");
            if (StringUtil.isEmpty(deviceId)) {
                String androidID = DeviceUtils.getAndroidId(HttpRequest.getInstance().getContext());
                deviceId = androidID;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HttpRequest.getInstance().getContext()).edit(); //获取编辑器
                editor.putString("uniqueKey", androidID);
                // commit writes synchronously, so the key is persisted before this method returns.
                editor.commit();
            }
        }else {
            deviceId= "0000000000000000";
        }
        return deviceId;
    }

}
