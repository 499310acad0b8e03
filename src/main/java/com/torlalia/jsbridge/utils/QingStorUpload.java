/*
 * Validates the path and bucket, passes the script's parameters to a QingStorUploadFun builder and
 * starts the upload. Its listener turns the outcome into the bridge's JSON reply: the stored file
 * URL on success, the error message on failure.
 */
package com.torlalia.jsbridge.utils;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.qingstor.QingStorUploadFun;

import org.json.JSONObject;

/**
 * system.qingStorUpload：把本地文件上传到青云对象存储
 * 参数 {appKey, secretKey, bucketName, path, zone, endpoint, name, splitSize}
 * 返回 {isComplete:"0", response:文件地址} 或 {isComplete:"1", errMsg}
 */
public class QingStorUpload extends BaseNativeJsFunc {

    @Override
    public void process(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String path = json.optString("path");
            String bucketName = json.optString("bucketName");
            // optString yields "" for missing keys, so isEmpty covers both absent and blank
            // values; appKey, secretKey, zone, endpoint and name are passed on even when empty.
            if (path.isEmpty() || bucketName.isEmpty()) {
                getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, "参数错误，文件地址或存储空间为空"));
                return;
            }
            QingStorUploadFun.UploadBuild build = new QingStorUploadFun.UploadBuild(json.optString("appKey"),
                    json.optString("secretKey"), bucketName, path)
                    .setZone(json.optString("zone"))
                    .setEndpoint(json.optString("endpoint"))
                    .setName(json.optString("name"));
            // splitSize is set only when the key is present, so otherwise the builder keeps its
            // own value; a non-numeric value becomes optInt's 0.
            if (json.has("splitSize")) {
                build.setSplitSize(json.optInt("splitSize"));
            }
            build.build().start(new QingStorUploadFun.UploadListener() {
                @Override
                public void onError(QingStorUploadFun.Message msg) {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, msg.message));
                }

                @Override
                public void onUploadSuccess(QingStorUploadFun.Message msg) {
                    getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(true, msg.url));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while parsing or starting the upload report through the same
            // callback as upload errors.
            getJsBridge().callBackHtmlVaule(getCallBack(), getResponse(false, "文件上传是有异常" + e.getMessage()));
        }
    }

    private JSONObject getResponse(boolean isSuccess, String msg) {
        JSONObject json = new JSONObject();
        try {
            // "0" marks success with response and "1" marks failure with errMsg, the same shape
            // OSSFileUpload returns.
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
