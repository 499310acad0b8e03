/*
 * Uploads one file as a multipart form POST. The file goes into a part named "picture" under its
 * own file name, and subclasses add further fields through buildBody. The callback is always
 * wrapped in DefaultRespondsProxy, and requestForUICallBack runs requestServer on a new thread
 * instead of the shared pool.
 */
package com.li.network.http.base;

import com.li.network.CommonRequest;
import com.li.network.http.ICallback;
import com.li.network.http.proxy.responce.DefaultRespondsProxy;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class FileUploadRequest extends CommonRequest {

    private String fileDex;

    public abstract String getFilePath();

    public FileUploadRequest(String tag, String Dex, ICallback callback) {
        super(new RequestMark(tag, tag), new DefaultRespondsProxy(callback));
        this.fileDex = Dex;
    }

    public MultipartBody getMultipartBody() {
        // An empty type string falls back to image/jpeg; otherwise the given MIME type is parsed
        // as it is.
        MediaType MEDIA_TYPE_PNG = MediaType.parse(StringUtil.isEmpty(this.fileDex) ? "image/jpeg" : this.fileDex);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);// 添加请求体
        File file = new File(getFilePath());
        // The file part is added before buildBody runs, so the subclass's fields follow it in the
        // body.
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"picture\"; filename=\"" + file.getName() + "\""),
                RequestBody.create(MEDIA_TYPE_PNG, file));
        //添加其他依赖参数
        buildBody(builder);
        return builder.build();
    }

    public abstract void buildBody(MultipartBody.Builder builder);


    @Override
    public Request getRequest() {
        Request request = new Request.Builder()
                .addHeader("X-UA", "android")
                .url(this.getUrl())
                .post(getMultipartBody()).build();
        return request;
    }

    public void requestForUICallBack() {
        LogUtil.d("url:", this.getUrl());
        LogUtil.d("file", getFilePath());
        new Thread() {
            @Override
            public void run() {
                super.run();
                requestServer();
            }
        }.start();
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return BaseRes.class;
    }
}
