/*
 * Checks a server for a newer app version and, depending on the reply and the caller's flags,
 * shows a notice dialog, downloads the package behind a progress dialog, and then starts the
 * intent FileUtil builds for the saved file. A lazily created singleton holds the shared state:
 * the base URL set by init, the loading dialog, the download dialog and the path of the last saved
 * file. checkUpdate shows the loading dialog, queries the version endpoint on an IO thread and
 * handles the reply on the main thread, where onNext and onError both cancel the loading dialog
 * first. Download progress reaches the main thread as Messages to mHandler, which moves the
 * download dialog's bar. Because the dialogs and saveFilePath are single fields, a second download
 * started before the first ends replaces the first one's dialog reference.
 */
package com.torlalia.jsbridge.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.torlalia.base.interfaces.ProgressListener;
import com.torlalia.jsbridge.view.component.UpdateView;
import com.torlalia.net.RetrofitBuilder;
import com.torlalia.net.model.HttpResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public class UpdateManager {


    /**
     * Created on the first getInstance call; the second null check inside the synchronized block
     * stops two threads that both saw null from building two instances.
     */
    private static UpdateManager instance;
    /**
     * Used by checkUpdate and by showDownloadDialog; init replaces it, and checkUpdateWithBaseUrl
     * bypasses it only for the version query, not for any download that follows.
     */
    private String baseUrl = "https://mobile.example:8443/";
    /**
     * Set by showDownloadDialog and reset to null by disDialog; mHandler moves its bar only while
     * it is non-null.
     */
    private ProgressDialog downloadDialog;
    /**
     * Written on an IO thread in doOnNext and read on the main thread in onComplete, which runs
     * after doOnNext, so the install intent sees the path of the file just saved.
     */
    private String saveFilePath;

    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Affects only requests started after the call, so call it before checkUpdate or
     * showDownloadDialog.
     */
    public void init(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Uses AppUtils.appCode and the installed version name with no callback, so isUICallBack alone
     * decides whether a loading dialog and an error toast appear.
     */
    public void checkUpdate(final Context context, final boolean isUICallBack) {
        checkUpdate(context, isUICallBack, AppUtils.appCode, AppUtils.getVersionName(context), null);

    }

    /**
     * A null currentVersionName skips the version comparison and goes straight to the download;
     * otherwise showNoticeDialog decides. uiCallBack receives the AppVersionInfo, or the string
     * fail on a network error. When the reply has no data or the Activity is gone, nothing more
     * happens and uiCallBack is not called.
     */
    public void checkUpdate(final Context context, final boolean isUICallBack, final String appCode, final String currentVersionName, final UICallBack uiCallBack) {
        // The loading dialog needs an Activity to attach to a window; with any other Context the
        // request still runs, just without it.
        if ((isUICallBack || uiCallBack != null) && context instanceof Activity) {
            showLoadingDialog(context, "网络请求中");
        }
        // type is always 0 here; the service is built fresh from RetrofitBuilder for each check.
        RetrofitBuilder.getInstance(baseUrl).build().create(ApiServer.class).checkUpdate(appCode, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<AppVersionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<AppVersionInfo> resp) {
                        // Cancelled before anything else so it never stays open behind the notice
                        // or download dialog.
                        loadingDialogCancel();
                        // UI is skipped when the Activity is finishing or destroyed, because a
                        // dialog cannot be shown on a window that is going away.
                        if (resp.getData() != null && context instanceof Activity && !isDestroy((Activity) context)) {
                            if (currentVersionName == null) {
                                showDownloadDialog(context, resp.getData().getAndroidFileUrl());
                            } else {
                                showNoticeDialog(context, resp.getData(), isUICallBack, currentVersionName, uiCallBack);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialogCancel();
                        // Both can happen: the callback gets fail and, if isUICallBack is set, a
                        // short toast is also shown.
                        if (uiCallBack != null) {
                            uiCallBack.callback("fail");
                        }
                        if (isUICallBack) {
                            Toast.makeText(context, "网络开小差了，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Same flow as checkUpdate, but the version query goes to the given baseUrl; the field stays
     * unchanged, so a download started from the notice dialog still uses the field's URL.
     */
    public void checkUpdateWithBaseUrl(final Context context, final boolean isUICallBack, String baseUrl, final String appCode, final String currentVersionName, final UICallBack uiCallBack) {
        if ((isUICallBack || uiCallBack != null) && context instanceof Activity) {
            showLoadingDialog(context, "网络请求中");
        }
        RetrofitBuilder.getInstance(baseUrl).build().create(ApiServer.class).checkUpdate(appCode, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<AppVersionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<AppVersionInfo> resp) {
                        loadingDialogCancel();
                        if (resp.getData() != null && context instanceof Activity && !isDestroy((Activity) context)) {
                            if (currentVersionName == null) {
                                showDownloadDialog(context, resp.getData().getAndroidFileUrl());
                            } else {
                                showNoticeDialog(context, resp.getData(), isUICallBack, currentVersionName, uiCallBack);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialogCancel();
                        if (uiCallBack != null) {
                            uiCallBack.callback("fail");
                        }
                        if (isUICallBack) {
                            Toast.makeText(context, "网络开小差了，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * hasNewVersion is true only when versionComparison returns exactly 1. Worked cases: no new
     * version with a callback returns the info at once with no UI; no new version, isUICallBack
     * true and no callback shows the dialog with hasNewVersion false; a new version with
     * itTipsUpdate false and isUICallBack false shows nothing and only calls back.
     */
    private void showNoticeDialog(Context context, final AppVersionInfo appVersionInfo, boolean isUICallBack, String currentVersionName, final UICallBack uiCallBack) {
        boolean hasNewVersion = AppUtils.versionComparison(appVersionInfo.getVersionCode(), currentVersionName) == 1;
        if (!hasNewVersion && uiCallBack != null) {
            uiCallBack.callback(appVersionInfo);
            return;
        }
        // Because && binds tighter than ||, this reads (tips enabled and a new version) or
        // isUICallBack.
        if (appVersionInfo.isItTipsUpdate() && hasNewVersion || isUICallBack) {
            final UpdateView updateView = new UpdateView(context, appVersionInfo.getVersionCode(), hasNewVersion, appVersionInfo.isItForceUpdate(), appVersionInfo.getRemarks());
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(updateView.getView());
            final AlertDialog dialog = builder.create();
            updateView.setListener(new UpdateView.UpdateListener() {
                @Override
                public void onRefuse() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (uiCallBack != null) {
                        uiCallBack.callback(appVersionInfo);
                    }
                }

                @Override
                public void onAgree(boolean isEntry) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (isEntry) {
                        showDownloadDialog(context, appVersionInfo.getAndroidFileUrl());
                    } else {
                        if (uiCallBack != null) {
                            uiCallBack.callback(appVersionInfo);
                        }
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
            // A forced update cannot be dismissed with Back, so the user has to pick one of
            // UpdateView's actions.
            dialog.setCancelable(!appVersionInfo.isItForceUpdate());
            dialog.show();
            // The window is adjusted after show(); the transparent background lets UpdateView's
            // own view give the dialog its look, and the width is fixed at 270dp.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ScreenUtils.dip2px(context, 270), ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (uiCallBack != null) {
            uiCallBack.callback(appVersionInfo);
        }
    }

    /**
     * Shows a non-cancellable 0 to 100 progress dialog, streams the file from the download
     * endpoint with the package URL as a query, saves it on the IO thread and, once the stream
     * completes and the Activity is alive, dismisses the dialog and starts the install intent. An
     * error only dismisses the dialog.
     */
    public void showDownloadDialog(final Context context, String url) {

        downloadDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        downloadDialog.setTitle("下载中...");
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置ProgressDialog 不可触摸取消
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setProgressNumberFormat("");
        // 设置ProgressDialog 是否可以按退格按钮取消
        downloadDialog.setCancelable(false);
        downloadDialog.setMax(100);
        downloadDialog.show();
        // The listener is set on the builder returned by getRetrofitBuilder and the service is
        // built from that same builder, so its progress reports reach this dialog.
        RetrofitBuilder retrofitBuilder = RetrofitBuilder.getRetrofitBuilder();
        retrofitBuilder.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(long readSize, long totalSize, boolean done) {
                Message msg = mHandler.obtainMessage();
                // Percent of bytes read, e.g. 2,500,000 of 10,000,000 gives 0.25 * 100 = 25; it is
                // posted through mHandler so the dialog is touched only on the main thread.
                int value =(int) ((float) readSize / totalSize * 100);
                msg.obj = value;
                mHandler.sendMessage(msg);
            }
        });
        ApiServer apiService = retrofitBuilder.get(baseUrl).build().create(ApiServer.class);
        // fileName is the tail from the last backslash, backslash included, when one occurs after
        // index 0, so a\b.apk gives \b.apk; otherwise temp.apk is used.
        final int position  = url.lastIndexOf("\\");
        final String fileName = position > 0 ? url.substring(position) : "temp.apk";
        apiService.download(url, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) {
                        saveFilePath = FileUtil.saveFile(context,
                                responseBody, fileName);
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
                        // Only with a live Activity are the dialog dismissed and the install
                        // intent started.
                        if (context != null  &&  context instanceof Activity && !isDestroy((Activity) context)) {
                            disDialog();
                            context.startActivity(FileUtil.getApkFileIntent(context,
                                    new File(saveFilePath)));
                        }
                    }
                });
    }

    /**
     * Nulling the field after dismiss stops mHandler from pushing late progress messages into a
     * dialog that is already gone.
     */
    private void disDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    /**
     * Bound to the main Looper, so handleMessage runs on the UI thread whoever sends; msg.obj
     * carries the boxed percentage from onProgress.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = (int) msg.obj;
            if (downloadDialog != null) {
                downloadDialog.setProgress(i);
            }
        }
    };



    /**
     * Reused across calls: while one exists, showLoadingDialog only shows it again, keeping the
     * first call's message and context.
     */
    protected ProgressDialog loadingDialog;
    public void showLoadingDialog(final Context context, String msg) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            // First creation sizes the window to two thirds of the display width, e.g. 1080px
            // gives 720px, at 0.8 opacity with the screen behind dimmed by half.
            loadingDialog = ProgressDialog.show(context, "", msg);
            Point point = new Point();
            loadingDialog.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
            int width = point.x;
            WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
            params.alpha = (float) 0.8;
            params.gravity = Gravity.CENTER;
            params.width = (int) (width / 1.5);
            params.dimAmount = (float) 0.5;
            loadingDialog.getWindow().setAttributes(params);
            // Back cancels it but leaves the field set, so the next showLoadingDialog shows the
            // same dialog again; loadingDialogCancel is what resets it.
            loadingDialog.setCancelable(true);
        }
    }

    /**
     * Cancels and nulls, so the next showLoadingDialog builds a fresh dialog for its own context.
     */
    public void loadingDialogCancel() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * A null Activity counts as destroyed; isDestroyed is checked only from API 17 on, so older
     * devices rely on isFinishing alone.
     */
    public static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed());
    }

    public interface ApiServer {
        @GET("applicationVersion/getVersionByAppCode")
        Observable<HttpResult<AppVersionInfo>> checkUpdate(@Query("appCode") String appCode, @Query("type") int type);

        @Streaming//大文件需要加入这个判断，防止下载过程中写入到内存中
        @GET("version/download")
        Observable<ResponseBody> download(@Query("url") String url, @Query("fileName") String fileName);

    }

    /**
     * Inner class holding the version reply's data: versionCode is compared with the installed
     * version name, androidFileUrl is passed to the download endpoint, and itTipsUpdate and
     * itForceUpdate decide whether the notice appears and whether it can be dismissed.
     */
    public class AppVersionInfo {

        private String appCode;
        private String versionCode;
        private boolean itTipsUpdate;
        private boolean itForceUpdate;
        private boolean itEnabled;
        private String beginTime;
        private String androidFileUrl;
        private String remarks;

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public boolean isItTipsUpdate() {
            return itTipsUpdate;
        }

        public void setItTipsUpdate(boolean itTipsUpdate) {
            this.itTipsUpdate = itTipsUpdate;
        }

        public boolean isItForceUpdate() {
            return itForceUpdate;
        }

        public void setItForceUpdate(boolean itForceUpdate) {
            this.itForceUpdate = itForceUpdate;
        }

        public boolean isItEnabled() {
            return itEnabled;
        }

        public void setItEnabled(boolean itEnabled) {
            this.itEnabled = itEnabled;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getAndroidFileUrl() {
            return androidFileUrl;
        }

        public void setAndroidFileUrl(String androidFileUrl) {
            this.androidFileUrl = androidFileUrl;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
