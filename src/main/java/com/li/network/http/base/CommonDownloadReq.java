/*
 * Downloads the body at a URL into a file path and reports progress, success or failure to a
 * listener wrapped in DownloadListenerProxy. The public constructor fixes the request mark and
 * passes no callback, so all results go through the listener. requestServer sends a plain GET
 * through CommonOkHTTPClient. On a successful response, it copies the body into the file in
 * 2048-byte chunks, creating the file first if needed.
 */
package com.li.network.http.base;

import com.li.network.CommonOkHTTPClient;
import com.li.network.CommonRequest;
import com.li.network.http.ICallback;
import com.li.network.http.proxy.responce.DownloadListenerProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class CommonDownloadReq extends CommonRequest {
    private String filePath;
    /**
     * The public constructor sets this to a new proxy around the caller's listener, so the field
     * itself is not null afterwards, though the wrapped listener may be.
     */
    private DownladProcessListener listener;

    public interface DownladProcessListener{
        public void progress(int percent);
        public void success(String filePath);
        public void fail(String error);
    }
    public CommonDownloadReq(String filePath,DownladProcessListener listener) {
        // The this(...) call must come first, so the listener and path are assigned only after the
        // superclass constructor has run.
        this(new RequestMark("CommonDownloadReq", "CommonDownloadReq"), null);
        this.listener = new DownloadListenerProxy(listener);
        this.filePath = filePath;
    }

    private CommonDownloadReq(RequestMark mRequestMark, ICallback mICallback) {
        super(mRequestMark, mICallback);
    }

    @Override
    public Request getRequest() {
        return new Request.Builder()
                .url(getUrl())
                .get()
                .build();
    }

    @Override
    public Call requestServer() {
        return  CommonOkHTTPClient.request(this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null){
                    listener.fail("网络异常，下载失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    byte[] buf = new byte[2048];
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    int len;
                    try {
                        inputStream = response.body().byteStream();
                        // contentLength is -1 when the server sends no length; the body is still
                        // written, but no progress is reported.
                        long total = response.body().contentLength();
                        long sum = 0;
                        // Any declared length other than zero writes the file, including -1 for an
                        // unknown length.
                        if (total != 0) {
                            File file = new File(isExistDir(filePath));
                            fileOutputStream = new FileOutputStream(file);
                            while ((len = inputStream.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, len);
                                // Example: with total 10000 and sum 4096, (int)(0.4096 * 100)
                                // gives 40, so 40 percent is reported.
                                sum += len;
                                //下载进度
                                int progress = (int) (sum * 1.0f / total * 100);
                                // Called after every 2048-byte chunk when the length is known, so
                                // the same percent can repeat many times.
                                if (total > 0) {
                                    listener.progress(progress);
                                }
                            }
                            // The stream is flushed before success is reported, so the file holds
                            // every written byte.
                            fileOutputStream.flush();
                            listener.success(file.getAbsolutePath());
                        }else {

                            // Also reached for a successful response with an empty body.
                            listener.fail("找不到该文件，无法下载");
                        }

                    } catch (Exception e) {
                        // Any exception while reading or writing, including failure to create the
                        // file, is reported as a download error, and a partly written file stays
                        // in place.
                        listener.fail("下载异常");
                    } finally {
                        // Both streams are closed in finally on every path, and errors from close
                        // are ignored.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                } else {
                    // The unused body is closed before the failure is reported.
                    response.body().close();
                    listener.fail("下载失败");
                }

            }
        },mHttpClientPramas);
    }

    /**
     * 文件不存在时先创建，返回其绝对路径
     */
    private String isExistDir(String saveDir) throws IOException {
        // createNewFile creates only the file itself, so the parent directory must already exist;
        // otherwise an IOException is thrown and reported as a download error.
        File file = new File(saveDir);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

}
