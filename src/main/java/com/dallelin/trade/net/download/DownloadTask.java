/*
 * Fetches a URL with OkHttp and streams the response body into a file inside the directory
 * returned by AppConfig.getFilePath. The new thread only builds the client and enqueues the call.
 * The response is handled later in the Callback on an OkHttp worker thread, so the Handler alone
 * decides which thread processes the result messages. The file name is taken from the URL itself,
 * so two URLs with the same last segment write to the same file.
 */
package com.dallelin.trade.net.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dallelin.trade.manger.AppConfig;
import com.dallelin.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into the app file directory and reports the saved path through a Handler.
 * A failed request sends what 1; a failed read or write deletes the partial file and sends what 1.
 */
public class DownloadTask {

    /**
     * 下载文件，成功后通过handler发送文件路径
     */
    public static void downloadFile(final Context context, final String url, final Handler handler) {
        // The thread ends right after enqueue. The download and the file writing happen later
        // inside the Callback, not on this thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //创建okhttpClient对象
                OkHttpClient mOkHttpClient = new OkHttpClient();
                //创建一个Request
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Connection", "close")
                        .build();
                //new call
                Call call = mOkHttpClient.newCall(request);
                //请求加入调度
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        // Failures send an empty message, so obj is null and the receiver learns
                        // only that the download did not complete.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        File file = null;
                        // 储存下载文件的目录
                        String savePath = AppConfig.getFilePath(context);
                        // This runs before the try block, so an exception here leaves onResponse
                        // without any message being sent.
                        FileUtils.createOrReplaceDir(savePath);
                        try {
                            is = response.body().byteStream();
                            response.body().contentLength();
                            // The name is everything after the last slash: a/b/report.pdf gives
                            // report.pdf, and a/b/report.pdf?v=2 gives report.pdf?v=2.
                            file = new File(savePath, url.substring(url.lastIndexOf("/") + 1));
                            fos = new FileOutputStream(file);
                            // Copies in chunks of up to 2048 bytes until read returns -1. len
                            // holds the count actually read, so a short final chunk is written
                            // exactly.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            //发送下载成功消息
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = file.getAbsolutePath();
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The partial file is removed only if the output stream was opened,
                            // that is when the error came during or after writing.
                            if (fos != null && file != null) {
                                file.delete();
                            }
                            // What 1 marks the failure message.
                            handler.sendEmptyMessage(1);
                        } finally {
                            // Each stream closes in its own try, so a failing close on one still
                            // lets the other close. Close errors are ignored because the result
                            // message was already sent.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                });
            }
        }.start();
    }
}
