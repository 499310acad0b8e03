/*
 * Downloads a zip archive, saves it as folderName.zip through FileUtil.saveFile and extracts it
 * into a folder named folderName under FileUtil.getDisk. downloadZip does this silently and only
 * logs the outcome. showDownloadDialog shows a progress dialog fed through a main-thread Handler,
 * checks that something was extracted and reports the outcome to a DowladListener. Both flows
 * share one lazily created instance, so saveFilePath and downloadDialog are shared between them.
 */
package com.torlalia.jsbridge.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dallelin.utils.FileUtils;
import com.torlalia.base.interfaces.ProgressListener;
import com.torlalia.net.RetrofitBuilder;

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

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public class JsDownloadManager {
    /**
     * getInstance is synchronized, so concurrent first calls still create only one instance.
     */
    private static JsDownloadManager manager;
    private static String TAG = "jsdownload";
    /**
     * Holds the path of the last saved zip. Both download flows write it from an io thread.
     */
    private String saveFilePath;
    private JsDownloadManager() {

    }

    public static synchronized JsDownloadManager getInstance() {
        if (manager == null) {
            manager = new JsDownloadManager();
        }
        return manager;
    }

    /**
     * Extraction errors here are printed and swallowed, so onComplete logs success even when
     * nothing was extracted. onError only closes a dialog left open by showDownloadDialog.
     */
    public void downloadZip(Context context, String downloadUrl, String folderName) {
        // 解析url
        Uri uri = Uri.parse(downloadUrl);
        RetrofitBuilder builder = RetrofitBuilder.getRetrofitBuilder();
        String baseUrl = uri.getScheme() + "://" + uri.getHost();
        if (uri.getPort() > 0) {
            baseUrl += ":" + uri.getPort();
        }
        JsDownloadManager.ApiServer apiServer = builder.get(baseUrl)
                .build().create(JsDownloadManager.ApiServer.class);
        String fileName = folderName + ".zip";
        // Only the path is requested, so any query string in downloadUrl is not sent.
        apiServer.download(uri.getPath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) {
                        saveFilePath = FileUtil.saveFile(context, responseBody, fileName);
                        try {
                            ZipUtils.unzipFile(saveFilePath, FileUtil.getDisk(context) + File.separator + folderName);
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        disDialog();
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "首页下载并解压成功");
                    }
                });
    }

    /**
     * On success rootPath receives folderName, not an absolute path. On failure it receives null.
     */
    public interface DowladListener {
        void onFinish(boolean isSuccess, String rootPath);
    }

    private ProgressDialog downloadDialog;

    /**
     * Bound to the main looper, because progress callbacks arrive from the network thread and the
     * ProgressDialog must be updated on the UI thread. The percentage travels as a boxed Integer
     * in msg.obj.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = (int) msg.obj;
            if (downloadDialog != null) {
                downloadDialog.setProgress(progress);
            }
        }
    };

    /**
     * The dialog's maximum of 100 matches the percentage computed below. The empty number format
     * hides the count text. Because the dialog cannot be cancelled, only disDialog closes it.
     */
    public void showDownloadDialog(Context context, String downloadUrl, String folderName, DowladListener listener) {
        Uri uri = Uri.parse(downloadUrl);
        downloadDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        downloadDialog.setTitle("下载中...");
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setProgressNumberFormat("");
        downloadDialog.setCancelable(false);
        downloadDialog.setMax(100);

        downloadDialog.show();
        RetrofitBuilder builder = RetrofitBuilder.getRetrofitBuilder();
        builder.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                Message msg = mHandler.obtainMessage();
                // For example, 300 of 1200 bytes gives (300/1200)*100 = 25.
                int percentage = (int) (((float) progress / total) * 100);
                msg.obj = percentage;
                mHandler.sendMessage(msg);
            }
        });
        String baseUrl = uri.getScheme() + "://" + uri.getHost();
        if (uri.getPort() > 0) {
            baseUrl += ":" + uri.getPort();
        }
        Log.e(TAG, "baseUrl =" + baseUrl + "downloadUrl=" + downloadUrl);
        JsDownloadManager.ApiServer apiServer = builder.get(baseUrl)
                .build().create(JsDownloadManager.ApiServer.class);
        String fileName = folderName + ".zip";
        apiServer.download(uri.getPath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) {
                        saveFilePath = FileUtil.saveFile(context, responseBody, fileName);
                        File folder = new File(FileUtil.getDisk(context), folderName);
                        try {
                            ZipUtils.unzipFile(saveFilePath, folder.getPath());
                            // A file that is no zip extracts nothing, without an error.
                            String[] extracted = folder.list();
                            // File.list() returns null when the folder does not exist or is not a
                            // directory, and that case is also treated as nothing extracted.
                            if (extracted == null || extracted.length == 0) {
                                throw new IOException("nothing extracted: " + saveFilePath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The next request would take a folder left here for a finished download.
                            FileUtils.delFile(folder.getPath());
                            // Wrapping and rethrowing sends the failure to onError, so the
                            // listener gets false instead of onComplete's true.
                            throw new RuntimeException(e);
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
                        // On failure a toast shows the mapped message, the listener receives false
                        // with a null path, and the dialog is closed.
                        String errorMsg = getErrorMsg(e);
                        Toast.makeText(context,errorMsg, Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onFinish(false, null);
                        }
                        disDialog();
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onFinish(true, folderName);
                        }
                        disDialog();
                    }
                });
    }

    /**
     * The field is cleared after dismissing, so a repeated call does nothing until a new dialog is
     * shown.
     */
    private void disDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    /**
     * There is no HTTP-status case here, so server error responses fall through to the generic
     * download-failed message.
     */
    private String getErrorMsg(Throwable error) {
        String errorMsg;
        if (error instanceof UnknownHostException) {
            errorMsg = "请打开网络，离线包下载失败";
        } else if (error instanceof SocketTimeoutException) {
            errorMsg = "请求超时，离线包下载失败";
        } else if (error instanceof ConnectException) {
            errorMsg = "连接失败，离线包下载失败";
        } else {
            errorMsg = "离线包下载失败";
        }
        return errorMsg;
    }

    public interface ApiServer {
        @Streaming
        @GET("{fileName}")
        Observable<ResponseBody> download(@Path(value = "fileName", encoded = true) String fileName);
    }
}
