/*
 * Downloads a file requested by the page. The JSON parameter supplies fileUrl and an optional
 * fileName, and an empty URL is rejected at once. Otherwise the storage permission check is
 * started from the bridge handler. Only when that permission is granted does download hand the
 * pair to the FileDowloadManger singleton. Its listener turns the outcome into a single page
 * callback that carries either the saved path or the error text.
 */
package com.torlalia.jsbridge.system;

import android.text.TextUtils;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.FileDowloadManger;
import com.torlalia.jsbridge.utils.FileDownloadFun;
import com.torlalia.util.PermissionListener;
import com.torlalia.util.StorageUtils;

import org.json.JSONObject;

public class DownloadJsFunc extends BaseNativeJsFunc {



    @Override
    public void process(String param) {
        try {
            JSONObject obj = new JSONObject(param);
            String fileUrl = obj.optString("fileUrl");
            // A missing fileName becomes an empty string and is passed on unchanged.
            String fileName = obj.optString("fileName");
            if (TextUtils.isEmpty(fileUrl)) {
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("参数错误：文件下载地址为空"));
                return;
            }
            // The permission check is posted to the bridge's handler rather than run on the
            // caller's thread.
            getJsBridge().getmHandler().post(new Runnable() {
                @Override
                public void run() {
                    StorageUtils.checkStoragePermission(getJsBridge().getmActivity(), new PermissionListener() {
                        @Override
                        public void OnPermissionCallBack(boolean isPermiss, String msg) {
                            // A refused permission ends the call with a failure message, and no
                            // download is attempted.
                            if (isPermiss) {
                                download(fileUrl,fileName);
                            } else {
                                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("使用该功能需授权存储文件管理权限，请到“设置”>“应用”>“权限”中配置权限。"));
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void download(String fileUrl, String fileName) {
        FileDowloadManger.getInstance().isCompleteDownloadFile(getJsBridge().getmActivity(), fileUrl, fileName, new FileDownloadFun.DownloadListener() {
            @Override
            public void downloadFail(String url, String error) {
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg(error));
            }

            @Override
            public void downloadSuccess(String url, String filePath) {
                try {
                    JSONObject json = getSuccess();
                    JSONObject resData = new JSONObject();
                    resData.put("filePath", filePath);
                    // The reply is the standard success object with the local path added under
                    // data.filePath.
                    json.put("data", resData);
                    getJsBridge().callBackHtmlVaule(getCallBack(), json);
                } catch (Exception e) {

                }
            }

            // Size and progress reports are ignored, so the page receives only the final result.
            @Override
            public void getFileSize(String url, String fileSize) {

            }

            @Override
            public void progress(String url, int progress) {

            }
        }, false);
    }
}
