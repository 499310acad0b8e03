/*
 * Uploads one local file for a JavaScript request. process checks the JSON, copies its values into
 * instance fields, turns a URI-style path into a file path, and hands everything to FileUploadFun.
 * The upload listener sends progress to an optional JS callback named in the request, and sends
 * the outcome to the bridge callback in the shape built by getResopnse. The fields are shared
 * instance state, so a later call on the same object replaces values that an earlier listener
 * still reads.
 */
package com.torlalia.jsbridge.system;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.FileUploadFun;
import com.dallelin.utils.FileUtils;

import org.json.JSONObject;

public class UploadJsFun extends BaseNativeJsFunc {

    private String path;
    private String uploadUrl;
    /**
     * The JS function that receives integer progress values. It is assigned only when the request
     * has a "callback" key.
     */
    private String progressListener;
    private String data;
    private String headers;
    private String fileKey;


    @Override
    public void process(String params) {
        try {
            JSONObject json = new JSONObject(params);
            // Both path and uploadUrl are required. Each missing key gets its own failure message,
            // and the method returns before any field is set.
            if(!json.has("path")){
                getJsBridge().callBackHtmlVaule(getCallBack(), getResopnse(false, "参数错误，文件地址为空"));//返回值给HTM的指定方法
                return;
            }
            if(!json.has("uploadUrl")){
                getJsBridge().callBackHtmlVaule(getCallBack(), getResopnse(false, "参数错误，服务器地址为空"));
                return;
            }
            // The String casts throw for non-string JSON values, and the outer catch turns that
            // into a failure reply.
            path = (String) json.get("path");
            uploadUrl = (String) json.get("uploadUrl");
            if (json.has("callback"))
                progressListener = (String) json.get("callback");
            if (json.has("data")) {
                // data is kept as JSON text, so an object or array is forwarded in serialized
                // form.
                data = json.get("data").toString();
            }
            headers =json.optString("headers");
            fileKey=json.optString("fileKey");
            // A colon marks a URI such as content: or file:. It is resolved with FileUtils.getPath
            // above API 19 and with getRealPathFromURI otherwise.
            if(path.contains(":")){
                Uri uri = Uri.parse(path);
                if(Build.VERSION.SDK_INT>19) //>4.4
                    path=  FileUtils.getPath(getJsBridge().getContext(), uri);
                else
                    path=  FileUtils.getRealPathFromURI(getJsBridge().getContext(), uri);
            }

            // No reference to the FileUploadFun is kept, so results arrive only through this
            // listener.
            new FileUploadFun(uploadUrl, path, data,headers,fileKey, new FileUploadFun.UploadListener() {
                @Override
                public void progress(int progress) {
                    if(!TextUtils.isEmpty(progressListener)){
                        getJsBridge().callBackHtmlVaule(progressListener, progress);//返回进度值给HTML的指定方法
                    }
                }

                @Override
                public void success(boolean isSuccess, String result) {
                    // An empty result is swapped for a fixed message, so the page never gets an
                    // empty response or errMsg.
                    if(!TextUtils.isEmpty(result))
                        getJsBridge().callBackHtmlVaule(getCallBack(), getResopnse(isSuccess, result));//返回值给HTM的指定方法
                    else
                        getJsBridge().callBackHtmlVaule(getCallBack(), getResopnse(isSuccess, "没有内容的返回"));//返回值给HTM的指定方法
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            getJsBridge().callBackHtmlVaule(getCallBack(), getResopnse(false, "文件上传是有异常"+ex.getMessage()));//返回值给HTM的指定方法
        }
    }

    private JSONObject getResopnse(boolean isSuccess, String msg) {
        JSONObject json = new JSONObject();
        try {
            // Success gives "0" plus response and failure gives "1" plus errMsg, so (false, "x")
            // yields {"isComplete":"1","errMsg":"x"}.
            json.put("isComplete", isSuccess == true ? "0" : "1");
            if (isSuccess)
                json.put("response", msg);
            else
                json.put("errMsg", msg);
        } catch (Exception ex) {
        }
        return json;
    }
}
