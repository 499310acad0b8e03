/*
 * Runs one streaming HTTP download per instance, started from the constructor, and reports
 * progress, size and outcome to a DownloadListener. The URL is split into a base URL for Retrofit
 * and a path for the @GET, and an OkHttp interceptor adds the original query parameters back onto
 * the request. The progress interceptor's callbacks update percentage and fileSize, which the
 * manager reads through the getters when another caller joins a running download. The body is
 * saved on an io thread inside doOnNext, which also reports success or a save failure, while
 * request errors arrive in onError on the main thread.
 */
package com.torlalia.jsbridge.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.torlalia.base.interfaces.ProgressContentListener;
import com.torlalia.base.interfaces.ProgressListener;
import com.torlalia.net.Interceptor.InterceptorUtil;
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
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public class FileDownloadFun {

    private Context context;
    private String downloadUrl;
    /**
     * Ranges from 0 to 100; OkHttp's progress callback writes it and getPercentage reads it.
     */
    private int percentage;
    /**
     * Holds the readable size from FileUtil.getDataSize and stays null until a positive content
     * length arrives.
     */
    private String fileSize;
    private DownloadListener listener;
    private String fileName;
    /**
     * When false, the file goes to public storage, through MediaStore from Android 10 on.
     */
    private boolean isInAPPCache;

    public FileDownloadFun(Context context, String downloadUrl, String fileName, DownloadListener downloadListener,boolean isInAPPCache) {

        this.downloadUrl = downloadUrl;
        this.listener = downloadListener;
        this.context = context;
        this.fileName = fileName;
        this.isInAPPCache = isInAPPCache;
        // Called from the constructor, so creating an instance begins the download; every field
        // must be set before this line.
        analysisFileUrl(this.downloadUrl);
    }

    public int getPercentage() {
        return percentage;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    private void analysisFileUrl(String fileUrl) {
        Uri dowloadUri = Uri.parse(fileUrl);
        String baseUrl = dowloadUri.getScheme() + "://" + dowloadUri.getHost();
        if (dowloadUri.getPort() > 0)
            baseUrl = baseUrl + ":" + dowloadUri.getPort();
        // The field is replaced with the final relative name built from the URL and the caller's
        // name.
        String fileName = FileDowloadManger.getInstance().creatFilePath(fileUrl, this.fileName);
        this.fileName = fileName;
        downloadFile(baseUrl,fileName, dowloadUri);
    }

    private void downloadFile(String baseUrl, final String fileName, Uri dowloadUri) {
        RetrofitBuilder retrofitBuilder = RetrofitBuilder.getRetrofitBuilder();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(InterceptorUtil.RequestInterceptor());
        okHttpBuilder.addInterceptor(InterceptorUtil.ProgressInterceptor(new ProgressListener() {

            @Override
            public void onProgress(long progress, long total, boolean done) {
                LogUtil.i("progress=" + percentage);
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25; the log line above prints the
                // previous value.
                percentage = (int) ((float) progress / total * 100);
                if (listener != null)
                    listener.progress(downloadUrl, percentage);
            }

        }, new ProgressContentListener() {
            @Override
            public void contentInfo(long contentLength, MediaType mediaType) {
                // Non-positive lengths, such as -1 for an unknown size, leave fileSize unset and
                // send no size event.
                if (contentLength > 0) {
                    fileSize = FileUtil.getDataSize(contentLength);
                    if (listener != null) {
                        listener.getFileSize(downloadUrl, fileSize);
                    }
                }
            }
        }));
        okHttpBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpBuilder.retryOnConnectionFailure(true);
        // Retrofit only gets the path, so this interceptor appends each query parameter of the
        // original URL, decoded by Uri.getQueryParameter and re-encoded by the HttpUrl builder.
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                HttpUrl.Builder builder = url.newBuilder();
                if (dowloadUri.getQuery() != null) {
                    Set<String> set = dowloadUri.getQueryParameterNames();
                    Iterator<String> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        builder.addQueryParameter(key, dowloadUri.getQueryParameter(key));
                    }
                }
                url = builder.build();
                Request newRequest = request.newBuilder().url(url).build();
                return chain.proceed(newRequest);
            }
        });
        Retrofit retrofit = retrofitBuilder.get(okHttpBuilder, baseUrl).build();
        ApiServer server = retrofit.create(ApiServer.class);
        // Double slashes in the path are collapsed before it becomes the encoded @Path value,
        // which is sent without re-escaping.
        server.download(dowloadUri.getPath().replace("//", "/")).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) {
                // Runs on an io thread, so saving the body and the success or save-failure
                // callback happen off the main thread.
                String savePath = CreatFileUtil.getDisk(context, !isInAPPCache);
                String filepath = "";
                if (!isInAPPCache && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){//Android 10 及以上公共目录通过 MediaStore 保存
                    filepath = FileUtil.saveFile(context, fileName,CreatFileUtil.getMediaStorePath(), responseBody);
                }else{
                    filepath = FileUtil.saveFile(responseBody, savePath + File.separator + fileName);
                }

                if (listener != null) {
                    if (StringUtil.isNotEmpty(filepath))
                        listener.downloadSuccess(downloadUrl, !filepath.startsWith("file://") ? "file://" + filepath : filepath);
                    else
                        listener.downloadFail(downloadUrl, "保存失败");
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }

            // Errors from the request arrive here on the main thread, and the manager then drops
            // the URL from its map.
            @Override
            public void onError(Throwable e) {
                String msg = getErrorMsg(e);
                if (listener != null) {
                    listener.downloadFail(downloadUrl, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Turns common network exceptions into short user messages; any other exception gets a generic
     * one.
     */
    private String getErrorMsg(Throwable e) {
        if (e instanceof UnknownHostException) {
            return "请打开网络";
        } else if (e instanceof SocketTimeoutException) {
            return "请求超时";
        } else if (e instanceof ConnectException) {
            return "网络连接失败";
        }
        return "发生异常";
    }

    public interface ApiServer {
        @Streaming
        @GET("{fileName}")
        Observable<ResponseBody> download(@Path(value = "fileName", encoded = true) String fileName);

    }

    /**
     * Progress, size and success events come from background threads; only failures reported
     * through onError come from the main thread.
     */
    public interface DownloadListener {

        void progress(String url, int percentage);

        void getFileSize(String downlaodUrl, String fileSize);

        void downloadSuccess(String downlaodUrl, String savePath);

        void downloadFail(String downlaodUrl, String errorMsg);
    }

}
