/*
 * Checks the server for a newer app version, shows an update prompt, downloads the APK on a
 * background thread and hands it to the system installer. One shared instance keeps the context,
 * save folder, flags such as isMust and the current dialogs between calls. So showUpdatDiloag,
 * checkVersionUpdate or updateAPP must run first, because they set mSavePath, which the prompt,
 * download and install all use. Version checks call the server API and compare dotted version
 * strings in isNeedUpData; a chosen update goes through goToUpdate to either another app or the
 * in-app download. The download thread reports progress, completion and cancellation to a
 * main-looper Handler, which moves the bar, launches installApk or dismisses the dialog.
 */
package com.dallelin.trade.manger;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.AppVersionInfo;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.entity.AppDescribeRes;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * title:软件更新
 */

public class TradeUpdateManager {
    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;
    /* 下载取消 */
    private static final int DOWNLOAD_CANCEL = 3;
    /* 下载线程 */
    private static Thread downloadThread;
    /* 更新进度条 */
    private ProgressBar mProgress;
    /**
     * Progress dialog shown while downloadApkThread runs; it is dismissed by the DOWNLOAD_CANCEL
     * message, which the thread sends when it ends.
     */
    private Dialog mDownloadDialog;
    private static final String APP_NAME = "trade";
    /* 是否取消更新 */
    private boolean cancelUpdate = false;
    /* 通知更新对话框 */
    private UpdateDialog builder;
    // 进度条当前的进度
    private int progress;
    /**
     * Lazily created single instance; getInstance is synchronized so two threads racing on first
     * use still get the same object.
     */
    private static TradeUpdateManager manager;
    // 安装包保存链接
    private String mSavePath;
    //当前版本号
    private int currentVersionCode = 1;
    //当前版本
    private String currentVersion;
    //是否强制更新
    private boolean isMust = false;
    //是否需要更新
    private boolean isUpdate = false;
    //是否修补包
    private boolean isLoadPatch = false;
    //是是否已经下载了安装包
    private boolean isHavePackage = false;
    //上下文对象
    private Context mContext;

    /**
     * Told with false when the user picks the later button in the notice dialog; optional, and
     * checked for null before use.
     */
    private OnUploadDialogDismissLinenster mOnUploadDialogDismissLinenster;

    public void setmOnUploadDialogDismissLinenster(OnUploadDialogDismissLinenster mOnUploadDialogDismissLinenster) {
        this.mOnUploadDialogDismissLinenster = mOnUploadDialogDismissLinenster;
    }

    private TradeUpdateManager() {

    }

    public static synchronized TradeUpdateManager getInstance() {
        if (manager == null) {
            manager = new TradeUpdateManager();
        }
        return manager;
    }

    /**
     * Result of checkVesion: isNeed is false and info is null when the response is empty or the
     * request fails.
     */
    public interface VersionCallBack {
        /**
         * 版本信息的回调
         *
         * @param isNeed 是否需要更新
         * @param info   更新信息
         */
        void versionInfo(boolean isNeed, AppVersionInfo info);
    }

    /**
     * Compares the installed versionName with the server's getLastVersionNo and only reports the
     * outcome to callBack, showing no dialog; it sets mContext but not mSavePath. A null callBack
     * is allowed and simply receives nothing.
     */
    public void checkVesion(final Context mContext, final VersionCallBack callBack) {
        this.mContext = mContext;
        currentVersion = getVersion(mContext);
        CommonServerApi util = new CommonServerApi();
        util.checkUpdata(currentVersion).subscribe(new TradeSubscriber<AppDescribeRes>() {
            @Override
            public void call(AppDescribeRes info) {
                // Any missing level of the response (body, list or first entry) counts as no
                // update.
                if (info == null || info.getRes() == null || info.getRes().size() <= 0 || info.getRes().get(0) == null) {
                    if (callBack != null) {
                        callBack.versionInfo(false, null);
                    }
                    return;
                }
                AppVersionInfo appInfo = info.getRes().get(0).getAppVersionInfo();
                boolean isNeedUpata = isNeedUpData(currentVersion, appInfo.getLastVersionNo());
                if (callBack != null) {
                    callBack.versionInfo(isNeedUpata, appInfo);
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (callBack != null) {
                    callBack.versionInfo(false, null);
                }
            }
        });
    }

    /**
     * 更新应用
     *
     * @param mContext
     * @param url
     */
    public void updateAPP(final Context mContext, final String url) {
        // mSavePath must be set before goToUpdate, because the download thread writes into that
        // folder.
        this.mContext = mContext;
        mSavePath = createSavePath(mContext);
        goToUpdate(mContext, url);
    }

    /**
     * 显示更新弹窗
     *
     * @param mContext
     * @param appInfo
     */
    public void showUpdatDiloag(Context mContext, AppVersionInfo appInfo) {
        this.mContext = mContext;
        // The save path is set first because showNoticeDialog calls checkPackage, which looks for
        // APP_NAME.apk under it.
        mSavePath = createSavePath(mContext);
        showNoticeDialog(mContext, appInfo);
    }

    /**
     * Stored for the subscriber callbacks below, which call it without a null check, so
     * checkVersionUpdate needs a non-null argument.
     */
    private VersionCheckCallBack checkCallBack;

    public interface VersionCheckCallBack {

        void versionCheckCallBack();
    }

    /**
     * Interactive check: shows a toast when there is no update or the request fails, otherwise
     * hands appInfo to checkUpdate, which may open the notice dialog. checkCallBack fires once on
     * every outcome, right after any dialog is shown, not after the user answers it.
     */
    public void checkVersionUpdate(final VersionCheckCallBack checkCallBack, final Context context) {

        this.checkCallBack = checkCallBack;
        this.mContext = context;
        mSavePath = createSavePath(context);
        this.currentVersion = getVersion(context);
        CommonServerApi util = new CommonServerApi();
        util.checkUpdata(currentVersion).subscribe(new TradeSubscriber<AppDescribeRes>() {
            @Override
            public void call(AppDescribeRes info) {
                if (info == null || info.getRes() == null || info.getRes().size() <= 0 || info.getRes().get(0) == null) {
                    Toast.makeText(context, R.string.soft_update_no, Toast.LENGTH_SHORT).show();
                    TradeUpdateManager.this.checkCallBack.versionCheckCallBack();
                    return;
                }
                AppVersionInfo appInfo = info.getRes().get(0).getAppVersionInfo();
                if (appInfo != null) {
                    checkUpdate(context, appInfo);
                } else {
                    Toast.makeText(context, R.string.soft_update_no, Toast.LENGTH_SHORT).show();

                }
                TradeUpdateManager.this.checkCallBack.versionCheckCallBack();
            }

            @Override
            public void fail(FailResponse response) {
                Toast.makeText(context, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                TradeUpdateManager.this.checkCallBack.versionCheckCallBack();
            }
        });
    }


    /**
     * Shows the notice only when checkVersion finds a newer version and the update level is "01"
     * or "02"; any other level returns false with no dialog.
     */
    private boolean checkUpdate(final Context context, AppVersionInfo appInfo) {
        boolean canUpdate = checkVersion(appInfo);
        //01提示更新  02 强制更新
        if (canUpdate && (StringUtil.equals(appInfo.getUpdateLevel(), "02")
                || StringUtil.isQualsStr(appInfo.getUpdateLevel(), "01"))) {
            showNoticeDialog(context, appInfo);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets shared flags as a side effect: isMust for level "02", isUpdate from comparing with
     * getAppVersionNo, and isLoadPatch.
     */
    private boolean checkVersion(AppVersionInfo appInfo) {
        if (StringUtil.isQualsStr("02", appInfo.getUpdateLevel())) {//强制更新
            isMust = true;
        }
        //检查软件版本
        isUpdate = isNeedUpData(currentVersion, appInfo.getAppVersionNo());
        // The baseline is fixed at 1, so any check number above 1 marks a patch: getAppCheckNo "3"
        // gives 3 > 1 and isLoadPatch true, while "1" gives false.
        currentVersionCode = 1;
        //判断是否修补包
        int patchVersion = StringUtil.toInt(appInfo.getAppCheckNo());
        if (patchVersion > currentVersionCode) {
            isLoadPatch = true;
        } else {
            isLoadPatch = false;
        }
        return isUpdate;
    }

    /**
     * 比较版本号，新版本高于当前版本时返回 true
     *
     * @param currentVersion 当前版本
     * @param newVersion     新版本
     * @return 是否需要更新
     */
    public boolean isNeedUpData(String currentVersion, String newVersion) {
        // Dots become dashes before splitting because String.split takes a regex, where "." would
        // match every character.
        String currentVerStr = currentVersion.replace(".", "-");
        String newVerStr = newVersion.replace(".", "-");
        String[] currentArray = currentVerStr.split("-");
        String[] newArray = newVerStr.split("-");
        // Only the shared prefix is compared numerically: "1.2.3" against "1.3" compares 1 = 1,
        // then 2 < 3, and returns true. A non-numeric segment makes Integer.parseInt throw
        // NumberFormatException.
        int len = currentArray.length > newArray.length ? newArray.length : currentArray.length;
        for (int i = 0; i < len; i++) {
            int currentInt = Integer.parseInt(currentArray[i]);
            int newInt = Integer.parseInt(newArray[i]);
            if (currentInt < newInt) {
                return true;
            } else if (currentInt > newInt) {
                return false;
            } else {
                continue;
            }
        }

        // With equal prefixes the longer string counts as newer, so "1.2" against "1.2.1" returns
        // true, while "1.2.1" against "1.2" and equal strings return false.
        if (currentArray.length < newArray.length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 升级对话框是否显示
     */

    public boolean isUploadDialogShow() {
        // Reports only the notice dialog, not the download progress dialog.
        if (builder != null && builder.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh non-cancelable notice dialog each time. The later button is added only when
     * isMust is false, so a forced update leaves no way out but updating. The install button
     * appears only when checkPackage found a matching downloaded APK.
     */
    private void showNoticeDialog(Context context, AppVersionInfo appInfo) {
        // 构造对话框
        if (builder != null) {
            builder = null;
        }
        builder = new UpdateDialog(context);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setTitle(R.string.soft_update_title);
        String tips = appInfo.getRemark();
        builder.setMessage(tips);
        // 更新
        builder.setPositiveButton(R.string.soft_update_updatebtn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
                goToUpdate(context, appInfo.getAppDownloadLink());
            }
        });
        if (!isMust) {
            // 稍后更新
            builder.setNegativeButton(R.string.soft_update_later, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                    if (mOnUploadDialogDismissLinenster != null) {
                        mOnUploadDialogDismissLinenster.onDismissLinenster(false);
                    }

                }
            });
        }
        //检查安装包
        checkPackage(context, appInfo.getLastVersionNo());

        if (isHavePackage) {
            builder.setNeutralButton(R.string.soft_update_install, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                    // Reuses the handler's finish path, which installs the already downloaded
                    // APP_NAME.apk instead of downloading again.
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                }
            });
        }
        builder.show();

    }

    // 跳转到更新：apk 链接直接下载，其他链接交给浏览器打开
    private void goToUpdate(Context context, String uri) {
        if (StringUtil.isEmpty(uri)) {
            return;
        }
        // Only links ending in ".apk" are downloaded in-app; any other link opens in whatever app
        // handles ACTION_VIEW, such as a browser. An empty link does nothing.
        if (uri.endsWith(".apk")) {
            showDownloadDialog(context, uri);
        } else {
            if (context != null) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(uri);
                intent.setData(content_url);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 创建更新包的保存路径
     *
     * @return
     */
    private String createSavePath(Context context) {
        // AppConfig.getDisk supplies the base folder; a failing mkdirs is swallowed, so the path
        // is returned even if the folder could not be made.
        String savePath = AppConfig.getDisk(context) + File.separator + "apk";
        File file = new File(savePath);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
            }
        }
        return savePath;
    }


    /**
     * 检查已下载的安装包是否为指定版本，不是则删除
     *
     * @param version
     */
    private void checkPackage(Context context, String version) {
        // Uses mSavePath, so createSavePath must already have run. An APK whose version does not
        // match is deleted so it is not offered for install.
        File diskFile;
        diskFile = new File(mSavePath, APP_NAME + ".apk");
        //如果文件存在
        if (diskFile.exists()) {
            isHavePackage = checkApkVersion(context, version, diskFile.getAbsolutePath());
            if (!isHavePackage) {
                diskFile.delete();
            }
        }
    }

    /**
     * 安装包的版本名是否与给定版本一致
     *
     * @param version
     * @param filePath
     * @return
     */
    private boolean checkApkVersion(Context context, String version, String filePath) {

        // 获得没安装的APK安装包版本信息
        boolean reslut = false;
        try {
            // getPackageArchiveInfo reads the version from the uninstalled file; an unreadable
            // archive ends in an exception caught here, which gives false.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            String mversion = packageInfo.versionName;
            if (mversion.equals(version)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reslut;
    }

    private void showDownloadDialog(Context context, String url) {
        // Reset before each download so a cancel from an earlier run does not stop this one at
        // once.
        cancelUpdate = false;
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_updating);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.t_softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // Forced updates get no cancel button, and the dialog can't be closed by back or an
        // outside touch either, so the download runs to its end.
        if (!isMust) {
            // 取消更新
            builder.setNegativeButton(R.string.soft_update_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 设置取消状态
                            cancelUpdate = true;
                        }
                    });
        }
        mDownloadDialog = builder.create();
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
        // 下载文件
        downloadApk(url);
    }

    /**
     * 获取当前客户端版本信息
     *
     * @param context
     * @return
     */
    private String getVersion(Context context) {
        // Returns the installed versionName, or null if the package lookup throws.
        String currentVersion = null;
        try {
            PackageManager pManager = context.getPackageManager();
            PackageInfo pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (Exception e) {

        }

        return currentVersion;
    }

    /**
     * 下载更新文件
     *
     * @param url 下载链接
     */
    private void downloadApk(String url) {
        // downloadThread is static and cleared only by the handler's finish and cancel cases, so a
        // second call while a download runs is ignored.
        if (downloadThread == null) {
            downloadThread = new downloadApkThread(url);
            downloadThread.start();
        }
    }

    /**
     * Bound to the main looper, so the download thread's messages update views and start
     * activities on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWNLOAD:
                    // 设置进度条位置
                    mProgress.setProgress(progress);

                    break;
                // Runs installApk after a 500 ms sleep, which holds the main thread for that time.
                case DOWNLOAD_FINISH:
                    downloadThread = null;
                    //安装文件
                    try {
                        Thread.sleep(500);
                        if (mContext != null)
                            installApk(mContext);
                    } catch (InterruptedException e) {
                    }
                    break;
                // Sent at the end of every run, success included, so it also closes the progress
                // dialog after a finished download.
                case DOWNLOAD_CANCEL:
                    downloadThread = null;
                    if (mDownloadDialog != null) {
                        mDownloadDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Streams the link into a file named APP_NAME with no extension, then renames it to
     * APP_NAME.apk only when the download looks complete.
     */
    private class downloadApkThread extends Thread {

        private String loadLink;

        public downloadApkThread(String url) {
            this.loadLink = url;
        }

        @Override
        public void run() {
            try {
                URL url = new URL(loadLink);
                // 创建连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();
                // The folder is created again here in case it was removed after createSavePath.
                File file = new File(mSavePath);
                try {
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } catch (Exception e) {

                }
                // The temporary name means a partial download is never named APP_NAME.apk, the
                // file checkPackage and installApk look for.
                File newfile = new File(mSavePath, APP_NAME);
                FileOutputStream fos = new FileOutputStream(newfile);
                int count = 0;
                // 缓存
                byte buf[] = new byte[1024 * 10];
                // 写入到文件中
                do {
                    int numRead = is.read(buf);
                    // With length 20480 and 10240 bytes read so far, progress is (10240 / 20480) *
                    // 100 = 50; the message is posted before the end-of-stream check.
                    count += numRead;
                    // 计算进度条位置
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWNLOAD);
                    // A read of 0 or -1 ends the loop; the cancel flag, set on the main thread, is
                    // checked only after each chunk is written.
                    if (numRead <= 0) {
                        break;
                    }
                    fos.write(buf, 0, numRead);
                    // 是否取消下载
                } while (!cancelUpdate);
                fos.close();
                is.close();
                // 已经成功下载
                if ((length < 0 && !cancelUpdate) || newfile.length() == length) {
                    //重命名压缩包文件
                    renameFile(mSavePath + "/" + APP_NAME, mSavePath + "/" + APP_NAME + ".apk");
                    // 下载完成
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                }
            } catch (MalformedURLException e) {
                // Errors are only logged; control falls through to the cancel message below.
                LogUtil.e("" + e);
            } catch (IOException e) {
                LogUtil.e("" + e);
            }
            // Sent on normal exit and after logged URL or I/O errors, so downloadThread is cleared
            // and the dialog closed in those cases.
            mHandler.sendEmptyMessage(DOWNLOAD_CANCEL);
        }
    }

    /**
     * renameTo moves the file; the delete afterwards removes the old path only if the rename left
     * it behind.
     */
    public static void renameFile(String oldfile, String newfile) {
        File file = new File(oldfile);
        File newF = new File(newfile);
        file.renameTo(newF);
        file.delete();
    }


    // 安装下载好的文件
    private void installApk(Context context) {
        // Returns quietly if the renamed package is absent, for example after a cancelled or
        // incomplete download.
        File apkfile = new File(mSavePath, APP_NAME + ".apk");
        LogUtil.e("" + apkfile.length());
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        try {
            // linux命令，更改APK文件的读取权限
            ProcessBuilder builder = new ProcessBuilder(new String[]{"chmod", "644", apkfile.toString()});
            builder.start();
        } catch (IOException e) {
            LogUtil.e("" + e);
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Below API 24 a file Uri goes straight into the intent; from 24 on the file is shared
        // through the FileProvider authority com.dallelin.trade.fileProvider with a read grant.
        if (Build.VERSION.SDK_INT < 24) {
            install.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        } else {
            Uri contentUri = FileProvider.getUriForFile(context, "com.dallelin.trade.fileProvider", apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // 执行安装
        context.startActivity(Build.VERSION.SDK_INT < 24 ? install : intent);
    }

    /**
     * Callback for the notice dialog's later button; isCanCel is false in the only call shown.
     */
    public interface OnUploadDialogDismissLinenster {
        public void onDismissLinenster(boolean isCanCel);
    }
}
