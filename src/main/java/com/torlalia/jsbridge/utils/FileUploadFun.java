/*
 * Uploads one local file as a multipart POST and reports progress and the result to an
 * UploadListener, and the upload starts as soon as the constructor runs. The constructor splits
 * the target URL into a base URL, a path and an encoded query. uploadFile builds a client from the
 * shared RetrofitBuilder and adds interceptors that put the query back and apply the caller's
 * headers. getMultipartBody builds the form parts, and the response body text or a mapped error
 * message goes to UploadListener.success.
 */
package com.torlalia.jsbridge.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.torlalia.base.interfaces.ProgressListener;
import com.torlalia.net.RetrofitBuilder;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public class FileUploadFun {

    private UploadListener listener;

    private String query;

    public FileUploadFun(String url, String filePath, String params, String headers, String keyName,  UploadListener listener) {
        this.listener = listener;
        Uri uri = Uri.parse(url);
        query = uri.getEncodedQuery();
        String baseUrl = uri.getScheme() + "://" + uri.getHost();
        // Uri.getPort returns -1 when the URL names no port, so an implicit default port is left
        // out of the base URL.
        if (uri.getPort() > 0) {
            baseUrl += ":" + uri.getPort();
        }

        uploadFile(baseUrl, uri.getPath(), filePath, params, headers, keyName);
    }

    /**
     * Holds the last computed progress percentage. It is written from the progress callback and is
     * not reset between uploads.
     */
    private int percentage;

    private void uploadFile(String baseUrl, String url,String filePath, String params, String headers, String keyName) {
        RetrofitBuilder builder = RetrofitBuilder.getRetrofitBuilder();
        builder.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                LogUtil.e("progress="+percentage);
                // The bytes sent are scaled to a whole percent, so 512 of 2048 bytes gives
                // (512/2048)*100 = 25.
                percentage = (int) (((float) progress / total) * 100);
                if (listener != null) {
                    listener.progress(percentage);
                }
            }
        });
        OkHttpClient.Builder httpClient = builder.getDefaultUploadHttpClient();
        // Only the first HttpLoggingInterceptor found is lowered to HEADERS, so the multipart file
        // bytes are not written to the log.
        for (Interceptor interceptor: httpClient.interceptors()) {
            if (interceptor instanceof HttpLoggingInterceptor){
                ((HttpLoggingInterceptor) interceptor).setLevel(HttpLoggingInterceptor.Level.HEADERS);
                break;
            }
        }
        // The query was dropped from the base URL, so this interceptor sets it back with
        // encodedQuery. That keeps its original encoding and replaces any query already on the
        // request.
        if (!TextUtils.isEmpty(query)) {
            httpClient.addInterceptor(new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl newUrl = request.url().newBuilder().encodedQuery(query).build();
                    return chain.proceed(request.newBuilder().url(newUrl).build());
                }
            });
        }
        // The headers argument is a JSON object of name/value pairs. If it is not valid JSON, the
        // exception is swallowed and only the headers added before the failure are sent. The
        // output=JSON query parameter is added only when headers is non-empty.
        if (!TextUtils.isEmpty(headers)) {
            httpClient.addInterceptor(new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();

                    // The existing X-GW-AccessKey header is removed first, so when the JSON
                    // carries that key its value is the one sent.
                    requestBuilder.removeHeader("X-GW-AccessKey");
                    try {
                        JSONObject object = new JSONObject(headers);
                        Iterator iterator = object.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            // getString turns numbers and booleans in the JSON into their string
                            // form before they become header values.
                            requestBuilder.addHeader(key, object.getString(key));
                        }
                    } catch (Exception e) {

                    }
                    // 添加output查询参数
                    urlBuilder.addQueryParameter("output", "JSON");
                    requestBuilder.url(urlBuilder.build());

                    // 继续请求
                    return chain.proceed(requestBuilder.build());
                }
            });
        }
        // The request and the doOnNext callback both run on an io thread, so
        // UploadListener.success is called off the main thread on a normal response. Only onError
        // runs on the main thread.
        builder.get(httpClient, baseUrl)
                .build().create(ApiServer.class)
                .upload(url, getMultipartBody(filePath, params, keyName))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws IOException {
                        final long contentLength = responseBody.contentLength();

                        if (listener != null) {
                            // A contentLength of -1, meaning the length is unknown, counts as
                            // success here. Only an explicit zero length reports failure. If
                            // responseBody.string() throws, the exception reaches onError.
                            if (contentLength != 0) {
                                listener.success(true, responseBody.string());
                            } else {
                                listener.success(false, "上传失败");
                            }
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMsg = getErrorMsg(e);
                        if (listener != null) {
                            listener.success(false, errorMsg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Network exception types map to fixed messages, and an HTTP 413 response maps to a size-limit
     * message. Any other failure gets a generic message followed by the cause's toString(), or
     * nothing when there is no cause.
     */
    private String getErrorMsg(Throwable error) {
        String errorMsg;
        if (error instanceof UnknownHostException) {
            errorMsg = "请打开网络，文件上传失败";
        } else if (error instanceof SocketTimeoutException) {
            errorMsg = "请求超时，文件上传失败";
        } else if (error instanceof ConnectException) {
            errorMsg = "连接失败，文件上传失败";
        } else if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            if (e.code() == 413) {
                errorMsg = "上传文件不能超过20兆";
            } else {
                errorMsg = "文件上传失败" + (error.getCause() != null ? error.getCause().toString() : "");
            }
        } else {
            errorMsg = "文件上传失败" + (error.getCause() != null ? error.getCause().toString() : "");
        }
        return errorMsg;
    }

    /**
     * With an empty fileUri no part is added, and OkHttp's MultipartBody.Builder.build() throws
     * IllegalStateException because a multipart body needs at least one part. The params fields
     * are added only when a file is present.
     */
    public MultipartBody getMultipartBody(String fileUri, String param, String keyName) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(fileUri)) {

            String mimType = getMimType(fileUri);

            MediaType type = MediaType.parse(mimType);
            String uploadFile = fileUri;
            // Image MIME types go through FileUtil.compareImageForFile with a size argument of
            // 2*1024*1024 = 2097152, and the path it returns is uploaded instead of the original.
            if (mimType.contains("image")) {
                int size = 2*1024*1024;
                uploadFile = FileUtil.compareImageForFile(fileUri, size);
            }
            File file = new File(uploadFile);
            // The Content-Disposition header is built by hand. The field name is keyName, or
            // "file" when keyName is empty, and the file name is URL-encoded as UTF-8, so "a
            // b.jpg" becomes "a+b.jpg".
            StringBuffer builderHeader = new StringBuffer("form-data; name=\"");

            if (StringUtil.isNotEmpty(keyName)) {
                builderHeader.append(keyName);
            } else {
                builderHeader.append("file");
            }
            builderHeader.append("\"; filename=\"");
            String filename = file.getName();
            try {
                filename = URLEncoder.encode(filename, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builderHeader.append(filename + "\"");
            //添加附加信息
            try {
                // Each key of the params JSON becomes a plain form field. These fields are added
                // before the file part, so they come first in the body. If the JSON is malformed,
                // the fields added before the failure are kept and the file is still attached.
                if (!TextUtils.isEmpty(param)) {
                    JSONObject json = new JSONObject(param);
                    Iterator iterator = json.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        builder.addFormDataPart(key, json.getString(key));
                    }
                }

            } catch (Exception e) {

            }
            builder.addPart(Headers.of("Content-Disposition", builderHeader.toString()),
                    RequestBody.create(type, file));
        }

        return builder.build();

    }

    /**
     * The extension runs from the last dot to the end and is lowercased, so "Photo.JPG" looks up
     * ".jpg" in MyMimeMap. The search covers the whole path, so a dot in a directory name can
     * produce a key that includes slashes. With no dot, or a dot at index 0, the type stays
     * application/octet-stream.
     */
    private String getMimType(String fileUri) {
        int index = fileUri.lastIndexOf(".");
        String mimTyp = "application/octet-stream";
        if (index > 0) {
            String fileType = fileUri.substring(index, fileUri.length()).toLowerCase(Locale.getDefault());
            if (MyMimeMap.getMimeMap().containsKey(fileType)) {
                mimTyp = MyMimeMap.getMimeMap().get(fileType);
            }
        }
        return mimTyp;
    }

    public interface ApiServer {
        @Streaming
        @POST("{path}")
        Observable<ResponseBody> upload(@Path(encoded = true, value = "path") String solveCode, @Body RequestBody body);
    }

    public interface  UploadListener {

        /**
         * The second argument carries the response body text on success, or a failure message
         * otherwise.
         */
        void success(boolean isSuccess, String fileId);

        void progress(int percentage);
    }



}
