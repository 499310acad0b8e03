/*
 * Builds OkHttp interceptors for logging, request headers and transfer progress. The header
 * interceptors force identity encoding so OkHttp adds no gzip of its own, and the content length
 * then equals the bytes moved. The object-storage interceptor passes requests through unchanged.
 * The progress interceptors swap in a counting body. Downloads count as the caller reads the
 * response source, and uploads count as OkHttp calls writeTo, so callbacks run on that reading or
 * writing thread, not inside intercept.
 */
package com.torlalia.net.Interceptor;

import com.torlalia.base.interfaces.ProgressContentListener;
import com.torlalia.base.interfaces.ProgressListener;
import com.dallelin.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * OkHttp 拦截器：日志、公共请求头、上传/下载进度
 */
public class InterceptorUtil {

    /**
     * Log tag passed with every line the logging interceptor emits.
     */
    public static final String TAG = "----------";

    /**
     * 请求日志（请求行、响应码和耗时，不读取内容以免影响下载）
     */
    public static HttpLoggingInterceptor LogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.i(TAG, message);
            }
        });
        // BASIC logs the request and response lines with timing but never bodies, so the logger
        // does not consume a body ahead of the progress wrappers.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    /**
     * 普通请求/下载：不压缩，以便按内容长度计算进度
     */
    public static Interceptor RequestInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any Accept-Encoding already set rather than adding a second
                // value.
                Request request = chain.request().newBuilder()
                        .header("Accept-Encoding", "identity")
                        .build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * 表单上传请求
     */
    public static Interceptor RequestUploadInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .header("Accept-Encoding", "identity")
                        .header("Connection", "keep-alive")
                        .build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * 对象存储直传（PUT 文件内容），不加额外的请求头以免影响签名
     */
    public static Interceptor RequestUploadOSSInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };
    }

    /**
     * 下载进度
     */
    public static Interceptor ProgressInterceptor(final ProgressListener listener) {
        return ProgressInterceptor(listener, null);
    }

    /**
     * 下载进度，并先告知内容长度和类型
     */
    public static Interceptor ProgressInterceptor(final ProgressListener listener, final ProgressContentListener contentListener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The call completes first, and nothing is counted here: bytes are counted later
                // as the caller reads the wrapped body.
                Response response = chain.proceed(chain.request());
                // A response without a body is returned as is, and neither listener is called.
                if (response.body() == null) {
                    return response;
                }
                if (contentListener != null) {
                    // This is called once, before any byte is read, and the length is -1 when the
                    // server sent none.
                    contentListener.contentInfo(response.body().contentLength(), response.body().contentType());
                }
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), listener))
                        .build();
            }
        };
    }

    /**
     * 上传进度
     */
    public static Interceptor ProgressUploadInterceptor(final ProgressListener listener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Requests without a body, such as GET, go on unwrapped and report no progress.
                if (request.body() == null) {
                    return chain.proceed(request);
                }
                Request progressRequest = request.newBuilder()
                        .method(request.method(), new ProgressRequestBody(request.body(), listener))
                        .build();
                return chain.proceed(progressRequest);
            }
        };
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener listener;
        /**
         * The source is created on the first source() call and cached, so all readers share one
         * buffer and one running total. A fresh wrapper per call would restart the count.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // Only a -1 read marks the end, and it adds nothing. For a 10000-byte body
                    // read as 8192, then 1808, then -1, the listener gets (8192, 10000, false),
                    // (10000, 10000, false) and (10000, 10000, true).
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (listener != null) {
                        // The length is asked of the original body on every call and is -1 when
                        // unknown.
                        listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }

    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
            this.requestBody = requestBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // This is read once per writeTo call. When the length is -1, the done flag can never
            // be true.
            final long total = contentLength();
            Sink forwardingSink = new ForwardingSink(sink) {
                long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // The count rises only after the downstream write returns, so a failed write
                    // is never reported.
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    if (listener != null) {
                        // For a 20000-byte body arriving as 8192, 8192 and 3616 bytes, done is
                        // false, false, then true.
                        listener.onProgress(bytesWritten, total, bytesWritten == total);
                    }
                }
            };
            BufferedSink bufferedSink = Okio.buffer(forwardingSink);
            requestBody.writeTo(bufferedSink);
            // Flushing pushes the last partial segment through the counting sink; without it the
            // tail and the final callback would stay in the buffer.
            bufferedSink.flush();
        }
    }
}
